/*
 * Builds a menu grid: init splits the items into rows of three and alternates left and right row
 * layouts. Each used slot shows a RhombusView icon with its title, and a tap passes that slot's
 * Menus_0_Info to IMeunStartIntent. Icon size scales with a multiplier chosen from the display
 * width. Only the six-argument constructor supplies items and an activity, so the other
 * constructors leave the view empty.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Menus_0_Info;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.view.RhombusView;

import java.util.ArrayList;
import java.util.List;

/**
 *菜单自定义控件
 */
public class DynamicMeunView_10001 extends MyBaseLinearLayout{
	
	public interface IMeunStartIntent{
		public void startIntent(Menus_0_Info menusMode);
	}
	private Context mContext;
	private IMeunStartIntent listener;
	private List<Menus_0_Info> menus_10001_Infos;
	private Activity activity;
	/**
	 * Icon size multiplier: icons are beiShu*40 px wide and beiShu*34 px high; for example, 3
	 * gives 120 by 102.
	 */
	private int beiShu = 3;//默认倍数
	private static final String TAG = "MeunView";
	/**
	 * Set by each setMeunImage call and read by its load callback when the callback runs.
	 */
	private int width = -1;
	private int height = -1;
	/**
	 * Position at which the next row is inserted.
	 */
	private int childIndex = 0;
	public DynamicMeunView_10001(Context context) {
		super(context);
		mContext = context;
		init();
	}
	public DynamicMeunView_10001(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	/**
	 * The activity is required, because init reads the display width through it.
	 */
	public DynamicMeunView_10001(Context context,List<Menus_0_Info> menus_10001_Infos,Activity activity,IMeunStartIntent listener,String bgImageUrl,String bgColor) {
		super(context);
		mContext = context;
		this.menus_10001_Infos = menus_10001_Infos;
		this.activity = activity;
		this.listener = listener;
		init();
		setMyBackGroud(bgImageUrl, bgColor);
	}
	private void init() {
		if (menus_10001_Infos == null) return;//布局或单参数构造时没有菜单
		int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		Log.i(TAG, "displayWidth = "+displayWidth);
		
		// Only widths strictly between 470 and 490 or between 710 and 730 are matched. For
		// example, 720 gives 5 and 480 gives 3; any other width keeps the default of 3.
		if(470<displayWidth && displayWidth<490)
			beiShu = 3;
		else if (710<displayWidth && displayWidth<730)
			beiShu =5;
		
		this.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		
		int i =0;
		List<List<Menus_0_Info>> lists = new ArrayList<List<Menus_0_Info>>();
		List<Menus_0_Info> temp = new ArrayList<Menus_0_Info>();
		for (;i<menus_10001_Infos.size();i++) {
			Menus_0_Info menus_10001_Info = menus_10001_Infos.get(i);
			// A new group starts at each nonzero multiple of 3. For example, 7 items give [0,1,2],
			// [3,4,5] and [6].
			if (i%3==0 && i!=0) {
				lists.add(temp);
				temp = new ArrayList<Menus_0_Info>();
				temp.add(menus_10001_Info);
			}else {
				temp.add(menus_10001_Info);
			}
		}
		Log.d(TAG, "i===="+i);
		Log.d(TAG, "temp===="+temp.size());
		// After the loop i always equals the size, so the last group is always added. An empty
		// list therefore yields one row with no slot made visible.
		if (i==menus_10001_Infos.size()) {
			lists.add(temp);
		}
		
		// Even rows use the left layout and odd rows use the right layout.
		for (int j = 0; j < lists.size(); j++) {
			if (j%2==0) {
				View leftItemView = LayoutInflater.from(mContext).inflate(R.layout.dynamic_left_item, null);
				loadImageView(lists, j, leftItemView);
				this.addView(leftItemView,childIndex++);
			}else {
				View rightItemView = LayoutInflater.from(mContext).inflate(R.layout.dynamic_right_item, null);
				loadImageView(lists, j, rightItemView);
				this.addView(rightItemView,childIndex++);
				
			}
		}
	}
	
	/**
	 * 加载图标
	 *@param lists
	 * @param j
	 * @param itemView
	 */
	private void loadImageView(List<List<Menus_0_Info>> lists, int j,View itemView) {
		// k is the 1-based slot; slot k uses rl_leftk, essenceImgk and tv_describek. Null entries
		// are skipped, leaving that slot as inflated. Groups hold at most three items, so default
		// is never reached.
		for (int k = 1; k <= lists.get(j).size(); k++) {
			final Menus_0_Info menusMode = lists.get(j).get(k-1);
			if (menusMode == null) continue;
			switch (k) {
			case 1:
				RelativeLayout rl_left1 = (RelativeLayout) itemView.findViewById(R.id.rl_left1);
				rl_left1.setVisibility(View.VISIBLE);
				RhombusView imageView = (RhombusView) itemView.findViewById(R.id.essenceImg1);
				TextView textView = (TextView) itemView.findViewById(R.id.tv_describe1);
				setMeunImage(imageView, menusMode.getLogo(),menusMode.getFlag());
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setStartIntent(menusMode);
					}
				});
				textView.setText(menusMode.getTitle());
				break;
			case 2:
				RelativeLayout rl_left2 = (RelativeLayout) itemView.findViewById(R.id.rl_left2);
				rl_left2.setVisibility(View.VISIBLE);
				RhombusView imageView1 = (RhombusView) itemView.findViewById(R.id.essenceImg2);
				TextView textView1 = (TextView) itemView.findViewById(R.id.tv_describe2);
				setMeunImage(imageView1, menusMode.getLogo(),menusMode.getFlag());
				imageView1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setStartIntent(menusMode);
					}
				});
				textView1.setText(menusMode.getTitle());
				break;
			case 3:
				RelativeLayout rl_left3 = (RelativeLayout) itemView.findViewById(R.id.rl_left3);
				rl_left3.setVisibility(View.VISIBLE);
				RhombusView imageView2 = (RhombusView) itemView.findViewById(R.id.essenceImg3);
				TextView textView2 = (TextView) itemView.findViewById(R.id.tv_describe3);
				setMeunImage(imageView2, menusMode.getLogo(),menusMode.getFlag());
				imageView2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setStartIntent(menusMode);
					}
				});
				textView2.setText(menusMode.getTitle());
				break;
			default:
				break;
			}
		}
	}
	/**
	 * 设置图片大小和菱形大小
	 */
	private void setMeunImage(RhombusView rhombusView,String imageUrl,int flag){
		// Recomputed on each call. Since beiShu is fixed once init has run, every icon gets the
		// same size.
		width = beiShu*40;
		height = beiShu*34;

		if (imageUrl!=null && !imageUrl.equals("")) {
			AsyncImageLoader asyncImageLoader = new AsyncImageLoader(mContext);
			// The extension is stripped only when a dot follows the last slash. For example,
			// ".../menu/icon.png" gives "images/infor/icon.+", and ".../icon" gives
			// "images/infor/icon.+" as well.
			int end = imageUrl.lastIndexOf(".") > imageUrl.lastIndexOf("/") ? imageUrl.lastIndexOf(".") : imageUrl.length();
			String filePath = imageUrl.substring(imageUrl.lastIndexOf("/")+1,end)+".+";
	    	asyncImageLoader.loadDrawable(imageUrl, "images/infor/" + filePath, new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					// The bitmap is scaled to a width-by-width square before being handed over
					// with width and height. A remote icon passes false as the last argument, and
					// the default image passes true.
					Bitmap bitmap = ((BitmapDrawable)imageDrawable).getBitmap();
					bitmap = Bitmap.createScaledBitmap(bitmap,width,width, true);
					rhombusView.setBitmap(bitmap,width,height,false);
				}
			},null);
		}else {
			//加载资源中默认图片时
			setMeunLocalImage(rhombusView, flag);
		}
	}
	/**
	 * 加载默认图片
	 */
	private void setMeunLocalImage(RhombusView rhombusView,int flag) {
		Bitmap bitmap = null;
		// Used when the item has no logo URL; the flag argument does not affect the result.
		bitmap = ((BitmapDrawable)mContext.getResources().getDrawable(R.drawable.meun_defualt)).getBitmap();
		bitmap = Bitmap.createScaledBitmap(bitmap,width,width, true);
		rhombusView.setBitmap(bitmap,width,height,true);
	}
	/**
	 * 设置点击的事件接口
	 */
	private void setStartIntent(Menus_0_Info menusMode){
		// Taps are ignored when no listener was given.
		if (listener != null) {
			listener.startIntent(menusMode);
		}
	}
}
