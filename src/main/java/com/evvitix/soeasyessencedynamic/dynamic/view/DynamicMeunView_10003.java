/*
 * Builds a three-slot menu row, with two stacked left slots and one right slot, from a layout
 * chosen by menu type, and binds it to the first three menu entries. For each slot, the entry's
 * button style picks which container is visible and which child views are passed to the inherited
 * isShowYinYing. Every container gets a click handler that hands the slot's entry to the
 * IDynamicMeunView listener. The slot entries are kept in fields so the handlers report whatever
 * init assigned, including the reordered entries of type 10008.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Menus_0_Info;

import java.util.List;

public class DynamicMeunView_10003 extends MyBaseLinearLayout {
	protected Context mContext;

	protected RelativeLayout rlLeft_1_Style_1;
	protected RelativeLayout rlLeft_2_Style_1;
	protected RelativeLayout rlRight;

	protected FrameLayout flLeft_1_Style_2;
	protected FrameLayout flLeft_2_Style_2;

	protected View yinyingLeft_1;
	protected View yinyingLeft_2;
	protected View yinyingRight;

	protected ImageView ivLeft_1;
	protected ImageView ivLeft_2;

	protected ImageView ivIconLeft_1;
	protected ImageView ivIconLeft_2;
	protected ImageView ivIconRight;

	protected TextView txtYinYingLeft_1;
	protected TextView txtYinYingLeft_2;
	protected TextView txtYinYingRight;

	protected TextView txtIconLeft_1;
	protected TextView txtIconLeft_2;
	protected TextView txtIconRight;

	protected List<Menus_0_Info> menus_10001_Infos;
	IDynamicMeunView listener;

	/**
	 * init assigns these entries to the three slots; they stay null until a list of at least three
	 * entries is bound.
	 */
	Menus_0_Info menuLeft_1;
	Menus_0_Info menuLeft_2;
	Menus_0_Info menuRight;

	
	public DynamicMeunView_10003(Context context) {
		super(context);
		mContext = context;
		init(10003);
	}
	/**
	 * menuType selects both the layout and the slot order; the constructors without a list always
	 * use 10003 and bind nothing.
	 */
	public DynamicMeunView_10003(Context context,
			List<Menus_0_Info> menus_10001_Infos, IDynamicMeunView listener,
			String url, String color,int menuType) {
		super(context);
		mContext = context;
		this.menus_10001_Infos = menus_10001_Infos;
		this.listener = listener;
		init(menuType);
		setMyBackGroud(url, color);
	}

	public DynamicMeunView_10003(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(10003);
	}

	
	/**
	 * Both layouts are read with the same view IDs, so each must define all of them; a type other
	 * than 10003 or 10008 inflates no layout.
	 */
	protected void init(int menu) {
		if(menu==10003){
		LayoutInflater.from(mContext).inflate(
				R.layout.dynamic_meun_view_10003, this);}else if(menu==10008){
					LayoutInflater.from(mContext).inflate(
							R.layout.dynamic_meun_view_10008, this);
				}
		rlLeft_1_Style_1 = (RelativeLayout) findViewById(R.id.rl_meun_10003_left_1_style1);
		rlLeft_2_Style_1 = (RelativeLayout) findViewById(R.id.rl_meun_10003_left_2_style1);
		rlRight = (RelativeLayout) findViewById(R.id.rl_meun_10003_right);

		flLeft_1_Style_2 = (FrameLayout) findViewById(R.id.fl_meun_10003_left_1_style2);
		flLeft_2_Style_2 = (FrameLayout) findViewById(R.id.fl_meun_10003_left_2_style2);

		ivLeft_1 = (ImageView) findViewById(R.id.iv_meun_10003_left_1);
		ivLeft_2 = (ImageView) findViewById(R.id.iv_meun_10003_left_2);
	
		yinyingLeft_1 = findViewById(R.id.iv_meun_10003_left_yinying_1);
		yinyingLeft_2 = findViewById(R.id.iv_meun_10003_left_yinying_2);
		yinyingRight = findViewById(R.id.iv_meun_10003_right_yinying_1);

		txtYinYingLeft_1 = (TextView) findViewById(R.id.txt_meun_10003_left_yinying_1);
		txtYinYingLeft_2 = (TextView) findViewById(R.id.txt_meun_10003_left_yinying_2);
		txtYinYingRight = (TextView) findViewById(R.id.txt_meun_10003_right_yinying_1);

		ivIconLeft_1 = (ImageView) findViewById(R.id.iv_meun_10003_icon_left_1);
		ivIconLeft_2 = (ImageView) findViewById(R.id.iv_meun_10003_icon_left_2);
		ivIconRight = (ImageView) findViewById(R.id.iv_meun_10003_right);
		
		txtIconLeft_1 = (TextView) findViewById(R.id.txt_meun_10003_icon_left_1);
		txtIconLeft_2 = (TextView) findViewById(R.id.txt_meun_10003_icon_left_2);
		txtIconRight = (TextView) findViewById(R.id.txt_meun_10003_right_yinying_1);
		
		// With fewer than three entries the views stay unbound and unclickable; entries past the
		// third are ignored.
		if (menus_10001_Infos != null && menus_10001_Infos.size() >= 3) {
			menuLeft_1 = menus_10001_Infos.get(0);
			menuLeft_2 = menus_10001_Infos.get(1);
			menuRight = menus_10001_Infos.get(2);
			
			// Type 10008 rotates the order so the first entry goes to the right slot: for entries
			// A, B, C, type 10003 gives left1=A, left2=B, right=C, while 10008 gives left1=B,
			// left2=C, right=A.
			if(menu==10008){
				menuLeft_1 = menus_10001_Infos.get(1);
				menuLeft_2 = menus_10001_Infos.get(2);
				menuRight = menus_10001_Infos.get(0);
			}
			
			// Style 1 shows the frame container and hides the relative one. The alignment is
			// overwritten with 111 on the entry object itself, so the change stays with that
			// entry, and the text is the title and remark joined by a space and a newline.
			if(menuLeft_1.getBtnStyle()==1){
				flLeft_1_Style_2.setVisibility(View.VISIBLE);
				rlLeft_1_Style_1.setVisibility(View.GONE);
				menuLeft_1.setAlign(111);
				isShowYinYing(mContext, menuLeft_1.getBtnStyle(),
						menuLeft_1.getTitle()+" \n"+menuLeft_1.getRemark(), menuLeft_1.getAlign(), txtIconLeft_1,
						ivIconLeft_1, menuLeft_1.getIco(), flLeft_1_Style_2, menuLeft_1.getColor(),
						menuLeft_1.getLogo(), null);
			}else if(menuLeft_1.getBtnStyle()==2){
				// Style 2 uses the relative container; the left image view is passed in the
				// container position together with the shadow view, and no icon view is given.
				flLeft_1_Style_2.setVisibility(View.GONE);
				rlLeft_1_Style_1.setVisibility(View.VISIBLE);
				isShowYinYing(mContext, menuLeft_1.getBtnStyle(),
						menuLeft_1.getTitle()+" \n"+menuLeft_1.getRemark(), menuLeft_1.getAlign(), txtYinYingLeft_1,
						null, menuLeft_1.getIco(), ivLeft_1, menuLeft_1.getColor(),
						menuLeft_1.getLogo(), yinyingLeft_1);
			}else if(menuLeft_1.getBtnStyle()==3){
				// Style 3 hides the image, text and shadow children and passes only color and
				// logo. A style outside 1 to 3 matches no branch and leaves visibilities as the
				// layout set them.
				flLeft_1_Style_2.setVisibility(View.GONE);
				ivLeft_1.setVisibility(View.GONE);
				txtYinYingLeft_1.setVisibility(View.GONE);
				yinyingLeft_1.setVisibility(View.GONE);
				rlLeft_1_Style_1.setVisibility(View.VISIBLE);
				isShowYinYing(mContext, menuLeft_1.getBtnStyle(),
						null, 0, null,
						null, null, rlLeft_1_Style_1, menuLeft_1.getColor(),
						menuLeft_1.getLogo(), null);
			}	
			
			// The second left slot repeats the same three-way style handling with its own views.
			if(menuLeft_2.getBtnStyle()==1){
				flLeft_2_Style_2.setVisibility(View.VISIBLE);
				rlLeft_2_Style_1.setVisibility(View.GONE);
				menuLeft_2.setAlign(111);
				isShowYinYing(mContext, menuLeft_2.getBtnStyle(),
						menuLeft_2.getTitle()+" \n"+menuLeft_2.getRemark(), menuLeft_2.getAlign(), txtIconLeft_2,
						ivIconLeft_2, menuLeft_2.getIco(), flLeft_2_Style_2, menuLeft_2.getColor(),
						menuLeft_2.getLogo(), null);
			}else if(menuLeft_2.getBtnStyle()==2){
				flLeft_2_Style_2.setVisibility(View.GONE);
				rlLeft_2_Style_1.setVisibility(View.VISIBLE);
				isShowYinYing(mContext, menuLeft_2.getBtnStyle(),
						menuLeft_2.getTitle()+" \n"+menuLeft_2.getRemark(), menuLeft_2.getAlign(), txtYinYingLeft_2,
						null, menuLeft_2.getIco(), ivLeft_2, menuLeft_2.getColor(),
						menuLeft_2.getLogo(), yinyingLeft_2);
			}else if(menuLeft_2.getBtnStyle()==3){
				flLeft_2_Style_2.setVisibility(View.GONE);
				ivLeft_2.setVisibility(View.GONE);
				txtYinYingLeft_2.setVisibility(View.GONE);
				yinyingLeft_2.setVisibility(View.GONE);
				rlLeft_2_Style_1.setVisibility(View.VISIBLE);
				isShowYinYing(mContext, menuLeft_2.getBtnStyle(),
						null, 0, null,
						null, null, rlLeft_2_Style_1, menuLeft_2.getColor(),
						menuLeft_2.getLogo(), null);
			}	
			
			// The right slot has one container for every style, so the style only picks which
			// children show; unlike the left slots, it passes the title without the remark and
			// keeps the entry's own alignment.
			if(menuRight.getBtnStyle()==1){
				rlRight.setVisibility(View.VISIBLE);
				ivIconRight.setVisibility(View.VISIBLE);
				yinyingRight.setVisibility(View.GONE);
				isShowYinYing(mContext, menuRight.getBtnStyle(),
						menuRight.getTitle(), menuRight.getAlign(), txtIconRight,
						ivIconRight, menuRight.getIco(), rlRight, menuRight.getColor(),
						menuRight.getLogo(), null);
			}else if(menuRight.getBtnStyle()==2){
				// Style 2 hides the icon but leaves the shadow view's visibility to the layout and
				// isShowYinYing.
				ivIconRight.setVisibility(View.GONE);
				rlRight.setVisibility(View.VISIBLE);
				isShowYinYing(mContext, menuRight.getBtnStyle(),
						menuRight.getTitle(), menuRight.getAlign(), txtYinYingRight,
						null, menuRight.getIco(), rlRight, menuRight.getColor(),
						menuRight.getLogo(), yinyingRight);
			}else if(menuRight.getBtnStyle()==3){
				ivIconRight.setVisibility(View.GONE);
				txtYinYingRight.setVisibility(View.GONE);
				yinyingRight.setVisibility(View.GONE);
				rlRight.setVisibility(View.VISIBLE);
				isShowYinYing(mContext, menuRight.getBtnStyle(),
						null, 0, null,
						null, null, rlRight, menuRight.getColor(),
						menuRight.getLogo(), null);
			}	
			
			
			// Both the style-1 and style-2 containers of each left slot get handlers, so whichever
			// one is visible reports clicks; each handler reads the slot field and the listener at
			// click time.
			rlLeft_1_Style_1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.clickMeun(menuLeft_1);
					}
				}
			});

			rlLeft_2_Style_1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.clickMeun(menuLeft_2);
					}
				}
			});

			rlRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.clickMeun(menuRight);
					}
				}
			});
			
			flLeft_1_Style_2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.clickMeun(menuLeft_1);
					}
				}
			});

			flLeft_2_Style_2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.clickMeun(menuLeft_2);
					}
				}
			});
		}
	}

}
