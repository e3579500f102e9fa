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
		 RotateAnimation localRotateAnimation = new RotateAnimation(rotationAngle,rotationAngle + this.rotationDelta, 1, 0.5F, 1, 0.5F);
		    localRotateAnimation.setFillEnabled(true);
		    localRotateAnimation.setFillAfter(true);
		    localRotateAnimation.setDuration(0L);
		    localRotateAnimation.setAnimationListener(collapseListener);
		    startAnimation(localRotateAnimation);
		this.rotationAngle = (rotationAngle + this.rotationDelta);
	  }

	
	Animation.AnimationListener collapseListener = new Animation.AnimationListener()
	{
	  public void onAnimationEnd(Animation paramAnimation)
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

	  public void onAnimationRepeat(Animation paramAnimation){
		  
	  }

	  public void onAnimationStart(Animation paramAnimation){
		 
	  }
	};
	  
	
	public void startAnim(){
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
