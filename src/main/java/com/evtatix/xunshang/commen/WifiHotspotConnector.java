/*
 * Joins the Wi-Fi network with a given SSID and reports the outcome as integer messages to a
 * ConnectResultHandler, which forwards them to the caller's ConnectCallback. If the device is
 * already on that SSID, run() posts success at once. Otherwise it registers a WifiStateReceiver,
 * enables a saved or newly added configuration, and polls about once per second for up to 30 s.
 * The receiver and the polling loop share the connectedToTarget flag: the receiver sets it, and
 * the loop reads it and re-checks the SSID itself before posting success.
 */
package com.evtatix.xunshang.commen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.evtatix.xunshang.tools.WifiUtils;

class WifiHotspotConnector implements Runnable { 

	private final Context context;

	private final String targetSsid;

	WifiManager wifiManager;

	boolean connectedToTarget;

	private BroadcastReceiver stateReceiver;

	private Handler resultHandler;

	WifiHotspotConnector(Context context, String targetSsid, ConnectCallback callback){
		this.context = context;
		this.targetSsid = targetSsid;
		wifiManager = (WifiManager) this.context
				.getSystemService(Context.WIFI_SERVICE); 
		connectedToTarget = false;
		stateReceiver = null;

		// ConnectResultHandler implicitly calls Handler's no-argument constructor, so it binds to
		// the Looper of the thread that constructs this connector. Results are delivered on that
		// thread, not on the one running run().
		resultHandler = new ConnectResultHandler(this, callback, context);

	}


	private void registerReceiver(Context context){
		LogUtil.verbose(WifiHelper.TAG, "=============注册广播接收者==================");
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		stateReceiver = new WifiStateReceiver(this, targetSsid);
		context.registerReceiver(stateReceiver, filter);
	}

	final void unregisterReceiver(Context context, int code){
		LogUtil.verbose(WifiHelper.TAG, "=============注销广播接收者=======code=" + code + "==========");
		if(null != stateReceiver){
			context.unregisterReceiver(stateReceiver);
			stateReceiver = null;
		}

	}

	private void connectToSsid(String ssid ,WifiManager wifiManager,
			WifiConfiguration tempConfig){
		//创建配置项
		int id = -1; //创建网络配置用的
		if(null != tempConfig){
			//处理之前配置过的网络则只需要重新连接即可	
			LogUtil.d(WifiHelper.TAG, "tempConfig 不为空说明之前链接过该热点");

			wifiManager.enableNetwork(tempConfig.networkId, true);
		} else{
			//获取当前连接的网络
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();	
			if(null != wifiInfo){				
				wifiManager.enableNetwork(wifiInfo.getNetworkId(), false);
			}

			WifiConfiguration config = WifiUtils
					.createConfiguration(ssid, "", "" ,wifiManager);
			id = wifiManager.addNetwork(config);
			// addNetwork returns -1 on failure; message 0 reaches the callback as addNetworkFailed.
			if(-1 == id){
				resultHandler.sendEmptyMessage(0);
				return;
			}
			LogUtil.d(WifiHelper.TAG, "热点创建成功，并开始加入");
			wifiManager.enableNetwork(id, true);

		}


		// i runs 0..30 with a 1 s wait after each pass except the last. Success can therefore be
		// posted no earlier than i = 3, after three waits (about 3 s). Message -3 is posted at i =
		// 30, after about 30 s.
		for(int i=0; i <= 30;i++){

			try{
				LogUtil.d(WifiHelper.TAG, "等待加入热点 i=" + i);
				if(connectedToTarget && i > 2) {
					LogUtil.e(WifiHelper.TAG, "ip 获取成功，进入认证逻辑 isConnAp=" + connectedToTarget);
					//再次验证ssid
					WifiInfo systemWifiinfo = wifiManager.getConnectionInfo();
					if(null != systemWifiinfo && null != systemWifiinfo.getSSID()){
						// getSSID returns a UTF-8 SSID wrapped in double quotes, so the quotes are
						// stripped before comparing with the bare ssid; for example "\"Net\""
						// becomes "Net".
						String systemSSID = systemWifiinfo.getSSID().replace("\"", "");
						LogUtil.d(WifiHelper.TAG, "systemSSID=" + systemSSID);
						if(ssid.equals(systemSSID)){
							resultHandler.sendEmptyMessage(1);
							break;
						}
					}

				}
				if(i == 30){ //30秒未链接到则认为找不到热点
					resultHandler.sendEmptyMessage(-3);
					break;
				}
				// Object.wait must be called while holding this object's monitor, otherwise it
				// throws IllegalMonitorStateException.
				synchronized (this) {
					wait(1000);
				}

			} catch(Exception ex){
				LogUtil.d(WifiHelper.TAG, "等待加入热点时发生异常");
				resultHandler.sendEmptyMessage(-1);
			}

		}

	}

	@Override
	public void run() {
		//确认wifi连接到ap
		if(null != targetSsid && targetSsid.length() > 0){

			String currentSSID = WifiHelper.getCurrentSsid(context); 
			// 如果当前链接到要加入的热点则直接返回连接成功
            if(null != currentSSID && currentSSID.equals(targetSsid)){
            	LogUtil.d(WifiHelper.TAG, "系统热点跟要链接的热点相同了，认为链接成功");
				resultHandler.sendEmptyMessage(4);
			} else {
				//注册广播接收者
				registerReceiver(context);
				WifiConfiguration tempConfig = WifiUtils.findConfiguredNetwork(targetSsid ,
						wifiManager);
				connectToSsid(targetSsid ,wifiManager, tempConfig);
			}

		} else{
			resultHandler.sendEmptyMessage(-4);
		} 
	}

}
