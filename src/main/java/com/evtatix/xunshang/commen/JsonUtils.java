package com.evtatix.xunshang.commen;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 
 * 集成使用Gson组件解析JSON数据
 */
public class JsonUtils {

	/**
	 * Returns null whenever Gson throws, so callers must handle null.
	 */
	public static <T> T fromJson(String jsonString, Class<T> clazz) {
		Gson gson = null;
		T t = null;
		 try {
			 gson = new Gson();
			 t = gson.fromJson(jsonString, clazz);
		} catch(JsonSyntaxException e){
		
		} catch(Exception e){
		
		}
		return t;
	}


	//将对象转换为json
	public static String toJson(Object object){
		Gson gson = new Gson();
	
		return gson.toJson(object);
	}

	/**
	 * Uses org.json rather than Gson, so its output can differ from toJson for the same data.
	 */
	public static String mapToJson(Map map){
		JSONObject jsonObj = new JSONObject(map);  
		return jsonObj.toString();
	}



	public static Map<String,String> toMap(String json){
		Gson g = new Gson();
		// Numbers and booleans are read as their text.
		return g.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
	}

}
