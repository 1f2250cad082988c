/*
 * Receives RefreshListView's pull-refresh and load-more requests, raised from its touch and scroll
 * events.
 */
package com.evtatix.wta.view;

/**
 * RefreshListView的回调：下拉刷新、加载更多
 */
public interface RefreshListener {

	void onRefresh();

	void onLoadMore();
}
