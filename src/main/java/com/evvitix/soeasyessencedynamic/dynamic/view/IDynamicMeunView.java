/*
 * Contract for receiving the Menus_0_Info of a tapped navigation button in a dynamic template.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import com.evvitix.soeasyessencedynamic.dynamic.bean.Menus_0_Info;

/**
 * 点击动态模板中导航按钮回调接口
 */
public interface IDynamicMeunView {
    void clickMeun(Menus_0_Info mendus_0_Info);
}
