package com.evtatix.wta.controller;

import android.content.Context;

import com.evtatix.wta.net.ServerApi;
import com.evtatix.wta.entity.ScoreServiceData;
import com.evtatix.wta.entity.ServiceData;

import java.util.Map;

/**
 * Thin wrapper: each method hands its parameter to one ServerApi call and returns the result
 * unchanged. Method names do not match the calls, so check the call before using one.
 */
public class ServiceController {

	String                           TAG        = "Controler";
	private ServerApi client     = null;
	private Context                  context    = null;

	public ServiceController() {
		// Every instance builds its own ServerApi, and RecommendTask creates a new controller for
		// each request.
		client = new ServerApi();
	}

	public void setContext(Context c) {
		this.context = c;
	}

	/**
	 * 激活
	 * @param param
	 * @return
	 */
	public ServiceData login(String param) {
		// Sends the activation request, not a user login.
		return client.requestActivate(param);
	}
	
	/**
	 * 用户登录
	 * @return
	 */
	public ServiceData loginWithToken(String param) {
		// This is the actual login request.
		return client.requestUserLogin(param);
	}

	/**
	 * 发送验证码
	 * @param param
	 * @return
	 */
	public Map<String, String> queryMap(String param) {
		return client.requestSmsCode(param);
	}
	
	/**
	 * 登出
	 * @param param
	 * @return
	 */
	public ServiceData register(String param) {
		// Calls requestLogOut.
		return client.requestLogOut(param);
	}
	
	/**
	 * 新闻请求
	 * @param param
	 * @return
	 */
	public ServiceData loadData(Context context, String param) {
		return client.requestNewsList(context, param);
	}

	/**
	 * 运动员列表
	 * @param param
	 * @return
	 */
	public ServiceData fetchProfile(String param) {
		return client.requestPlayerList(param);
	}

	/**
	 * 赛程列表
	 * @param param
	 * @return
	 */
	public ServiceData fetchAds(String param) {
		return client.requestScheduleList(param);
	}

	/**
	 * 当前赛程
	 * @param param
	 * @return
	 */
	public ServiceData fetchNews(String param) {
		return client.requestScheduleNow(param);
	}

	/**
	 * 获取礼品列表
	 * @param param
	 * @return
	 */
	public ServiceData fetchRecommend(String param) {
		return client.requestGiftList(param);
	}

	/**
	 * 领取礼品
	 * @param param
	 * @return
	 */
	public ServiceData fetchScores(String param) {
		return client.requestGiftGet(param);
	}

	/**
	 * 获取礼品记录
	 * @param param
	 * @return
	 */
	public ServiceData fetchOrders(String param) {
		return client.requestGiftHistory(param);
	}

	/**
	 * 上传头像
	 * @param param
	 * @return
	 */
	public ServiceData fetchHistory(String param) {
		// Uploads the avatar photo through uploadPhoto.
		return client.uploadPhoto(param);
	}

	/**
	 * 更新手机号
	 * @param param
	 * @return
	 */
	public ServiceData fetchNotices(String param) {
		// Calls updateGiftHistory, which the comment above describes as updating the phone number.
		return client.updateGiftHistory(param);
	}

	/**
	 * 直播网页加载次数
	 * @param param
	 * @return
	 */
	public ScoreServiceData fetchScore(String param) {
		// The only method that returns ScoreServiceData.
		return client.requestScoreLive(param);
	}

	/**
	 * 检查版本
	 * @param param
	 * @return
	 */
	public Map<String, String> fetchConfig(String param) {
		return client.checkClientVersion(param);
	}
}
