/*
 * Reply wrapper for the score service: result and message as text, and data as a Dataz, which
 * stays null when the reply carried none.
 */
package com.evtatix.wta.entity;

/**
 * 比分接口返回的数据：result为OK或FAIL
 */
public class ScoreServiceData {

	private String result;
	private String message;
	private Dataz data;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Dataz getData() {
		return data;
	}

	public void setData(Dataz data) {
		this.data = data;
	}

}
