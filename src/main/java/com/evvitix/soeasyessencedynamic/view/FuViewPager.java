/*
 * A ViewPager whose paging gesture can be switched off globally through a static flag. While the
 * flag is false it never intercepts touches, so child views receive the whole gesture. A gesture
 * detector with a vertical-scroll listener is built in init.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class FuViewPager extends ViewPager {
	private static final String TAG = "FuViewPager";
	public FuViewPager(Context context) {
		super(context);
	}
	public FuViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	private boolean canScroll;
	private GestureDetector mGestureDetector;
	/**
	 * Static, so one setTouchIntercept call affects every FuViewPager instance at once.
	 */
	private static boolean willIntercept = true;
	private void init() {
		//GestureDetector
        mGestureDetector = new GestureDetector(new YScrollDetector());
        mGestureDetector.setIsLongpressEnabled(false);
		
	}
	
	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		
		//e1		第一个ACTION_DOWN MotionEvent
		//e2		最后一个ACTION_MOVE MotionEvent
		//distanceX	滑动的距离
		//distanceY	滑动的距离
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// Only narrows: once canScroll is false it stays false. While it is true it stays true
			// for vertical-dominant moves; distanceX 3 and distanceY 5 keep it true, while 5 and 3
			// clear it.
			if(canScroll){
				if(Math.abs(distanceY) >= Math.abs(distanceX)){
					canScroll = true;
				}else{
					canScroll = false;
				}
			}
			return canScroll;
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With interception on, normal ViewPager swipe detection applies; returning false leaves
		// the event stream to the children.
		return willIntercept ? super.onInterceptTouchEvent(ev) : false;
	}
	
	public static void setTouchIntercept(boolean value){
		willIntercept = value;
		Log.i(TAG, "" + willIntercept);
	}
}
