/*
 * Shows three full-screen intro pages in a ViewPager and moves on to WtaMainActivity when the user
 * flings right-to-left on the last page. PageChangeListener stores the selected page in
 * currentPage, which SwipeListener reads. dispatchTouchEvent feeds every touch to the
 * GestureDetector before the pager sees it. The activity finishes itself whenever it is paused, so
 * leaving it by any route ends it.
 */
package com.evtatix.wta;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导界面
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class WelcomeActivity extends FragmentActivity {
	static private String TAG = "WelcomeActivity";

	private int currentPage = 0;// 当前滑动的页下标
	private GestureDetector gestureDetector;// OnGestureListener是手势接口，OnDoubleTapListener是双击接口
	/**
	 * Set in onCreate to one fifth of the screen width, e.g. 216 px on a 1080 px wide display; a
	 * fling must cover at least this many pixels.
	 */
	private int swipeThreshold;

	private int[] backgroundIds = { R.drawable.welcome_bg_1,
			R.drawable.welcome_bg_2, R.drawable.welcome_bg_3 };// 各引导页背景图片ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_introduce_app);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// 通过手势动作测定滑动动作
		swipeThreshold = metric.widthPixels / 5;
		IntroPagerAdapter pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		gestureDetector = new GestureDetector(new SwipeListener());
	}

	@Override
	protected void onPause() {
		// 在该Activity显示创建其他Activity的时候，结束该Activity
		finish();
		super.onPause();
	}

	@Override
	/**
	 *  通知底层View的事件分发逻辑，将MotionEvent事件派发给用户自定义的Activity或View
	 */
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		// When the detector reports the event as handled, the event is turned into ACTION_CANCEL,
		// so the pager drops the gesture instead of also scrolling.
		if (gestureDetector.onTouchEvent(motionEvent)) {
			motionEvent.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(motionEvent);
	}

	/**
	 * 创建fragment
	 * 
	 * 
	 */
	public class IntroFragment extends Fragment {
		private int backgroundRes = 0;

		public IntroFragment(int backgroundRes) {
			this.backgroundRes = backgroundRes;
		}

		@Override
		/**
		 *  做fragment的view生成，android系统在绘制fragment时会调用这个方法，获取要绘制的视图
		 */
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.welcome_img_item, container,
					false);
			v.setBackgroundResource(backgroundRes);
			return v;
		}
	}

	/**
	 * 加载viewpager的适配器
	 * 
	 * 
	 */
	public class IntroPagerAdapter extends FragmentPagerAdapter {
		public IntroPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		/**
		 *  获取当前窗体界面数
		 */
		public int getCount() {
			// The page count follows backgroundIds, so adding an id there adds a page.
			return backgroundIds.length;
		}

		@Override
		/**
		 * 返回指定位置的Fragment
		 */
		public Fragment getItem(int position) {
			// The position indexes backgroundIds directly and must stay below the count returned
			// by getCount().
			return new IntroFragment(backgroundIds[position]);

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			super.destroyItem(container, position, object);
		}

	}

	/**
	 *  页面变化时的监听器
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		/**
		 * 记录当前页下标
		 */
		public void onPageSelected(int position) {
			currentPage = position;
		}

	}

	/**
	 * 左右滑动监听
	 * 
	 * 
	 */
	private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean handled = false;
			// Only the last page reacts: with three ids a fling counts only when currentPage is 2.
			if (currentPage == backgroundIds.length - 1) {
				// The drag must be more horizontal than vertical and must run leftward. e1.x -
				// e2.x is positive when the finger ends left of where it started, e.g. 900 to 600
				// gives 300, which passes a 216 px threshold.
				if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY()
						- e2.getY())) {
					if (e1.getX() - e2.getX() >= swipeThreshold) {
						openMainActivity();
						handled = true;
					}
				}
			}
			return handled;
		}
	}

	/**
	 * 进入主页面
	 */
	public void openMainActivity() {
		Intent intent = new Intent(this, WtaMainActivity.class);
		// finish() after startActivity removes the intro screen; onPause would also finish it.
		startActivity(intent);
		finish();
	}
}
