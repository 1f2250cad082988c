/*
 * Persistent key/value store over the tables DbHelper creates, with typed save and query methods
 * for each kind of value. Strings go to key_string, booleans to key_boolean, and both ints and
 * longs to key_long, so a key written with saveInt can be read with queryLong and the reverse.
 * Each call opens the database, runs its statements and closes it again. Errors are logged rather
 * than thrown, and queries then return their default: null, false or 0.
 */
package com.evtatix.wta.common.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class KeyValueStore {
	/**
	 * 数据库帮助对象
	 */
	private DbHelper dbHelper;
	private String TAG = "DBUtils";

	public KeyValueStore(Context context, String dbName) {
		// The helper only records the name here; the file is created or upgraded on the first
		// getWritableDatabase or getReadableDatabase call.
		dbHelper = new DbHelper(context,dbName);
	}

	/**
	 * 保存字符串
	 * 
	 * @param key
	 * @param value
	 */
	public void saveString (String key ,String value){
		try{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// The table has no unique key, so this lookup decides between UPDATE and INSERT to
			// keep one row per key; an inserted row's time column stays null.
			Cursor c = db.rawQuery("SELECT value FROM key_string WHERE key=?", new String[] { key });
			if (c.moveToNext()) {
				// key已存在
				db.execSQL("UPDATE key_string SET value = ? WHERE key = ?",new Object[] { value,key});
			} else {
				// key不存在
				db.execSQL("INSERT INTO key_string(key, value) VALUES(?, ?)",new Object[] {key,value});
			}
			c.close();
			db.close();
		}catch(Exception e){
			Logger.e(TAG, "saveString 异常了:" + e.toString());
		}
	}

	public void saveBoolean (String key ,boolean value){
		try{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// The boolean is bound as a statement parameter; queryBoolean reads it back as a
			// number and treats any nonzero value as true.
			Cursor c = db.rawQuery("SELECT value FROM key_boolean WHERE key=?", new String[] { key });
			if (c.moveToNext()) {
				// key已存在
				db.execSQL("UPDATE key_boolean SET value = ? WHERE key = ?",new Object[] { value,key});
			} else {
				// key不存在
				db.execSQL("INSERT INTO key_boolean(key, value) VALUES(?, ?)",new Object[] {key,value});
			}
			c.close();
			db.close();
		}catch(Exception e){
			Logger.e(TAG,"saveBoolean 异常了" + e.toString());
		}
	}

	public void saveLong(String key ,long value){
		try{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor c = db.rawQuery("SELECT value FROM key_long WHERE key=?", new String[] { key });
			if (c.moveToNext()) {
				// key已存在
				db.execSQL("UPDATE key_long SET value = ? WHERE key = ?",new Object[] { value,key});
			} else {
				// key不存在
				db.execSQL("INSERT INTO key_long(key, value) VALUES(?, ?)",new Object[] {key,value});
			}
			c.close();
			db.close();
		}catch(Exception e){
			Logger.e(TAG,"saveLong 异常了" + e.toString());
		}
	}
	
	
	public void saveInt(String key ,int value){
		try{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Shares key_long with saveLong, so an int and a long saved under the same key
			// overwrite each other.
			Cursor c = db.rawQuery("SELECT value FROM key_long WHERE key=?", new String[] { key });
			if (c.moveToNext()) {
				// key已存在
				db.execSQL("UPDATE key_long SET value = ? WHERE key = ?",new Object[] { value,key});
			} else {
				// key不存在
				db.execSQL("INSERT INTO key_long(key, value) VALUES(?, ?)",new Object[] {key,value});
			}
			c.close();
			db.close();
		}catch(Exception e){
			Logger.e(TAG,"saveInt 异常了" + e.toString());
		}
	}
	

	
	public String queryString(String key){
		// A stored NULL value also comes back as null, so a null result cannot tell a missing key
		// from a key whose value is NULL.
		String value = null;
		try{
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT value FROM key_string WHERE key=?", new String[] { key });
			if (c.moveToNext()) {
				value = c.getString(0);
			}else{
				value = null;
			}
			c.close();
			db.close();
		}catch(Exception e){
			Logger.e(TAG, "queryString 异常了" + e.toString());
		}
		return value;
	}
	
	
	public boolean queryBoolean(String key){
		boolean value = false;
		try{
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT value FROM key_boolean WHERE key=?", new String[] { key });
			if (c.moveToNext()) {
				// Any nonzero number reads as true; a missing key or a failure gives false.
				if(c.getLong(0) == 0){
					value = false;
				}else{
					value = true;
				}
			}
			c.close();
			db.close();
		}catch(Exception e){
			Logger.e(TAG, "queryBoolean 异常了" + e.toString());
		}
		return value;
	}

	public long queryLong(String key){
		long value = 0;
		try{
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT value FROM key_long WHERE key=?", new String[] { key });
			if (c.moveToNext()) {
				value = c.getLong(0);
			}else{
				value = 0;
			}
			c.close();
			db.close();
		}catch(Exception e){
			Logger.e(TAG, "queryLong 异常了" + e.toString());
		}
		return value;
	}
	
	public int queryInt(String key){
		int value = 0;
		try{
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT value FROM key_long WHERE key=?", new String[] { key });
			if (c.moveToNext()) {
				// Reads the key_long value through getInt, so it suits keys written by saveInt.
				value = c.getInt(0);
			}else{
				value = 0;
			}
			c.close();
			db.close();
		}catch(Exception e){
			Logger.e(TAG, "queryInt 异常了" + e.toString());
		}
		return value;
	}
	

	public boolean updateString (String key ,String value){
		// Same upsert as saveString, but it reports the outcome: false only when an exception was
		// caught.
		boolean result = true;
		try{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor c = db.rawQuery("SELECT value FROM key_string WHERE key=?", new String[] { key });
			if (c.moveToNext()) {
				// key已存在
				db.execSQL("UPDATE key_string SET value = ? WHERE key = ?",new Object[] { value,key});
			} else {
				// key不存在
				db.execSQL("INSERT INTO key_string(key, value) VALUES(?, ?)",new Object[] {key,value});
			}
			c.close();
			db.close();
		}catch(Exception e){
			Logger.e(TAG, "updateLocalAccount 异常了:" + e.toString());
			result = false;
		}
		return result;
	}
	
	
	public void deleteString(String key){
		try{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Removes every row with this key, so duplicate rows all go; a missing key changes
			// nothing.
			db.execSQL("DELETE FROM key_string WHERE key=?", new Object[]{key});
			db.close();
		}catch(Exception e){
			Logger.e(TAG, " 删除数据库信息异常了！！" + e.toString());
		}

	}



}
