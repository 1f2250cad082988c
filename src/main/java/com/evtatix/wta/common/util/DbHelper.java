/*
 * Opens the app's SQLite database at schema version 4 and creates its tables: three key/value
 * tables for strings, booleans and numbers, a Wi-Fi record table and an event table. The key
 * tables declare no unique constraint on key, so keeping one row per key depends on callers
 * checking before they insert. Upgrades only make sure the event table exists. Two private helpers
 * can rebuild a key table with a fixed key/value/time schema and list a table's column names.
 */
package com.evtatix.wta.common.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	private String TAG = "DBHelper";

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases; fresh
	 * installs go through onCreate instead.
	 */
	private static final int DATABASE_VERSION = 4;

	public DbHelper(Context context, String name) {
		super(context, name, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.e(TAG, "onCreate 方法执行，开始创建数据库");
		String key_string_table = "create table if not exists key_string(key char(64) not null, value text,time text)";
		String key_wifi_table = "create table if not exists key_wifi(apid text,latitude text,longitude text,grade text,psk text,security text,mac text,ssid text,share text)";
		String key_boolean_table = "create table if not exists key_boolean(key char(64) not null, value INTEGER)";
		String key_long_table = "create table if not exists key_long(key char(64) not null, value INTEGER)";
		//事件表
		String event_table = "create table if not exists eventTab(id integer primary key autoincrement,userId integer,eventName text not null,desc text,time text)";
		
		db.execSQL(key_string_table);
		db.execSQL(key_wifi_table);
		db.execSQL(key_boolean_table);
		db.execSQL(key_long_table);
		db.execSQL(event_table);
		Logger.e(TAG, "onCreate 方法执行，创建数据库成功");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.debug(TAG, "onUpgrade 方法 执行");
		// Every upgrade path, whatever the old version, runs the same create, which is harmless to
		// repeat because of if not exists; the other tables are left untouched.
		if(oldVersion < newVersion){
			createEventTable(db, oldVersion, newVersion);
		} 
	}
	
	
	private void createEventTable(SQLiteDatabase db, int oldVersion, int newVersion){
		String event_table = "create table if not exists eventTab(id integer primary key autoincrement,userId integer,eventName text not null,desc text,time text)";
		db.execSQL(event_table);
	}
	
	
	
	private void rebuildTable(SQLiteDatabase db, String tableName, String columnNames) {
		try{
			Logger.debug(TAG, "=================updateTable======start==============");
			// Runs inside a transaction so a failing step rolls back the rename and the copy;
			// setTransactionSuccessful is reached only when every statement succeeds.
			db.beginTransaction();
			// For key_string the copy is named key_stringtexp_temptable.
			final String temptable = tableName + "texp_temptable";
			db.execSQL("alter table " + tableName + " rename to " + temptable);
			Logger.debug(TAG, "========================rename the table==============");
			db.execSQL("drop table if exists " + tableName);
			Logger.debug(TAG, "========================drop the oldtable==============");
			db.execSQL("create table if not exists " + tableName + "(key char(64) not null, value text,time text)");
			Logger.debug(TAG, "========================creat table ==============");
			// columnNames must name columns present in both the old copy and the new
			// key/value/time schema, e.g. "key,value,time".
			db.execSQL("insert into " + tableName + " (" + columnNames + ") select " + columnNames + "  from " + temptable);
			db.setTransactionSuccessful();
			Logger.debug(TAG, "========================end ==============");
		}catch(Exception e){
			Logger.debug("tag", "更新表结构异常："+e.getMessage());
		}finally{
			db.endTransaction();
		}

	}
	
	
	
	/**
	* 获取列名
	*/
	private String getColumnNames(SQLiteDatabase db, String tableName) {
		String columnNames = null;
		  StringBuffer buffer = null;
		  Cursor cursor = null;
		  try {
			  // table_info returns one row per column with its name in the name column. The names
			  // are joined with commas and the last comma is cut, so key_long gives "key,value".
			  cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
			  if (cursor != null) {
				  int columnIndex = cursor.getColumnIndex("name");
				  if (-1 == columnIndex) return columnNames;
				  buffer = new StringBuffer(cursor.getCount());
				  cursor.moveToFirst();
				  while (!cursor.isAfterLast()) {
					  buffer.append(cursor.getString(columnIndex)).append(",");
					  cursor.moveToNext();
				  }
			  }
		  } catch (Exception e) {
			  e.printStackTrace();
		  } finally {
		  if (cursor != null) cursor.close();
	  }
	  String columnName = buffer.toString();
	  columnNames = columnName.substring(0, columnName.length() - 1);
	  return columnNames;
	}
	

}
