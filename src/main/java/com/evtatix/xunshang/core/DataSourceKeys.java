/*
 * Holds string key names and two two-letter codes as constants, plus the length of one week in
 * milliseconds.
 */
package com.evtatix.xunshang.core;

public final class DataSourceKeys {

	public static final String wordbook = "wordbook";
	public static final String openlocation = "openlocation";
	public static final String openlocationNet = "openlocationNet";
	public static final String openlocationCode = "openlocationCode";
	public static final String openlocationCodeNet = "openlocationCodeNet";
	public static final String wordbookUrl = "wordbookUrl";
	public static final String wordbookUpdataTime = "wordbookUpdataTime";
	public static final String wordbookUpdataTimeNet = "wordbookUpdataTimeNet";
	/**
	 * 24*60*60*1000 = 86,400,000 is computed as an int, which fits, and the final * 7L widens it
	 * to long, giving 604,800,000.
	 */
	public static final long weekMillis = 24 * 60 * 60 * 1000 * 7L;
	public static final String gdCode = "gd";
	public static final String shCode = "sh";

}
