/*
 * Shows one large menu image with a title and a shadow view, bound from the first Menus_0_Info
 * entry, and reports taps on the image to an IDynamicMeunView. Binding needs at least one menu,
 * but the click handler is always attached.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Menus_0_Info;

import java.util.List;

/**
 * 动态菜单 大图
 * 
 */
public class DynamicMeunView_10007 extends MyBaseLinearLayout {

	private Context mContext;
	// 菜单
	private List<Menus_0_Info> menus_10001_Infos;
	IDynamicMeunView listener;
	private ImageView imageView;
	private TextView titleView;
	private View yinying;
	
	
	public DynamicMeunView_10007(Context context){
		super(context);
		this.mContext = context;
		init();
	}
	
	public DynamicMeunView_10007(Context context, List<Menus_0_Info> menus_10001_Infos, IDynamicMeunView listener, String bgImageUrl, String bgColor) {
		super(context);
		this.mContext= context;
		this.menus_10001_Infos = menus_10001_Infos;
		this.listener = listener;
		init();
		setMyBackGroud(bgImageUrl, bgColor);
	}

	public DynamicMeunView_10007(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	private void init() {
		LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10007, this);
		imageView = (ImageView) findViewById(R.id.iv_meun_10007);
		titleView = (TextView) findViewById(R.id.txt_meun_10007);
		yinying = findViewById(R.id.include_meun_10007);

		// The image view is passed as the background-view argument, with null for the icon view.
		if (null != menus_10001_Infos && menus_10001_Infos.size() >= 1) {
			final Menus_0_Info menu1 = menus_10001_Infos.get(0);
			isShowYinYing(mContext, menu1.getBtnStyle(), menu1.getTitle(), menu1.getAlign(), titleView, null, menu1.getIco(), imageView, menu1.getColor(), menu1.getLogo(), yinying);

		}
		// Attached even without data; the guard runs at click time, so a tap with no listener or
		// an empty list does nothing.
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (null != listener && null != menus_10001_Infos && !menus_10001_Infos.isEmpty())
					listener.clickMeun(menus_10001_Infos.get(0));
			}
		});
	}
	
	
}
