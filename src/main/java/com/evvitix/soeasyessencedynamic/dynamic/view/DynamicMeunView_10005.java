/*
 * Builds a three-cell menu row, binding the first three Menus_0_Info entries to fixed icon,
 * shadow, text and background views and reporting taps to an IDynamicMeunView. init inflates the
 * layout, then findView looks up the views. Each cell is passed to the inherited isShowYinYing
 * with that menu's own style and align, and gets a click handler on its background.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Menus_0_Info;

import java.util.List;

public class DynamicMeunView_10005  extends MyBaseLinearLayout {

	private static final String TAG = "DynamicMeunView_10005";
	private Context mContext;
	//菜单
	private List<Menus_0_Info> menus_10001_Infos;
	/**
	 * May be null; it is checked at click time.
	 */
	IDynamicMeunView listener;
	//icon
	private ImageView ivIcon1;
	private ImageView ivIcon2;
	private ImageView ivIcon3;
	//yinying
	private View ivYinYing1;
	private View ivYinYing2;
	private View ivYinYing3;
	//text
	private TextView txt1;
	private TextView txt2;
	private TextView txt3;
	//bg
	private RelativeLayout rl1;

	private RelativeLayout rl2;
	private RelativeLayout rl3;
	
	/**
	 * Without menus, init only inflates and looks up views, so no cell is bound and none is
	 * clickable.
	 */
	public DynamicMeunView_10005(Context context){
		super(context);
		this.mContext = context;
		init();
	}
	/**
	 * Data is stored before init, which reads it; the background is set after inflation.
	 */
	public DynamicMeunView_10005(Context context, List<Menus_0_Info> menus_10001_Infos, IDynamicMeunView listener, String bgImageUrl, String bgColor) {
		super(context);
		this.mContext= context;
		this.menus_10001_Infos = menus_10001_Infos;
		this.listener = listener;
		init();
		setMyBackGroud(bgImageUrl, bgColor);
	}

	public DynamicMeunView_10005(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}


	private void init() {
		LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10005, this);
		findView();
		// Needs at least three menus; with fewer, or null, nothing is bound and no click handler
		// is set. Any extra entries are ignored.
		if(null != menus_10001_Infos && menus_10001_Infos.size() >= 3){
			final Menus_0_Info menu1 = menus_10001_Infos.get(0);
			final Menus_0_Info menu2 = menus_10001_Infos.get(1);
			final Menus_0_Info menu3 = menus_10001_Infos.get(2);
			isShowYinYing(mContext, menu1.getBtnStyle(), menu1.getTitle(), menu1.getAlign(), txt1, ivIcon1, menu1.getIco(), rl1, menu1.getColor(),menu1.getLogo(),ivYinYing1);
			isShowYinYing(mContext, menu2.getBtnStyle(), menu2.getTitle(), menu2.getAlign(), txt2, ivIcon2, menu2.getIco(), rl2, menu2.getColor(),menu2.getLogo(),ivYinYing2);
			isShowYinYing(mContext, menu3.getBtnStyle(), menu3.getTitle(), menu3.getAlign(), txt3, ivIcon3, menu3.getIco(), rl3, menu3.getColor(),menu3.getLogo(),ivYinYing3);
			// Each handler captures its own final menu, so rl1 to rl3 report entries 0 to 2.
			rl1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(null != listener) listener.clickMeun(menu1);
				}
			});
			rl2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(null != listener) listener.clickMeun(menu2);
				}
			});
			rl3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(null != listener) listener.clickMeun(menu3);
				}
			});
		}
	}

	/**
	 * Must run after the inflate in init, since it searches the inflated children.
	 */
	void findView() {
		// icon
		ivIcon1 = (ImageView) findViewById(R.id.iv_meun_10005_1);
		ivIcon2 = (ImageView) findViewById(R.id.iv_meun_10005_2);
		ivIcon3 = (ImageView) findViewById(R.id.iv_meun_10005_3);
		// yinying
		ivYinYing1 = findViewById(R.id.iv_meun_10005_yinying_1);
		ivYinYing2 = findViewById(R.id.iv_meun_10005_yinying_2);
		ivYinYing3 = findViewById(R.id.iv_meun_10005_yinying_3);
		//txt
		txt1 = (TextView) findViewById(R.id.txt_meun_10005_1);
		txt2 = (TextView) findViewById(R.id.txt_meun_10005_2);
		txt3 = (TextView) findViewById(R.id.txt_meun_10005_3);
		//bg
		rl1 = (RelativeLayout) findViewById(R.id.rl_meun_10005_1);
		rl2 = (RelativeLayout) findViewById(R.id.rl_meun_10005_2);
		rl3 = (RelativeLayout) findViewById(R.id.rl_meun_10005_3);
	}
}
