/*
 * Holds shared storage and JSON keys, broadcast action names, page paths, charsets and time spans,
 * plus serverAddress(), which works out the server base from configuration each time it is called.
 * Most values are keys, so changing a literal cuts off data stored under the old string. Nested
 * classes group event IDs, speed-test keys, time spans and user preference keys.
 */
package com.evtatix.wta.constant;

import android.os.Environment;

/**
 * 常量定义
 */
public class Constants {

    public static final String VIP_PAGE_OPEN_KEY = "isOpenVipPage";

    /**
     * 转赚按钮KEY
     */
    public static final String ZHUAN_BUTTON_OPEN_KEY = "isOpenZhuanButton";

    /**
     * app微墙序列更新时间key
     */
    public static final String APP_WALL_SEQUENCE_UPDATE_TIME_KEY = "updateAppWallSequenceLastTime";

    /**
     * app微墙序列key
     */
    public static final String APP_WALL_SEQUENCE_KEY = "AppWallSequence";

    /**
     * 首页轮播key
     */
    public static final String HOMEPAGE_CAROUSEL_KEY = "key_homepagecarousel";

    /**
     * 兑换记录key
     */
    public static final String CONVERT_DETAIL_KEY = "convertDetail";

    /**
     * 领奖内容key
     */
    public static final String GOODS_DETAIL_KEY = "goodsDetail";

    /**
     * 平台应用key
     */
    public static final String APP_FLAT_DETAIL_KEY = "appFlatDetail";

    // 发现页面平台应用key
    public static final String APP_FLAT_DETAIL_FOUND_KEY = "appFlatDetailForFound";

    // 计时平台应用key
    public static final String APP_FLAT_DETAIL_TIMER_KEY = "appFlatDetailForTimer";

    /**
     * 友盟渠道key
     */
    public static final String UMENG_CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * 推荐人key
     */
    public static final String RECOMMENDER_KEY = "recommender";

    /**
     * 付费应用ID CODE
     */
    public static final int APP_ID_CODE = 100009999;

    /**
     * int类型无效值，用于接口比对
     */
    public static final int INVALID_VALUE = -1;

    /**
     * 积分墙pid
     */
    public static final String AD_PLACEMENT_ID_1 = "6326_367";

    /**
     * Second placement ID, alongside AD_PLACEMENT_ID_1; both are opaque strings kept exactly as
     * written.
     */
    public static final String AD_PLACEMENT_ID_2 = "6326_366";

    /**
     * 解析服务器字节组时的编码
     */
    public static final String CHARSET_GB2312 = "GB2312";

    /**
     * 数据库文件路径格式
     */
    public static String DB_PATH_FORMAT = "/data/data/%s/databases/m.db";

    /**
     * 用户ID存储key
     */
    public static final String USER_ID_KEY = "KEY_USERID";

    /**
     * Name of the JSON field holding the user ID, which is separate from USER_ID_KEY, the key the
     * ID is stored under.
     */
    public static final String USER_ID_NAME = "userId";//此为jason解析的Object名
    /**
     * 用户token存储Key
     */
    public static final String TOKEN_KEY = "STRING_TOKEN";

    /**
     * qq 用户openId
     */
    public static final String OPEN_ID_KEY = "KEY_OPENID";

    /**
     * qq 用户openId
     */
    public static final String OPEN_ID2_KEY = "KEY_OPENID2";

    /**
     * qq 登录类型
     */
    public static final String LOGIN_TYPE_KEY = "KEY_LOGINTYPE";

    /**
     * qq 登录类型
     */
    public static final String LOGIN_TYPE2_KEY = "KEY_LOGINTYPE2";

    /**
     * qq 用户昵称
     */
    public static final String NICKNAME_KEY = "KEY_NICKNAME";

    /**
     * 版本号
     */
    public static final String VERSION_NAME = "1.0.0";

    /**
     * NEWSLIST_NEWS_KEY, NEWSLIST_NEWS_ALT_KEY and NEWSLIST_NEWS_SECOND_KEY hold the same string,
     * so data written under any one of them is read back under the others.
     */
    public static final String NEWSLIST_CAROUSEL_KEY = "KEY_NEWSLIST_CAROUSEL";
    public static final String NEWSLIST_NEWS_KEY = "KEY_NEWSLIST_NEWS";
    public static final String NEWSLIST_VENUES_KEY = "KEY_NEWSLIST_VENUESINTRODUCE";
    public static final String NEWSLIST_NEWS_ALT_KEY = "KEY_NEWSLIST_NEWS";
    public static final String NEWSLIST_NEWS_SECOND_KEY = "KEY_NEWSLIST_NEWS";

    /**
     * 推荐服务，Action定义
     */
    public static final String RECOMMEND_SERVICE_ACTION = "com.android.wifiin.wta.RecommendService";

    /**
     * 轮播新闻服务，Action定义
     */
    public static final String NEWS_LIST_SERVICE_ACTION = "com.android.wifiin.wta.NewsListService";

    /**
     * 武网购票页面（应用服务器上的路径）
     */
    public static final String DISCOUNT_TICKET_URL = "/page/ticket.html";

    /**
     * 武网官网页面（应用服务器上的路径）
     */
    public static final String MEMBER_CENTER_URL = "/page/official.html";

    /**
     * 应用服务器地址：与 native 库相同的设置（系统属性 wta.server，其次环境变量 WTA_SERVER，默认本机 8080 端口）
     */
    public static String serverAddress() {
        // The wta.server system property takes precedence; the WTA_SERVER environment variable is
        // only the fallback value, so it counts only when the property is unset.
        String base = System.getProperty("wta.server", System.getenv("WTA_SERVER"));
        // A null or empty result falls back to the built-in local default on port 8080; any other
        // value is returned unchanged, with no trimming or validation.
        return base == null || base.isEmpty() ? "http://127.0.0.1:8080" : base;
    }

    /**
     * 测试网络
     */
    public static final String TEST_NETWORK_ACTION = "com.android.wifiin.wta.ACTION_TEST_NETWORK";

    /**
     * token标识符，是否去登陆登陆用户
     */
    public static final String LOGIN_TO_CLIENT_KEY = "KEY_ISLOGINTOCLIENT";

    /**
     * 正在提示详细信息的弹窗
     */
    public static final String POP_SHOWING_KEY = "KEY_POPSHOWING";

    /**
     * 正在提升等级的弹窗
     */
    public static final String LV_POP_SHOWING_KEY = "KEY_LVPOPSHOWING";

    /**
     * 解析服务器字节组时的编码
     */
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Same value as CHARSET_UTF8, so either name gives identical decoding.
     */
    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * 显示消息的KEY
     */
    public static final String SHOW_MSG_KEY = "SHOWMSG_STRING";

    /**
     * 数字0的字符串形式
     */
    public static final String ZERO_STRING = "0";

    /**
     * 未读的数量存储key
     */
    public static final String UNREAD_COUNT_KEY = "unreadcount";

    public static final String MODULE_KEY = "module";

    /**
     * 分享内容key
     */
    public static final String SHARE_MSG_KEY = "shareMsg";

    /**
     * 手机登录时的验证码
     */
    public static final String SMS_CODE_KEY = "smscode";

    /**
     * 密码
     */
    public static final String PASSWORD_KEY = "password";

    /**
     * 手机号码
     */
    public static final String PHONE_NUMBER_KEY = "phonenumber";

    /**
     * 登录成功
     */
    public static final String USER_LOGGED_IN_KEY = "user_loggedin";

    /**
     * SP中存储定位信息字段名
     */
    public static final String LOCATION_INFO_KEY = "BDLOCATIONINFO_STRING";

    /**
     * The exact literal is the stored key, so editing it would lose nicknames saved under the
     * current string.
     */
    public static final String NICKNAME_PREF_KEY = "mNickNmae";

    /**
     * 自定义分享内容key
     */
    public static final String SHARE_MESSAGE_KEY = "share_message";

    /**
     * service开始时间key
     */
    public static final String START_SERVICE_TIME_KEY = "start_service_time";

    /**
     * 合并帐号的openId
     */
    public static final String MERGED_OPEN_ID_KEY = "mergedOpenId";

    /**
     * 合并帐号的用户类型
     */
    public static final String MERGED_LOGIN_TYPE_KEY = "mergedLoginType";

    /**
     * 个人分享WiFi
     */
    public static final String PERSONAL_SHARE_WIFI = "个人分享WIFI";

    /**
     * 热点信息key
     */
    public static final String AP_INFO_KEY = "Apinfo";
    // 图片cache路径
    public static final String ICON_CACHE_DIR = Environment
            .getExternalStorageDirectory() + "/.wifiin/cache_icon/";
    // 奖品名称
    public static final String GIFT_NAME_KEY = "key_getedgift_name";
    // 奖品描述
    public static final String GIFT_DESC_KEY = "key_getedgift_desc";
    // 奖品图片url
    public static final String GIFT_URL_KEY = "key_getedgift_url";

    /**
     * 第一次连接wifi的时间key
     */
    public static final String FIRST_LINK_TIME_KEY = "firstLinkTime";

    /**
     * 上次上传的时间
     */
    public static final String NEIGHBORING_UPLOAD_TIME_KEY = "neighboringUploadTime";

    /**
     * 推送过来的消息内容
     */
    public static final String NOTIFY_MSG_CONTENT_KEY = "notifyMsgCont";

    /**
     * 上次通知弹出的时间
     */
    public static final String NOTIFY_LAST_TIME_KEY = "notifyLastTiem";

    /**
     * 用户是否关闭推送消息
     */
    public static final String CLOSE_NOTIFY_MSG_KEY = "isCloseNotifyMsg";

    /**
     * VIP开始时间KEY
     */
    public static final String VIP_START_TIME_KEY = "vipStartTime";

    /**
     * VIP结束时间KEY
     */
    public static final String VIP_END_TIME_KEY = "vipEndTime";

    /**
     * 是否是VIP KEY
     */
    public static final String IS_VIP_KEY = "isVIP";

    /**
     * 下一等级经验值key
     */
    public static final String NEXT_EXP_KEY = "nextExp";

    /**
     * 当前等级经验值key
     */
    public static final String CURRENT_EXP_KEY = "currentExp";

    /**
     * 等级最小经验值KEY
     */
    public static final String LV_MIN_EXP_KEY = "lvminexp";

    /**
     * 每日签到Key
     */
    public static final String DAILY_CHECK_IN_KEY = "dailyCheckIn";
    /**
     * Companion keys to DAILY_CHECK_IN_KEY; as with every key here, the literal value, not the
     * field name, is what gets stored.
     */
    public static final String DAILY_MODULE_KEY = "dailyModuble";
    public static final String DAILY_SHARE_MSG_KEY = "dailyShareMsg";

    /**
     * 每日签到天数Key
     */
    public static final String CHECK_IN_DAYS_KEY = "checkInDays";

    /**
     * 签到详情Key
     */
    public static final String CHECK_IN_DETAIL_KEY = "checkInDetail";

    /**
     * 积分墙开关
     */
    public static final String APP_WALL_OPENED_KEY = "isAppWallOpened";

    /**
     * 平台应用开关
     */
    public static final String APP_FLAT_OPENED_KEY = "isappflat";

    /**
     * 支付宝开关
     */
    public static final String ALIPAY_OPENED_KEY = "isALiPayOpened";

    /**
     * 打孔开关
     */
    public static final String PUNCH_BOX_OPENED_KEY = "isPunchBoxOpened";

    /**
     * 邀请码Key
     * <p/>
     * 描述：是否有邀请码
     */
    public static final String HAS_RECOMMENDER_KEY = "hasRecommender";

    /**
     * 人民币与余额转换比率
     */
    public static final String CASH_RATE_KEY = "cashRate";

    /**
     * 一些埋点事件event ID
     */
    public static final class ActionEvents {

        /**
         * Only static constants live here, so instances carry no state and are never needed.
         */
        public ActionEvents() {
        }

        /**
         * Each literal is the event identifier itself, so changing one changes the ID that gets
         * recorded.
         */
        public static final String PHONE_CONNECT_EVENT = "ChainaNetPhoneConnect";
        public static final String AUTO_RECONNECT_EVENT = "AutoReconnect";
        public static final String SPEED_TEST_EVENT = "SpeedTest";
        public static final String START_APP_EVENT = "StartApp";
        public static final String END_APP_EVENT = "EndApp";
    }

    /**
     * 测速数据存储SP的key
     */
    public static final class SpeedTestKeys {

        public SpeedTestKeys() {
        }

        /**
         * Stored values from the most recent speed test, one key per measurement.
         */
        public static final String SPEED_TEST_IS_WIFI_KEY = "SpeedTestIsWifi";
        public static final String SPEED_TEST_SSID_KEY = "SpeedTestSSID";
        public static final String SPEED_TEST_MAC_KEY = "SpeedTestMac";
        public static final String SPEED_TEST_PING_KEY = "SpeedTestPing";
        public static final String SPEED_TEST_DOWNLOAD_KEY = "SpeedTestDownload";
    }

    /**
     * 一些时间段常量
     */
    public static final class TimeConstants {

        public TimeConstants() {
        }

        /**
         * All spans are long milliseconds; for example ONE_DAY_MS is 24 × 60 × 60 × 1000 =
         * 86,400,000.
         */
        public static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;
        /**
         * 2 × 3,600,000 = 7,200,000 ms.
         */
        public static final long TWO_HOURS_MS = 2 * 60 * 60 * 1000L;
        /**
         * 23 × 3,600,000 = 82,800,000 ms, one hour less than ONE_DAY_MS.
         */
        public static final long TWENTY_THREE_HOURS_MS = 23 * 60 * 60 * 1000L;
        /**
         * 5 × 3,600,000 = 18,000,000 ms.
         */
        public static final long FIVE_HOURS_MS = 5 * 60 * 60 * 1000L;
        /**
         * Equal to ONE_DAY_MS, 86,400,000 ms, under a separate name.
         */
        public static final long DAY_INTERVAL_MS = 24 * 60 * 60 * 1000L;
    }

    /**
     * SP中一些用户信息Key
     */
    public static final class UserPrefKeys {

        public UserPrefKeys() {
        }

        /**
         * Per-user values kept in shared preferences; like the other keys, the literals must stay
         * stable for saved data to be found.
         */
        public static final String LOGIN_TIME_KEY = "loginTime";
        public static final String PHONE_KEY = "phone";
        public static final String UNREAD_LAST_TIME_KEY = "unreadLastTime";
    }
}
