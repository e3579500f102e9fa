/*
 * Builds a four-slot navigation menu. It inflates a layout into itself and gathers each slot's
 * background image, icon and title view into three parallel lists. It then binds the first four
 * menu entries to the slots in order. Tapping a slot's background image reports that slot's entry
 * to the listener. The background is set after the slots are bound, and only the five-argument
 * constructor does any of this; the other two leave the view empty.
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

import java.util.ArrayList;
import java.util.List;

/***
 * 导航菜单，功能入口
 */
public class DynamicMeunView_10015 extends MyBaseLinearLayout {

    /**
     * The three lists are parallel: index 0 to 3 in each holds the views of slot 1 to 4, so one
     * index picks every view of a slot.
     */
    private List<ImageView> bgImages = new ArrayList<ImageView>();
    private List<ImageView> iconImages = new ArrayList<ImageView>();
    private List<TextView> titleViews = new ArrayList<TextView>();
    private Context mContext;
    private List<Menus_0_Info> menus_0_Infos;
    private IDynamicMeunView listener;

    public DynamicMeunView_10015(Context context) {
        super(context);
    }

    public DynamicMeunView_10015(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 带背景图片
    public DynamicMeunView_10015(Context context,
                                 List<Menus_0_Info> menus_0_Infos, IDynamicMeunView meunListener,
                                 String imageUrl, String bgcolor) {
        super(context);
        // These fields are set before init() because init() reads mContext and menus_0_Infos, and
        // its click handlers read listener.
        this.mContext = context;
        this.menus_0_Infos = menus_0_Infos;
        this.listener = meunListener;
        init();
        setMyBackGroud(imageUrl, bgcolor);
    }

    /**
     * 初始化
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.dynamic_meun_view_10015, this);

        bgImages.add((ImageView) findViewById(R.id.iv_meun_10015_bg_1));
        bgImages.add((ImageView) findViewById(R.id.iv_meun_10015_bg_2));
        bgImages.add((ImageView) findViewById(R.id.iv_meun_10015_bg_3));
        bgImages.add((ImageView) findViewById(R.id.iv_meun_10015_bg_4));

        iconImages.add((ImageView) findViewById(R.id.iv_meun_10015_icon_1));
        iconImages.add((ImageView) findViewById(R.id.iv_meun_10015_icon_2));
        iconImages.add((ImageView) findViewById(R.id.iv_meun_10015_icon_3));
        iconImages.add((ImageView) findViewById(R.id.iv_meun_10015_icon_4));

        titleViews.add((TextView) findViewById(R.id.txt_meun_10015_1));
        titleViews.add((TextView) findViewById(R.id.txt_meun_10015_2));
        titleViews.add((TextView) findViewById(R.id.txt_meun_10015_3));
        titleViews.add((TextView) findViewById(R.id.txt_meun_10015_4));

        // The views are already collected when this returns, but with a null list or fewer than
        // four entries no slot gets content or a click handler. With more than four entries, only
        // the first four are used.
        if (menus_0_Infos == null || menus_0_Infos.size() < 4) {
            return;
        }

        int i = 0;
        // The loop variable is final so that each anonymous click handler keeps its own entry. The
        // index i walks the parallel lists in step; for example, the third entry goes to index 2
        // in all three lists.
        for (final Menus_0_Info menus_0_Info : menus_0_Infos.subList(0, 4)) {
            iconImages.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
            bgImages.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
            isShowYinYing(mContext, menus_0_Info.getBtnStyle(),
                    menus_0_Info.getTitle(), 2, // TODO 这里需要对齐方式字段
                    titleViews.get(i), iconImages.get(i), menus_0_Info.getIco(),
                    bgImages.get(i), menus_0_Info.getColor(),
                    menus_0_Info.getLogo(), null);
            bgImages.get(i).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so with a null listener a tap does
                    // nothing.
                    if (listener != null) {
                        listener.clickMeun(menus_0_Info);
                    }
                }
            });
            i++;
        }
    }

}
