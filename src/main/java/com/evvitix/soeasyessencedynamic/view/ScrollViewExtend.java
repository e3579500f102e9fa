/*
 * A ScrollView that reports the vertical direction and step of each finger move to an optional
 * listener. It declines to take over touch streams that run mostly sideways, so nested children
 * can handle them.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView{
	private static final String TAG = "ScrollViewExtend";

	public static final int GESTURE_UP = 0;
	
	public static final int GESTURE_DOWN = 1;
	private float xDistance, yDistance, xLast, yLast;
	
	
	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	private float eventY1;

	private OnGestureResult onGestureResult;
	
	public void setOnGestureResult(OnGestureResult onGestureResult) {
		this.onGestureResult = onGestureResult;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			eventY1 = ev.getY();

			break;
		case MotionEvent.ACTION_MOVE:
			float eventY2 = ev.getY();
			// eventY1 is replaced after each move, so the reported value is the step since the
			// last event: moving from y 200 to 180 gives GESTURE_UP with -20, and no movement
			// counts as GESTURE_DOWN with 0.
			if (eventY1 > eventY2){
				doResult(GESTURE_UP,eventY2-eventY1);
			}
			else{
				doResult(GESTURE_DOWN,eventY2-eventY1);
			}
			eventY1=eventY2;
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 防止Listviewinscroll事件冲突
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:

			final float curX = ev.getX();
			final float curY = ev.getY();
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;
			// The distances add up from the last ACTION_DOWN; once horizontal travel exceeds
			// vertical, returning false lets the child keep this event.
			if (xDistance > yDistance){
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void doResult(int result,float topy){
		if(onGestureResult!=null){
			onGestureResult.onGestureResult(result,topy);
		}
	}
	
	public interface OnGestureResult{
		public void onGestureResult(int result,float top);
	}
	
	
}
