/*
 * Adds nothing of its own: it forwards all six constructor arguments, including menuType, to
 * DynamicMeunView_10003.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import android.content.Context;

import com.evvitix.soeasyessencedynamic.dynamic.bean.Menus_0_Info;

import java.util.List;

/**
 * 动态菜单
 */
public class DynamicMeunView_10008 extends DynamicMeunView_10003{
    public DynamicMeunView_10008(Context context, List<Menus_0_Info> menus_10001_Infos, IDynamicMeunView listener, String bgImageUrl, String bgColor, int menuType) {
        super(context,menus_10001_Infos,listener,bgImageUrl,bgColor,menuType);
    }
}
