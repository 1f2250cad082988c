/*
 * Bean for one news item with six text fields: title, time, desc, descUrl, thumbnail and textImg.
 * None is checked or parsed here, so time stays whatever string the source gave, and each field is
 * null until its setter runs.
 */
package com.evtatix.wta.entity;

/**
 * 新闻条目
 */
public class NewsTest {

	private String title;
	private String time;
	private String desc;
	private String descUrl;
	private String thumbnail;
	private String textImg;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDescUrl() {
		return descUrl;
	}

	public void setDescUrl(String descUrl) {
		this.descUrl = descUrl;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getTextImg() {
		return textImg;
	}

	public void setTextImg(String textImg) {
		this.textImg = textImg;
	}

}
