/*
 * Shows the user's won-gift history in a pull-to-refresh list. initViews binds an empty records
 * list to HistoryAdapter and calls loadHistory, which shows a loading dialog and starts
 * HistoryRequestThread with the token, userId and time. HistoryHandler dismisses the dialog and
 * passes a non-empty gift list to showHistory, which refills records and ends the refresh state.
 * The adapter renders each record's name, description and date.
 */
package com.evtatix.wta.ui.shakes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;
import com.evtatix.wta.common.util.DateUtil;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.entity.ShakesGift;
import com.evtatix.wta.login.LoginDataUtils;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.view.LoadingDialog;
import com.evtatix.wta.view.RefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShakesLotteryHistory extends Activity implements View.OnClickListener {
	static String logTag = ShakesLotteryHistory.class.getSimpleName();
	
	/**
	 * This is the same list instance the adapter holds, so showHistory refills it in place.
	 */
	private List<ShakesGift> records = null;
	RefreshListView listView = null;
	private HistoryAdapter adapter = null;
	HistoryHandler historyHandler = null;
	private LoadingDialog loadingDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lottery_history);
		initViews();
	}
	
	protected void initViews(){
		((TextView)findViewById(R.id.title_txt)).setText(R.string.str_shakes_lottory_history);
		findViewById(R.id.back_btn).setOnClickListener(this);
		historyHandler = new HistoryHandler(this);
		
		loadingDialog = new LoadingDialog();
		
		listView = (RefreshListView) findViewById(R.id.lotteryhistory_listview);
		records = new ArrayList<ShakesGift>();
		adapter = new HistoryAdapter(ShakesLotteryHistory.this);
		adapter.setRecords(records);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ListRefreshListener(ShakesLotteryHistory.this));
		loadHistory();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}
	
	public void loadHistory(){
		loadingDialog.showLoading(ShakesLotteryHistory.this,getString(R.string.info_loading));
		String time = DateUtil.currentTime();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", UserCache.getInstance().getToken(ShakesLotteryHistory.this));
		params.put("userId", UserCache.getInstance().getUserId(ShakesLotteryHistory.this));
		params.put("time", time);
		new HistoryRequestThread(ShakesLotteryHistory.this, params).start();
	}
	
	/**
	 * Clearing and then refilling the list keeps the adapter's reference valid.
	 * notifyDataSetChanged redraws the rows and onRefreshComplete ends the pull state.
	 */
	private void showHistory(List<ShakesGift> giftList){
		records.clear();
		records.addAll(giftList);
		adapter.setRecords(records);
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Each code handled by a case ends the list's refresh state. Unknown codes only dismiss the
	 * loading dialog.
	 */
	static class HistoryHandler extends Handler{
		WeakReference<ShakesLotteryHistory> activityRef;
		public HistoryHandler(ShakesLotteryHistory activity) {
			this.activityRef = new WeakReference<ShakesLotteryHistory>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ShakesLotteryHistory activity = activityRef.get();
			if (activity != null) {
				activity.loadingDialog.dismissLoading();
				ServiceData sdata = null;
				switch (msg.what) {
				case 1:
					sdata = (ServiceData) msg.obj;
					Logger.debug(logTag, "serviceData"+sdata);
					if (sdata != null && sdata.getFields() != null) {
						List<ShakesGift> wonGifts = sdata.getFields().getGift();
						// An empty or missing list keeps the rows already shown and adds a toast.
						if(wonGifts!=null && wonGifts.size()>0){
							
							for(int i=0; i<wonGifts.size(); i++){
								Logger.debug(logTag, "wonGifts"+wonGifts.get(i).toString());
							}
							
							activity.showHistory(wonGifts);
						}else{
							activity.listView.onRefreshComplete();
							Toast.makeText(activity, "您还没有中奖，继续加油哦！", Toast.LENGTH_SHORT).show();
						}
					} else {
						activity.listView.onRefreshComplete();
					}
					
					break;
				case -5:
					Toast.makeText(activity,"账号已在其他设备登录，请在本机重新获取验证码登录", Toast.LENGTH_SHORT).show();
					activity.listView.onRefreshComplete();
					break;
				case -1:
					Toast.makeText(activity,"网络连接错误，请稍后重试！", Toast.LENGTH_SHORT).show();
					activity.listView.onRefreshComplete();
					break;
				case -8:
					LoginDataUtils.showToast(activity,activity.getString(R.string.ioerror));
					LoginDataUtils.startRecommendService(activity);
					activity.listView.onRefreshComplete();
					break;
				// Code 0 shows the same toast as -1.
				case 0:
					Toast.makeText(activity,"网络连接错误，请稍后重试！", Toast.LENGTH_SHORT).show();
					activity.listView.onRefreshComplete();
					break;
				default:
					break;
				}
			}
		}
	}
	
	private class HistoryAdapter extends BaseAdapter{
		private List<ShakesGift> records = null;
		private Context context = null;
		public HistoryAdapter(Context context) {
			this.context = context;
		}
		
		public void setRecords(List<ShakesGift> records){
			this.records = records;
		}

		@Override
		public int getCount() {
			return records == null?null: records.size();
		}

		@Override
		public Object getItem(int position) {
			return records == null ? null:records.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, since records carry no id used here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A row view is inflated only when no recycled one is passed in. Its ViewHolder is
			// kept in the tag, so reused rows skip findViewById.
			if(convertView==null){
				convertView = View.inflate(getApplicationContext(), R.layout.lotteryhistory_list_item, null); 
				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView)convertView.findViewById(R.id.history_gift_name);
				viewHolder.descView = (TextView)convertView.findViewById(R.id.history_gift_desc);
				viewHolder.dateView = (TextView)convertView.findViewById(R.id.history_gift_date);
				
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			viewHolder.nameView.setText(records.get(position).getName());
			viewHolder.descView.setText(records.get(position).getDesc());
			viewHolder.dateView.setText(records.get(position).getDate());
			
			Logger.debug(logTag, "adapter"+records.get(position).getName());
			return convertView;
		}
	}
	
	/**
	 * Caches the three text views of one history row.
	 */
	private static class ViewHolder{
		public TextView nameView;
		public TextView descView;
		public TextView dateView;
	}
}
