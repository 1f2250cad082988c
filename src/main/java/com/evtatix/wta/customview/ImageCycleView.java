/*
 * Shows a looping image carousel: a ViewPager whose adapter reports Integer.MAX_VALUE pages, with
 * each page index mapped onto the URL list by modulo, plus a row of dot indicators. Auto-scroll
 * works by posting AutoScrollTask on handler after 3000 ms. That task bumps current and messages
 * ScrollHandler, which moves the pager. The page-change listener then repaints the dots and, once
 * scrolling is idle, schedules the next step. Touching the pager stops the timer and lifting the
 * finger restarts it. setImages must run first, since it creates dots.
 */
package com.evtatix.wta.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtatix.wta.R;

import java.util.ArrayList;

public class ImageCycleView extends LinearLayout {

	private ImagePagerAdapter adapter;
	ViewPager       pager             = null;
	private Context context;
	private ViewGroup viewGroup;
	private ImageView dot = null;
	ImageView[]     dots = null;
	int             current = 0;
	// handler对象，用来接收消息~
	private Handler handler = new Handler();

	// 定时任务
	private Runnable task = new AutoScrollTask(this);

	Handler scrollHandler = new ScrollHandler(this);
	
	/**
	 * 轮播效果
	 */
	public ImageCycleView(Context context) {
		// Only the two-argument constructor inflates the layout and finds the pager and dot row;
		// this one leaves them unset.
		super(context);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
		pager = (ViewPager) findViewById(R.id.adv_pager);
		pager.setOnPageChangeListener(new PageChangeListener());
		pager.setOnTouchListener(new TouchPauseListener(this));
		viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
	}

	/**
	 * 装载图片资源,绑定监听器
	 */
	public void setImages(ArrayList<String> mUrlList, final OnImageClickListener listener) {
		viewGroup.removeAllViews();
		// With one image or none, the dot row is hidden, but the dots are still built below.
		if(mUrlList.size()<=1) {
			viewGroup.setVisibility(View.GONE);
		}
		else {
			viewGroup.setVisibility(View.VISIBLE);
		}
		int size = mUrlList.size();
		// A non-null dots is what lets AutoScrollTask advance.
		dots = new ImageView[size];
		
		for (int i = 0; i < size; i++) {
	           dot = new ImageView(context);
	           dot.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
	                   LayoutParams.WRAP_CONTENT));
	           dot.setPadding(0, 0, 10, 0);
	           dots[i] = dot;
	           if (i == 0) {	
	        	   // Dot 0 starts selected, and every other dot starts unselected.
	        	   dots[i].setImageBitmap(createDotBitmap(R.drawable.dot_blue));
	           } else
	        	   dots[i].setImageBitmap(createDotBitmap(R.drawable.dot_back));
	           viewGroup.addView(dots[i]);
	       }
		
		// 设置Adapter
		adapter = new ImagePagerAdapter(context, mUrlList, listener);
		pager.setAdapter(adapter);
		// Starting at a large index leaves room to swipe backwards. The shown image is 100000 %
		// size, for example index 1 for three URLs.
		pager.setCurrentItem(100000);
		
		// 开始轮播
		startAutoScroll();
	}

	public void start() {
		startAutoScroll();
	}
	public void stop() {
		stopAutoScroll();
	}

	/**
	 * 开始自动滚动
	 */
	public void startAutoScroll() {
		// Removing any pending post first keeps repeated starts from stacking several timers.
		stopAutoScroll();
		// The task does not repost itself; the next step is scheduled when the page settles to
		// idle.
		handler.postDelayed(task, 3000);
	}

	/**
	 * 停止自动滚动
	 */
	public void stopAutoScroll() {
		handler.removeCallbacks(task);
	}

	/**
	 * 页面变化监听器
	 */
	private final class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// Restarting when idle chains one auto step after each page change.
			if (state == ViewPager.SCROLL_STATE_IDLE)
				// 页面已非滚动状态
				startAutoScroll();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int pos) {
			
			 
	         // Keeping current equal to the pager position lets auto-scroll continue from wherever
	         // a manual swipe left off.
	         current = pos;

	         // 切换当前显示的图片
	         dots[current % dots.length]
	                 .setImageBitmap(createDotBitmap(R.drawable.dot_blue));

	         // 其它图片设置成未选中状态

	         for (int i = 0; i < dots.length; i++) {
	             // The pager position maps to a dot by modulo. For example, position 100001 with 3
	             // dots selects dot 2.
	             if (current % dots.length != i) {
	            	
	            	 dots[i].setImageBitmap(createDotBitmap(R.drawable.dot_back));
	             }
	         }
		}
	}

	/**
	 * 轮播图片适配器
	 */
	class ImagePagerAdapter extends PagerAdapter {
		private ArrayList<String> images = new ArrayList<String>();
		private ArrayList<ImageView> recycledViews;
		private Context          context	 = null;
		OnImageClickListener listener;
		
		public ImagePagerAdapter(Context c, ArrayList<String> ids, OnImageClickListener listener) {
			this.context = c;
			this.images = ids;
			this.listener = listener;
			recycledViews = new ArrayList<ImageView>();
		}

		@Override
		public int getCount() {
			// A huge count makes paging effectively endless in both directions.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Maps the virtual position onto the URL list. With an empty list, this modulo throws
			// ArithmeticException.
			final int pos = position % images.size();
			String url = images.get(pos);
			ImageView view;
			// Views released by destroyItem are reused before any new one is created.
			if (recycledViews.isEmpty()) {
				view = new ImageView(this.context);
				view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				view.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			else {
				view = recycledViews.remove(0);
			}
			
			// The listener and tag are set again on each reuse, because a recycled view may now
			// show a different image.
			view.setOnClickListener(new ItemClickListener(this, pos));
			view.setTag(url);
			
			container.addView(view);
			// Image loading is left to the caller's listener, which receives the target view.
			listener.loadImage(url, view);
			
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			
			ImageView view = (ImageView) object;
			
			container.removeView(view);
			
			// The removed view goes back into the pool for the next instantiateItem.
			recycledViews.add(view);
		}

	}

	/**
	 * 轮播控件的监听事件
	 */
	static public interface OnImageClickListener {
		public void onItemClick(int pos, View imageView);
		public void loadImage(String url, ImageView imageView);
	}
	
	// 根据指定的图像菜蔬创建可显示的点点 
	private Bitmap createDotBitmap(int resId) { 
	    // A new bitmap is decoded and scaled on every call, including each dot repaint on a page
	    // change.
	    Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), resId); 
	    Matrix mtx = new Matrix(); 
	    // Halves the width and height of the source drawable.
	    mtx.postScale(0.5f, 0.5f); 
	    return Bitmap.createBitmap(srcBitmap,0,0,srcBitmap.getWidth(),    
	                srcBitmap.getHeight(), mtx, true); 
	}
}
