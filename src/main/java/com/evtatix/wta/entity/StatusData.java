/*
 * Holds the login outcome for the whole process in one lazily made instance: status, msg and url,
 * the PHONE, QQ and SINA_WEIBO values, experience numbers, two user ids and the full login
 * ServiceData. Values stay until they are overwritten; no method here resets them.
 */
package com.evtatix.wta.entity;

/**
 * 登录状态：登录结果、绑定的帐号和经验值，整个进程共用一个
 */
public class StatusData {

	/**
	 * Created on the first getInstance call; that method is synchronized, so two threads cannot
	 * each make an instance.
	 */
	private static StatusData instance = null;

	/**
	 * Numbers start at 0 and text at null until a setter runs.
	 */
	private int status;
	private String msg;
	private String url;
	private int count;
	private String PHONE;
	private String QQ;
	private String SINA_WEIBO;
	private int lvMinExp;
	private int nextExp;
	private int currentExp;
	private int targetUserId;
	private int desertedUserId;
	private ServiceData loginData;

	/**
	 * Private, so getInstance is the only way to obtain the object.
	 */
	private StatusData() {
	}

	public static synchronized StatusData getInstance() {
		if (instance == null) {
			instance = new StatusData();
		}
		return instance;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getPHONE() {
		return PHONE;
	}

	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getSINA_WEIBO() {
		return SINA_WEIBO;
	}

	public void setSINA_WEIBO(String sINA_WEIBO) {
		SINA_WEIBO = sINA_WEIBO;
	}

	public void setLvMinExp(int lvMinExp) {
		this.lvMinExp = lvMinExp;
	}

	public void setNextExp(int nextExp) {
		this.nextExp = nextExp;
	}

	public void setCurrentExp(int currentExp) {
		this.currentExp = currentExp;
	}

	public int getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}

	public int getDesertedUserId() {
		return desertedUserId;
	}

	public void setDesertedUserId(int desertedUserId) {
		this.desertedUserId = desertedUserId;
	}

	public void setLoginData(ServiceData loginData) {
		this.loginData = loginData;
	}
}
