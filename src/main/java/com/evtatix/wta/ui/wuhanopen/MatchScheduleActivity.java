/*
 * Shows a match schedule or draw sheet as a web page whose address comes from the server.
 * loadScheduleByDate and loadDrawSheet each show the loading dialog and start a background thread
 * with the token, user id and current time; the schedule request also sends scheduleTime.
 * ScheduleHandler then loads the returned imgUrl into the web view or shows a toast. The date
 * filter opens a picker dialog whose confirm button passes the chosen date to
 * ScheduleDatePickerListener. The static year, month and day are shared with the handler, which
 * uses them in its "no schedule" toast.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;
import com.evtatix.wta.common.util.DateUtil;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.LoginDataUtils;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.view.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses one WebView for two modes: the schedule for a chosen date, and the draw sheet loaded by
 * loadDrawSheet. The right-hand button switches between them.
 */
public class MatchScheduleActivity extends Activity implements View.OnClickListener {
	static String logTag = "MatchScheduleActivity";

	/**
	 * Created in initViews before the first load, so replies always have somewhere to go.
	 */
	ScheduleHandler handler = null;// 获取赛程返回数据解析handler
	private LoadingDialog loadingDialog;

	/**
	 * The title bar's right button, reused as the mode toggle; its label names the mode it
	 * switches to.
	 */
	private Button toggleButton = null;
	private View filterView = null;
	/**
	 * The static ScheduleHandler reaches the web view through its activity reference. The mode is
	 * static, and initViews sets it back to schedule mode.
	 */
	private WebView webView = null;
	/**
	 * Read by the static handler to decide whether an empty imgUrl deserves a toast.
	 */
	private static Boolean scheduleMode = true;

	/**
	 * Hold month as 1 to 12 (Calendar.MONTH plus one). They are set in initViews and read by
	 * toggleView and ScheduleHandler.
	 */
	static int month;
	static int year;
	static int day;

	/**
	 * Reset to the current time each time the picker opens.
	 */
	private Calendar calendar;

	private String selectedDate = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_match_schedulelist);
		initViews();
	}

	protected void initViews() {
		scheduleMode = true;
		((TextView) findViewById(R.id.title_txt)).setText(R.string.str_match_schedule_aty);
		findViewById(R.id.back_btn).setOnClickListener(this);

		filterView = findViewById(R.id.match_schedule_filter_rl);
		filterView.setOnClickListener(this);
		toggleButton = (Button) findViewById(R.id.right_tv);
		toggleButton.setVisibility(View.VISIBLE);
		toggleButton.setText("签表");
		toggleButton.setOnClickListener(this);

		loadingDialog = new LoadingDialog();
		handler = new ScheduleHandler(this);

		webView = (WebView) findViewById(R.id.schedule_wv);
		AppUtils.configureWebView(webView);

		calendar = Calendar.getInstance();

		Calendar cal = Calendar.getInstance();
		year = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so March becomes 3. The built string has no zero padding,
		// so the fifth of March is sent as year-3-5.
		month = cal.get(Calendar.MONTH) + 1;
		day = cal.get(Calendar.DATE);
		Log.e(logTag, year + "-" + month + "-" + day);

		loadScheduleByDate(year + "-" + month + "-" + day);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.right_tv:
			toggleView();
			break;
		case R.id.match_schedule_filter_rl:
			showDatePicker();
			break;
		default:
			break;
		}
	}

	protected void showDatePicker() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.customDialog);
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.date_dialog, null);
		DatePicker datePicker = (DatePicker) layout.findViewById(R.id.match_filter_datepicker);
		datePicker.setCalendarViewShown(false);

		// DatePicker.init takes the 0-based month directly, unlike the +1 applied in initViews.
		// The picker always opens on today, not on the last chosen date.
		calendar.setTimeInMillis(System.currentTimeMillis());
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), null);

		ad.setView(layout);
		ad.setPositiveButton("确定", new ScheduleDatePickerListener(this, datePicker));
		ad.setNegativeButton("取 消", new ScheduleCancelListener(this));
		AlertDialog alertDialog = ad.create();
		alertDialog.show();
	}

	/**
	 * date is sent as scheduleTime, in the year-month-day form built in initViews.
	 */
	public void loadScheduleByDate(String date) {
		loadingDialog.showLoading(this, this.getString(R.string.info_loading));

		String time = DateUtil.getCurrentTime();

		Map map = new HashMap();
		map.put("token", UserCache.getInstance().getToken(this));
		map.put("userId", UserCache.getInstance().getUserId(this));
		map.put("scheduleTime", date);
		map.put("time", time);
		// The reply goes to ScheduleHandler, which shows the returned page or a "no schedule"
		// toast for this date.
		new ScheduleFetchThread(this, map).start();
	}

	/**
	 * In schedule mode this hides the date filter and loads the draw sheet. The flag is flipped
	 * only after the request starts. Switching back reloads using the stored year, month and day.
	 */
	protected void toggleView() {
		if (scheduleMode) {
			toggleButton.setVisibility(View.VISIBLE);
			toggleButton.setText("赛程");
			filterView.setVisibility(View.GONE);

			// This method runs on the UI thread and loadDrawSheet only starts a thread, so
			// scheduleMode is already false when the reply is handled.
			loadDrawSheet();
			scheduleMode = false;

		} else {
			toggleButton.setVisibility(View.VISIBLE);
			toggleButton.setText("签表");
			filterView.setVisibility(View.VISIBLE);

			// Reloads the date held in the static fields instead of asking the user again.
			loadScheduleByDate(year + "-" + month + "-" + day);
			scheduleMode = true;

		}

	}

	public void loadDrawSheet() {
		loadingDialog.showLoading(this, this.getString(R.string.info_loading));

		String time = DateUtil.getCurrentTime();

		Map map = new HashMap();
		map.put("token", UserCache.getInstance().getToken(this));
		map.put("userId", UserCache.getInstance().getUserId(this));
		map.put("time", time);
		// Sends no date; the same handler shows whatever imgUrl comes back.
		new ScheduleRefreshThread(this, map).start();
	}

	static class ScheduleHandler extends Handler// 获取赛程返回数据解析handler
	{
		WeakReference<MatchScheduleActivity> activityRef;

		public ScheduleHandler(MatchScheduleActivity activity) {
			activityRef = new WeakReference<MatchScheduleActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MatchScheduleActivity activity = activityRef.get();
			if (activity != null) {
				// Dismissed for every result code before the switch.
				activity.loadingDialog.dismissLoading();
				switch (msg.what) {
				case -5:
					Toast.makeText(activity, "账号已在其他设备登录，请在本机重新获取验证码登录", Toast.LENGTH_SHORT).show();
					break;
				case -1:
					Toast.makeText(activity, "网络连接错误，请稍后重试！", Toast.LENGTH_SHORT).show();
					break;
				case 0:
					Toast.makeText(activity, "访问失败", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					ServiceData result = (ServiceData) msg.obj;
					if (result != null) {
						if (result.getFields() != null) {
							String imageUrl = result.getFields().getImgUrl();
							// A null or empty imgUrl only triggers a toast in schedule mode. In
							// draw-sheet mode nothing happens and the previous page stays shown.
							if (imageUrl != null && !"".equals(imageUrl)) {
								// A plain WebViewClient keeps page navigation inside this WebView
								// rather than passing it to an external browser.
								activity.webView.setWebViewClient(new WebViewClient());
								activity.webView.loadUrl(imageUrl);
							} else {
								if (scheduleMode) {
									// Built from the static fields, so it names the date last set
									// there, for example year年3月5日.
									Toast.makeText(activity, year + "年" + month + "月" + day + "日无相关赛程，请重新筛选", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
					break;
				case -8:
					LoginDataUtils.showToast(activity, activity.getString(R.string.ioerror));
					LoginDataUtils.startRecommendService(activity);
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
		// Starts the analytics session; onPause ends it.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}// MatchScheduleActivity
