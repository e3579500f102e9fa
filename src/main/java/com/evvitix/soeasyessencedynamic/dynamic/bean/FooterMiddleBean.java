/*
 * Describes one module inside a FooterBean's middleBeans list: an id, a background image string
 * and a background colour string. It also holds a list of Menus_0_Info menu items and a list of
 * Ads_0_Info entries. Both lists are private, start as null, and are set and returned by
 * reference.
 */
package com.evvitix.soeasyessencedynamic.dynamic.bean;

import java.io.Serializable;
import java.util.List;

public class FooterMiddleBean implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after the class changes, as
	 * long as the fields stay compatible. Change it only when old serialized data must be
	 * rejected.
	 */
	private static final long serialVersionUID = 1L;
	public String Module_id;
	public String Module_bg;
	public String Module_bgColor;
	
	private List<Menus_0_Info> menus_0_Infos;
	private List<Ads_0_Info> ads_0_Infos;
	
	@Override
	public String toString() {
		return "FooterMiddleBean [Module_id=" + Module_id + ", Module_bg="
				+ Module_bg + ", Module_bgColor=" + Module_bgColor
				+ ", menus_0_Infos=" + menus_0_Infos + ", ads_0_Infos="
				+ ads_0_Infos + "]";
	}
	public List<Ads_0_Info> getAds_0_Infos() {
		return ads_0_Infos;
	}
	public void setAds_0_Infos(List<Ads_0_Info> ads_0_Infos) {
		this.ads_0_Infos = ads_0_Infos;
	}
	public List<Menus_0_Info> getMenus_0_Infos() {
		return menus_0_Infos;
	}
	public void setMenus_0_Infos(List<Menus_0_Info> menus_0_Infos) {
		this.menus_0_Infos = menus_0_Infos;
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
	
}
