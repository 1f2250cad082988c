/*
 * Home screen with three parts: an eight-entry menu grid, a carousel of news thumbnails rebuilt
 * from JSON saved under KEY_NEWSLIST_CAROUSEL, and a login and Wi-Fi area whose look depends on
 * the saved user_loggedin flag. onCreate builds the grid and views, registers the NEWS_CHANGED
 * receiver and starts a StatusCheckThread with the home-page request. Each onResume restarts the
 * carousel, connects once if KEY_ISLOGINTOCLIENT was set to 1, refreshes the status text and
 * reloads the carousel. Connecting needs an 11-digit phone number saved under "phone"; without one
 * the SMS login screen opens instead.
 */
package com.evtatix.wta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.common.util.DateUtil;
import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.customview.ImageCycleView;
import com.evtatix.wta.entity.NewsTest;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.ui.userlogin.SmsCodeLogINActivity;
import com.evtatix.wta.ui.userlogin.UserLoggedINActivity;
import com.evtatix.wta.view.LoadingDialog;
import com.evtatix.xunshang.xuns.BusinessWiFinController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面，登录、调用Wi-Fi连接、功能列表Grid
 * 
 * 
 */
public class WtaMainActivity extends Activity implements View.OnClickListener {

	static String TAG = "WtaMainActivity";

	// 网络新闻数据
	List<NewsTest> newsList = null;
	// 轮播图片列表
	private ArrayList<String> carouselImages = new ArrayList<String>();

	// 登录
	protected Button loginButton = null;

	// 顶部区域,切换登录界面与没登录界面
	protected RelativeLayout topLayout = null;

	// 登录未登录的布局
	protected RelativeLayout topLoginLayout = null;
	// 网络广告

	private ImageCycleView carousel = null;
	// 连接wifi的标志
	boolean connected = false;
	// 加载对话框
	private LoadingDialog loadingDialog = null;
	// 接收新闻列表延迟加载广播
	private final BroadcastReceiver receiver = new NewsChangedReceiver(this);

	// 图片点击监听器
	private ImageCycleView.OnImageClickListener carouselListener = new CarouselClickListener(
			this);

	/** 功能列表图标 **/
	private int[] itemIcons = { R.drawable.main_item_venueintroduce,
			R.drawable.main_item_wuhanopen, R.drawable.main_item_takephotos,
			R.drawable.main_item_shakes, R.drawable.main_item_discountticket,
			R.drawable.main_item_membercenter,
			R.drawable.main_item_activityprophet,
			R.drawable.main_item_aboutus };
	/** 功能列表文字 **/
	private String[] itemTitles = { "场馆介绍", "武网赛事", "爱拍武网", "摇一摇", "武网购票",
			"武网官网", "精彩图集", "关于我们" };
	/** 更新状态 **/
	private String[] itemStates = { "", "", "", "", "", "", "", "" };

	private GridView gridView;

	@SuppressLint("HandlerLeak")
	Handler handler = new MainMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wta);
		initGrid();
		// 初始化
		initViews();
		// 加载首页数据
		loadMainData();
	}

	@Override
	protected void onResume() {

		// 轮播图重启轮播
		carousel.start();
		// 判断是否需要联网
		Logger.log(TAG, "onResume");
		int istoclient = AppUtils.getInt(this, "KEY_ISLOGINTOCLIENT");
		Logger.log(TAG, "istoclient" + istoclient);
		// The flag is reset to 0 before connecting, so one request to connect triggers only one
		// attempt across resumes.
		if (istoclient == 1) {
			Logger.log(TAG, "进行联网");
			AppUtils.saveInt(this, "KEY_ISLOGINTOCLIENT", 0);
			// 连接wifi
			connectWifi();

		}

		// 是否已登录
		if (AppUtils.getBoolean(this, "user_loggedin")) {

			// Mode -1 makes updateWifiStatus ignore the text passed in and pick its message from
			// the connected flag and the current SSID.
			loginButton.setBackgroundResource(R.drawable.login_ing);
			// 提示文字
			updateWifiStatus(true, -1, "点击开始链接WTA免费WiFi");

		} else {
			// 未登录状态
			loginButton.setBackgroundResource(R.drawable.login_not);
			updateWifiStatus(false, -1, "登录账号可以连接WiFi，点击登录");
		}

		super.onResume();
		// 友盟
		MobclickAgent.onResume(WtaMainActivity.this);

		// Re-reads the saved carousel JSON each time the screen comes back, picking up a list
		// saved while it was away.
		loadCarouselNews();

	}

	@Override
	protected void onPause() {
		// 轮播图暂停轮播
		carousel.stop();
		super.onPause();
		// 友盟
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {

		carousel.stop();
		// Unregistering must use the same application context the receiver was registered on;
		// otherwise the receiver would outlive this activity.
		getApplicationContext().unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 初始化视图
	 */
	protected void initViews() {

		carousel = (ImageCycleView) this.findViewById(R.id.adView);

		topLoginLayout = (RelativeLayout) this
				.findViewById(R.id.top_login_rl);
		loginButton = (Button) findViewById(R.id.top_login);
		topLoginLayout.setOnClickListener(this);

		ScrollView scroll = (ScrollView) this.findViewById(R.id.main_scrollv);
		scroll.smoothScrollTo(0, 20);
		// 注册延迟加载新闻列表广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evtatix.wta.NEWS_CHANGED");
		// Registered on the application context, not on this activity, until onDestroy.
		getApplicationContext().registerReceiver(receiver, filter);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.top_login_rl:
			// 没登录就跳转到登录界面,否则就跳转到用户已登录界面
			if (AppUtils.getBoolean(this, "user_loggedin")) {
				intent = new Intent(this, UserLoggedINActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(this, SmsCodeLogINActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;

		}
	}

	/**
	 * 加载首页轮播图
	 */
	final void loadCarouselNews() {
		// 加载新闻列表
		String newslist = AppUtils.getString(this, "KEY_NEWSLIST_CAROUSEL");

		Logger.log(TAG, "取出轮播图json:" + newslist);

		// newsList is replaced on every call, but carouselImages persists and is cleared only when
		// a non-empty list is parsed. A missing or empty string therefore leaves images from an
		// earlier call in place, and they are handed to setImages again.
		newsList = new ArrayList<NewsTest>();// 新闻列表
		if (newslist == null || "".equals(newslist)) {

		} else {
			ServiceData newsdatas = JsonUtil
					.parseObject(newslist, ServiceData.class);

			// Only a parsed object with status 1 and non-null fields is used.
			if (newsdatas != null && newsdatas.getFields() != null
					&& 1 == newsdatas.getStatus()) {

				Logger.log(TAG, "newsdatas的值是" + newsdatas.getFields().toString());
				if (newsdatas.getFields().getNews() != null) {
					newsList = newsdatas.getFields().getNews();
					Logger.log(TAG, "newsdatas的值是" + newsList);

					// 列表中有数据
					if (newsList != null && newsList.size() > 0) {
						NewsTest news = null;
						carouselImages.clear();
						for (int i = 0; i < newsList.size(); i++) {
							news = newsList.get(i);
							Logger.log(TAG, "news的值是" + news);
							// Items without a thumbnail leave newsList too, so a picture's
							// position is its item's index.
							if (news != null && news.getThumbnail() != null) {
								Logger.log(TAG, news.getThumbnail());
								carouselImages.add(news.getThumbnail());// 加入轮播图片列表
							} else {
								// i-- undoes the loop's i++, so the item that shifts into slot i
								// is checked next. With [A, B without thumbnail, C], B is removed
								// at i = 1, i drops to 0, and C is then checked at i = 1.
								newsList.remove(i--);
							}

						}
					}

				}

			}
		}

		// 可以绑定监听器
		if (carouselImages.size() > 0) {
			// 有图片时才设置轮播
			carousel.setImages(carouselImages, carouselListener);

		}

	}

	/**
	 * Same as connectWifi; the View argument is unused.
	 */
	public void connect(View v) {
		// 点击连接
		connectWifi();
	}

	/**
	 * 连接wifi的正常过程
	 */
	public void connectWifi() {
		// 获取手机号码，如果获取不到手机号，提示用户登录
		String jizhan = "Tennis Center";
		// 手机号
		String phonenum = AppUtils.getString(getApplicationContext(), "phone");
		// The saved phone number must be exactly 11 characters long; null or any other length
		// sends the user to SMS login instead.
		if (phonenum != null && phonenum.length() == 11) {

			// The status text is set before WiFiLink is called, with the same network name that
			// updateWifiStatus later compares with the SSID.
			updateWifiStatus(true, 1, "正在连接...");
			Logger.log(TAG, "============进行连接wifi=========");
			BusinessWiFinController wifinController = new BusinessWiFinController();
			wifinController.WiFiLink(getApplicationContext(), jizhan,
					phonenum, new WifiConnectCallback(this));
		} else {
			// 没有登录，提示用户登录
			Intent intent = new Intent(this, SmsCodeLogINActivity.class);
			startActivity(intent);
			Logger.info(TAG, "还没有登录");

		}

	}

	/**
	 * 更新Wi-Fi状态
	 * 
	 * @param isConnected
	 *            连接过程是否开启
	 * @param mode
	 *            连接模式
	 * @param state
	 *            连接状态
	 */
	public void updateWifiStatus(boolean isConnected, int mode, String state) {

		// 当前设备的连接图标
		ImageView iv_clientwifi = (ImageView) findViewById(R.id.iv_clientwifi);
		// 提示文字
		TextView tv_clientwifi = (TextView) findViewById(R.id.tv_clientwifi);
		// 处理效果

		if (isConnected) {
			// Modes 0, 1 and 2 all show the given text unchanged; any other mode ignores it.
			iv_clientwifi.setBackgroundResource(R.drawable.cliented_wifi);
			// 连接状态
			if (mode == 2) {
				tv_clientwifi.setText(state);
			} else if (mode == 1) {

				tv_clientwifi.setText(state);
			} else if (mode == 0) {

				tv_clientwifi.setText(state);
			} else {
				String ssid = DateUtil.getSsid(this
						.getApplicationContext());
				// "连接成功" appears only when connected is true and the current SSID equals "Tennis
				// Center"; a null or empty SSID falls through to the prompt.
				if (connected &&ssid!=null && ssid.length() > 0 && "Tennis Center".equals(ssid)) {
					tv_clientwifi.setText("连接成功");
				} else {
					tv_clientwifi.setText("点击开始连接WTA免费WiFi");
				}

			}

		} else {

			// When not connecting, the idle icon is shown with the caller's text, whatever the
			// mode.
			iv_clientwifi.setBackgroundResource(R.drawable.client_wifi);
			tv_clientwifi.setText(state);

		}

	}

	// 初始化首页菜单项
	private void initGrid() {

		gridView = (GridView) findViewById(R.id.sub_gv);

		SimpleAdapter adapter = buildGridAdapter();

		gridView.setAdapter(adapter);

		// This must follow setAdapter, since fitGridHeight returns without change when the grid
		// has no adapter.
		fitGridHeight(gridView);

		gridView.setOnItemClickListener(new MainMenuClickListener(this));
	}

	private SimpleAdapter buildGridAdapter() {
		// 创建一个List集合，List集合的元素是Map
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// The loop runs to itemTitles.length and indexes itemIcons and itemStates with the same i,
		// so the three arrays must keep equal lengths (eight now).
		for (int i = 0; i < itemTitles.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			// The keys itemImage, itemText and itemLine are bound in that order to the picture,
			// title and state views named in the adapter below.
			listItem.put("itemImage", itemIcons[i]);
			listItem.put("itemText", itemTitles[i]);
			listItem.put("itemLine", itemStates[i]);
			listItems.add(listItem);
		}
		// 创建一个SimpleAdapter
		MainMenuAdapter adapter = new MainMenuAdapter(WtaMainActivity.this,
				this, listItems, R.layout.main_gridview_item, new String[] {
						"itemImage", "itemText", "itemLine" }, new int[] {
						R.id.main_item_pic, R.id.main_item_title,
						R.id.main_item_state });

		return adapter;
	}

	public void fitGridHeight(GridView gridView) {
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;

		// Sums the heights of the first count / 2 - 1 items; with 8 items that is items 0 to 2.
		// measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height.
		for (int i = 0; i < listAdapter.getCount() / 2 - 1; i++) {
			View listItem = listAdapter.getView(i, null, gridView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			Logger.log(TAG, "gridview的item高度" + listItem.getMeasuredHeight());
		}

		// The height adds 1 px for each gap between items: with 8 items it is the three measured
		// heights plus 7.
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// getCount()返回数据项的数目,这里item之间有分割线
		params.height = totalHeight + (gridView.getCount() - 1) * 1;

		Logger.log(TAG, "gridview的高度" + params.height);
		gridView.setLayoutParams(params);
	}

	/**
	 * 拉取首页数据
	 */
	public void loadMainData() {

		// The request body holds the cached token and user id, os "0", the app's version name and
		// the current time from DateUtil.getTime.
		Map params = new HashMap();
		params.put("token", UserCache.getInstance().getToken(WtaMainActivity.this));
		params.put("userId", UserCache.getInstance().getUserId(WtaMainActivity.this));
		params.put("os", String.valueOf(0));
		params.put("clientVersion",
				com.evtatix.wta.common.util.AppUtils.getVersionName(WtaMainActivity.this));
		params.put("time", DateUtil.getTime());

		// The dialog is created only if absent, so repeated calls reuse one dialog; this method
		// does not show it.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog();
		}

		new StatusCheckThread(this, params).start();

	}

}
