/*
 * A lazily created singleton that caches three values kept in AppUtils storage: userId, token and
 * storedUserId. Each getter returns the in-memory copy and reads storage only while that copy
 * looks unset, meaning an id of zero or below or a token that is null or shorter than five
 * characters. Each setter writes both storage and memory.
 */
package com.evtatix.wta.login;

import android.content.Context;

import com.evtatix.wta.common.util.Logger;

/**
 * 用来保存userId
 *
 */
public class UserCache {

	private static UserCache instance = null;
	private String            TAG     = "Cache";

	private int               userId  = 0;
	private String			  token;
	
	private UserCache() {
		
	}

	public static UserCache getInstance() {
		if (instance == null) {
			instance = new UserCache();
		}
		return instance;
	}

	public int getUserId(Context context) {
		if (userId <= 0) {
			userId = AppUtils.getInt(context, "userId");
			Logger.debug(TAG, "数据库中读取userid=" + userId);
		}
		Logger.debug(TAG, "缓存总读取userid=" + userId);
		return userId;
	}

	public void setUserId(Context context, int userId) {
		// Ids of zero or below are ignored, so neither storage nor the cache changes.
		if (userId > 0) {
			AppUtils.saveInt(context, "userId", userId);
			this.userId = userId;
		}
	}
	
	public String getToken(Context context) {
		if (token == null || token.length() < 5) {
			// 不在日志中输出token内容
			Logger.debug(TAG, "数据库中读取token=" + (token == null ? null : "***"));
			token = AppUtils.getString(context, "STRING_TOKEN");
		}
		Logger.debug(TAG, "缓存总读取token=" + (token == null ? null : "***"));
		return token;
	}
	
	public void setToken(Context context, String tk) {
		// Tokens of five characters or fewer are ignored.
		if (tk != null && tk.length() > 5) {
			AppUtils.saveString(context, "STRING_TOKEN", tk);
			this.token = tk;
		}
	}
	
	private int               storedUserId  = 0;

	public int getStoredUserId(Context context) {
		if (storedUserId <= 0) {
			storedUserId = AppUtils.getInt(context, "KEY_USERID");
		}
		return storedUserId;
	}

	public void setStoredUserId(Context context, int userId) {
		// Unlike setUserId, this stores any value, zero included.
		AppUtils.saveInt(context, "KEY_USERID", userId);
		this.storedUserId = userId;
	}
}
