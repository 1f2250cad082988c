/*
 * Key strings grouped by prefix. Local* repeats the Server* steps and adds GetAccountStartTime and
 * GetAccount. LoginPortal*, LogoutPortal* and LoginAbnormalPortal* share the ApMac, Latitude,
 * Longitude, Address and Page suffixes, and StartTime/EndTime pairs bracket steps. Apart from two
 * fields, each value is the field name with its first letter capitalised.
 */
package com.evtatix.xunshang.core;

public final class TrackingKeys {

	/**
	 * Server-side step keys; the start and end time keys for the server IP step sit at the end of
	 * the class.
	 */
	public static final String serverGetIp = "ServerGetIp";
	public static final String serverGetPortalTime = "ServerGetPortalTime";
	public static final String serverGetPortal = "ServerGetPortal";
	public static final String serverGetPortalUrl = "ServerGetPortalUrl";
	public static final String serverParsePortal = "ServerParsePortal";
	public static final String serverGetAccountCount = "ServerGetAccountCount";
	public static final String serverRequestAuthorize = "ServerRequestAuthorize";
	public static final String serverPingBaidu = "ServerPingBaidu";
	public static final String serverConnectParseResult = "ServerConnectParseResult";
	public static final String serverMatchTargetNetwork = "ServerMatchTargetNetwork";
	public static final String serverConnect = "ServerConnect";
	public static final String serverAccountConnectEndTime = "ServerAccountConnectEndTime";
	public static final String serverUserAgent = "ServerUserAgent";
	public static final String serverAccountLogOutPingBaidu = "ServerAccountLogOutPingBaidu";
	public static final String serverAccountLogOutMatchSSID = "ServerAccountLogOutMatchSSID";
	public static final String serverAccountLogOut = "ServerAccountLogOut";
	/**
	 * Only the LoginPortal group has a NextUrl key.
	 */
	public static final String loginPortalApMac="LoginPortalApMac";
	public static final String loginPortalLatitude="LoginPortalLatitude";
	public static final String loginPortalLongitude="LoginPortalLongitude";
	public static final String loginPortalAddress="LoginPortalAddress";
	public static final String loginPortalPage="LoginPortalPage";
	public static final String loginPortalNextUrl="LoginPortalNextUrl";
	public static final String logoutPortalApMac="LogoutPortalApMac";
	public static final String logoutPortalLatitude="LogoutPortalLatitude";
	public static final String logoutPortalLongitude="LogoutPortalLongitude";
	public static final String logoutPortalAddress="LogoutPortalAddress";
	/**
	 * Placed among the logout keys, but its value pairs with localGetIpEndTime further down.
	 */
	public static final String localGetIpStartTime = "LocalGetIpStartTime";
	public static final String logoutPortalPage="LogoutPortalPage";
	public static final String loginAbnormalPortalApMac="LoginAbnormalPortalApMac";
	public static final String loginAbnormalPortalLatitude="LoginAbnormalPortalLatitude";
	public static final String loginAbnormalPortalLongitude="LoginAbnormalPortalLongitude";
	public static final String loginAbnormalPortalAddress="LoginAbnormalPortalAddress";
	public static final String loginAbnormalPortalPage="LoginAbnormalPortalPage";
	public static final String updateLocalAccount="UpdateLocalAccount";
	public static final String updateLocalAccountTime="UpdateLocalAccountTime";
	
	/**
	 * Differs from pingResultValidity only by the Validity suffix; the two are separate strings.
	 */
	public static final String pingResult="PingResult";

	/**
	 * These two values start lowercase, unlike every other key here, and equal
	 * AppConstants.failedApAccount and successApAccount, so both classes yield the same strings.
	 */
	public static final String failedApAccountKey = "failedApAccount";
	public static final String successApAccountKey = "successApAccount";

	// 用于联网有效性检测
	public static final String checkNetworkValidity = "CheckNetworkValidity";
	public static final String pingResultValidity = "PingResultValidity";

	// 用于自动重连
	public static final String autoReconnectIsLocal = "AutoReconnectIsLocal";
	/**
	 * Shares only the "AutoReconnect" prefix with EventNames.autoReconnect; the values differ.
	 */
	public static final String autoReconnectResult = "AutoReconnectResult";
	
	/**
	 * Keys with no flow prefix, usable by any group.
	 */
	public static final String seconds = "Seconds";
	public static final String apName = "ApName";
	public static final String province = "Province";
	public static final String city = "City";

	public static final String localGetIpEndTime = "LocalGetIpEndTime";	
	public static final String localGetIp = "LocalGetIp";
	
	/**
	 * Only the local flow has an account-fetch step with its own start time key.
	 */
	public static final String localGetAccountStartTime = "LocalGetAccountStartTime";
	public static final String localGetAccount = "LocalGetAccount";
	public static final String localGetPortalTime = "LocalGetPortalTime";
	public static final String localGetPortal = "LocalGetPortal";
	
	public static final String localParsePortal = "LocalParsePortal";
	public static final String localGetPortalUrl = "LocalGetPortalUrl";
	public static final String localGetAccountCount = "LocalGetAccountCount";
	public static final String localRequestAuthorize = "LocalRequestAuthorize";
	public static final String localPingBaidu = "LocalPingBaidu";
	public static final String localConnectParseResult = "LocalConnectParseResult";
	public static final String localMatchTargetNetwork = "LocalMatchTargetNetwork";
	public static final String localConnect = "LocalConnect";
	public static final String localAccountConnectEndTime = "LocalAccountConnectEndTime";
	public static final String localUserAgent = "LocalUserAgent";

	/**
	 * These values share the "RetriveServerAccount" stem with EventNames.retriveServerAccount.
	 */
	public static final String retriveServerAccountStartTime = "RetriveServerAccountStartTime";
	public static final String retriveServerAccountEndTime = "RetriveServerAccountEndTime";
	public static final String getServerAccountFail = "GetServerAccountFail";
	public static final String getServerAccount = "GetServerAccount";
	public static final String localAccountLogOutPingBaidu = "LocalAccountLogOutPingBaidu";
	public static final String localAccountLogOutMatchSSID = "LocalAccountLogOutMatchSSID";
	/**
	 * Same value as EventNames.localAccountLogOutEvent, just as serverAccountLogOut matches
	 * EventNames.serverAccountLogOutEvent.
	 */
	public static final String localAccountLogOut = "LocalAccountLogOut";
	public static final String serverGetIpStartTime = "ServerGetIpStartTime";
	public static final String serverGetIpEndTime = "ServerGetIpEndTime";
	


}
