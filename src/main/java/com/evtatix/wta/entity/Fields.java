/*
 * Holds one flat, mutable record of many unrelated values: level and experience counters, VIP
 * dates, login identifiers, gift and shake data, and lists of apps, news, players and URLs. Each
 * value has a plain get/set pair and there is no logic between them. Every setter stores its
 * argument as given, and every getter returns the stored reference, so a list handed in is shared
 * with the caller. No method reads another field, so calls may come in any order. A field that is
 * never set keeps its default: 0, false, null, or the explicit value noted on that field.
 */
package com.evtatix.wta.entity;

import java.util.List;

/**
 * json中的fields字段
 */
public class Fields {

	/**
	 * The explicit initializers of 0 or false here match Java's own defaults; only loginType,
	 * targetUserId and lastConnectionTime start from a non-default value.
	 */
	private int level = 0;
	private int shareTimes;
	private boolean isVip = false;
	private int nextExp = 0;
	private int lvMinExp = 0;
	private int currentExp = 0;
	private int currentRedPaper;
	private int dayTotalRedPaper;
	private int isShareAgo;
	/**
	 * Starts at -1 rather than 0, so an object whose login type was never set returns -1 from
	 * getLoginType.
	 */
	private int loginType = -1;
	private int points = 0;
	private int sumCount;
	private int doubles;
	private int giftPoints = 0;
	private int desertedUserId;
	private int unread = 0;
	private int type;
	/**
	 * remainderSeconds and id are long while the other counters here are int, so setId and getId
	 * keep the full long range.
	 */
	private long remainderSeconds;
	private long id;

	private String vipStartTime;
	private String openId;
	private String token;
	private String lastCheckinDate;
	private String accountVersion;
	private String sessionId;
	/**
	 * exp is a String kept apart from the int counters currentExp, nextExp and lvMinExp; nothing
	 * converts between them.
	 */
	private String exp;
	private String url;

	private NickName nickName;
	private String retrivedLoginType;
	private String retrivedOpenId;

	private String vipEndTime;
	/**
	 * Starts as an empty string, so unlike the other String fields getLastConnectionTime returns
	 * non-null until something explicitly sets null.
	 */
	private String lastConnectionTime = "";
	private String name;
	private String desc;
	private String imageUrl;
	private String shake;
	private String imgUrl;
	/**
	 * clientAccountList, gift and abnormalPortalList have no initializer and so start null, the
	 * same as the lists below that are set to null explicitly.
	 */
	private List<ClientAccount> clientAccountList;
	private List<ShakesGift> gift;
	private int abnormalPortalVersion;
	private List<String> abnormalPortalList;
	

	private List<AppFlat> appInfo = null;
	private List<NewsTest> news = null;
	/**
	 * A list of lists in which each inner list groups Player objects; both levels are stored and
	 * returned by reference.
	 */
	private List<List<Player>> players = null;
	private List<String> detail = null;
	private List<String> pingURL = null; // ping数组
	private List<String> downloadURL = null; // 下载URL数组
	
	private int giftType;
	private boolean hasGift;
	private Page page;
	/**
	 * Defaults to -1 like loginType, so getTargetUserId returns -1 rather than 0 when no value was
	 * set.
	 */
	private int targetUserId = -1; // 目标对象的id
	private int shakeHistoryId;

	


	
	
	

	public int getShareTimes() {
		return shareTimes;
	}

	public void setShareTimes(int shareTimes) {
		this.shareTimes = shareTimes;
	}

	public int getCurrentRedPaper() {
		return currentRedPaper;
	}

	public void setCurrentRedPaper(int currentRedPaper) {
		this.currentRedPaper = currentRedPaper;
	}

	public int getDayTotalRedPaper() {
		return dayTotalRedPaper;
	}

	public void setDayTotalRedPaper(int dayTotalRedPaper) {
		this.dayTotalRedPaper = dayTotalRedPaper;
	}

	/**
	 * Though named like a flag, isShareAgo is an int, so its getter uses the get prefix and any
	 * int value is accepted, not just 0 or 1.
	 */
	public int getIsShareAgo() {
		return isShareAgo;
	}

	public void setIsShareAgo(int isShareAgo) {
		this.isShareAgo = isShareAgo;
	}


	public int getAbnormalPortalVersion() {
		return abnormalPortalVersion;
	}

	public void setAbnormalPortalVersion(int abnormalPortalVersion) {
		this.abnormalPortalVersion = abnormalPortalVersion;
	}
	
	public List<String> getAbnormalPortalList() {
		return abnormalPortalList;
	}

	public void setAbnormalPortalList(List<String> abnormalPortalList) {
		this.abnormalPortalList = abnormalPortalList;
	}

	
	public int getSumCount() {
		return sumCount;
	}

	public void setSumCount(int sumCount) {
		this.sumCount = sumCount;
	}

	

	public String getLastConnectionTime() {
		return lastConnectionTime;
	}

	public void setLastConnectionTime(String lastConnectionTime) {
		this.lastConnectionTime = lastConnectionTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRetrivedLoginType() {
		return retrivedLoginType;
	}

	public void setRetrivedLoginType(String retrivedLoginType) {
		this.retrivedLoginType = retrivedLoginType;
	}

	public String getRetrivedOpenId() {
		return retrivedOpenId;
	}

	public void setRetrivedOpenId(String retrivedOpenId) {
		this.retrivedOpenId = retrivedOpenId;
	}

	public NickName getNickName() {
		return nickName;
	}

	public void setNickName(NickName nickName) {
		this.nickName = nickName;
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

	/**
	 * Bean-style naming turns isVip()/setVip into a property named vip, not isVip, for any tool
	 * that finds properties by method name.
	 */
	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public String getVipStartTime() {
		return vipStartTime;
	}

	public void setVipStartTime(String vipStartTime) {
		this.vipStartTime = vipStartTime;
	}

	public String getVipEndTime() {
		return vipEndTime;
	}

	public void setVipEndTime(String vipEndTime) {
		this.vipEndTime = vipEndTime;
	}

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getGiftType() {
		return giftType;
	}

	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}

	/**
	 * The boolean getter is isHasGift, so bean-style tools see the property name hasGift.
	 */
	public boolean isHasGift() {
		return hasGift;
	}

	public void setHasGift(boolean hasGift) {
		this.hasGift = hasGift;
	}

	public String getLastCheckinDate() {
		return lastCheckinDate;
	}

	public void setLastCheckinDate(String lastCheckinDate) {
		this.lastCheckinDate = lastCheckinDate;
	}

	public int getGiftPoints() {
		return giftPoints;
	}

	public void setGiftPoints(int giftPoints) {
		this.giftPoints = giftPoints;
	}

	/**
	 * Declared among the methods rather than with the other fields; it still starts at 0 like any
	 * unset int.
	 */
	private int checkinMonthly;

	public int getCheckinMonthly() {
		return checkinMonthly;
	}

	public void setCheckinMonthly(int checkinMonthly) {
		this.checkinMonthly = checkinMonthly;
	}

	/**
	 * userId is an int separate from the long id field; the two are never compared or kept in step
	 * here.
	 */
	private int userId;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * nextExp, lvMinExp and currentExp are stored independently; no method computes progress or
	 * checks that currentExp lies between lvMinExp and nextExp.
	 */
	public int getNextExp() {
		return nextExp;
	}

	public void setNextExp(int nextExp) {
		this.nextExp = nextExp;
	}


	public int getLvMinExp() {
		return lvMinExp;
	}

	public void setLvMinExp(int lvMinExp) {
		this.lvMinExp = lvMinExp;
	}

	public int getCurrentExp() {
		return currentExp;
	}

	public void setCurrentExp(int currentExp) {
		this.currentExp = currentExp;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}


	/**
	 * Returns the stored list itself, so adding to or removing from it changes this object's
	 * contents; the result is null until setClientAccountList is called.
	 */
	public List<ClientAccount> getClientAccountList() {
		return clientAccountList;
	}

	public void setClientAccountList(List<ClientAccount> clientAccountList) {
		this.clientAccountList = clientAccountList;
	}

	public String getAccountVersion() {
		return accountVersion;
	}

	public void setAccountVersion(String accountVersion) {
		this.accountVersion = accountVersion;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public long getRemainderSeconds() {
		return remainderSeconds;
	}

	public void setRemainderSeconds(long remainderSeconds) {
		this.remainderSeconds = remainderSeconds;
	}

	/**
	 * appInfo is initialized to null, so this returns null unless setAppInfo has been called, and
	 * callers iterating it need a null check.
	 */
	public List<AppFlat> getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(List<AppFlat> appInfo) {
		this.appInfo = appInfo;
	}

	public List<String> getDetail() {
		return detail;
	}

	public void setDetail(List<String> detail) {
		this.detail = detail;
	}

	public List<String> getPingURL() {
		return pingURL;
	}

	public void setPingURL(List<String> pingURL) {
		this.pingURL = pingURL;
	}

	public List<String> getDownloadURL() {
		return downloadURL;
	}

	public void setDownloadURL(List<String> downloadURL) {
		this.downloadURL = downloadURL;
	}

	public List<NewsTest> getNews() {
		return news;
	}

	public void setNews(List<NewsTest> news) {
		this.news = news;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Callers get the outer list and can reach each inner list directly; the result is null until
	 * setPlayers is called.
	 */
	public List<List<Player>> getPlayers() {
		return players;
	}

	public void setPlayers(List<List<Player>> players) {
		this.players = players;
	}
	
	public int getDoubles() {
		return doubles;
	}

	public void setDoubles(int doubles) {
		this.doubles = doubles;
	}

	public String getShake() {
		return shake;
	}

	public void setShake(String shake) {
		this.shake = shake;
	}

	public List<ShakesGift> getGift() {
		return gift;
	}

	public void setGift(List<ShakesGift> gift) {
		this.gift = gift;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getShakeHistoryId() {
		return shakeHistoryId;
	}

	public void setShakeHistoryId(int shakeHistoryId) {
		this.shakeHistoryId = shakeHistoryId;
	}

}
