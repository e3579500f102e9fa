/*
 * Builds a four-slot menu strip by inflating a fixed layout, looking up four background
 * containers, icons and labels, and, when given a menu list, binding the first four entries to
 * those slots. Only the constructor that takes the list and listener sets them before init runs,
 * so only it binds menus and click handlers; the other two just inflate the layout. Each slot
 * click hands its menu entry back through the listener, and that same constructor then applies a
 * background from the given image URL and color.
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

public class DynamicMeunView_10006 extends MyBaseLinearLayout {

	private Context mContext;
	//菜单
	private List<Menus_0_Info> menus_10001_Infos;
	/**
	 * Receives the menu entry of a clicked slot; it may be null, in which case clicks are dropped.
	 */
	IDynamicMeunView listener;
	
	//icon
	private ImageView ivIcon1;
	private ImageView ivIcon2;
	private ImageView ivIcon3;
	private ImageView ivIcon4;
	//text
	private TextView txt1;
	private TextView txt2;
	private TextView txt3;
	private TextView txt4;
	//bg
	private RelativeLayout rl1;

	private RelativeLayout rl2;
	private RelativeLayout rl3;
	private RelativeLayout rl4;
	
	
	public DynamicMeunView_10006(Context context){
		super(context);
		this.mContext = context;
		init();
	}
	
	/**
	 * Both fields must be assigned before init, which reads them to bind the slots; the background
	 * is applied last, after the layout has been inflated into this view.
	 */
	public DynamicMeunView_10006(Context context, List<Menus_0_Info> menus_10001_Infos, IDynamicMeunView listener, String bgImageUrl, String bgColor) {
		super(context);
		this.mContext= context;
		this.menus_10001_Infos = menus_10001_Infos;
		this.listener = listener;
		init();
		setMyBackGroud(bgImageUrl, bgColor);
	}

	public DynamicMeunView_10006(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	private void init() {
		LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10006, this);
		//bg
		rl1 = (RelativeLayout) findViewById(R.id.rl_meun_10006_1);
		rl2 = (RelativeLayout) findViewById(R.id.rl_meun_10006_2);
		rl3 = (RelativeLayout) findViewById(R.id.rl_meun_10006_3);
		rl4 = (RelativeLayout) findViewById(R.id.rl_meun_10006_4);
		//icon
		ivIcon1 = (ImageView) findViewById(R.id.iv_meun_10006_1);
		ivIcon2 = (ImageView) findViewById(R.id.iv_meun_10006_2);
		ivIcon3 = (ImageView) findViewById(R.id.iv_meun_10006_3);
		ivIcon4 = (ImageView) findViewById(R.id.iv_meun_10006_4);
		//text
		txt1 = (TextView) findViewById(R.id.txt_meun_10006_1);
		txt2 = (TextView) findViewById(R.id.txt_meun_10006_2);
		txt3 = (TextView) findViewById(R.id.txt_meun_10006_3);
		txt4 = (TextView) findViewById(R.id.txt_meun_10006_4);

		// Binding needs at least four entries: with a null list or three or fewer entries, no slot
		// is bound or given a click handler here. Entries past the fourth are ignored, so a list
		// of six binds only indices 0 to 3.
		if(null != menus_10001_Infos && menus_10001_Infos.size() >= 4){
			// Final locals let each click handler capture its own entry.
			final Menus_0_Info menu1 = menus_10001_Infos.get(0);
			final Menus_0_Info menu2 = menus_10001_Infos.get(1);
			final Menus_0_Info menu3 = menus_10001_Infos.get(2);
			final Menus_0_Info menu4 = menus_10001_Infos.get(3);
			// Each slot passes its entry's style, title, icon and logo to the inherited helper,
			// along with its icon view and container, using 0 and null for the remaining
			// arguments.
			isShowYinYing(mContext, menu1.getBtnStyle(), menu1.getTitle(), 0, null, ivIcon1, menu1.getIco(), rl1, null, menu1.getLogo(), null);
			isShowYinYing(mContext, menu2.getBtnStyle(), menu2.getTitle(), 0, null, ivIcon2, menu2.getIco(), rl2, null, menu2.getLogo(), null);
			isShowYinYing(mContext, menu3.getBtnStyle(), menu3.getTitle(), 0, null, ivIcon3, menu3.getIco(), rl3, null, menu3.getLogo(), null);
			isShowYinYing(mContext, menu4.getBtnStyle(), menu4.getTitle(), 0, null, ivIcon4, menu4.getIco(), rl4, null, menu4.getLogo(), null);
			rl1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The listener is checked at click time, so a null listener only drops the
					// click instead of throwing.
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
			rl4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(null != listener) listener.clickMeun(menu4);
				}
			});
		}
	}
}
