/*
 * Shows the match section's paged news list, with entries that open the player, introduction,
 * schedule and live score screens. loadPage puts the user's token and id, a fixed type, the page
 * and a page size of 10 into a map and starts MatchMainFetchThread. The reply reaches
 * MatchMainHandler on the UI thread. The handler closes the loading dialog, updates the paging
 * counters and passes a non-empty news list to showNews. showNews appends to or replaces newsList,
 * which is the same list the adapter draws.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.customview.ImageCycleView;
import com.evtatix.wta.entity.NewsTest;
import com.evtatix.wta.entity.Page;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.login.LoginDataUtils;
import com.evtatix.wta.view.LoadingDialog;
import com.evtatix.wta.view.RefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchMainActivity extends Activity implements View.OnClickListener {
	
	static String logTag = "MatchMainActivity";


	private List<NewsTest> newsList = null;

	RefreshListView listView = null;
	private NewsAdapter adapter = null;
	private List<String> titles = null;

	/**
	 * Created in initViews before loadPage(1) runs, so it already exists when the first request
	 * starts.
	 */
	MatchMainHandler handler = null;// 获取新闻列表返回数据解析handler

	/**
	 * Overwritten from the Page of each successful reply; the handler compares the two to pick
	 * which empty-result toast to show.
	 */
	int currentPage = 0; // 当前页
	int totalPages = 1; // 总页数

	/**
	 * When true, the next showNews appends rather than replaces, and showNews sets it back to
	 * false.
	 */
	boolean loadMore = false; // 是否处于加载更多状态

	private LoadingDialog loadingDialog = null;

	/**
	 * Handed to the adapter, whose getView calls its loadImage for every row thumbnail.
	 */
	private ImageCycleView.OnImageClickListener imageListener = new MatchMainBannerListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main_match);
		initViews();
	}

	protected void initViews() {
		((TextView) findViewById(R.id.title_txt)).setText(R.string.str_wuhanopenaty);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.match_palyer_ll).setOnClickListener(this);
		findViewById(R.id.match_introduce_ll).setOnClickListener(this);
		findViewById(R.id.match_schedule_ll).setOnClickListener(this); 
		findViewById(R.id.match_livescore_ll).setOnClickListener(this);
		
		handler = new MatchMainHandler(this);
		loadingDialog = new LoadingDialog();

		listView = (RefreshListView) findViewById(R.id.mListView); // 匹配新闻列表

		newsList = new ArrayList<NewsTest>();
		// titles is still null here, and the adapter constructor does not keep it. The adapter
		// holds newsList itself, so later edits to newsList show up after notifyDataSetChanged.
		adapter = new NewsAdapter(this, titles, newsList, imageListener);
		listView.setAdapter(adapter); // 适配newsList

		listView.setOnRefreshListener(new MatchMainRefreshListener(this));// 设置RefreshListView的刷新回调接口

		// Requests the first page as soon as the views and handler exist.
		loadPage(1);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.match_palyer_ll:
		case R.id.top_login:
			Intent toPlayerIntent = new Intent();
			toPlayerIntent.setClass(this, MatchPlayerActivity.class);
			startActivity(toPlayerIntent);
			break;
		case R.id.match_introduce_ll:
			Intent toMatchIntrIntent = new Intent();
			toMatchIntrIntent.setClass(this, MatchIntroduceActivity.class);
			startActivity(toMatchIntrIntent);
			break;		
		case R.id.match_schedule_ll:
			Intent toScheduleIntent = new Intent();
			toScheduleIntent.setClass(this, MatchScheduleActivity.class);
			startActivity(toScheduleIntent);
			break;
	
		case R.id.match_livescore_ll:
			Intent toScoreIntent = new Intent();
			toScoreIntent.setClass(this, MatchLiveScoreActivity.class);
			startActivity(toScoreIntent);
			break;
			
		default:
			break;
		}
	}


	/**
	 * Shows the loading dialog before starting the thread; MatchMainHandler dismisses it for every
	 * result code. Only the page number changes between calls.
	 */
	public void loadPage(int page) {
		loadingDialog.showLoading(this, this.getString(R.string.info_loading));
		Map map = new HashMap();
		map.put("token", UserCache.getInstance().getToken(this));
		map.put("userId", UserCache.getInstance().getUserId(this));
		map.put("type", 2L);
		map.put("page", String.valueOf(page));
		map.put("pageSize", String.valueOf(10));

		new MatchMainFetchThread(this, map).start();
	}

	/**
	 * Both branches end on the same list and a data-set change. Example: with 10 rows shown and
	 * loadMore true, a reply of 10 gives 20 rows; with loadMore false the list holds only the new
	 * 10. The refresh indicator is closed either way.
	 */
	private void showNews(List<NewsTest> news) {
		Logger.debug(logTag, "loadflag=" + loadMore + "     news.size()=" + news.size());
		if (loadMore) {
			loadMore = false;
			newsList.addAll(news);
			adapter.setItems(newsList);
			adapter.notifyDataSetChanged();
		} else {
			newsList.clear();
			newsList.addAll(news);
			adapter.setItems(newsList);
			adapter.notifyDataSetChanged();
		}
		
		listView.onRefreshComplete();
	}

	/**
	 * Holds the activity only through a WeakReference. If the activity has been collected by the
	 * time a reply arrives, the message is ignored.
	 */
	static class MatchMainHandler extends Handler// 获取新闻列表返回数据解析handler
	{
		WeakReference<MatchMainActivity> activityRef;

		public MatchMainHandler(MatchMainActivity activity) {
			activityRef = new WeakReference<MatchMainActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MatchMainActivity activity = activityRef.get();
			if (activity != null) {
				// Dismissed before the switch, so every code, including unlisted ones, closes the
				// dialog.
				activity.loadingDialog.dismissLoading();
				switch (msg.what) {
				case -5:
					Toast.makeText(activity, "账号已在其他设备登录，请在本机重新获取验证码登录", Toast.LENGTH_SHORT).show();
					activity.listView.onRefreshComplete();
					break;
				case -1:
					Toast.makeText(activity, "网络连接错误，请稍后重试！", Toast.LENGTH_SHORT).show();
					activity.listView.onRefreshComplete();
					break;
				case 0:
					activity.listView.onRefreshComplete();
					break;
				case 1:
					ServiceData result = (ServiceData) msg.obj;
					if (result != null) {
						if (result.getFields() != null) {
							Page page = result.getFields().getPage();
							// A reply without a Page leaves the previous counters unchanged.
							if (page != null) {
								activity.totalPages = page.getTotal();
								activity.currentPage = page.getCurrent();
							}
							List<NewsTest> newsResult = result.getFields().getNews();

							// A null news list ends handling here, without onRefreshComplete or a
							// toast.
							if (newsResult != null) {
								if (newsResult.size() > 0) {
									activity.showNews(newsResult);
								} else {
									activity.listView.onRefreshComplete();
									// An empty page with current equal to total, for example 5 of
									// 5, shows the "no more" toast. Any other empty page, for
									// example 1 of 5, shows the "no content yet" toast.
									if (activity.currentPage == activity.totalPages) {
										Toast.makeText(activity, "没有更多了哦！", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(activity, "暂时没有内容哦！", Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
					}
					break;
				case -8:
					LoginDataUtils.showToast(activity, activity.getString(R.string.ioerror));
					LoginDataUtils.startRecommendService(activity);
					activity.listView.onRefreshComplete();
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the analytics agent's session for this screen; onPause ends it.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	

	/**
	 * Renders rows straight from items, which is the activity's newsList. getCount therefore
	 * follows every append or clear once notifyDataSetChanged is called.
	 */
	class NewsAdapter extends BaseAdapter {

		List<NewsTest> items = null;
		final MatchMainActivity activity = MatchMainActivity.this;
		private Context context = null;
		private ImageCycleView.OnImageClickListener imageListener = null;

		public NewsAdapter(Context context, List<String> titles, List<NewsTest> news, ImageCycleView.OnImageClickListener imageListener) {
			super();
			this.context = context;
			this.items = news;
			this.imageListener = imageListener;
		}

		public void setItems(List<NewsTest> items) {
			this.items = items;

		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Inflates a row and looks up its three child views only when no recycled view is
			// given. Recycled rows reuse the holder stored in their tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.matchnews_list_item, parent, false);

				holder = new ViewHolder();
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.matchnews_imageinfo);
				holder.titleView = (TextView) convertView.findViewById(R.id.matchnews_titleinfo);
				holder.descView = (TextView) convertView.findViewById(R.id.matchnews_desc);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleView.setText(items.get(position).getTitle());
			holder.descView.setText(items.get(position).getDesc());

			String thumbnailUrl = items.get(position).getThumbnail(); // 新闻缩略图
			imageListener.loadImage(thumbnailUrl, holder.thumbnail);

			// The background and click listener are set on every bind, so a recycled row always
			// carries its current position.
			convertView.setBackgroundResource(R.drawable.list_item_default_bg);
			// 设置oncClickListener事件
			convertView.setOnClickListener(new MatchNewsClickListener(this, position));
			return convertView;
		}

	}

	private static class ViewHolder {
		public ImageView thumbnail; // 图标
		public TextView titleView; // 标题
		public TextView descView;
	}

}// MatchMainActivity
