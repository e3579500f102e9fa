/*
 * Builds a title bar from an inflated layout. When a TopBean is supplied, it sets the title text
 * and alignment, then colours the text and background from the app-wide header colour strings held
 * in BaseApplication. The back and share buttons are hidden in every case, and the title can be
 * changed later through setTitleText.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.dynamic.bean.TopBean;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

/***
 * 标题栏
 */
public class DynamicTitleBarView_10020 extends LinearLayout {
	private TextView title;
	private TopBean topBean;

	public DynamicTitleBarView_10020(Context context) {
		super(context);
		initView(context);
	}

	public DynamicTitleBarView_10020(Context context, TopBean topBean) {
		super(context);
		// topBean must be assigned before initView runs, because initView only styles the bar when
		// topBean is non-null; the other constructors leave it null.
		this.topBean = topBean;
		initView(context);
	}

	public DynamicTitleBarView_10020(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dynamic_titlebar_layout_10020, this, true);
		title = (TextView) view.findViewById(R.id.title_bar_text);
		RelativeLayout rl_top_bg = (RelativeLayout) view
				.findViewById(R.id.rl_top_bg);
		if (topBean != null) {
			title.setText(topBean.getModule_Title());
			// 模块对齐 1左对齐 2居中对齐 3右对齐
			switch (topBean.getModule_Align()) {
			case 1:
				title.setGravity(Gravity.LEFT);
				break;
			case 2:
				title.setGravity(Gravity.CENTER);
				break;
			case 3:
				title.setGravity(Gravity.RIGHT);
				break;
			// Any other alignment value keeps the gravity set by the layout.
			default:
				break;
			}
			// Only a value of exactly six characters is used. It is read as two hex digits each
			// for red, green and blue; for example, "FF8000" gives 255, 128, 0. A non-hex
			// character makes Integer.parseInt throw NumberFormatException.
			if (BaseApplication.headerFontColor != null
					&& BaseApplication.headerFontColor.length() == 6) {
				int red = Integer.parseInt(
						BaseApplication.headerFontColor.substring(0, 2), 16);
				int reen = Integer.parseInt(
						BaseApplication.headerFontColor.substring(2, 4), 16);
				int blue = Integer.parseInt(
						BaseApplication.headerFontColor.substring(4, 6), 16);
				int intcolor = Color.rgb(red, reen, blue);

				title.setTextColor(intcolor);
			}

			// A null or empty header colour leaves the background as inflated.
			if (BaseApplication.headerColor != null
					&& !BaseApplication.headerColor.equals("")) {
				if (BaseApplication.headerColor.length() == 6) {
					int red = Integer.parseInt(
							BaseApplication.headerColor.substring(0, 2), 16);
					int reen = Integer.parseInt(
							BaseApplication.headerColor.substring(2, 4), 16);
					int blue = Integer.parseInt(
							BaseApplication.headerColor.substring(4, 6), 16);
					int intcolor = Color.rgb(red, reen, blue);

					rl_top_bg.setBackgroundColor(intcolor);
				} else if (BaseApplication.headerColor.length() >= 6) {
					SystemUtil.setImage(context, topBean.getModule_bg(), rl_top_bg);
				} else {
					rl_top_bg.setBackgroundColor(Color.BLACK);
				}
			}
		}

		Button btn_top_back = (Button) view.findViewById(R.id.btn_top_back);
		Button btn_top_share = (Button) view.findViewById(R.id.btn_top_share);
		btn_top_back.setVisibility(View.GONE);
		btn_top_share.setVisibility(View.GONE);
	}

	public void setTitleText(String text) {
		title.setText(text);
	}

	public void setTitleText(int resid) {
		title.setText(getResources().getString(resid));
	}
}
