/*
 * A VideoView whose measured size comes only from the parent's size specs, whatever the video's
 * aspect ratio.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满整个区域播放的VideoView
 */
public class MyVideoView extends VideoView {

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * getDefaultSize with a minimum of 0 gives the spec size for AT_MOST and EXACTLY but 0 for
	 * UNSPECIFIED, so an unbounded parent gets a zero-sized view.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 不按视频比例缩放，直接铺满
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
