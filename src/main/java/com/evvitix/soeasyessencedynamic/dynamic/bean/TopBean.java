/*
 * Holds the settings of a top layout block as a Serializable bean: mode id, background image and
 * colour, title, alignment, and a list of Top_InfoBean entries, reachable through public fields or
 * matching getters and setters.
 */
package com.evvitix.soeasyessencedynamic.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 顶部布局类
 */
public class TopBean implements Serializable {

	/**Module_id:top的不同展现模式ID*/
    public String Module_id;
	/**模块的背景图片地址*/
    public String Module_bg;
//    模块的背景颜色
    public String Module_bgColor;
//    TopBean标题
    public String Module_Title;
    /**模块的对齐方式*/
    public int Module_Align;

    /**
     * Sets no fields, so the strings and the list stay null and Module_Align stays 0 until a
     * setter or field write fills them.
     */
    public TopBean() {
    }

    public String getModule_Title() {
        return Module_Title;
    }

    public void setModule_Title(String module_Title) {
        Module_Title = module_Title;
    }

    public int getModule_Align() {
        return Module_Align;
    }

    public void setModule_Align(int module_Align) {
        Module_Align = module_Align;
    }

    /**
     * Only the getter and setter reach this field; the setter keeps the caller's own list, so
     * later changes to that list show through the getter.
     */
    private List<Top_InfoBean> top_InfoBeans;

    @Override
	public String toString() {
		// Module_Title and Module_Align are left out, so beans differing only in those print the
		// same text.
		return "TopBean [Module_id=" + Module_id + ", Module_bg=" + Module_bg
                + ", Module_bgColor="
                + Module_bgColor + ", top_InfoBeans=" + top_InfoBeans + "]";
	}

	public String getModule_id() {
		return Module_id;
	}

	public void setModule_id(String module_id) {
		Module_id = module_id;
	}

	public String getModule_bg() {
		return Module_bg;
	}

	public void setModule_bg(String module_bg) {
		Module_bg = module_bg;
	}

	public String getModule_bgColor() {
		return Module_bgColor;
	}

	public void setModule_bgColor(String module_bgColor) {
		Module_bgColor = module_bgColor;
	}

	public List<Top_InfoBean> getTop_InfoBeans() {
		return top_InfoBeans;
	}

	public void setTop_InfoBeans(List<Top_InfoBean> top_InfoBeans) {
		this.top_InfoBeans = top_InfoBeans;
	}


}
