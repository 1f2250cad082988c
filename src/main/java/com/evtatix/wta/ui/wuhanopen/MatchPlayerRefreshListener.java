/*
 * Pull-to-refresh and load-more handler for the player list. Refresh loads page 1. Load-more asks
 * for the next page while totalPages differs from currentPage, setting loadMore first; otherwise
 * it stops loading and shows a no-more toast.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.widget.Toast;

import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.view.RefreshListener;

class MatchPlayerRefreshListener implements RefreshListener {


    MatchPlayerRefreshListener(final MatchPlayerActivity matchPlayerActivity) {
        this.activity = matchPlayerActivity;
    }

    @Override
    public void onRefresh() {
        Logger.debug(MatchPlayerActivity.logTag, "下拉刷新执行了");

        //1.刷新页面
        activity.loadPage(1);
    }

    @Override
    public void onLoadMore() {
        Logger.debug(MatchPlayerActivity.logTag, "加载更多执行了");
        Logger.debug(MatchPlayerActivity.logTag, "totalPage:" + activity.totalPages +
                "，currentPage:" + activity.currentPage);
        //判断是否有更多数据如果没有分页了则应该告诉用户，没有更多了
        if (activity.totalPages != activity.currentPage) {
            // Example: totalPages 2 with currentPage 1 requests page 2, and once currentPage
            // reaches 2 the toast shows instead.
            activity.loadMore = true;
            activity.loadPage(activity.currentPage + 1);//加载更多
        } else {
            activity.listView.stopLoadMore();
            Toast.makeText(activity.getApplicationContext(), "没有更多了哦！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    final MatchPlayerActivity activity;
}
