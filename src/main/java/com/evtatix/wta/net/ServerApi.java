/*
 * Wraps the server endpoints behind one method each, all sending through a single HttpNetwork.
 * Most methods POST a caller-built payload to a URL taken from the JNI singleton, run the reply
 * through AppUtils.decryptNative, and either map it with JsonUtil to ServiceData or flatten it
 * with parseResponse into a Map of strings. requestNewsList also saves the decrypted reply under a
 * preference key chosen by the request's type. requestScoreLive differs: it GETs the parameter
 * itself as a URL and parses the reply without decrypting. A transport failure reaches these
 * methods as "", which they pass on to decryption and parsing like any other reply.
 */
package com.evtatix.wta.net;

import android.content.Context;

import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.entity.ClientAccount;
import com.evtatix.wta.entity.ScoreServiceData;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.jni.JNI;
import com.evtatix.wta.login.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class ServerApi {
	
	String tag="ServerConnect";
	/**
	 * Each ServerApi has its own HttpNetwork, and with it its own client.
	 */
	public HttpNetwork httpHelper=null;
	/**
	 * Every endpoint URL in this class except the score feed comes from this singleton.
	 */
	private JNI jni = JNI.getInstance();

	Map<String,String> resultMap=new HashMap<String,String>();
	List<ClientAccount> accounts=new ArrayList<ClientAccount>();
	
	
	/**
	 * One HttpNetwork per ServerApi, so concurrent calls on the same ServerApi share, and keep
	 * replacing, one client.
	 */
	public ServerApi(){
		//请求头数据处理
		httpHelper=new HttpNetwork();
	}
	
	/**************************获取后台参数**************************/
	/**
	 * 获取用户帐号
	 */
	public ServiceData requestActivate(String param){
		//设置加密后的数据，对返回的也数据进行解密
		String lResult = httpHelper.postData(true, jni.getActivateURL(), param);
		// The reply is decrypted before it is logged and parsed, so the log shows plaintext.
		lResult = AppUtils.decryptNative(lResult);
		Logger.e(tag, "获取用户帐号：getActivate 服务器返回来的数据 ： "+lResult);
		return JsonUtil.parseObject(lResult, ServiceData.class);
	}
	
	
	
	/**
	 * 登录接口
	 */
	public ServiceData requestUserLogin(String lParam){
		String lResult = httpHelper.postData(true, jni.getUserLoginURL(), lParam);
		lResult = AppUtils.decryptNative(lResult);
		Logger.e(tag, "getUserLogin 服务器返回来的数据 ： "+lResult);
		
		return JsonUtil.parseObject(lResult, ServiceData.class);
	}
	
	/**
	 * 获得短信验证码
	 */
	public Map<String, String> requestSmsCode(String lParam){
		String lResult = httpHelper.postData(true, jni.getSmsCodeURL(), lParam);
		lResult = AppUtils.decryptNative(lResult);
		// parseResponse returns an empty map for null or "", so a failed request gives an empty
		// map rather than null.
		return parseResponse(lResult);
	}
	/**
	 * 登出数据处理
	 */
	public ServiceData requestLogOut(String lParam){
		String lResult = httpHelper.postData(true, jni.getLogOutURL(), lParam);
		lResult = AppUtils.decryptNative(lResult);
		return JsonUtil.parseObject(lResult, ServiceData.class);
	}
	
	
	/**
	 * 解析json对象，各个接口不统一，所以在此统一处理成Map<String,String>对象
	 */
	public Map<String,String> parseResponse(String json){
		// Flattens the known keys from several nesting levels into one map, with every value
		// stored as its trimmed toString. For example,
		// {"status":1,"fields":{"userId":"7","page":{"total":3}}} yields status="1", userId="7",
		// page="{"total":3}" and total="3". "page" appears both whole and split, because it is
		// also in fieldsMsg. Keys not listed in the arrays are dropped.
		Map<String,String> newResult=new HashMap<String,String>();
		//状态和信息
		String statusMsg[]={"status","msg"};
		//fields字段下面参数
		String fieldsMsg[]={"checkinMonthly","hasGift","open","list","lastCheckinDate",
				"enforce","url","isVip","vipEndTime","vipStartTime","unread","detailList","signedData",
				"page","orders","goods","changeCount","orderDetail","categorys",
				"openId","loginType","userId","level","points","token","targetUserId","desertedUserId","sessionId","accounts","appInfo",
				"sumCount","currentExp","nextExp","lvMinExp","retrivedLoginType","retrivedOpenId","orderId"};
		//page分页字段下面的参数
		String pageMsg[]={"total","count","current"};
		//nickName下面的参数
		String nickNameMsg[]={"QQ","SINA_WEIBO","PHONE"};
		// Both null and "" skip parsing and return the empty map.
		if(json != null && !json.equals("")){
			//解析成json对象
			JSONObject jsonObj=(JSONObject)JSONValue.parse(json);
			// JSONValue.parse returns null for text that is not valid JSON, which leaves the map
			// empty. Text that parses to a JSON array instead makes the cast above throw.
			if(jsonObj != null)
			{
				//解析成功的json数据
				//1、状态和信息字段处理
				for(int i=0;i<statusMsg.length;i++){
					// A key that is absent, or whose value is JSON null, is left out of the map
					// rather than stored as an empty string.
					if(jsonObj.get(statusMsg[i]) != null){
						newResult.put(statusMsg[i], getStringValue(jsonObj,statusMsg[i]));
					}
				}
				//fields字段处理
				if((jsonObj.get("fields")) instanceof JSONObject){
					// fields is already known to be a JSONObject here, so the null check that
					// follows always passes.
					JSONObject fieldJsonObj=(JSONObject)jsonObj.get("fields");
					//2、fields分段处理
					if(fieldJsonObj != null){
						for(int i=0;i<fieldsMsg.length;i++){
							if(fieldJsonObj.get(fieldsMsg[i]) != null)
							{
								newResult.put(fieldsMsg[i], getStringValue(fieldJsonObj,fieldsMsg[i]));
							}
						}
						//3、page字段处理
						JSONObject pageJsonObj = (JSONObject) fieldJsonObj.get("page");
						// page and nickName, when present, must be JSON objects; any other type
						// makes the cast above throw out of this method.
						if (pageJsonObj != null) {
							for (int i = 0; i < pageMsg.length; i++) {
								if (pageJsonObj.get(pageMsg[i]) != null) {
									newResult.put(pageMsg[i], getStringValue(pageJsonObj, pageMsg[i]));
								}
							}
						}
						
						//4、nickName字段来处理
						JSONObject nickNameJsonObj = (JSONObject) fieldJsonObj.get("nickName");
						if (nickNameJsonObj != null) {
							for (int i = 0; i < nickNameMsg.length; i++) {
								if (nickNameJsonObj.get(nickNameMsg[i]) != null) {
									newResult.put(nickNameMsg[i],getStringValue(nickNameJsonObj, nickNameMsg[i]));
								}
							}
						}
					}
				}else{
					if((jsonObj.get("fields")) instanceof String)
					{
						
					}
				}
				//5、/switch字段处理
				JSONObject switchJsonObj=(JSONObject)jsonObj.get("switch");
				// switch is read whether or not fields was present, and must likewise be an object
				// if present.
				if(switchJsonObj != null && switchJsonObj.get("shanghaiTelecom") != null){
					newResult.put("shanghaiTelecom",getStringValue(switchJsonObj,"shanghaiTelecom"));
				}
				return newResult;
			}
			return newResult;
		}else{
			//為null和為""的都返回空map對象
			return newResult;
		}
	}
	
	private String getStringValue(JSONObject jsonObj,String key){
		// Callers check for null first, because calling toString on a missing key would throw.
		return jsonObj.get(key).toString().trim();
	}
	
	
	/************************************新闻接口*****************************************************************/
	/**
	 * 新闻资讯
	 */
	public ServiceData requestNewsList(Context context,String param){
		// The reply is decrypted again at each use below; the result is never kept in a variable.
		String result = httpHelper.postData(true, jni.getNewsListURL(), param);
		Logger.e(tag, "新闻信息："+AppUtils.decryptNative(result));
		
		//获取新闻的类型
		Map request = JsonUtil.parseMap(AppUtils.decryptNative(param));
		// The request payload is decrypted and parsed as well, to learn which news type was asked
		// for.
		Logger.e(tag, "新闻类型"+"type" + request.get("type"));
		
		// An empty reply, which is what a failed request returns, skips every save.
		if(null !=result && !"".equals(result)){
			//轮播数据保存
			String type = String.valueOf(request.get("type"));
			// Types are compared as "1.0", "2.0" and so on, so type must parse to a value whose
			// string form carries the decimal. An integer-typed 1 would give "1" and match
			// nothing.
			if(type.equals("1.0")){
				AppUtils.saveString(context, "KEY_NEWSLIST_CAROUSEL", AppUtils.decryptNative(result));
				Logger.log(tag, "保存轮播json"+AppUtils.decryptNative(result));
			}
			//新闻数据保存
			else if(type.equals("2.0")){
				AppUtils.saveString(context, "KEY_NEWSLIST_NEWS", AppUtils.decryptNative(result));
				Logger.log(tag, "保存新闻json"+AppUtils.decryptNative(result));
			}
			//场馆介绍保存
			else if(type.equals("3.0")){
				AppUtils.saveString(context, "KEY_NEWSLIST_VENUESINTRODUCE", AppUtils.decryptNative(result));
				Logger.log(tag, "保存场馆介绍json"+AppUtils.decryptNative(result));
			}
			//赛事介绍保存
			else if(type.equals("4.0")){
				// Types 4 and 5 save under the same key as type 2, so whichever was fetched last
				// overwrites the others.
				AppUtils.saveString(context, "KEY_NEWSLIST_NEWS", AppUtils.decryptNative(result));
				Logger.log(tag, "保存赛事介绍json"+AppUtils.decryptNative(result));
			}
			//关于介绍保存
			else if(type.equals("5.0")){
				AppUtils.saveString(context, "KEY_NEWSLIST_NEWS", AppUtils.decryptNative(result));
				Logger.log(tag, "保存关于我们json"+AppUtils.decryptNative(result));
			}
		}
		// The parsed object is returned for every type, including types that were not saved.
		return JsonUtil.parseObject(AppUtils.decryptNative(result),ServiceData.class);
		
	}

	/***************************************参赛球员*********************************************************************/
	/**
	 * 获取参赛球员名单
	 */
	public ServiceData requestPlayerList(String param){
		// A failed request gives "", which goes through decryption and parsing unchanged.
		String result = httpHelper.postData(true, jni.getPlayerListURL(), param);
		Logger.e(tag, "获取参赛球员信息列表返回数据："+AppUtils.decryptNative(result));
		
		return JsonUtil.parseObject(AppUtils.decryptNative(result),ServiceData.class);
	}
	
	/***************************************赛程接口*********************************************************************/
	/**
	 * 获取赛程接口
	 */
	public ServiceData requestScheduleList(String lParam){
		String result = httpHelper.postData(true, jni.getScheduleListURL(), lParam);
		Logger.e(tag, "获取赛程信息列表返回数据："+AppUtils.decryptNative(result));
		
		return JsonUtil.parseObject(AppUtils.decryptNative(result),ServiceData.class);
	}
	/**
	 * 获取当前赛程接口
	 */
	public ServiceData requestScheduleNow(String lParam){
		String result = httpHelper.postData(true, jni.getScheduleNowURL(), lParam);
		Logger.e(tag, "获取签表信息返回数据："+AppUtils.decryptNative(result));
		
		return JsonUtil.parseObject(AppUtils.decryptNative(result),ServiceData.class);
	}
	
	/*************************************************** 抽奖接口 *******************************************************/
	/**
	 * 抽奖活动，获取奖品
	 */
	public ServiceData requestGiftList(String lParam){
		String result = httpHelper.postData(true, jni.getGiftListURL(), lParam);
		Logger.e(tag, "获取礼品列表返回数据："+AppUtils.decryptNative(result));
		
		return JsonUtil.parseObject(AppUtils.decryptNative(result),ServiceData.class);
	}
	/**
	 * 抽奖活动，参与抽奖
	 */
	public ServiceData requestGiftGet(String lParam){
		String result = httpHelper.postData(true, jni.getGiftGetURL(), lParam);
		Logger.e(tag, "获取参与抽奖返回数据："+AppUtils.decryptNative(result));
		
		return JsonUtil.parseObject(AppUtils.decryptNative(result),ServiceData.class);
	}
	/**
	 * 抽奖活动，中奖历史
	 */
	public ServiceData requestGiftHistory(String lParam){
		String result = httpHelper.postData(true, jni.getGiftHistoryURL(), lParam);
		Logger.e(tag, "获取中奖历史返回数据："+AppUtils.decryptNative(result));
		
		return JsonUtil.parseObject(AppUtils.decryptNative(result),ServiceData.class);
	}
	/**
	 * 中奖后上传照片
	 */
	public ServiceData uploadPhoto(String lParam){
		// Uses postDataRetry, which builds its client through reinitClient, but like postData it
		// sends the request only once.
		String result = httpHelper.postDataRetry(true, jni.getPhotoUploadURL(), lParam);
		Logger.e(tag, "上传图片返回的结果："+AppUtils.decryptNative(result));
		
		return JsonUtil.parseObject(AppUtils.decryptNative(result),ServiceData.class);
	}
	/**
	 * 中奖后对应的用户信息更新
	 */
	public ServiceData updateGiftHistory(String lParam){
		String result = httpHelper.postDataRetry(true, jni.getGiftUpdateHistoryURL(), lParam);
		Logger.e(tag, "上传中奖后的用户信息返回的结果："+AppUtils.decryptNative(result));
		
		return JsonUtil.parseObject(AppUtils.decryptNative(result),ServiceData.class);
	}
	
	/***************************************比赛比分的接口*************************************************************/
	/**
	 * 获取比赛比分接口
	 */
	public ScoreServiceData requestScoreLive(String lParam){
		// lParam is the full URL of the score feed, not a payload. The reply is parsed as plain
		// JSON without decryption.
		String result = httpHelper.httpGet(true, lParam);
		Logger.e(tag, "获取比赛直播分数返回的结果："+result);
		
		return JsonUtil.parseObject(result,ScoreServiceData.class);
	}
	
	/**************************************检查更新接口*********************************************************************/
	/**
	 * 检查更新
	 */
	public Map<String, String> checkClientVersion(String lParam){
		String result = httpHelper.postData(true, jni.getClientVersionURL(), lParam);
		Logger.e(tag, "检查更新返回的结果："+AppUtils.decryptNative(result));
		// The reply is flattened with parseResponse rather than mapped to a class, so callers read
		// fields such as enforce or url by key.
		return parseResponse(AppUtils.decryptNative(result));
	}
	
}
