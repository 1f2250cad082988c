/*
 * Pull-to-refresh and load-more handler for the live score list. Refresh reloads page 1 for the
 * stored date. Load-more asks for the next page only while the pages loaded so far, at 30 rows
 * each, cover fewer than totalCount rows.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.widget.Toast;

import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.view.RefreshListener;

class LiveScoreRefreshListener implements RefreshListener {

    LiveScoreRefreshListener(final MatchLiveScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The date string built below has no zero padding, unlike the formatted one from the date
        // picker.
        Logger.debug(MatchLiveScoreActivity.TAG, "下拉刷新执行了");

        //1.刷新页面
        activity.loadScores(1, MatchLiveScoreActivity.year + "-" + MatchLiveScoreActivity.month + "-"
                + MatchLiveScoreActivity.day);
    }

    @Override
    public void onLoadMore() {
        Logger.debug(MatchLiveScoreActivity.TAG, "加载更多执行了");
        Logger.debug(MatchLiveScoreActivity.TAG, "totalPage:，currentPage:" + activity.currentPage);

        // 判断是否有更多数据如果没有分页了则应该告诉用户，没有更多了
        if (activity.currentPage * 30 < activity.totalCount) {
            // Example: currentPage 2 covers 60 rows, so totalCount 75 requests page 3, while
            // totalCount 60 falls to the else branch; loadingMore is set before the request
            // starts.
            activity.loadingMore = true;
            activity.loadScores(activity.currentPage + 1, MatchLiveScoreActivity.year + "-"
                    + MatchLiveScoreActivity.month + "-" + MatchLiveScoreActivity.day);//加载更多
        } else {
            // No request is sent on this path, so the list's load-more state is ended here.
            activity.listView.stopLoadMore();
            Toast.makeText(activity.getApplicationContext(), "没有更多了哦！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    final MatchLiveScoreActivity activity;
}
