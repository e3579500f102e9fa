/*
 * Groups quick-entry menu items under one module. Module_id links the group to its module,
 * Module_bg gives its background, and menus_0_Infos holds the Menus_0_Info items. All three are
 * public and can also be reached through accessors.
 */
package com.evvitix.soeasyessencedynamic.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页快捷入口
 */
public class Menus_0 implements Serializable{

	
	public String Module_id; //模块关联关系ID
	public String Module_bg;
	
	public List<Menus_0_Info> menus_0_Infos;

	public String getModule_id() {
		return Module_id;
	}
	public void setModule_id(String module_id) {
		Module_id = module_id;
	}
	public List<Menus_0_Info> getMenus_0_Infos() {
		return menus_0_Infos;
	}
	public void setMenus_0_Infos(List<Menus_0_Info> menus_0_Infos) {
		this.menus_0_Infos = menus_0_Infos;
	}
	public String getModule_bg() {
		return Module_bg;
	}
	public void setModule_bg(String module_bg) {
		Module_bg = module_bg;
	}


	
	

}
