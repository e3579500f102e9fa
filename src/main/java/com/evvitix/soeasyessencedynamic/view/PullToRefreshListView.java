/*
 * Extends CommonPullToRefreshListView with only the attribute constructor, so layouts can inflate
 * it under this package.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evvitix.common.view.CommonPullToRefreshListView;

/**
 * 下拉刷新、加载更多的ListView（同CommonPullToRefreshListView）
 */
public class PullToRefreshListView extends CommonPullToRefreshListView {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
