/*
 * Inflates a two-button menu row and, when given at least two menu entries, binds the first entry
 * to the left slot and the second to the right slot. Each slot's style, title, alignment, icon,
 * color and logo go to the inherited isShowYinYing, along with that slot's text, image, container
 * and shadow views. Each container reports a click, with its entry, to the IDynamicMeunView
 * listener. The list and listener must be stored before init runs, because init reads them, and
 * the background is applied only after the views exist.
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

public class DynamicMeunView_10002 extends MyBaseLinearLayout {
	private Context mContext;
	private RelativeLayout llLeft;
	private RelativeLayout llRight;
	private View ivYinYing1;
	private View ivYinYing2;
	private TextView txtLeft;
	private TextView txtRight;
	private List<Menus_0_Info> menus_10001_Infos;
	IDynamicMeunView listener;
	private ImageView ivLeft;
	private ImageView ivRight;

	public DynamicMeunView_10002(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * This is the only constructor that binds menu entries; url and color go to the inherited
	 * setMyBackGroud once inflation is done.
	 */
	public DynamicMeunView_10002(Context context,
			List<Menus_0_Info> menus_10001_Infos, IDynamicMeunView listener,
			String url, String color) {
		super(context);
		mContext = context;
		this.menus_10001_Infos = menus_10001_Infos;
		this.listener = listener;
		init();
		setMyBackGroud(url, color);
	}

	public DynamicMeunView_10002(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {

		LayoutInflater.from(mContext).inflate(
				R.layout.dynamic_meun_view_10002, this);
		llLeft = (RelativeLayout) findViewById(R.id.ll_meun_10002_left);
		llRight = (RelativeLayout) findViewById(R.id.ll_meun_10002_right);

		ivYinYing1 = findViewById(R.id.iv_meun_10002_yinying_1);
		ivYinYing2 = findViewById(R.id.iv_meun_10002_yinying_2);
		txtLeft = (TextView) findViewById(R.id.txt_meun_10002_left);
		txtRight = (TextView) findViewById(R.id.txt_meun_10002_right);
		ivLeft = (ImageView) findViewById(R.id.iv_meun_10002_left);
		ivRight = (ImageView) findViewById(R.id.iv_meun_10002_right);
		// With fewer than two entries, or a null list as in the other constructors, the layout
		// stays unbound and has no click handlers; entries past the second are ignored.
		if (menus_10001_Infos != null && menus_10001_Infos.size() >= 2) {
			final Menus_0_Info menuLeft = menus_10001_Infos.get(0);
			final Menus_0_Info menuRight = menus_10001_Infos.get(1);
			isShowYinYing(mContext, menuLeft.getBtnStyle(),
					menuLeft.getTitle(), menuLeft.getAlign(), txtLeft, ivLeft,
					menuLeft.getIco(), llLeft, menuLeft.getColor(),
					menuLeft.getLogo(), ivYinYing1);
			isShowYinYing(mContext, menuRight.getBtnStyle(),
					menuRight.getTitle(), menuRight.getAlign(), txtRight,
					ivRight, menuRight.getIco(), llRight, menuRight.getColor(),
					menuRight.getLogo(), ivYinYing2);
			// The listener field is read at click time, so a null listener makes the click do
			// nothing.
			llLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.clickMeun(menuLeft);
					}
				}
			});

			llRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.clickMeun(menuRight);
					}
				}
			});
		}
	}

}
