/*
 * Runs a lucky-draw screen that sizes a square prize panel to the screen width, loads the gift
 * list, and listens for shakes while resumed. A draw starts in startShake, which checks the
 * network, isNetworkReady, the login flag and canShake, then stops the pan randomly, sends the
 * lottery request and starts a LotteryRunnable thread. Four static Handler subclasses act on
 * numeric result codes. GiftHandler fills gift images and canShake, PrizeHandler stores the won
 * prize in static fields, DrawHandler reads them to stop the pan and show the prize dialog, and
 * UploadHandler reports the delivery-info upload.
 */
package com.evtatix.wta.ui.shakes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;
import com.evtatix.wta.common.util.DateUtil;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.entity.Fields;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.entity.ShakesGift;
import com.evtatix.wta.entity.StatusData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.LoginDataUtils;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.view.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShakesActivity extends Activity implements View.OnClickListener {
	/**
	 * The prize fields are static so PrizeHandler can write them and DrawHandler can read them
	 * later. They outlive any one instance and keep the last prize until a new successful reply
	 * overwrites them.
	 */
	private static long prizeId;
	private static int shakeHistoryId;
	private static String prizeName;
	private static String prizeDesc;
	private static String prizeImgUrl;
	/**
	 * Static so onDestroy can dismiss whichever prize dialog showPrizeDialog created last.
	 */
	static AlertDialog dialog;
	private static String logTag = ShakesActivity.class.getSimpleName();

	StatusData statusData;

	private LuckyPan luckyPan;

	/**
	 * Only a gift-list reply with usable fields in GiftHandler sets this true. While it is false,
	 * startShake refuses to draw even when the device reports a connection.
	 */
	public Boolean isNetworkReady = false;
	/**
	 * True only when the gift-list reply's shake field equals "success", ignoring case. A null,
	 * empty or other value leaves it false.
	 */
	public Boolean canShake = false;
	/**
	 * Static. DrawHandler clears it at the end of a draw. While it is true, the back button and
	 * back key stay blocked and startShake ignores presses.
	 */
	static Boolean isLotteryRunning = false;

	static Boolean isResumed = false;
	static Boolean isDialogShowing = false;
	/**
	 * GiftHandler replaces this list on each usable gift-list reply. highlightGift searches it to
	 * turn a prize id into a slot index.
	 */
	private static List<ShakesGift> giftList = null;
	/**
	 * Eight slot ids. giftImageViews follows this order, so gift i of the list is drawn into view
	 * i.
	 */
	private static int[] giftViewIds = { R.id.shakes_gift1, R.id.shakes_gift2, R.id.shakes_gift3, R.id.shakes_gift4,
			R.id.shakes_gift5, R.id.shakes_gift6, R.id.shakes_gift7, R.id.shakes_gift8 };
	private ImageView[] giftImageViews = null;
	/**
	 * Set to 1 after a successful prize reply and 2 after codes 0 or -1. Codes -5 and -8 leave it
	 * unchanged.
	 */
	static int prizeStatus = 0;

	private ImageView startButton = null;

	GiftHandler giftHandler = null;
	PrizeHandler prizeHandler = null;
	UploadHandler uploadHandler = null;
	DrawHandler drawHandler = null;
	private LoadingDialog loadingDialog = null;
	ShakeDetector shakeDetector = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shakes);
		// initViews must run before layoutViews, because layoutViews reads giftImageViews and
		// startButton.
		initViews();
		layoutViews();
		initShakeDetector();
	}

	protected void initShakeDetector() {
		shakeDetector = new ShakeDetector(this);
		shakeDetector.setListener(new ShakeHandler(this));
	}

	protected void initViews() {
		((TextView) findViewById(R.id.title_txt)).setText(R.string.str_shakes_aty);
		findViewById(R.id.back_btn).setOnClickListener(this);
		Button historyBtn = (Button) findViewById(R.id.right_tv);
		historyBtn.setVisibility(View.VISIBLE);
		historyBtn.setText(R.string.str_shakes_lottory_history);
		historyBtn.setOnClickListener(this);

		startButton = (ImageView) findViewById(R.id.shakes_start);
		startButton.setOnClickListener(this);

		giftHandler = new GiftHandler(this);
		prizeHandler = new PrizeHandler(this);
		uploadHandler = new UploadHandler(this);
		drawHandler = new DrawHandler(this);
		
		loadingDialog = new LoadingDialog();

		giftImageViews = new ImageView[giftViewIds.length];
		for (int i = 0; i < giftViewIds.length; i++) {
			giftImageViews[i] = (ImageView) findViewById(giftViewIds[i]);
		}
		// The gift list is requested on every creation. The start button stays blocked until the
		// reply sets isNetworkReady.
		requestGiftList();

	}

	@Override
	protected void onResume() {
		isResumed = true;

		// The detector is registered only between onResume and onPause, so shakes are not picked
		// up while the screen is in the background.
		if (shakeDetector != null) {
			shakeDetector.register();
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		isResumed = false;
		super.onPause();

		if (shakeDetector != null) {
			shakeDetector.unregister();
		}
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		isDialogShowing = false;
		// The dialog is dismissed before the window goes away. Clearing the static reference stops
		// it from keeping this destroyed instance reachable.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		super.onDestroy();
	}

	protected void layoutViews() {
		int horizontalMargin = 50;
		int verticalMargin = 50;
		int shakesPanelHeight = 0;

		FrameLayout giftRegion = (FrameLayout) findViewById(R.id.gift_fl);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		// The square gift region is the screen width minus 100, which leaves room for the 50 px
		// left and right margins.
		int width = screenWidth - 100;
		Logger.info(logTag, "" + width);
		LinearLayout.LayoutParams giftRegionParams = new LinearLayout.LayoutParams(width, width);
		giftRegionParams.setMargins(horizontalMargin, verticalMargin, verticalMargin, verticalMargin);
		giftRegion.setLayoutParams(giftRegionParams);
		shakesPanelHeight = width;
		// Worked example: screenWidth 1080 gives width 980, panelWidth 216 and margin (980 - 648)
		// / 6 = 55. Three cells, each with a margin on both sides, then span 3 * (216 + 110) = 978
		// of the 980.
		final int panelWidth = screenWidth / 5;
		int margin = (shakesPanelHeight - panelWidth * 3) / 6;
		LinearLayout.LayoutParams shakesPanelParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		shakesPanelParams.width = panelWidth;
		shakesPanelParams.height = panelWidth;
		shakesPanelParams.setMargins(margin, margin, margin, margin);

		// One LayoutParams object is shared by all eight gift views and the start button, so every
		// cell gets the same size and margins.
		for (int i = 0; i < giftImageViews.length; i++) {
			giftImageViews[i].setLayoutParams(shakesPanelParams);
		}
		startButton.setLayoutParams(shakesPanelParams);

		luckyPan = (LuckyPan) findViewById(R.id.shakes_giftbg);
		// The pan gets the same margin, cell size and side, so its slots line up with the image
		// views.
		luckyPan.layoutSlots(margin, panelWidth, width);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			if (isLotteryRunning) {
				Toast.makeText(ShakesActivity.this, "正在摇奖，请稍后……", Toast.LENGTH_SHORT).show();
			} else {
				finish();
			}
			break;
		case R.id.right_tv:
			startActivity(new Intent(ShakesActivity.this, ShakesLotteryHistory.class));
			break;
		case R.id.shakes_start:
			startShake();
			break;
		default:
			break;
		}
	}

	final void startShake() {
		Logger.debug(logTag, canShake + "=============canshake?");
		// The checks run in a fixed order: device connection, then gift-list readiness, then an
		// already running draw, then login, then draw rights. A press during a running draw falls
		// through with no toast.
		if (!AppUtils.isNetworkConnected(ShakesActivity.this)) {
			Toast.makeText(ShakesActivity.this, "现在网络有误，请网络正常后再摇", Toast.LENGTH_SHORT).show();
		} else if (!isNetworkReady) {
			Toast.makeText(ShakesActivity.this, "现在网络有误，请网络正常后再摇", Toast.LENGTH_SHORT).show();
		} else if (!isLotteryRunning) {
			if (AppUtils.getBoolean(ShakesActivity.this, "user_loggedin")) {
				if (!canShake) {
					Toast.makeText(ShakesActivity.this, getString(R.string.str_shakes_havenorights), Toast.LENGTH_SHORT)
							.show();
				} else {
					// The animation is told to stop at random before the lottery request is sent
					// and the runnable thread starts.
					luckyPan.stopRandomly();
					requestLottery();
					new Thread(new LotteryRunnable(ShakesActivity.this)).start();
				}
			} else {
				Toast.makeText(getApplicationContext(), "您还没有登录，请登录后再试吧~", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void requestGiftList() {
		loadingDialog.showLoading(ShakesActivity.this, getString(R.string.info_loading));
		String time = DateUtil.currentTime();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", UserCache.getInstance().getToken(ShakesActivity.this));
		params.put("userId", UserCache.getInstance().getUserId(ShakesActivity.this));
		params.put("time", time);
		new GiftListRequestThread(ShakesActivity.this, params).start();
	}

	public void requestLottery() {
		String time = DateUtil.currentTime();
		String phone = AppUtils.getString(getApplicationContext(), "phone");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", UserCache.getInstance().getToken(ShakesActivity.this));
		params.put("userId", UserCache.getInstance().getUserId(ShakesActivity.this));
		params.put("time", time);
		params.put("phone", phone);
		Logger.debug(logTag, "摇一摇上传的数据" + params.keySet());
		new LotteryRequestThread(ShakesActivity.this, params).start();
	}

	/**
	 * Linear search for the first gift with the given id. The matching list index is the slot
	 * passed to stopAtSlot.
	 */
	protected void highlightGift(long id) {
		// 9 when no gift in the list has the given id
		int index = 9;
		for (int i = 0; i < giftList.size(); i++) {
			Logger.debug(logTag, "停止时商品数量的大小" + giftList.size());
			Logger.debug(logTag, "停止时商品id" + giftList.get(i).getId());
			if (giftList.get(i).getId() == id) {
				index = i;
				break;
			}
		}
		luckyPan.stopAtSlot(index);
	}

	/**
	 * Builds the prize dialog from app_dialog_1; the parameters shadow the static prize fields.
	 * The dialog is stored statically and flagged as showing before it is shown. Back presses and
	 * outside touches cannot cancel it, so the confirm button's DialogConfirmListener is its only
	 * wired control.
	 */
	@SuppressWarnings("deprecation")
	protected void showPrizeDialog(String prizeName, String prizeDesc, String prizeImgUrl) {
		
		View dialogV = View.inflate(this, R.layout.app_dialog_1, null);

		dialog = new AlertDialog.Builder(ShakesActivity.this, R.style.customDialog).create();
		TextView prizeNameTv = (TextView)dialogV.findViewById(R.id.dialog_gift_name);
		ImageView prizePicView = (ImageView)dialogV.findViewById(R.id.dialog_gift_pic);
		TextView prizeDescTv = (TextView)dialogV.findViewById(R.id.dialog_gift_desc);
		Button confirmButton = (Button)dialogV.findViewById(R.id.dialog_confirm_btn);

		isDialogShowing = true;
		
		prizeNameTv.setText(prizeName);
		prizeDescTv.setText(prizeDesc);

		Logger.debug(logTag, "图片地址" + prizeImgUrl);

		// With no image URL the picture view keeps whatever the layout gives it.
		if (prizeImgUrl != null) {
			ImageLoader.getInstance().displayImage(prizeImgUrl, prizePicView);
		}
		confirmButton.setOnClickListener(new DialogConfirmListener(this));
		
		dialog.setView(dialogV);

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
	}

	/**
	 * Sends the receive info for one draw record. The shakeHistoryId parameter shadows the static
	 * field that PrizeHandler fills.
	 */
	public void uploadReceiveInfo(String receiveInfo, int shakeHistoryId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", UserCache.getInstance().getUserId(ShakesActivity.this));
		params.put("token", UserCache.getInstance().getToken(ShakesActivity.this));
		params.put("shakeHistoryId", shakeHistoryId);
		params.put("receiveAddress", receiveInfo);
		Logger.debug(logTag, "上传用户获奖信息的数据" + params.keySet());
		new UploadReceiveInfoThread(ShakesActivity.this, params).start();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed while a draw runs, matching the back-button check in onClick.
		if (keyCode == KeyEvent.KEYCODE_BACK && isLotteryRunning) {
			Toast.makeText(ShakesActivity.this, "正在摇奖，请稍后……", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the gift-list reply. The loading dialog shown by requestGiftList is dismissed for
	 * every code, before the switch.
	 */
	static class GiftHandler extends Handler {

		WeakReference<ShakesActivity> activityRef;

		public GiftHandler(ShakesActivity activity) {
			this.activityRef = new WeakReference<ShakesActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			ShakesActivity activity = activityRef.get();
			if (activity != null) {
				activity.loadingDialog.dismissLoading();
				String status = null;
				switch (msg.what) {
				case 1: {
					ServiceData sdata = (ServiceData) msg.obj;
					// A success code with no body or no fields changes neither isNetworkReady nor
					// canShake.
					if (sdata != null && sdata.getFields() != null) {
						activity.isNetworkReady = true;
						status = sdata.getFields().getShake();
						if (status != null && !"".equals(status)) {
							if (status.equalsIgnoreCase("success")) {
								activity.canShake = true;
							} else {
								activity.canShake = false;
							}
						} else {
							activity.canShake = false;
						}

						giftList = sdata.getFields().getGift();

						// Images are loaded in list order, so gift i lands in view i.
						for (int i = 0; i < giftList.size(); i++) {
							Logger.debug(logTag, "url" + giftList.get(i).getImgUrl());
							ImageLoader.getInstance().displayImage(giftList.get(i).getImgUrl(), activity.giftImageViews[i]);
						}
						// The start button gets its ready image only after a usable gift list
						// arrives.
						activity.startButton.setBackgroundResource(R.drawable.shakes_start);
					}

				}
					break;
				case 0:
					activity.isNetworkReady = false;
					Toast.makeText(activity, "访问失败！", Toast.LENGTH_SHORT).show();
					break;
				case -1:
					activity.isNetworkReady = false;
					Toast.makeText(activity, "网络连接错误，请稍后重试！", Toast.LENGTH_SHORT).show();
					break;
				// An account logged in on another device leaves isNetworkReady as it was.
				case -5:
					Toast.makeText(activity, "账号已在其他设备登录，请在本机重新获取验证码登录", Toast.LENGTH_SHORT).show();
					break;
				case -8:
					activity.isNetworkReady = false;
					LoginDataUtils.showToast(activity, activity.getString(R.string.ioerror));
					LoginDataUtils.startRecommendService(activity);
					break;
				default:
					activity.isNetworkReady = false;
					break;
				}
			}
		}
	}

	/**
	 * Ends a draw whatever the code. It clears isLotteryRunning and re-requests the gift list, so
	 * canShake and the gift images reflect the state after the draw.
	 */
	static class DrawHandler extends Handler {

		WeakReference<ShakesActivity> activityRef;

		public DrawHandler(ShakesActivity activity) {
			this.activityRef = new WeakReference<ShakesActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			ShakesActivity activity = activityRef.get();
			if (activity != null) {
				isLotteryRunning = false;
				activity.requestGiftList();
				switch (msg.what) {
				case 1:

					// This reads the prizeId that PrizeHandler stored. If no new successful prize
					// reply arrived, the previous value is used.
					activity.highlightGift(prizeId);
					// No dialog is shown once the activity is finishing, so no window is attached
					// to a closing screen.
					if (!activity.isFinishing()) {
						activity.showPrizeDialog(prizeName, prizeDesc, prizeImgUrl);
						Logger.debug(logTag, "获得的id" + prizeId);
					}

					break;
				case 2:
					// Code 2 stops the pan at slot 6 and shows no dialog.
					activity.luckyPan.stopAtSlot(6);
					break;
				default:
					break;
				}
			}
		}

	}

	/**
	 * Reports the receive-info upload only through toasts. For -8 it also starts the recommend
	 * service after the IO-error toast.
	 */
	static class UploadHandler extends Handler {

		WeakReference<ShakesActivity> activityRef;

		public UploadHandler(ShakesActivity activity) {
			this.activityRef = new WeakReference<ShakesActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			ShakesActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case 1:
					Toast.makeText(activity, "上传信息成功，就等着我们的奖品吧！", Toast.LENGTH_SHORT).show();
					break;
				case -5:
					Toast.makeText(activity, "账号已在其他设备登录，请在本机重新获取验证码登录", Toast.LENGTH_SHORT).show();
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

	/**
	 * Stores the draw result in static fields and shows toasts on failure. The pan and dialog are
	 * driven later by DrawHandler from these fields.
	 */
	static class PrizeHandler extends Handler {

		WeakReference<ShakesActivity> activityRef;

		public PrizeHandler(ShakesActivity activity) {
			this.activityRef = new WeakReference<ShakesActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			ShakesActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case 1:
					ServiceData sd = (ServiceData) msg.obj;
					if (sd != null && sd.getFields() != null) {
						// Only a body with fields marks success and overwrites the stored prize.
						// An empty success reply leaves both the status and the old prize
						// untouched.
						prizeStatus = 1;
						Fields fields = sd.getFields();
						prizeId = fields.getId();
						shakeHistoryId = fields.getShakeHistoryId();
						prizeName = fields.getName();
						prizeDesc = fields.getDesc();
						prizeImgUrl = fields.getImgUrl();
						Logger.debug(logTag, "获得的商品信息" + prizeId + prizeName + prizeDesc + prizeImgUrl);
					}
					break;
				case 0:
					prizeStatus = 2;
					Toast.makeText(activity, "抽奖失败！", Toast.LENGTH_SHORT).show();
					break;
				case -1:
					prizeStatus = 2;
					Toast.makeText(activity, "网络连接错误，请稍后重试！", Toast.LENGTH_SHORT).show();
					break;
				case -5:
					Toast.makeText(activity, "账号已在其他设备登录，请在本机重新获取验证码登录", Toast.LENGTH_SHORT).show();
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

}
