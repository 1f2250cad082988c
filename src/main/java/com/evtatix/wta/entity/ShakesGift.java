/*
 * Bean for one shake prize: a long id plus name, desc, image URL and date, all as text. The id is
 * 0 and the others are null until set.
 */
package com.evtatix.wta.entity;

/**
 * 摇一摇奖品，中奖历史里带中奖日期
 */
public class ShakesGift {

	private long id;
	private String name;
	private String desc;
	private String imgUrl;
	private String date;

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

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
