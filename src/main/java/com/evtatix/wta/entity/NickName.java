/*
 * Stores one nickname string per login method in three independent upper-case fields, each with a
 * plain get/set pair.
 */
package com.evtatix.wta.entity;

//昵称各登录方式的存储
public class NickName {
	private String QQ;
	private String SINA_WEIBO;
	private String PHONE;
	
	
	public String getQQ() {
		return QQ;
	}
	public void setQQ(String qQ) {
		// The parameter's different case lets the assignment skip this.
		QQ = qQ;
	}
	public String getSINA_WEIBO() {
		return SINA_WEIBO;
	}
	public void setSINA_WEIBO(String sINA_WEIBO) {
		SINA_WEIBO = sINA_WEIBO;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	
	
}
