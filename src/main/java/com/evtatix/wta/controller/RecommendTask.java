/*
 * Runs one activation and login pass for a RecommendService, reading and writing that service's
 * shared needLogin flag and runCount. It first reads the stored user id from UserCache. When
 * needLogin is set and no id is stored (zero or below), it activates the device, stores the
 * returned user id, and then logs in. When an id is already stored, it logs in directly. Each
 * request body is JSON built by LoginDataUtils and passed through AppUtils.encryptNative before
 * ServiceController sends it.
 */
package com.evtatix.wta.controller;

import com.evtatix.wta.constant.Constants;
import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.common.util.KeyValueStore;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.LoginDataUtils;
import com.evtatix.wta.login.UserCache;

class RecommendTask implements Runnable {
	final RecommendService svr;

	RecommendTask(RecommendService svr) {
		this.svr = svr;
	}
	
	public void run() {
		// 检查是否有已激活的userId
		int oldUserId = UserCache.getInstance().getStoredUserId(svr.getApplicationContext());
		
		Logger.e(svr.TAG, "--service开始"+svr.runCount);
		// The counter goes up on every run, including runs that end up doing nothing.
		svr.runCount++;
		
		// With needLogin false, a run only logs and counts; no request is sent.
		if(!svr.needLogin) {
			//当前若不需要登录直接返回吧
		}
		else {
			//若没有上次激活过，则先激活
			if(oldUserId<=0) {
		        Logger.e(svr.TAG, "============开始激活============");
				ServiceData serviceData = new ServiceController().activate(AppUtils.encryptNative(JsonUtil.toJson(LoginDataUtils.buildDeviceParams(svr.getApplicationContext()))));
				
				if (serviceData != null && serviceData.getFields()!=null) {
					// Caching the new id means the next run with needLogin still set takes the
					// direct-login branch instead of activating again.
					UserCache.getInstance().setStoredUserId(svr.getApplicationContext(), serviceData.getFields().getUserId());
			        KeyValueStore kvs = new KeyValueStore(svr.getApplicationContext(), Constants.DB_PATH_FORMAT);
			        kvs.saveString("KEY_OPENID", serviceData.getFields().getUserId()+"");
			        kvs.saveInt("KEY_LOGINTYPE", 0);
					  
					//激活成功之后，直接去登录吧
					ServiceData resultData = new ServiceController().login(AppUtils.encryptNative(JsonUtil.toJson(LoginDataUtils.buildLoginParams(svr.getApplicationContext()))));
					// A null login result leaves needLogin true, so a later run tries again.
					if(resultData!=null) {
						LoginDataUtils.saveLoginData(svr.getApplicationContext(),resultData, true);
						svr.needLogin = false;
					}
				}
				else {
			        // Nothing is stored on failure, so the stored id stays at zero or below and
			        // the next run repeats activation.
			        Logger.e(svr.TAG, "============激活失败============");
				}
			}
			else {
		        Logger.e(svr.TAG, "================已经激活过 直接登录"+oldUserId+"================");
				ServiceData resultData = new ServiceController().login(AppUtils.encryptNative(JsonUtil.toJson(LoginDataUtils.buildLoginParams(svr.getApplicationContext()))));
				if(resultData!=null) {
			    	svr.needLogin = false;
			    	// Statuses 0, -115 and -118 reset the login type, mark the user as logged in
			    	// and clear the old login data. Of these three, only status 0 sets needLogin
			    	// back to true below.
			    	if (resultData.getStatus()==0||resultData.getStatus()==-115||resultData.getStatus()==-118) {
			    		AppUtils.saveInt(svr.getApplicationContext(), "KEY_LOGINTYPE",0);
					    AppUtils.saveBoolean(svr.getApplicationContext(), "user_loggedin", true);
					
			    		LoginDataUtils.clearLoginData(svr.getApplicationContext());
			    		if(resultData.getStatus()==-115) {
			    			svr.needLogin = false;
			    		}
			    		else if(resultData.getStatus()==-118) {
			    			svr.needLogin = false;
			    		}
			    		else {
			    			svr.needLogin = true;
			    		}
			    	}
			    	// The result is saved whatever its status, and this happens after any clearing
			    	// above, so the saved data comes from this response.
			    	LoginDataUtils.saveLoginData(svr.getApplicationContext(), resultData, true);
				}
			}
		}
	}
}
