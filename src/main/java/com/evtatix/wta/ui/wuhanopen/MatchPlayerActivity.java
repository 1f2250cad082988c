/*
 * Lists the match's players in pages, fetched the same way as the news list. loadPage sends the
 * token, user id, page, a page size of 10, a doubles flag of 1 and the current time to
 * MatchPlayerFetchThread. MatchPlayerHandler handles the reply on the UI thread. Players arrive as
 * a list of groups; showPlayers flattens them in order, then appends to or replaces playerList
 * depending on loadMore. PlayerAdapter shows each player's image, name, nation and current rank.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.app.Activity;
import android.content.Context;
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
import com.evtatix.wta.common.util.DateUtil;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.customview.ImageCycleView;
import com.evtatix.wta.entity.Page;
import com.evtatix.wta.entity.Player;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.LoginDataUtils;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.view.LoadingDialog;
import com.evtatix.wta.view.RefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchPlayerActivity extends Activity implements View.OnClickListener {
	static String logTag = "MatchPlayerActivity";

	private List<Player> playerList = null;

	RefreshListView listView = null;
	private PlayerAdapter adapter = null;
	private List<String> names = null;

	/**
	 * Created in initViews before loadPage(1), so it exists before the first request starts.
	 */
	MatchPlayerHandler handler = null;// 获取运动员列表返回数据解析handler

	/**
	 * Both are overwritten from each successful reply's Page and compared when a reply has no
	 * player groups.
	 */
	int currentPage = 0; // 当前页
	int totalPages = 1; // 总页数

	/**
	 * When true, showPlayers appends the flattened players and then resets this flag to false.
	 */
	boolean loadMore = false; // 是否处于加载更多状态

	private LoadingDialog loadingDialog = null;

	/**
	 * Passed to the adapter, which calls its loadImage for each player's picture.
	 */
	private ImageCycleView.OnImageClickListener imageListener = new MatchPlayerBannerListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_matchplayer);
		initViews();
	}

	protected void initViews() {
		((TextView) findViewById(R.id.title_txt)).setText(R.string.str_matchplayeraty);
		findViewById(R.id.back_btn).setOnClickListener(this);

		handler = new MatchPlayerHandler(this);
		loadingDialog = new LoadingDialog();

		listView = (RefreshListView) findViewById(R.id.matchplaer_listview); // 运动员列表

		playerList = new ArrayList<Player>();
		// names is null at this point and the adapter does not keep it. The adapter draws
		// playerList directly.
		adapter = new PlayerAdapter(this, names, playerList, imageListener);
		listView.setAdapter(adapter); // 适配playerList

		listView.setOnRefreshListener(new MatchPlayerRefreshListener(this));// 设置RefreshListView的刷新回调接口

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

		default:
			break;
		}
	}

	/**
	 * Each call sends a fresh current time along with the fixed doubles flag. The dialog shown
	 * here is dismissed by MatchPlayerHandler for any result code.
	 */
	public void loadPage(int page) {
		loadingDialog.showLoading(this, this.getString(R.string.info_loading));

		String time = DateUtil.getCurrentTime();

		Map map = new HashMap();
		map.put("token", UserCache.getInstance().getToken(this));
		map.put("userId", UserCache.getInstance().getUserId(this));
		map.put("page", String.valueOf(page));
		map.put("pageSize", String.valueOf(10));
		map.put("doubles", String.valueOf(1));
		map.put("time", time);

		new MatchPlayerFetchThread(this, map).start();
	}

	/**
	 * The logged size is playerList's size before this update, not the number of groups. Groups
	 * are joined in their given order and empty ones skipped; for example, groups of sizes 2, 0
	 * and 3 give 5 players.
	 */
	private void showPlayers(List<List<Player>> playerGroups) {
		Logger.debug(logTag, "loadflag=" + loadMore + "     playerGroups.size()=" + playerList.size());
		List<Player> players = new ArrayList<Player>();
		for (int i = 0; i < playerGroups.size(); i++) {
			List<Player> group = playerGroups.get(i);
			if (group.size() > 0) {
				players.addAll(group);
			}
		}
		// Appending keeps earlier pages; for example, 10 shown plus 10 new makes 20 rows.
		// Replacing keeps only the new players.
		if (loadMore) {
			loadMore = false;
			playerList.addAll(players);
			adapter.setPlayers(playerList);
			adapter.notifyDataSetChanged();
		} else {
			playerList.clear();
			playerList.addAll(players);
			adapter.setPlayers(playerList);
			adapter.notifyDataSetChanged();
		}

		listView.onRefreshComplete();
	}

	static class MatchPlayerHandler extends Handler// 获取运动员列表返回数据解析handler
	{
		WeakReference<MatchPlayerActivity> activityRef;

		public MatchPlayerHandler(MatchPlayerActivity activity) {
			activityRef = new WeakReference<MatchPlayerActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MatchPlayerActivity activity = activityRef.get();
			if (activity != null) {
				// Dismissed before the switch, so no code leaves the dialog open.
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
							// Without a Page, the counters keep their previous values.
							if (page != null) {
								activity.totalPages = page.getTotal();
								Logger.info(logTag, "总页数" + page.getTotal());
								activity.currentPage = page.getCurrent();
							}
							List<List<Player>> playerResults = result.getFields().getPlayers();

							// The size test counts groups, not players. A reply with one empty
							// group still goes to showPlayers, which then adds nothing.
							if (playerResults != null) {
								if (playerResults.size() > 0) {
									activity.showPlayers(playerResults);
								} else {
									activity.listView.onRefreshComplete();
									// With no groups, matching counters such as 3 of 3 show "no
									// more"; otherwise, for example 1 of 3, the "no content yet"
									// toast is shown.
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
		// Begins the analytics session for this screen; onPause closes it.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Reads rows from players, which setPlayers always points back at the activity's playerList.
	 */
	private class PlayerAdapter extends BaseAdapter {

		private List<Player> players = null;
		private Context context = null;
		private ImageCycleView.OnImageClickListener imageListener = null;

		public PlayerAdapter(Context context, List<String> names, List<Player> players, ImageCycleView.OnImageClickListener imageListener) {
			super();
			this.context = context;
			this.players = players;
			this.imageListener = imageListener;
		}

		public void setPlayers(List<Player> items) {
			this.players = items;

		}

		@Override
		public int getCount() {
			return players.size();
		}

		@Override
		public Object getItem(int position) {
			return players.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A new row inflates the layout and caches its four child views in a holder. A
			// recycled row reads the holder back from its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.matchplayer_list_item, parent, false);

				holder = new ViewHolder();
				holder.avatarView = (ImageView) convertView.findViewById(R.id.matchplayer_headportrait);
				holder.nameView = (TextView) convertView.findViewById(R.id.matchplayer_name);
				holder.nationView = (TextView) convertView.findViewById(R.id.matchplayer_nation_content);
				holder.rankView = (TextView) convertView.findViewById(R.id.matchplayer_crurank_content);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String imageUrl = players.get(position).getPlayerImageUrl(); // 名将图片
			imageListener.loadImage(imageUrl, holder.avatarView);
			holder.nameView.setText(players.get(position).getPlayerName());
			holder.nationView.setText(players.get(position).getNation());
			// The rank goes through String.valueOf so setText always receives text.
			holder.rankView.setText(String.valueOf(players.get(position).getCurRank()));

			return convertView;
		}

	}

	private static class ViewHolder {
		public ImageView avatarView; // 头像
		public TextView nameView; // 运动员姓名
		public TextView nationView; // 运动员国籍
		public TextView rankView; // 运动员排名
	}

}// MatchPlayerActivity
