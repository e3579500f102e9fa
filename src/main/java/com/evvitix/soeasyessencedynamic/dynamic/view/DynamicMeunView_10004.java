/*
 * Builds a five-cell menu block from a list of Menus_0_Info and reports taps to an
 * IDynamicMeunView. init inflates the layout, findView gathers the cells' views into parallel
 * lists in one fixed order, and a loop binds the first five menus to those lists by index through
 * the inherited isShowYinYing. Each menu's btnStyle picks which views are used. For right cells 2
 * and 4 it also picks which of two alternate containers is visible. Menus are bound only when at
 * least five are supplied.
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

import java.util.ArrayList;
import java.util.List;

public class DynamicMeunView_10004 extends MyBaseLinearLayout{

	private static final String TAG = "DynamicMeunView_10004";
	private Context mContext;
	
	//菜单
	private List<Menus_0_Info> menus_0_Infos;
	
	/**
	 * Receives the tapped cell's Menus_0_Info; it may be null and is checked each time a click
	 * happens, not when the click handler is attached.
	 */
	IDynamicMeunView listener;
	
	/**
	 * Alternate containers for the right_1 and right_3 cells. init shows the style_2 one for
	 * btnStyle 1 and the style_1 one for btnStyles 2 and 3.
	 */
	private View right_1_style_1;
	private View right_3_style_1;
	private View right_1_style_2;
	private View right_3_style_2;
	
	
	
	
	//icon
	private ImageView iconLeft_1;
	private ImageView iconLeft_2;
	private ImageView iconRight_1;
	private ImageView iconRight_2;
	private ImageView iconRight_3;
	
	
	private View yinyingLeft_1;
	private View yinyingLeft_2;
	private View yinyingRight_1;
	private View yinyingRight_2;
	private View yinyingRight_3;
	
	
	private TextView txtYinYingLeft_1;
	private TextView txtYinYingLeft_2;
	private TextView txtYinYingRight_1;
	private TextView txtYinYingRight_2;
	private TextView txtYinYingRight_3;
	
	private TextView txtIconRight_1;
	private TextView txtIconRight_3;
	
	private RelativeLayout bgViewLeft_1;
	private RelativeLayout bgViewLeft_2;
	private ImageView bgViewRight_Style1_1;
	private RelativeLayout bgViewRight_2;
	private ImageView bgViewRight_Style1_3;
	
	/**
	 * Parallel lists filled by findView in the same order: left_1, left_2, right_1, right_2,
	 * right_3. Index i in init therefore selects the views of the i-th menu. Field initialisers
	 * run before the constructor body, so the lists exist when init is called.
	 */
	List<View> yinyingViews = new ArrayList<>();
	List<TextView> yinyingTxts = new ArrayList<>();
	List<ImageView> icons = new ArrayList<>();
	/**
	 * iconTxtsStyle2 and bgViewsStyle2 differ from yinyingTxts and bgViews only at indexes 2 and
	 * 4; at 0, 1 and 3 they hold the same view objects.
	 */
	List<TextView> iconTxtsStyle2 = new ArrayList<>();
	List<View> bgViews = new ArrayList<>();
	List<View> bgViewsStyle2 = new ArrayList<>();

/**
 * With no menu list, init only inflates the layout and looks up views; no cell is filled and no
 * click handler is set.
 */
public DynamicMeunView_10004(Context context){
    super(context);
    this.mContext = context;
    init();
}

public DynamicMeunView_10004(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
    init();
}

/**
 * Fields are assigned before init because init reads menus_0_Infos to decide what to bind; the
 * background is applied once the layout is inflated.
 */
public DynamicMeunView_10004(Context context, List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener, String bgImageUrl, String bgColor) {
    super(context);
    this.mContext= context;
    this.menus_0_Infos = menus_0_Infos;
    this.listener = listener;
    init();
    setMyBackGroud(bgImageUrl, bgColor);
}

/**
 * Must run after the inflate in init, because each lookup searches the inflated children; every
 * call appends to the lists, so calling it again would grow them.
 */
private void findView() {
    right_1_style_1 = findViewById(R.id.rl_meun_10004_right_1_style1);
    right_3_style_1 = findViewById(R.id.rl_meun_10004_right_3_style1);

    right_1_style_2 = findViewById(R.id.fl_meun_10004_right_1_style2);
    right_3_style_2 = findViewById(R.id.fl_meun_10004_right_3_style2);

    //icon
    iconLeft_1 = (ImageView) findViewById(R.id.iv_meun_10004_left_1);
    iconLeft_2 = (ImageView) findViewById(R.id.iv_meun_10004_left_2);
    iconRight_1 = (ImageView) findViewById(R.id.iv_meun_10004_icon_right_1);
    iconRight_2 = (ImageView) findViewById(R.id.iv_meun_10004_right_2);
    iconRight_3 = (ImageView) findViewById(R.id.iv_meun_10004_icon_right_3);

    icons.add(iconLeft_1);
    icons.add(iconLeft_2);
    icons.add(iconRight_1);
    icons.add(iconRight_2);
    icons.add(iconRight_3);

    yinyingLeft_1 = findViewById(R.id.iv_meun_10004_yinying_left_1);
    yinyingLeft_2 = findViewById(R.id.iv_meun_10004_yinying_left_2);
    yinyingRight_1 = findViewById(R.id.iv_meun_10004_right_yinying_1);
    yinyingRight_2 = findViewById(R.id.iv_meun_10004_yinying_right_2);
    yinyingRight_3 = findViewById(R.id.iv_meun_10004_right_yinying_3);

    yinyingViews.add(yinyingLeft_1);
    yinyingViews.add(yinyingLeft_2);
    yinyingViews.add(yinyingRight_1);
    yinyingViews.add(yinyingRight_2);
    yinyingViews.add(yinyingRight_3);

    txtYinYingLeft_1 = (TextView) findViewById(R.id.txt_meun_10004_left_1);
    txtYinYingLeft_2 = (TextView) findViewById(R.id.txt_meun_10004_left_2);
    txtYinYingRight_1 = (TextView) findViewById(R.id.txt_meun_10004_right_yinying_1);
    txtYinYingRight_2 = (TextView) findViewById(R.id.txt_meun_10004_right_2);
    txtYinYingRight_3 = (TextView) findViewById(R.id.txt_meun_10004_right_yinying_3);

    yinyingTxts.add(txtYinYingLeft_1);
    yinyingTxts.add(txtYinYingLeft_2);
    yinyingTxts.add(txtYinYingRight_1);
    yinyingTxts.add(txtYinYingRight_2);
    yinyingTxts.add(txtYinYingRight_3);

    txtIconRight_1 = (TextView) findViewById(R.id.txt_meun_10004_icon_right_1);
    txtIconRight_3 = (TextView) findViewById(R.id.txt_meun_10004_icon_right_3);

    // Text targets for btnStyle 1: the right_1 and right_3 cells use their icon-side TextViews
    // instead of the shadow-text ones.
    iconTxtsStyle2.add(txtYinYingLeft_1);
    iconTxtsStyle2.add(txtYinYingLeft_2);
    iconTxtsStyle2.add(txtIconRight_1);
    iconTxtsStyle2.add(txtYinYingRight_2);
    iconTxtsStyle2.add(txtIconRight_3);


    bgViewLeft_1 = (RelativeLayout) findViewById(R.id.ll_meun_10004_left_1);
    bgViewLeft_2 = (RelativeLayout) findViewById(R.id.ll_meun_10004_left_2);
    bgViewRight_Style1_1 = (ImageView) findViewById(R.id.iv_meun_10004_right_1);
    bgViewRight_2 = (RelativeLayout) findViewById(R.id.ll_meun_10004_right_2);
    bgViewRight_Style1_3 = (ImageView) findViewById(R.id.iv_meun_10004_right_3);

    bgViews.add(bgViewLeft_1);
    bgViews.add(bgViewLeft_2);
    bgViews.add(bgViewRight_Style1_1);
    bgViews.add(bgViewRight_2);
    bgViews.add(bgViewRight_Style1_3);

    // Background and click targets for btnStyle 1: the right_1 and right_3 cells use the style_2
    // containers instead of the style_1 images.
    bgViewsStyle2.add(bgViewLeft_1);
    bgViewsStyle2.add(bgViewLeft_2);
    bgViewsStyle2.add(right_1_style_2);
    bgViewsStyle2.add(bgViewRight_2);
    bgViewsStyle2.add(right_3_style_2);
}

private void init() {
    LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10004, this);
    findView();
    // Fewer than five menus, or null, leaves every cell as inflated. Entries past the fifth are
    // ignored by subList(0, 5).
    if (menus_0_Infos != null && menus_0_Infos.size() >= 5) {

        // Cell index shared by all the lists; it is incremented after the switch even when no case
        // matched.
        int i = 0;
        for (final Menus_0_Info menus : menus_0_Infos.subList(0, 5)) {
            // Overwrites the caller's menu object so that every cell here is bound with align 2,
            // whatever the data held.
            menus.setAlign(2);
            // btnStyle values other than 1, 2 and 3 match no case: that cell keeps its inflated
            // state and gets no click handler.
            switch (menus.getBtnStyle()) {
                case 1:
                    //参数 Context context,int btnStyle,String title,int align,TextView tv,ImageView imageView,String url,View view,String color,String logo,View yinying
                    if (i == 2 || i == 4) {
                        if(i == 2){
                            right_1_style_1.setVisibility(View.GONE);
                            right_1_style_2.setVisibility(View.VISIBLE);
                        }else if(i == 4){
                            right_3_style_1.setVisibility(View.GONE);
                            right_3_style_2.setVisibility(View.VISIBLE);
                        }
                        isShowYinYing(mContext, menus.getBtnStyle(), menus.getTitle() + "\n" + menus.getRemark(), menus.getAlign(), iconTxtsStyle2.get(i), icons.get(i), menus.getIco(), bgViewsStyle2.get(i), menus.getColor(), menus.getLogo(), yinyingViews.get(i));
                    } else {
                        isShowYinYing(mContext, menus.getBtnStyle(), menus.getTitle(), menus.getAlign(), iconTxtsStyle2.get(i), icons.get(i), menus.getIco(), bgViewsStyle2.get(i), menus.getColor(), menus.getLogo(), yinyingViews.get(i));
                    }
                    // The anonymous handler captures this iteration's final menus, so each cell
                    // reports its own entry.
                    bgViewsStyle2.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) listener.clickMeun(menus);
                        }
                    });
                    break;
                case 2:
                case 3:
                    //参数 Context context,int btnStyle,String title,int align,TextView tv,ImageView imageView,String url,View view,String color,String logo,View yinying
                    if (i == 2 || i == 4) {
                        if(i == 2){
                            right_1_style_1.setVisibility(View.VISIBLE);
                            right_1_style_2.setVisibility(View.GONE);
                        }else if(i == 4){
                            right_3_style_1.setVisibility(View.VISIBLE);
                            right_3_style_2.setVisibility(View.GONE);
                        }
                        isShowYinYing(mContext, menus.getBtnStyle(), menus.getTitle(), menus.getAlign(), yinyingTxts.get(i), null, null, bgViews.get(i), menus.getColor(), menus.getLogo(), yinyingViews.get(i));
                    } else {
                        isShowYinYing(mContext, menus.getBtnStyle(), menus.getTitle(), menus.getAlign(), yinyingTxts.get(i), icons.get(i), menus.getIco(), bgViews.get(i), menus.getColor(), menus.getLogo(), yinyingViews.get(i));

                    }
                    // For cells 2 and 4 this is the style_1 image, so taps on the hidden style_2
                    // container from a btnStyle 1 binding are not used.
                    bgViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) listener.clickMeun(menus);
                        }
                    });
                    break;
            }
            i++;
        }
    }
}
}
