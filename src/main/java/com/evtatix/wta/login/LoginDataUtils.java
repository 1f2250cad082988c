/*
 * Builds the parameter maps sent to the server for login and user status, stores the login
 * response, and manages related preferences. buildUserStatusParams layers status fields on
 * buildLoginParams, which layers login fields on buildDeviceParams. Shared state lives in the
 * StatusData and UserCache singletons and in preference keys written through AppUtils.
 * saveLoginData stores a response and, on success, starts fetchRecords, which reads the token and
 * user id just written; autoLogin ties these together by sending buildLoginParams and saving the
 * reply.
 */
package com.evtatix.wta.login;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evtatix.wta.common.util.DateUtil;
import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.constant.Constants;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.entity.StatusData;
import com.evtatix.wta.jni.JNI;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用多线程注意上下文对象的传递,线程完毕空指针
 */
public class LoginDataUtils {

    /**
     * Log tag shared with DataSendThread, which also logs under it from its worker thread.
     */
    static String TAG = "LogInDataUtils";

    /**
     * 登录成功后在子线程中发送数据请求并发送广播
     *
     * @param mContext 上下文对象，因为使用多线程这里必须传递进来
     */
    public static void fetchRecords(final Context mContext) {
        // Token and user id are read from UserCache at call time, so saveLoginData calls this only
        // after storing them; the values mix String, Integer and Long types and are serialized as
        // they are by JsonUtil.
        String token = UserCache.getInstance().getToken(mContext);
        int userId = UserCache.getInstance().getUserId(mContext);
        @SuppressWarnings("rawtypes")
        Map params = new HashMap();
        params.put("token", token);
        params.put("userId", userId);
        params.put("page", String.valueOf(1));
        params.put("pageSize", String.valueOf(50));
        params.put("type", 1L);
        // The context is handed to the thread, which keeps it for its whole run and uses it for
        // loadData and for the broadcast.
        new DataSendThread(mContext, params).start();
    }

    /**
     * Returns a raw mutable HashMap so callers such as buildLoginParams can add their own keys to
     * it; os is always 0 and clientVersion is fixed at "1.0.0".
     */
    public static Map buildDeviceParams(Context context) {
        @SuppressWarnings("rawtypes")
        Map map = new HashMap();
        map.put("deviceId", DateUtil.getDeviceId(context));
        map.put("imei", DateUtil.getImei(context));
        map.put("mac", DateUtil.getMac(context));
        map.put("os", 0);
        map.put("osVersion", DateUtil.getOsVersion(context));
        Logger.e(TAG, "====osVersion====" + DateUtil.getOsVersion(context));
        map.put("manufacture", DateUtil.getManufacturer());
        map.put("deviceType", DateUtil.getDeviceType());
        map.put("clientVersion", "1.0.0");
        map.put("promoPlatformCode", com.evtatix.wta.common.util.AppUtils.getMetaDataInt(context, "UMENG_CHANNEL", 100009999));
        // The same time string is sent as time and is passed to getVerifyCode with the device id,
        // so both must come from this single call; reading the time twice could make verify
        // disagree with time.
        String content = DateUtil.getCurrentTime();
        map.put("time", content);
        map.put("verify", JNI.getInstance().getVerifyCode(DateUtil.getDeviceId(context), content));
        map.put("signature", JNI.getInstance().getKeyHash(context));
        map.put("certification", JNI.getInstance().getCertification(context));
        map.put("packagename", context.getPackageName());
        return map;
    }

    /*** 获取Map 对象，用于生成Json字符串 */
    public static Map buildLoginParams(Context context) {
        // Starts from the device map and adds login fields; openId comes from KEY_OPENID or, when
        // that is null or empty, from the stored user id as a string, in which case no smsCode is
        // sent.
        Map clientInfo = buildDeviceParams(context);
        clientInfo.put("lang", DateUtil.getLanguage(context));
        int loginType;
        String openId = AppUtils.getString(context, "KEY_OPENID");
        Logger.e(TAG, "获取准备登录的账号是：" + openId);
        if (openId == null || "".equals(openId)) {
            openId = String.valueOf(UserCache.getInstance().getStoredUserId(context));
            Logger.e(TAG, "============opentid=null获取userid=" + openId + "============");
            // Both branches read loginType the same way; only the openId source and the smsCode
            // field differ.
            loginType = AppUtils.getInt(context, "KEY_LOGINTYPE");
        } else {
            clientInfo.put("smsCode", AppUtils.getString(context, "smscode"));
            loginType = AppUtils.getInt(context, "KEY_LOGINTYPE");
        }

        // With status 117, openId, loginType and password are all left out; buildUserStatusParams
        // then adds mergedOpenId and mergedLoginType instead.
        if (StatusData.getInstance().getStatus() != 117) {
            Logger.e(TAG, "要登录的账号是：" + openId);
            clientInfo.put("openId", openId);
            clientInfo.put("loginType", loginType);

        }
        String password = AppUtils.getString(context, "password");

        // Example: loginType 3 sends the password and no nickName; loginType 0 sends no nickName
        // and an empty password; loginType 1 sends nickName and an empty password.
        if (loginType != 3 && loginType != 0) {
            clientInfo.put("nickName", AppUtils.getString(context, "mNickNmae"));

        }
        if (StatusData.getInstance().getStatus() != 117) {
            clientInfo.put("password", (loginType == 3 ? password : ""));
        }
        return clientInfo;
    }

    public static Map buildUserStatusParams(Context context) {
        @SuppressWarnings("rawtypes")
        Map clientInfo = buildLoginParams(context);
        StatusData statusData = StatusData.getInstance();
        clientInfo.put("status", statusData.getStatus());
        clientInfo.put("userId", UserCache.getInstance().getUserId(context));
        clientInfo.put("token", UserCache.getInstance().getToken(context));
        clientInfo.put("desertedUserId", statusData.getDesertedUserId());
        clientInfo.put("targetUserId", statusData.getTargetUserId());
        if (statusData.getStatus() == 110 || statusData.getStatus() == 117) {
            clientInfo.put("mergedOpenId", AppUtils.getString(context, "mergedOpenId"));
            clientInfo.put("mergedLoginType", AppUtils.getInt(context, "mergedLoginType"));
        }
        return clientInfo;
    }

    /**
     * 保存用户登录后的数据
     */
    public static void saveLoginData(Context context, ServiceData data, boolean isLoginSuccess) {
        StatusData statusData = StatusData.getInstance();
        // Both KEY_OPENID and its backup KEY_OPENID2 are written so restoreLoginData can later
        // copy the backup back; with no fields or loginType -1, the stored user id is saved as the
        // openId.
        if (data == null || data.getFields() == null || data.getFields().getLoginType() == -1) {
            AppUtils.saveString(context, "KEY_OPENID", UserCache.getInstance().getStoredUserId(context) + "");
            AppUtils.saveString(context, "KEY_OPENID2", UserCache.getInstance().getStoredUserId(context) + "");
        } else {
            if (data.getFields().getOpenId() != null && !"".equals(data.getFields().getOpenId())){
            	Logger.e(TAG, "保存到openid了吗？" + data.getFields().getOpenId());
          	  AppUtils.saveString(context, "KEY_OPENID", data.getFields().getOpenId());
          	  AppUtils.saveString(context, "KEY_OPENID2", data.getFields().getOpenId());
            }else{
          	  AppUtils.saveString(context, "KEY_OPENID", "");
          	  AppUtils.saveString(context, "KEY_OPENID2", "");
            }
        }

        // count tallies linked accounts from nickName: PHONE counts when non-null and non-empty,
        // QQ and SINA_WEIBO whenever non-null, so it ranges from 0 to 3.
        int count = 0;
        if (data == null || data.getFields() == null) {
            AppUtils.saveString(context, "vipEndTime", "");
            AppUtils.saveString(context, "vipStartTime", "");
            AppUtils.putPrefLong(context, "firstLinkTime", 0);
            statusData.setPHONE(null);
            statusData.setQQ(null);
            statusData.setSINA_WEIBO(null);
        } else if (data.getFields().getUserId() > 0) {
            UserCache.getInstance().setUserId(context, data.getFields().getUserId());
            AppUtils.saveInt(context, "points", data.getFields().getPoints());
            AppUtils.saveInt(context, "level", data.getFields().getLevel());
            AppUtils.saveBoolean(context, "isVIP", data.getFields().isVip());
            if (data.getFields().getVipStartTime() == null || "".equals(data.getFields().getVipStartTime())) {
                AppUtils.saveString(context, "vipStartTime", "");
            } else
                AppUtils.saveString(context, "vipStartTime", data.getFields().getVipStartTime());
            if (data.getFields().getVipEndTime() == null || "".equals(data.getFields().getVipEndTime())) {
                AppUtils.saveString(context, "vipEndTime", "");
            } else
                AppUtils.saveString(context, "vipEndTime", data.getFields().getVipEndTime());
            AppUtils.saveInt(context, "nextExp", data.getFields().getNextExp());
            AppUtils.saveInt(context, "currentExp", data.getFields().getCurrentExp());
            AppUtils.saveInt(context, "lvminexp", data.getFields().getLvMinExp());
            statusData.setLvMinExp(data.getFields().getLvMinExp());
            statusData.setNextExp(data.getFields().getNextExp());
            statusData.setCurrentExp(data.getFields().getCurrentExp());
            if (null != data.getFields().getLastConnectionTime() && !data.getFields().getLastConnectionTime().equals("")) {
                // 上一次连接时间
                String dateBefore = data.getFields().getLastConnectionTime();
                long firstTime = AppUtils.parseTime(dateBefore, "yyyy-MM-dd");
                AppUtils.putPrefLong(context, "firstLinkTime", firstTime);
                Logger.e(TAG, "字符串转换成long型数据：" + firstTime + "   isToday:" + AppUtils.isSameDay(firstTime));
            }
            if (data.getFields().getNickName() != null) {
                if (data.getFields().getNickName().getPHONE() == null
                        || "".equals(data.getFields().getNickName().getPHONE())) {
                    statusData.setPHONE(null);
                } else {
                    statusData.setPHONE(data.getFields().getNickName().getPHONE());
                    count++;
                }
                if (data.getFields().getNickName().getQQ() == null) {
                    statusData.setQQ(null);
                } else {
                    statusData.setQQ(data.getFields().getNickName().getQQ());
                    count++;
                }
                if (data.getFields().getNickName().getSINA_WEIBO() == null) {
                    statusData.setSINA_WEIBO(null);
                } else {
                    statusData.setSINA_WEIBO(data.getFields().getNickName().getSINA_WEIBO());
                    count++;
                }
            } else {
                statusData.setPHONE(null);
                statusData.setQQ(null);
                statusData.setSINA_WEIBO(null);
            }
        }
        // loginTime is written on every call, success or not; autoLogin compares it against
        // TWENTY_THREE_HOURS_MS to decide whether to log in again.
        AppUtils.saveLong(context, "loginTime", System.currentTimeMillis());
        statusData.setLoginData(data);
        statusData.setCount(count);
        // This method only ever sets user_loggedin to true, so a later call with count 0 leaves an
        // earlier true in place.
        if (count > 0)
            AppUtils.saveBoolean(context, "user_loggedin", true);
        Logger.e(TAG, "data.getCount():" + String.valueOf(statusData.getCount()));
        // Only a successful login updates the login type, merge ids, url, status, message and
        // token, and starts fetchRecords.
        if (isLoginSuccess) {
            if (data == null || data.getFields() == null || data.getFields().getLoginType() == -1) {
                AppUtils.saveInt(context, "KEY_LOGINTYPE", 0);
                AppUtils.saveInt(context, "KEY_LOGINTYPE2", 0);
            } else {
                AppUtils.saveInt(context, "KEY_LOGINTYPE", data.getFields().getLoginType());
                AppUtils.saveInt(context, "KEY_LOGINTYPE2", data.getFields().getLoginType());
            }
            if (data == null || data.getFields() == null || data.getFields().getTargetUserId() == -1) {
                statusData.setTargetUserId(0);
                statusData.setDesertedUserId(0);
            } else {
                statusData.setTargetUserId(data.getFields().getTargetUserId());
                statusData.setDesertedUserId(data.getFields().getDesertedUserId());
            }
            if (data == null || data.getFields() == null || data.getFields().getUrl() == null) {
                statusData.setUrl("");
            } else {
                statusData.setUrl(data.getFields().getUrl());
            }
            // A null response and a status of 0 both store status 0, which
            // isLoggedInOrStartService treats as not logged in.
            if (data == null || data.getStatus() == 0) {
                statusData.setStatus(0);
            } else {
                statusData.setStatus(data.getStatus());
            }
            statusData.setMsg(data == null ? null : data.getMsg());
            if (data == null || data.getFields() == null || data.getFields().getToken() == null) {
                UserCache.getInstance().setToken(context, "");
            } else {
                UserCache.getInstance().setToken(context, data.getFields().getToken());
            }

            // 保存手机号
            if (data != null && data.getFields() != null && data.getFields().getNickName() != null) {
                if (data.getFields().getNickName().getPHONE() != null
                        && !"".equals(data.getFields().getNickName().getPHONE())) {
                    AppUtils.saveString(context, "phone", data.getFields().getNickName().getPHONE());
                    Logger.e(TAG, "数据库保存了手机号" + data.getFields().getNickName().getPHONE());
                }
            }
            // Must stay last: fetchRecords reads the token and user id that the lines above have
            // just stored in UserCache.
            fetchRecords(context);
        }
    }

    /**
     * 启动RecommendService
     */
    public static void startRecommendService(Context context) {
        Intent pIntent = new Intent("com.android.wifiin.wta.RecommendService");
        pIntent.putExtra("flag", true);
        context.startService(pIntent);
    }

    /**
     * 判断用户是否已经登录，如果已登录返回true，如果未登录则启动RecommendService（5秒内最多一次）并返回false
     */
    public static boolean isLoggedInOrStartService(Context context) {
        // Being logged in requires both a positive StatusData status and a positive cached user
        // id.
        if (StatusData.getInstance().getStatus() <= 0 || UserCache.getInstance().getUserId(context) <= 0) {
            // Throttle: the service is started again only when at least 5000 ms have passed since
            // the time saved under start_service_time; either way the result is false.
            if (AppUtils.getLong(context, "start_service_time") + 5 * 1000 <= System.currentTimeMillis()) {
                startRecommendService(context);
                AppUtils.saveLong(context, "start_service_time", System.currentTimeMillis());
            }
            return false;
        } else {
            return true;
        }
    }

    /*** 显示长时间的提示信息 */
    public static void showToast(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    /**
     * 清空登录信息
     */
    public static void clearLoginData(Context context) {
        // Resets the daily markers and check-in days, sets unreadcount to true and empties phone;
        // user id, token, openId and login type are not touched here.
        AppUtils.saveLong(context, "dailyCheckIn", 0);
        AppUtils.putPrefLong(context, "dailyModuble", 0);
        AppUtils.saveLong(context, "dailyShareMsg", 0);
        AppUtils.saveBoolean(context, "hasRecommender", false);
        AppUtils.saveBoolean(context, "unreadcount", true);
        // 清空签到天数，用户手机号
        AppUtils.saveInt(context, "checkInDays", 0);
        AppUtils.saveString(context, "phone", "");
    }

    /**
     * 还原登录信息
     */
    public static void restoreLoginData(Context context) {
        // Copies the backup keys KEY_LOGINTYPE2 and KEY_OPENID2, which saveLoginData writes
        // alongside the primary keys, back over KEY_LOGINTYPE and KEY_OPENID.
        AppUtils.saveInt(context, "KEY_LOGINTYPE", AppUtils.getInt(context, "KEY_LOGINTYPE2"));
        AppUtils.saveString(context, "KEY_OPENID", AppUtils.getString(context, "KEY_OPENID2"));
    }

    /**
     * 获取手机号码
     */
    public static String getPhoneNumber(Context context) {
        // Reads the phonenumber key, which is separate from the phone key that saveLoginData and
        // clearLoginData write.
        return AppUtils.getString(context, "phonenumber");

    }

    /**
     * 自动登录 false表示没有登录（或未登录成功） true表示已经登录
     */
    public static boolean autoLogin(Context context) {
        // Returns false when no positive user id is cached; otherwise it logs in again only if the
        // token is null or loginTime is more than TWENTY_THREE_HOURS_MS old, and returns true
        // straight away when neither holds.
        boolean code = false;
        if (UserCache.getInstance().getUserId(context) > 0) {
            if (UserCache.getInstance().getToken(context) == null
                    || AppUtils.getLong(context, "loginTime") + Constants.TimeConstants.TWENTY_THREE_HOURS_MS < System
                    .currentTimeMillis()) {
                try {
                    @SuppressWarnings("rawtypes")
                    Map param = LoginDataUtils.buildLoginParams(context);
                    // The request body is the encrypted JSON of buildLoginParams, the same
                    // encryption DataSendThread uses for loadData.
                    ServiceData data = new ServiceController().login(AppUtils.encryptNative(JsonUtil.toJson
                            (param)));
                    if (data != null) {
                        // Statuses 0 and -115 skip saving, yet any non-null response still returns
                        // true; a null response or a thrown exception leaves the result false.
                        if (data.getStatus() != 0 && data.getStatus() != -115) {
                            saveLoginData(context, data, true);
                        }

                        code = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.debug(TAG, "token 还没有过期不执行自动登录");
                code = true;
            }

        }
        return code;
    }

    /**
     * 根据经验值计算等级，最低为1级
     */
    public static int calcLevel(int experience) {
        // Inverts a quadratic curve: experience 0 gives sqrt(400)=20 and (20-20)/10=0, raised to
        // 1; experience 100 gives sqrt(2400) truncated to 48 and (48-20)/10=2; experience 300
        // gives sqrt(6400)=80 and (80-20)/10=6.
        int level = ((int) Math.sqrt(20 * experience + 400) - 20) / 10;
        // Results of 0 or below become 1; a negative radicand gives NaN, which the int cast turns
        // into 0, so that case also ends at level 1.
        if (level <= 0)
            level = 1;
        return level;

    }
}
