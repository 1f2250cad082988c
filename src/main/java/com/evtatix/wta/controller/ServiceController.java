package com.evtatix.wta.controller;

import android.content.Context;

import com.evtatix.wta.net.ServerApi;
import com.evtatix.wta.entity.ScoreServiceData;
import com.evtatix.wta.entity.ServiceData;

import java.util.Map;

/**
 * Thin wrapper: each method hands its parameter to one ServerApi call and returns the result
 * unchanged.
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
	public ServiceData activate(String param) {
		return client.requestActivate(param);
	}
	
	/**
	 * 用户登录
	 * @return
	 */
	public ServiceData login(String param) {
		return client.requestUserLogin(param);
	}

	/**
	 * 发送验证码
	 * @param param
	 * @return
	 */
	public Map<String, String> requestSmsCode(String param) {
		return client.requestSmsCode(param);
	}
	
	/**
	 * 登出
	 * @param param
	 * @return
	 */
	public ServiceData logout(String param) {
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
	public ServiceData fetchPlayers(String param) {
		return client.requestPlayerList(param);
	}

	/**
	 * 赛程列表
	 * @param param
	 * @return
	 */
	public ServiceData fetchSchedule(String param) {
		return client.requestScheduleList(param);
	}

	/**
	 * 当前赛程
	 * @param param
	 * @return
	 */
	public ServiceData fetchScheduleNow(String param) {
		return client.requestScheduleNow(param);
	}

	/**
	 * 获取礼品列表
	 * @param param
	 * @return
	 */
	public ServiceData fetchGiftList(String param) {
		return client.requestGiftList(param);
	}

	/**
	 * 领取礼品
	 * @param param
	 * @return
	 */
	public ServiceData drawGift(String param) {
		return client.requestGiftGet(param);
	}

	/**
	 * 获取礼品记录
	 * @param param
	 * @return
	 */
	public ServiceData fetchGiftHistory(String param) {
		return client.requestGiftHistory(param);
	}

	/**
	 * 上传照片
	 * @param param
	 * @return
	 */
	public ServiceData uploadPhoto(String param) {
		return client.uploadPhoto(param);
	}

	/**
	 * 上传领奖信息
	 * @param param
	 * @return
	 */
	public ServiceData updateGiftHistory(String param) {
		return client.updateGiftHistory(param);
	}

	/**
	 * 比赛直播比分
	 * @param param
	 * @return
	 */
	public ScoreServiceData fetchLiveScore(String param) {
		return client.requestScoreLive(param);
	}

	/**
	 * 检查版本
	 * @param param
	 * @return
	 */
	public Map<String, String> checkClientVersion(String param) {
		return client.checkClientVersion(param);
	}
}
