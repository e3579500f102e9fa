/*
 * Draws a bitmap clipped to a flat-topped hexagon, with an overlay bitmap painted over it unless
 * the image is marked local, and sizes itself through its own layout params. Every constructor and
 * setBitmap go through init, which fills a missing size or image with defaults, rescales the
 * images, updates the layout params and rebuilds the clip path. onDraw then clips to that path and
 * paints at the origin.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evvitix.doumenyizhong.R;

public class RhombusView extends View {

	/**
	 * Scale factor for the default size: with 3 the view falls back to 120 by 102 pixels.
	 */
	int beiShu=3;
	private int width;
	private int height;
	private Path path;
	private Paint paint;
	private Bitmap bitmap;
	private Bitmap shadowBitmap;
	private Context context;
	/**
	 * When true, no overlay is loaded, scaled or drawn.
	 */
	private boolean isLoaclImage;
	
	
	public RhombusView(Context context) {
		super(context);
		init(context);
	}
	public RhombusView(Context context, Bitmap bitmap, int width, int height) {
		super(context);
		this.bitmap=bitmap;
		this.width=width;
		this.height=height;
		init(context);
	}
	public RhombusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public RhombusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap, int width, int height,boolean isLoaclImage) {
		this.bitmap = bitmap;
		this.width = width;
		this.height = height;
		this.isLoaclImage = isLoaclImage;
		init(getContext());
		invalidate();
	}
	private void init(Context context) {
		this.context=context;
		if(width==0){
			width=40*beiShu;
		}
		if(height==0){
			height=34*beiShu;
		}
		if(bitmap==null){
			bitmap=((BitmapDrawable)getResources().getDrawable(R.drawable.meun_defualt)).getBitmap();
		}
		
		if(shadowBitmap==null&&!isLoaclImage){
			shadowBitmap=((BitmapDrawable)getResources().getDrawable(R.drawable.meun_item_bg)).getBitmap();
		}
		
		// Both images are scaled to a width-by-width square, so the height field affects only the
		// layout params, not the drawing.
		bitmap=Bitmap.createScaledBitmap(bitmap, width, width, true);
		if(!isLoaclImage){
			shadowBitmap=Bitmap.createScaledBitmap(shadowBitmap, width, width, true);
		}
		
		
		ViewGroup.LayoutParams params=getLayoutParams();
		if(params==null){
			params=new ViewGroup.LayoutParams(width,height);
		}else{
			params.width=width;
			params.height=height;
		}
		setLayoutParams(params);
		paint=new Paint();
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.STROKE);
		path=new Path();
		// The hexagon has side 2x and spans the bitmap width of 4x: for width 120, x is 30 and the
		// corners run from y 0 to about 103.9, since 2·30·√3 ≈ 103.9.
		int x=bitmap.getWidth()/4;
		path.moveTo(x, 0);
		path.lineTo(3*x, 0);
		path.lineTo(4*x, x*(float)Math.sqrt(3));
		path.lineTo(3*x, x*((float)Math.sqrt(3)*2));
		path.lineTo(x, x*((float)Math.sqrt(3)*2));
		path.lineTo(0, x*(float)Math.sqrt(3));
		path.close();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.TRANSPARENT);
		canvas.drawPath(path, paint);
		// Clipping before drawing keeps both bitmaps inside the hexagon, and the transparent
		// stroke above leaves no visible outline.
		canvas.clipPath(path);	
		paint.setColor(Color.WHITE);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		if(!isLoaclImage){
			canvas.drawBitmap(shadowBitmap, 0, 0, paint);
		}
	}

}
