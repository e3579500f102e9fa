/*
 * ListView with a hidden header that a downward drag reveals to start a refresh, and a footer that
 * loads more when tapped or when scrolling stops on it. Touch events move the header through DONE,
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, and changeHeaderViewByState is where state
 * is set and the header redrawn. The owner's OnRefreshLoadingMoreListener does the work and must
 * answer with onRefreshComplete or onLoadMoreComplete; until it does, the state or the
 * isLoadingMore flag blocks a second request. Without a listener the view acts as a plain
 * ListView.
 */
package com.evvitix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、滑到底部加载更多的ListView
 */
public class CommonPullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	// 手指移动距离与头部下拉距离的比例
	private static final int RATIO = 3;
	// 头部状态
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private View headView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	/**
	 * Natural header height, measured once at construction; a top padding of minus this hides the
	 * header and zero shows all of it.
	 */
	private int headContentHeight;

	private TextView loadMoreTextView;
	private View loadingLayout;

	private int state = DONE;
	private boolean isRecored; // 是否记录了按下的位置
	/**
	 * Touch Y that the drag distance is measured from, taken when the gesture starts at the top of
	 * the list.
	 */
	private int startY;
	private boolean isLoadingMore;
	/**
	 * Set by onLoadMoreComplete(true) and cleared by a pulled refresh; while it is set, loadMore
	 * returns at once.
	 */
	private boolean isNoMore;
	private OnRefreshLoadingMoreListener refreshListener;

	public CommonPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		headView = inflater.inflate(R.layout.common_city_listview_head, this, false);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// Measured with UNSPECIFIED specs because the header has not been laid out yet, so this is
		// the only way to learn its height here.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headContentHeight = headView.getMeasuredHeight();
		// Passing false makes the header and footer rows unselectable, so they never act as list
		// items.
		addHeaderView(headView, null, false);

		View footView = inflater.inflate(R.layout.common_city_listview_footer, this, false);
		loadMoreTextView = (TextView) footView.findViewById(R.id.load_more_tv);
		loadingLayout = footView.findViewById(R.id.loading_layout);
		footView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footView, null, false);

		setOnScrollListener(this);
		changeHeaderViewByState(DONE);
	}

	public void setOnRefreshListener(OnRefreshLoadingMoreListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshListener == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag is tracked only while the top row shows, so a downward drag in mid-list just
			// scrolls.
			if (getFirstVisiblePosition() == 0) {
				isRecored = true;
				startY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();
			// A gesture that started mid-list begins tracking when the list reaches its top,
			// measured from that point.
			if (!isRecored && getFirstVisiblePosition() == 0) {
				isRecored = true;
				startY = tempY;
			}
			if (isRecored && state != REFRESHING) {
				// With headContentHeight 60, a 150 px drag gives offset 50, PULL_TO_REFRESH and
				// padding -10; a 180 px drag gives 60, RELEASE_TO_REFRESH and padding 0.
				// setSelection(0) keeps the header pinned as the padding grows.
				int offset = (tempY - startY) / RATIO;
				if (offset > 0) {
					changeHeaderViewByState(offset >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					headView.setPadding(0, offset - headContentHeight, 0, 0);
					setSelection(0);
				} else if (state != DONE) {
					changeHeaderViewByState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing past full height starts the refresh and clears isNoMore, because a
			// refreshed list may have further pages again.
			if (state == RELEASE_TO_REFRESH) {
				changeHeaderViewByState(REFRESHING);
				isNoMore = false;
				loadMoreTextView.setText("加载更多");
				refreshListener.onRefresh();
			} else if (state == PULL_TO_REFRESH) {
				changeHeaderViewByState(DONE);
			}
			isRecored = false;
			break;
		}
		return super.onTouchEvent(event);
	}

	private void changeHeaderViewByState(int newState) {
		state = newState;
		switch (state) {
		case PULL_TO_REFRESH:
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			// These two states leave padding to the caller; rotation 180 turns the arrow to signal
			// that release will refresh.
			arrowImageView.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText(state == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
			break;
		case REFRESHING:
			headView.setPadding(0, 0, 0, 0);
			arrowImageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tipsTextView.setText("正在刷新...");
			break;
		default:
			headView.setPadding(0, -headContentHeight, 0, 0);
			arrowImageView.setVisibility(View.VISIBLE);
			arrowImageView.setRotation(0);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText("下拉刷新");
			break;
		}
	}

	/**
	 * 刷新完成
	 */
	public void onRefreshComplete() {
		changeHeaderViewByState(DONE);
		// The time is formatted in the device's default time zone and locale.
		lastUpdatedTextView.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
	}

	/**
	 * 加载更多完成
	 * @param isNoMore 没有更多数据时为true
	 */
	public void onLoadMoreComplete(boolean isNoMore) {
		// isLoadingMore stays true until this runs, so a listener that never calls it stops all
		// further loading.
		this.isNoMore = isNoMore;
		isLoadingMore = false;
		loadingLayout.setVisibility(View.GONE);
		loadMoreTextView.setVisibility(View.VISIBLE);
		loadMoreTextView.setText(isNoMore ? "没有更多了" : "加载更多");
	}

	private void loadMore() {
		// No load while a previous one runs, after the last page, or while the header is being
		// dragged or refreshing.
		if (refreshListener == null || isLoadingMore || isNoMore || state != DONE) {
			return;
		}
		isLoadingMore = true;
		loadMoreTextView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		refreshListener.onLoadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部时加载更多
		if (scrollState == SCROLL_STATE_IDLE
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == getCount() - 1) {
			// getCount includes the header and footer, so at least one data row is needed and the
			// last position is the footer: with 10 rows the count is 12 and the footer is position
			// 11.
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 下拉刷新、加载更多的回调
	 */
	public interface OnRefreshLoadingMoreListener {
		void onRefresh();

		void onLoadMore();
	}
}
