/*
 * Connects the history list's pull-to-refresh gestures to ShakesLotteryHistory. A pull reloads the
 * history through loadHistory. Load-more never fetches anything: it ends the footer's loading
 * state at once and shows a short toast.
 */
package com.evtatix.wta.ui.shakes;

import android.widget.Toast;

import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.view.RefreshListener;

class ListRefreshListener implements RefreshListener {
        final ShakesLotteryHistory history;

        ListRefreshListener(ShakesLotteryHistory history) {
            this.history = history;
        }

        @Override
        public void onRefresh() {
            Logger.debug(ShakesLotteryHistory.logTag, "下拉刷新执行了");
            history.loadHistory();
        }

        @Override
        public void onLoadMore() {
            Logger.debug(ShakesLotteryHistory.logTag, "加载更多执行了");
            history.listView.stopLoadMore();
            Toast.makeText(history.getApplicationContext(), "没有更多了哦！", Toast.LENGTH_SHORT).show();
        }
}
