/*
 * Adds pull-to-refresh and load-more to a ListView. onTouchEvent tracks a drag that starts at the
 * top and shows the hidden header, while an idle scroll to the last position or a footer click
 * calls loadMore. Both requests go to the RefreshListener, and the refreshing and loadingMore
 * flags block repeats until the owner calls onRefreshComplete or stopLoadMore.
 */
package com.evtatix.wta.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtatix.wta.R;

/**
 * 下拉刷新、上拉加载更多的ListView：在顶部下拉超过头部高度后松开刷新，滚动到底部（或点击底部）加载更多
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	/**
	 * In the touch event's pixels: a press at y 10 released at y 300 is 290 past the press, more
	 * than 120, so it refreshes.
	 */
	private static final int PULL_DISTANCE = 120;

	private RefreshListener listener;
	private View header;
	private TextView headerState;
	private View footer;
	/**
	 * Stays -1 unless the press came while position 0 was the first visible one, which disables
	 * the pull for that gesture.
	 */
	private float downY = -1;
	private boolean refreshing = false;
	private boolean loadingMore = false;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.listview_header, this, false);
		headerState = (TextView) header.findViewById(R.id.tv_listview_header_state);
		header.setVisibility(View.GONE);
		addHeaderView(header, null, false);
		footer = inflater.inflate(R.layout.listview_footer, this, false);
		footer.findViewById(R.id.ll_fooder).setOnClickListener(this);
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && !refreshing && ev.getY() - downY > 0) {
				header.setVisibility(View.VISIBLE);
				headerState.setText(ev.getY() - downY > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && !refreshing && ev.getY() - downY > PULL_DISTANCE) {
				refreshing = true;
				headerState.setText("正在刷新...");
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				// A short pull hides the header again, but during a refresh it stays visible until
				// onRefreshComplete.
				header.setVisibility(View.GONE);
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so this holds when the footer is the last
		// visible position.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onClick(View v) {
		loadMore();
	}

	private void loadMore() {
		if (!loadingMore && !refreshing && listener != null) {
			loadingMore = true;
			listener.onLoadMore();
		}
	}

	/**
	 * 刷新或加载完成
	 */
	public void onRefreshComplete() {
		refreshing = false;
		loadingMore = false;
		header.setVisibility(View.GONE);
	}

	/**
	 * 没有更多可加载
	 */
	public void stopLoadMore() {
		loadingMore = false;
	}
}
