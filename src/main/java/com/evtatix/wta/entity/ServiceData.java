/*
 * Common reply wrapper: an int status, whose values 1, -5 and -8 the shakes request threads tell
 * apart, a text msg and a Fields object.
 */
package com.evtatix.wta.entity;

/**
 * 服务器返回的数据：状态、信息和fields字段
 */
public class ServiceData {

	private int status;
	private String msg;
	private Fields fields;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Fields getFields() {
		return fields;
	}

	public void setFields(Fields fields) {
		this.fields = fields;
	}

}
