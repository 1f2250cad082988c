/*
 * Shows one day's live tennis scores in a pull-to-refresh list. loadScores builds a signed GET URL
 * for a given date and page and starts LiveScoreLoadThread. ScoreHandler receives the result on
 * the main thread, stores the total and page counters, and hands non-empty lists to showScores,
 * which replaces or appends rows in the scores list the adapter shares. The date filter dialog is
 * seeded from the static year, month and day fields, which also feed the first request.
 * ScoreAdapter picks a singles or doubles row layout for each score and reuses recycled rows only
 * when their holder type matches.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.customview.ImageCycleView;
import com.evtatix.wta.entity.Dataz;
import com.evtatix.wta.entity.Score;
import com.evtatix.wta.entity.ScoreServiceData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.view.LoadingDialog;
import com.evtatix.wta.view.RefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 文件：MatchLiveScoreActivity.java
 * 说明： 赛程 — 赛况比分
 */
public class MatchLiveScoreActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Tag for every Logger call in this class.
	 */
	static String TAG = "MatchLiveScoreActivity";

	private Calendar calendar;

	/**
	 * The same list object is handed to the adapter. showScores changes it in place, so the
	 * adapter and the activity always see the same rows.
	 */
	private List<Score> scores = null;

	// 当前页 page
	int currentPage = 0;
	// 总条数 total
	int totalCount = 1;
	// 加载标志，是否是加载更多，true：加载更多；false：下拉加载
	boolean loadingMore = false;

	/**
	 * The title bar's right-hand text, reused here as the button that opens the date filter.
	 */
	private TextView filterText = null;
	/**
	 * Package-visible, like listView, totalCount and currentPage, because ScoreHandler reads and
	 * writes them through its activity reference.
	 */
	ScoreHandler handler = null;
	private LoadingDialog loadingDialog = null;
	RefreshListView listView = null;
	private ScoreAdapter adapter = null;

	/**
	 * Static, so the values are shared by every instance and outlive it. month is 1-based:
	 * Calendar.MONTH gives 0 for January, and 1 is added.
	 */
	static int year;
	static int month;
	static int day;
	private static WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_match_live_score);
		initViews();
	}

	protected void initViews() {
		TextView titleText = (TextView) findViewById(R.id.title_txt);
		titleText.setText(R.string.str_matchlivescoreaty);

		findViewById(R.id.back_btn).setOnClickListener(this);

		filterText = (TextView) findViewById(R.id.right_tv);
		filterText.setVisibility(View.VISIBLE);
		filterText.setText(R.string.str_schedule_filter);
		filterText.setOnClickListener(this);

		// Also created lazily in loadScores, so a load never runs without a dialog to show.
		loadingDialog = new LoadingDialog();
		scores = new ArrayList<Score>();
		handler = new ScoreHandler(this);
		listView = (RefreshListView) findViewById(R.id.matchlive_listview);
		// Built around the live scores list. The carousel list and click listener are null because
		// these rows have no image carousel.
		adapter = new ScoreAdapter(this, null, scores, null);
		listView.setAdapter(adapter);

		// The list's pull-to-refresh and load-more events go through this listener, which is given
		// the activity.
		LiveScoreRefreshListener refreshlistener = new LiveScoreRefreshListener(
				this);
		listView.setOnRefreshListener(refreshlistener);

		calendar = Calendar.getInstance();
		// Today's date seeds both the first query and the date picker's starting value.
		Calendar date = Calendar.getInstance();
		year = date.get(Calendar.YEAR);
		month = date.get(Calendar.MONTH) + 1;
		day = date.get(Calendar.DAY_OF_MONTH);

		Logger.e(TAG, "" + year + "-" + month + "-" + day);
		// The date string is not zero-padded, so month 6 and day 7 give "-6-7" at the end of the
		// string.
		loadScores(1, year + "-" + month + "-" + day);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		case R.id.right_tv:
			showDateFilter();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Starts a background load of one page of scores for date, a year-month-day string. The result
	 * comes back through handler, and the caller decides whether it replaces or extends the list
	 * by setting loadingMore.
	 */
	public void loadScores(int page, String date) {
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog();
		loadingDialog.showLoading(this, getString(R.string.info_loading));

		// The timestamp in milliseconds goes into both the signature and the query, so the server
		// can recompute the signature from the same values.
		long timestamp = System.currentTimeMillis();
		String username = "YOUR_API_USERNAME"; // 用户账号
		String password = "YOUR_API_SECRET"; // 用户密码
		// The signature input joins username, password and timestamp with "|". For example, "a",
		// "b" and 123 give "a|b|123", whose MD5 hex digest, lowercased, becomes sign. The password
		// itself is never sent in the URL.
		String compound = username + "|" + password + "|" + timestamp;
		String sign = AppUtils.md5Hex(compound).toLowerCase();
		// The API's address is a setting (system property "wta.scoreApi"); its default is the given one.
		String request = System.getProperty("wta.scoreApi", "http://203.0.113.10")
				+ "/dspManage/wuhan/api/getScore.json";
		// The page size is fixed at 30. ScoreHandler uses the same 30 when it checks whether the
		// last page has been reached, so both must change together.
		request += "?username=" + username + "&timestamp=" + timestamp
				+ "&sign=" + sign + "&querydate=" + date + "&page=" + page
				+ "&count=" + 30;
		LiveScoreLoadThread loadThread = new LiveScoreLoadThread(this, request);
		loadThread.start();
	}

	/**
	 * Merges a page of results into the shared list. In load-more mode the rows are appended;
	 * otherwise the list is cleared first. For example, with 30 rows shown, a 30-row reply gives
	 * 60 rows when loading more and 30 when refreshing. The flag is reset after an append, so the
	 * next reply defaults to a refresh. Each call ends the list's refresh state.
	 */
	private void showScores(List<Score> newScores) {
		Logger.debug(TAG, "loadflag=" + loadingMore + "     newScores.size()="
				+ newScores.size());
		if (loadingMore) { // loading more
			loadingMore = false;
			Logger.e(TAG, "加载更多");
			scores.addAll(newScores);
			// The list is already the adapter's own, so setScores only rebinds the same reference.
			// notifyDataSetChanged is what redraws the rows.
			adapter.setScores(scores);
			adapter.notifyDataSetChanged();
		} else { // 下拉加载
			Logger.e(TAG, "下拉加载");
			scores.clear();
			scores.addAll(newScores);
			adapter.setScores(scores);
			adapter.notifyDataSetChanged();
		}
		listView.onRefreshComplete();
	}

	/**
	 * Opens a spinner-style date picker set to the last chosen date. Confirm and cancel go to
	 * separate listener objects that are given this activity.
	 */
	protected void showDateFilter() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				R.style.customDialog);
		LinearLayout dateLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.date_dialog, null);
		DatePicker datePicker = (DatePicker) dateLayout
				.findViewById(R.id.match_filter_datepicker);
		datePicker.setCalendarViewShown(false);
		// DatePicker takes 0-based months, so the 1-based static month is turned back by
		// subtracting 1.
		datePicker.init(year, (month - 1), day, null);
		builder.setView(dateLayout);
		builder.setPositiveButton("确定", new LiveScoreDatePickerListener(this,
				datePicker));
		builder.setNegativeButton("取 消", new LiveScoreCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 赛况比分列表适配器，按单打/双打显示不同布局
	 */
	private class ScoreAdapter extends BaseAdapter {

		/**
		 * The same list instance as the activity's scores, so any change the activity makes shows
		 * up after notifyDataSetChanged.
		 */
		private List<Score> scores = null;
		private ImageCycleView.OnImageClickListener cycleListener = null;
		private Context context = null;

		public ScoreAdapter(Context context, List<String> carouselShow,
				List<Score> scores, ImageCycleView.OnImageClickListener cycleListener) {
			this.context = context;
			this.scores = scores;
			this.cycleListener = cycleListener;
		}

		public void setScores(List<Score> scores) {
			this.scores = scores;
		}

		/**
		 * A null list counts as zero rows, so the list shows nothing instead of failing.
		 */
		@Override
		public int getCount() {
			int count = 0;
			if (scores != null) {
				count = scores.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			Object object = null;
			if (scores != null) {
				object = scores.get(position);
			}
			return object;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Chooses the layout from the score's player type: 0 is singles, 1 is doubles, and
		 * anything else is an empty View. A recycled view is reused only when its tag is a holder
		 * of the same kind; otherwise the matching layout is inflated again.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View itemView = convertView;
			// Both holders are created on every call, but only the one for this view type gets
			// filled or replaced by the recycled tag. The other is discarded.
			SinglesViewHolder singlesHolder = new SinglesViewHolder();
			DoublesViewHolder doublesHolder = new DoublesViewHolder();

			Score score = scores.get(position);
			int viewType = 0;
			switch (score.getPlayertype()) {
			case 0: // singles
				viewType = 0;
				break;
			case 1: // doubles
				viewType = 1;
				break;
			default:
				viewType = 2;
				break;
			}

			// A score of any other player type gets an empty row.
			if (viewType == 2) {
				return new View(context);
			}

			// No recycled view, so the layout for the type is inflated and each child view is
			// looked up once. The holder is stored as the tag so later calls can skip the lookups.
			if (itemView == null) {
				switch (viewType) {
				case 0:
					itemView = LayoutInflater.from(context).inflate(
							R.layout.matchlive_list_item_singles, parent,
							false);
					singlesHolder.roundText = (TextView) itemView
							.findViewById(R.id.singles_round_tv);
					singlesHolder.roundTimeText = (TextView) itemView
							.findViewById(R.id.singles_roundtime_tv);
					singlesHolder.nation1Flag = (ImageView) itemView
							.findViewById(R.id.singles_nation1_flag_img);
					singlesHolder.nation1Player = (TextView) itemView
							.findViewById(R.id.singles_nation1_palyer_tv);
					singlesHolder.nation1Success = (Button) itemView
							.findViewById(R.id.singles_nation1_success);
					singlesHolder.nation1Score1 = (Button) itemView
							.findViewById(R.id.singles_nation1_score_img1);
					singlesHolder.nation1Score2 = (Button) itemView
							.findViewById(R.id.singles_nation1_score_img2);
					singlesHolder.nation1Score3 = (Button) itemView
							.findViewById(R.id.singles_nation1_score_img3);

					singlesHolder.nation2Flag = (ImageView) itemView
							.findViewById(R.id.singles_nation2_flag_img);
					singlesHolder.nation2Player = (TextView) itemView
							.findViewById(R.id.singles_nation2_palyer_tv);
					singlesHolder.nation2Success = (Button) itemView
							.findViewById(R.id.singles_nation2_success);
					singlesHolder.nation2Score1 = (Button) itemView
							.findViewById(R.id.singles_nation2_score_img1);
					singlesHolder.nation2Score2 = (Button) itemView
							.findViewById(R.id.singles_nation2_score_img2);
					singlesHolder.nation2Score3 = (Button) itemView
							.findViewById(R.id.singles_nation2_score_img3);
					itemView.setTag(singlesHolder);
					break;
				case 1:
					itemView = LayoutInflater.from(context).inflate(
							R.layout.matchlive_list_item_doubles, parent,
							false);
					doublesHolder.roundText = (TextView) itemView
							.findViewById(R.id.doubles_round_tv);
					doublesHolder.roundTimeText = (TextView) itemView
							.findViewById(R.id.doubles_roundtime_tv);
					doublesHolder.nation1Flag1 = (ImageView) itemView
							.findViewById(R.id.doubles_nation1_flag1_img);
					doublesHolder.nation1Flag2 = (ImageView) itemView
							.findViewById(R.id.doubles_nation1_flag2_img);
					doublesHolder.nation1Player1 = (TextView) itemView
							.findViewById(R.id.doubles_nation1_palyer1_tv);
					doublesHolder.nation1Player2 = (TextView) itemView
							.findViewById(R.id.doubles_nation1_palyer2_tv);
					doublesHolder.nation1Success = (Button) itemView
							.findViewById(R.id.doubles_nation1_success);
					doublesHolder.nation1Score1 = (Button) itemView
							.findViewById(R.id.doubles_nation1_score_img1);
					doublesHolder.nation1Score2 = (Button) itemView
							.findViewById(R.id.doubles_nation1_score_img2);
					doublesHolder.nation1Score3 = (Button) itemView
							.findViewById(R.id.doubles_nation1_score_img3);

					doublesHolder.nation2Flag1 = (ImageView) itemView
							.findViewById(R.id.doubles_nation2_flag1_img);
					doublesHolder.nation2Flag2 = (ImageView) itemView
							.findViewById(R.id.doubles_nation2_flag2_img);
					doublesHolder.nation2Player1 = (TextView) itemView
							.findViewById(R.id.doubles_nation2_palyer1_tv);
					doublesHolder.nation2Player2 = (TextView) itemView
							.findViewById(R.id.doubles_nation2_palyer2_tv);
					doublesHolder.nation2Success = (Button) itemView
							.findViewById(R.id.doubles_nation2_success);
					doublesHolder.nation2Score1 = (Button) itemView
							.findViewById(R.id.doubles_nation2_score_img1);
					doublesHolder.nation2Score2 = (Button) itemView
							.findViewById(R.id.doubles_nation2_score_img2);
					doublesHolder.nation2Score3 = (Button) itemView
							.findViewById(R.id.doubles_nation2_score_img3);
					itemView.setTag(doublesHolder);
					break;
				default:
					break;
				}
			} else { // itemView not null
				// The value stays -1 when the recycled view has no holder tag. For example, the
				// bare View returned for an unknown player type has no tag, so it never matches
				// and a real layout is inflated in its place.
				int convertViewType = -1;
				if (itemView.getTag() instanceof SinglesViewHolder) {
					convertViewType = 0;
				} else if (itemView.getTag() instanceof DoublesViewHolder) {
					convertViewType = 1;
				}

				if (convertViewType == viewType) { // 确保convertViewType类型跟itemView
													// Type一致
					if (viewType == 0) {
						singlesHolder = (SinglesViewHolder) itemView.getTag();
					} else if (viewType == 1) {
						doublesHolder = (DoublesViewHolder) itemView.getTag();
					} else {
						itemView = convertView;
					}
				} else {
					switch (viewType) {
					case 0:
						itemView = LayoutInflater.from(context).inflate(
								R.layout.matchlive_list_item_singles, parent,
								false);
						singlesHolder.roundText = (TextView) itemView
								.findViewById(R.id.singles_round_tv);
						singlesHolder.roundTimeText = (TextView) itemView
								.findViewById(R.id.singles_roundtime_tv);
						singlesHolder.nation1Flag = (ImageView) itemView
								.findViewById(R.id.singles_nation1_flag_img);
						singlesHolder.nation1Player = (TextView) itemView
								.findViewById(R.id.singles_nation1_palyer_tv);
						singlesHolder.nation1Success = (Button) itemView
								.findViewById(R.id.singles_nation1_success);
						singlesHolder.nation1Score1 = (Button) itemView
								.findViewById(R.id.singles_nation1_score_img1);
						singlesHolder.nation1Score2 = (Button) itemView
								.findViewById(R.id.singles_nation1_score_img2);
						singlesHolder.nation1Score3 = (Button) itemView
								.findViewById(R.id.singles_nation1_score_img3);

						singlesHolder.nation2Flag = (ImageView) itemView
								.findViewById(R.id.singles_nation2_flag_img);
						singlesHolder.nation2Player = (TextView) itemView
								.findViewById(R.id.singles_nation2_palyer_tv);
						singlesHolder.nation2Success = (Button) itemView
								.findViewById(R.id.singles_nation2_success);
						singlesHolder.nation2Score1 = (Button) itemView
								.findViewById(R.id.singles_nation2_score_img1);
						singlesHolder.nation2Score2 = (Button) itemView
								.findViewById(R.id.singles_nation2_score_img2);
						singlesHolder.nation2Score3 = (Button) itemView
								.findViewById(R.id.singles_nation2_score_img3);
						itemView.setTag(singlesHolder);
						break;
					case 1:
						itemView = LayoutInflater.from(context).inflate(
								R.layout.matchlive_list_item_doubles, parent,
								false);
						doublesHolder.roundText = (TextView) itemView
								.findViewById(R.id.doubles_round_tv);
						doublesHolder.roundTimeText = (TextView) itemView
								.findViewById(R.id.doubles_roundtime_tv);
						doublesHolder.nation1Flag1 = (ImageView) itemView
								.findViewById(R.id.doubles_nation1_flag1_img);
						doublesHolder.nation1Flag2 = (ImageView) itemView
								.findViewById(R.id.doubles_nation1_flag2_img);
						doublesHolder.nation1Player1 = (TextView) itemView
								.findViewById(R.id.doubles_nation1_palyer1_tv);
						doublesHolder.nation1Player2 = (TextView) itemView
								.findViewById(R.id.doubles_nation1_palyer2_tv);
						doublesHolder.nation1Success = (Button) itemView
								.findViewById(R.id.doubles_nation1_success);
						doublesHolder.nation1Score1 = (Button) itemView
								.findViewById(R.id.doubles_nation1_score_img1);
						doublesHolder.nation1Score2 = (Button) itemView
								.findViewById(R.id.doubles_nation1_score_img2);
						doublesHolder.nation1Score3 = (Button) itemView
								.findViewById(R.id.doubles_nation1_score_img3);

						doublesHolder.nation2Flag1 = (ImageView) itemView
								.findViewById(R.id.doubles_nation2_flag1_img);
						doublesHolder.nation2Flag2 = (ImageView) itemView
								.findViewById(R.id.doubles_nation2_flag2_img);
						doublesHolder.nation2Player1 = (TextView) itemView
								.findViewById(R.id.doubles_nation2_palyer1_tv);
						doublesHolder.nation2Player2 = (TextView) itemView
								.findViewById(R.id.doubles_nation2_palyer2_tv);
						doublesHolder.nation2Success = (Button) itemView
								.findViewById(R.id.doubles_nation2_success);
						doublesHolder.nation2Score1 = (Button) itemView
								.findViewById(R.id.doubles_nation2_score_img1);
						doublesHolder.nation2Score2 = (Button) itemView
								.findViewById(R.id.doubles_nation2_score_img2);
						doublesHolder.nation2Score3 = (Button) itemView
								.findViewById(R.id.doubles_nation2_score_img3);
						itemView.setTag(doublesHolder);
						break;
					default:
						break;
					}

				}
			}

			// The binding step runs for both fresh and reused rows, so every field must be set
			// here. A reused row keeps the previous score's text in any field left out.
			switch (viewType) {
			case 0:
				// The round number is wrapped into a label, so round 3 shows as "第3轮".
				singlesHolder.roundText.setText("第" + score.getMatchround()
						+ "轮");
				singlesHolder.roundTimeText.setText(score.getBegintime());

				// The country values are passed to ImageLoader as image URIs, which fetches them
				// into the flag views. Side A is nation1 and side B is nation2.
				ImageLoader.getInstance().displayImage(score.getCountryA1(),
						singlesHolder.nation1Flag);
				singlesHolder.nation1Player.setText(score.getPlayerA1());
				// The set scores are ints turned into text, so a set not yet played shows whatever
				// number the server sends, such as 0.
				singlesHolder.nation1Score1
						.setText(String.valueOf(score.getFirstsetA()));
				singlesHolder.nation1Score2.setText(String.valueOf(score
						.getSecondsetA()));
				singlesHolder.nation1Score3.setText(String.valueOf(score
						.getThirdsetA()));

				ImageLoader.getInstance().displayImage(score.getCountryB1(),
						singlesHolder.nation2Flag);
				singlesHolder.nation2Player.setText(score.getPlayerB1());
				singlesHolder.nation2Score1
						.setText(String.valueOf(score.getFirstsetB()));
				singlesHolder.nation2Score2.setText(String.valueOf(score
						.getSecondsetB()));
				singlesHolder.nation2Score3.setText(String.valueOf(score
						.getThirdsetB()));

				// winside 0 shows the badge on side A, 1 shows it on side B, and any other value
				// hides both. Each case sets both views because recycled rows may carry an earlier
				// badge.
				switch (score.getWinside()) {
				case 0:
					singlesHolder.nation1Success.setVisibility(View.VISIBLE);
					singlesHolder.nation2Success.setVisibility(View.GONE);
					break;
				case 1:
					singlesHolder.nation1Success.setVisibility(View.GONE);
					singlesHolder.nation2Success.setVisibility(View.VISIBLE);
					break;
				default:
					singlesHolder.nation1Success.setVisibility(View.GONE);
					singlesHolder.nation2Success.setVisibility(View.GONE);
					break;
				}

				break;
			case 1:
				// Doubles rows bind the same fields as singles rows, plus a second player and flag
				// for each side.
				doublesHolder.roundText.setText("第" + score.getMatchround() + "轮");
				doublesHolder.roundTimeText.setText(score.getBegintime());

				ImageLoader.getInstance().displayImage(score.getCountryA1(),
						doublesHolder.nation1Flag1);
				ImageLoader.getInstance().displayImage(score.getCountryA2(),
						doublesHolder.nation1Flag2);
				doublesHolder.nation1Player1.setText(score.getPlayerA1());
				doublesHolder.nation1Player2.setText(score.getPlayerA2());
				doublesHolder.nation1Score1.setText(String.valueOf(score
						.getFirstsetA()));
				doublesHolder.nation1Score2.setText(String.valueOf(score
						.getSecondsetA()));
				doublesHolder.nation1Score3.setText(String.valueOf(score
						.getThirdsetA()));

				ImageLoader.getInstance().displayImage(score.getCountryB1(),
						doublesHolder.nation2Flag1);
				ImageLoader.getInstance().displayImage(score.getCountryB2(),
						doublesHolder.nation2Flag2);
				doublesHolder.nation2Player1.setText(score.getPlayerB1());
				doublesHolder.nation2Player2.setText(score.getPlayerB2());
				doublesHolder.nation2Score1.setText(String.valueOf(score
						.getFirstsetB()));
				doublesHolder.nation2Score2.setText(String.valueOf(score
						.getSecondsetB()));
				doublesHolder.nation2Score3.setText(String.valueOf(score
						.getThirdsetB()));

				switch (score.getWinside()) {
				case 0:
					doublesHolder.nation1Success.setVisibility(View.VISIBLE);
					doublesHolder.nation2Success.setVisibility(View.GONE);
					break;
				case 1:
					doublesHolder.nation1Success.setVisibility(View.GONE);
					doublesHolder.nation2Success.setVisibility(View.VISIBLE);
					break;
				default:
					doublesHolder.nation1Success.setVisibility(View.GONE);
					doublesHolder.nation2Success.setVisibility(View.GONE);
					break;
				}

				break;
			default:
				break;
			}

			return itemView;
		}

	}

	/**
	 * 单打布局控件
	 */
	private static class SinglesViewHolder {
		/**
		 * Cached child views of a singles row, stored as the row's tag so getView can tell the row
		 * kind with instanceof.
		 */
		public TextView roundText;
		public TextView roundTimeText;

		public ImageView nation1Flag;
		public TextView nation1Player;
		public Button nation1Success;
		public Button nation1Score1;
		public Button nation1Score2;
		public Button nation1Score3;

		public ImageView nation2Flag;
		public TextView nation2Player;
		public Button nation2Success;
		public Button nation2Score1;
		public Button nation2Score2;
		public Button nation2Score3;
	}

	/**
	 * 双打布局控件
	 */
	private static class DoublesViewHolder {
		/**
		 * Cached child views of a doubles row. Each side has two flags and two player names.
		 */
		public TextView roundText;
		public TextView roundTimeText;

		public ImageView nation1Flag1;
		public ImageView nation1Flag2;
		public TextView nation1Player1;
		public TextView nation1Player2;
		public Button nation1Success;
		public Button nation1Score1;
		public Button nation1Score2;
		public Button nation1Score3;

		public ImageView nation2Flag1;
		public ImageView nation2Flag2;
		public TextView nation2Player1;
		public TextView nation2Player2;
		public Button nation2Success;
		public Button nation2Score1;
		public Button nation2Score2;
		public Button nation2Score3;
	}

	/**
	 * 赛况比分加载回调handler
	 */
	static class ScoreHandler extends Handler {

		WeakReference<MatchLiveScoreActivity> activityRef;

		public ScoreHandler(MatchLiveScoreActivity activity) {
			activityRef = new WeakReference<MatchLiveScoreActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			final MatchLiveScoreActivity activity = activityRef.get();

			if (activity != null) {
				// The loading dialog is dismissed first for every message code. Each branch below
				// also ends the list's refresh state.
				activity.loadingDialog.dismissLoading();

				switch (msg.what) {
				// Code 2 carries a message string from the server in obj. The toast appears only
				// when that string is non-empty.
				case 2:
					String message = (String) msg.obj;
					if (!TextUtils.isEmpty(message)) {
						Toast.makeText(activity, message, Toast.LENGTH_SHORT)
								.show();
					}
					activity.listView.onRefreshComplete();
					break;
				case 1:
					ScoreServiceData serviceData = (ScoreServiceData) msg.obj;

					if (serviceData != null && serviceData.getData() != null) {
						Dataz dataz = serviceData.getData();

						// These counters are overwritten from every successful reply, even one
						// with no rows.
						activity.totalCount = dataz.getTotal(); // 总条数
						activity.currentPage = dataz.getPage(); // 当前页

						List<Score> scores = dataz.getList();

						if (scores != null) {
							// A non-empty page goes to showScores, which decides whether to append
							// or replace based on loadingMore.
							if (scores.size() > 0) {
								activity.showScores(scores);
							} else {
								activity.listView.onRefreshComplete();
								// An empty page counts as the end of the list once page times 30
								// reaches the total. For example, page 3 with a total of 75 gives
								// 90 ≥ 75, so "no more" is shown. Page 1 with a total of 75 gives
								// 30 < 75, so the "no content yet" toast is shown instead.
								if (activity.currentPage * 30 >= activity.totalCount) {
									Toast.makeText(activity, "没有更多了哦！",
											Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(activity, "暂时没有内容哦！",
											Toast.LENGTH_SHORT).show();
								}
							}
						} else { // 返回网络数据为空数据
							// A missing list means the chosen day has no matches. The toast names
							// the static month and day, and the old rows are cleared so the
							// previous day's scores don't stay on screen.
							Toast.makeText(
									activity,
									MatchLiveScoreActivity.month + "-"
											+ MatchLiveScoreActivity.day
											+ "暂时没有比赛信息", Toast.LENGTH_SHORT)
									.show();
							activity.scores.clear();
							activity.adapter.notifyDataSetChanged();
							activity.listView.onRefreshComplete();
						}
					} else {
						// A reply with no data object changes nothing and only stops the refresh
						// animation.
						activity.listView.onRefreshComplete();
					}
					break;
				// Code -1 is a connection failure. Any other code falls to the default branch and
				// only stops the refresh animation.
				case -1:
					Toast.makeText(activity, "网络连接错误，请稍后重试！",
							Toast.LENGTH_SHORT).show();
					activity.listView.onRefreshComplete();
					break;
				default:
					activity.listView.onRefreshComplete();
					break;
				}
			}
		}
	}

}
