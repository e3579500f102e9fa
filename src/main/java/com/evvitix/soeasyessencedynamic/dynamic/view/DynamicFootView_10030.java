/*
 * Builds a horizontal bottom tab bar with one inflated item per FooterBean, each sized to an equal
 * share of the screen width. Tapping a tab first calls setCurrentTab, which gives the chosen tab
 * the selected text color, its highlight icon and the selected state; every other tab gets the
 * normal color and normal icon. The listener is then called. Only the three-argument constructor
 * creates tabs, and its listener must be a DynamicMainActivity because init reads the screen width
 * through it.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.DynamicMainActivity;
import com.evvitix.soeasyessencedynamic.dynamic.bean.FooterBean;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicFootView_10030 extends LinearLayout{
	private static final String TAG = "BottomView";
	private static final int length = 5;
	private IBottomItemClick listener;
	private Context mContext;
	private List<View> groups;
	private List<FooterBean> footerBeans;
	private AsyncImageLoader mAsyncImageLoader;
	/**
	 * Normal icon URLs by tab index, used to restore the tabs that are not selected.
	 */
	private List<String> icos = new ArrayList<String>();
	private ColorStateList colorNormal;//字体默认颜色
	private ColorStateList colorSelected;//选中颜色
	/**
	 * Called after the selection has been updated, with the tapped tab's frame, icon, label and
	 * index.
	 */
	public interface IBottomItemClick{
		public void itemClick(FrameLayout layout,ImageView imageview,TextView textview,int position);
		
	}
	/**
	 * Here footerBeans is null, so init returns at once and no tabs are built.
	 */
	public DynamicFootView_10030(Context context, AttributeSet attrs) {
		super(context,attrs);
		init();
	}

	public DynamicFootView_10030(Context context,List<FooterBean> footerBeans,IBottomItemClick listener ) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		
		colorNormal = getResources().getColorStateList(R.color.shouyeTextColor);
		colorSelected = getResources().getColorStateList(R.color.white);
		if(groups == null)
			groups = new ArrayList<View>();
		this.listener = listener;
		this.footerBeans = footerBeans;
		mContext = context;
		mAsyncImageLoader = new AsyncImageLoader(mContext);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		
		if(footerBeans==null || footerBeans.size()==0)return;
		
		// Each tab gets the screen width divided by the tab count; for example, 1080 px and 4 tabs
		// gives 270 px. The cast throws ClassCastException if the listener is not a
		// DynamicMainActivity.
		int tabWidth = ((DynamicMainActivity)listener).getWindowManager().getDefaultDisplay().getWidth();
		tabWidth = tabWidth/footerBeans.size();
		Log.d(TAG, "footerBeans=="+footerBeans.size());
		for (int i = 0; i < footerBeans.size(); i++) {
			final int position = i;
			View view = LayoutInflater.from(mContext).inflate(R.layout.dynamic_foot_10030, null);
			FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.layout_preferential);
			
			LinearLayout tab = (LinearLayout) view.findViewById(R.id.tab);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
			// Layout params that come from the inflated layout are kept; only a view without
			// params gets the computed width and weight 1.
			if (layoutParams == null) {
				layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				layoutParams.width = tabWidth;
				layoutParams.weight=1;
			}
			tab.setLayoutParams(layoutParams);
			TextView textView = (TextView) view.findViewById(R.id.txt_planet);
			ImageView imageView =  (ImageView)view.findViewById(R.id.img_planet);
			textView.setText(footerBeans.get(i).getTitle());
			final String ico = footerBeans.get(i).getIco();
			final String ico_h = footerBeans.get(i).getIco_h();
			icos.add(ico);
			SystemUtil.initImages(mContext, ico, imageView, mAsyncImageLoader, "images/infor/", R.drawable.menu_default_bg);
			frameLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click does nothing without a listener. Otherwise the selection is
					// updated before the callback runs.
					if(listener!=null){
						setCurrentTab(position, ico_h);
						listener.itemClick(frameLayout,imageView,textView,position);
					}
				}
			});
			groups.add(view);
			addView(view);
			// When the first tab is selected, groups holds only that tab. Later tabs keep the
			// normal icon loaded above.
			if (position == 0) {
				setCurrentTab(0,ico_h);
			}
		}
	}
	/**
	 * 设置选中项
	 * @param index
	 */
	private void setCurrentTab(final int index,String ico_h) {
		// Assumes each item root is a LinearLayout whose child 0 is a FrameLayout holding an
		// ImageView at 0 and a TextView at 1. The selected tab gets the passed highlight URL, and
		// the others get their icos entry.
		for (int i = 0; i < groups.size(); i++) {
			if (i == index) {
				Log.d(TAG, "选中的ICO===="+ico_h+"index==="+index);
				LinearLayout view = (LinearLayout) groups.get(index);
				FrameLayout frameLayout = (FrameLayout) view.getChildAt(0);
				setTextColor(frameLayout, (ImageView)frameLayout.getChildAt(0), (TextView)frameLayout.getChildAt(1),true,ico_h);
			}else if (i != index) {
				Log.d(TAG, "未选中的ICO===="+icos.get(i));
				LinearLayout view = (LinearLayout) groups.get(i);
				FrameLayout frameLayout = (FrameLayout) view.getChildAt(0);
				setTextColor(frameLayout, (ImageView)frameLayout.getChildAt(0), (TextView)frameLayout.getChildAt(1),false,icos.get(i));
			}
		}
	}
	/**
	 * Both branches load the given URL. The flag only picks the text color and the frame's
	 * selected state, which state-dependent backgrounds of the frame follow.
	 */
	private void setTextColor(FrameLayout frameLayout,ImageView imageView,TextView txtView,boolean isxuanzhong,String ico_h) {
		if (isxuanzhong) {
			txtView.setTextColor(colorSelected);
			SystemUtil.initImages(mContext, ico_h, imageView, mAsyncImageLoader, "images/infor/", R.drawable.menu_default_bg);
			frameLayout.setSelected(true);//选中底层背景
		}else {
			txtView.setTextColor(colorNormal);
			SystemUtil.initImages(mContext, ico_h, imageView, mAsyncImageLoader, "images/infor/", R.drawable.menu_default_bg);
			frameLayout.setSelected(false);
		}
	}
}
