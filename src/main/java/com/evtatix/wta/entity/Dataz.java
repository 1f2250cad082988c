/*
 * Bean for a page of scores: total, page and the Score list. The list stays null until set, and
 * the numbers default to 0.
 */
package com.evtatix.wta.entity;

import java.util.List;

/**
 * 比分接口的data字段
 */
public class Dataz {

	private int total;
	private int page;
	private List<Score> list;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public List<Score> getList() {
		return list;
	}

	public void setList(List<Score> list) {
		this.list = list;
	}

}
