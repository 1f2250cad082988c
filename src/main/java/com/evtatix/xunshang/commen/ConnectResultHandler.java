/*
 * Turns the integer messages posted by WifiHotspotConnector into ConnectCallback results with
 * Chinese texts. When an outcome ends a wait that had a receiver registered, it also detaches that
 * connector's broadcast receiver.
 */
package com.evtatix.xunshang.commen;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evtatix.xunshang.core.ErrorCodes;

class ConnectResultHandler extends Handler {
	final WifiHotspotConnector owner;
	private final ConnectCallback callback;
	private final Context context;

	ConnectResultHandler(WifiHotspotConnector owner, 
			ConnectCallback callback, Context context){
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages -4 and 4 skip unregisterReceiver because run() posts them before
		// registerReceiver is ever called. Unknown what values fall to default and do nothing.
		switch (msg.what) {

		case -3:	
			// A null callback only suppresses the report; the receiver is still unregistered in
			// every case that unregisters.
			if(null != callback){
				callback.onResult(ErrorCodes.hotspotNotFound, "周边没有场馆WiFi Tennis Center");
			}
			owner.unregisterReceiver(context, -3);
			break;
		case -1:	
			if(null != callback){
				callback.onResult(ErrorCodes.joinFailed, "加入热点时发生异常");
			}
			owner.unregisterReceiver(context, -1);
			break;
		case 0:		
			if(null != callback){
				callback.onResult(ErrorCodes.addNetworkFailed, "创建热点失败");
			}
			owner.unregisterReceiver(context, 0);
			break;
		case 1:		
			if(null != callback){
				callback.onResult(1007, "热点加入成功");
			}
			owner.unregisterReceiver(context, 1);
			break;
		case -4:	
			if(null != callback){
				callback.onResult(ErrorCodes.emptySsid, "ssid 为空了");
			}
			break;
		case 4:	
			if(null != callback){
				callback.onResult(1007, "热点加入成功");
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}


}
