/*
 * Fixed Chinese status and error texts. None contains a format placeholder, so each is used whole
 * rather than through String.format.
 */
package com.evtatix.xunshang.core;

public final class StatusMessages {

	/**
	 * The only entry ending in an ellipsis, a progress text; every other entry reports a finished
	 * outcome, either success or failure.
	 */
	public static final String requestingIp = "正在向运营商请求IP地址...";
	public static final String connectSuccess = "连接成功";
	public static final String dataVerifyFailed = "数据校验失败";
	public static final String portalFetchFailed = "portal获取失败";
	public static final String authDataFetchFailed = "获取认证数据失败";
	public static final String authFailed = "认证失败，请重试";
	public static final String networkDownAfterAuth = "认证后网络不通，请重试";
	public static final String networkMismatch = "当前设备网络不匹配，请重试";
	public static final String loginFailed = "登录失败，请重试";
	public static final String licenseExhausted = "license已发放完毕稍后重试";
	public static final String freeTimeUsedUp = "您今日免费WIFI时长已用完";
	public static final String serverRefusedAccount = "对方服务器不允许发送账号";
	public static final String tooManyUsers = "当前人数太多";
	public static final String deviceNotSupported = "该设备不被支持";
	public static final String requestTimeout = "请求超时，当前网络异常";
	public static final String serverAccountError = "获取服务器账号异常";
	/**
	 * The only text that asks the user to log out on another device before retrying.
	 */
	public static final String accountLoggedInElsewhere = "此账号已在其他设备登录，请注销后再试";
	public static final String tokenInvalid = "koken失效,请重试";
	public static final String memberIdEmpty = "memberId为空，不允许绑定";
	public static final String sdkStateError = "SDK状态错误，请重试";
	public static final String cardCheckError = "确认是否开卡接口发生异常";
}
