/*
 * Builds one row of up to four menu buttons. It inflates the row layout, then for each menu in
 * list order it shows the matching slot, styles the slot's text and icon through the inherited
 * isShowYinYing, and sends clicks on that slot to the listener with its menu. The constructor
 * stores the context, list and listener before init() because init reads them, and the background
 * is applied after that.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Menus_0_Info;

import java.util.List;

/**
 * 动态菜单 一行四个
 */
public class DynamicMeunView_10009 extends MyBaseLinearLayout {

	/**
	 * These three tables run in parallel: slot i uses the i-th id of each, and their length of
	 * four caps how many menus can appear.
	 */
	private static final int[] RL_IDS = { R.id.rl_meun_10006_1, R.id.rl_meun_10006_2, R.id.rl_meun_10006_3, R.id.rl_meun_10006_4 };
	private static final int[] IV_IDS = { R.id.iv_meun_10006_1, R.id.iv_meun_10006_2, R.id.iv_meun_10006_3, R.id.iv_meun_10006_4 };
	private static final int[] TXT_IDS = { R.id.txt_meun_10006_1, R.id.txt_meun_10006_2, R.id.txt_meun_10006_3, R.id.txt_meun_10006_4 };

	private Context mContext;
	// 菜单
	private List<Menus_0_Info> menus_0_Infos;
	IDynamicMeunView listener;

	public DynamicMeunView_10009(Context context, List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener, String bgImageUrl, String bgColor) {
		super(context);
		this.mContext = context;
		this.menus_0_Infos = menus_0_Infos;
		this.listener = listener;
		init();
		setMyBackGroud(bgImageUrl, bgColor);
	}

	private void init() {
		LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10009, this);
		// With a null list the row stays as the XML inflates it, and no clicks are wired.
		if (menus_0_Infos == null) {
			return;
		}
		// Six menus fill all four slots and drop the last two; two menus fill slots 0 and 1 and
		// leave the others as inflated.
		for (int i = 0; i < menus_0_Infos.size() && i < RL_IDS.length; i++) {
			final Menus_0_Info menu = menus_0_Infos.get(i);
			RelativeLayout rl = (RelativeLayout) findViewById(RL_IDS[i]);
			rl.setVisibility(View.VISIBLE);
			isShowYinYing(mContext, menu.getBtnStyle(), menu.getTitle(), menu.getAlign(), (TextView) findViewById(TXT_IDS[i]),
					(ImageView) findViewById(IV_IDS[i]), menu.getIco(), rl, menu.getColor(), menu.getLogo(), null);
			rl.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a null listener the slot still takes clicks but nothing happens.
					if (listener != null) {
						listener.clickMeun(menu);
					}
				}
			});
		}
	}
}
