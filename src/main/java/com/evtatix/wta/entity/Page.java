/*
 * Bean holding three paging numbers, total, count and current, each 0 until set; nothing here
 * checks that current lies within total.
 */
package com.evtatix.wta.entity;

/**
 * 分页信息：总页数、每页条数、当前页
 */
public class Page {

	private int total;
	private int count;
	private int current;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

}
