/*
 * Event name strings; each value is the field name with its first letter capitalised and any
 * trailing "Event" dropped.
 */
package com.evtatix.xunshang.core;

public final class EventNames {

	/**
	 * Several values equal TrackingKeys entries: LoginPortalPage, LogoutPortalPage,
	 * LoginAbnormalPortalPage, UpdateLocalAccount, LocalAccountLogOut and ServerAccountLogOut. The
	 * same string can therefore serve as both an event name and a key.
	 */
	public static final String loginPortalPageEvent = "LoginPortalPage";
    public static final String startConnectAp = "StartConnectAp";
    public static final String endConnectAp = "EndConnectAp";
	public static final String localAccountConnect = "LocalAccountConnect";
	public static final String serverAccountConnect = "ServerAccountConnect";
	public static final String localAccountLogOutEvent="LocalAccountLogOut";
	public static final String serverAccountLogOutEvent="ServerAccountLogOut";
	public static final String retriveServerAccount = "RetriveServerAccount";
	public static final String logoutPortalPageEvent = "LogoutPortalPage";
	public static final String notifyMessage = "NotifyMessage";
	public static final String loginAbnormalPortalPageEvent = "LoginAbnormalPortalPage";
	public static final String updateLocalAccountEvent = "UpdateLocalAccount";
	public static final String logoutResultPortalPage = "LogoutResultPortalPage";
	
	public static final String pingBaidu = "PingBaidu";
	public static final String pingValidity = "PingValidity";
	public static final String autoReconnect = "AutoReconnect";
	

}
