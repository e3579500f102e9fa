/*
 * Shows a spinner by turning this image in 45-degree steps about its centre. Each zero-length
 * RotateAnimation with fill-after holds the new angle, and its end listener posts the next step
 * 100 ms later while looping is true. Every constructor starts the loop, and stopAnim clears the
 * flag so the loop ends after the current step.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 通用的进度条提示View
 *
 * 
 */
public class CommLoadIndicatorView extends ImageView{
	private boolean looping;
	private Handler handler = new Handler();
	private float rotationAngle = 0.0F;
	private float rotationDelta = 45.0F;
	
	
	public CommLoadIndicatorView(Context context) {
		super(context);
		startAnim();
	}

	public CommLoadIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startAnim();
	}


	public CommLoadIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		startAnim();
	}

	public void rotate()
	  {
		 RotateAnimation rotateAnimation = new RotateAnimation(rotationAngle,rotationAngle + this.rotationDelta, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		    rotateAnimation.setFillEnabled(true);
		    rotateAnimation.setFillAfter(true);
		    rotateAnimation.setDuration(0L);
		    // This listener chains the next step; without it the view would turn only once.
		    rotateAnimation.setAnimationListener(collapseListener);
		    startAnimation(rotateAnimation);
		// The angle keeps growing; eight steps make one full turn.
		this.rotationAngle = (rotationAngle + this.rotationDelta);
	  }

	
	Animation.AnimationListener collapseListener = new Animation.AnimationListener()
	{
	  public void onAnimationEnd(Animation animation)
	  {
	    if (looping)
	    {
	    	handler.postDelayed(new Runnable(){
	    		@Override
	    		public void run(){
	    			CommLoadIndicatorView.this.rotate();
	    		}
	    	}, 100L);
	    }
	  }

	  public void onAnimationRepeat(Animation animation){
		  
	  }

	  public void onAnimationStart(Animation animation){
		 
	  }
	};
	  
	
	public void startAnim(){
		// Stops a second chain of posted rotations that would double the speed.
		if (looping) return;
		this.looping = true;
		if (handler == null){
			handler = new Handler();
		}
		handler.postDelayed(new Runnable(){
    		@Override
    		public void run(){
    			CommLoadIndicatorView.this.rotate();
    		}
    	}, 100L);
	}
	
	public void stopAnim(){
		looping =false;
	}
	  
}
