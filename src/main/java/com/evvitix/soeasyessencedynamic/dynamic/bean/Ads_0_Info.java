/*
 * Carries one entry's title, numeric id, flag and logo, and FooterMiddleBean holds a list of
 * these. It implements Serializable, so an instance can be passed along whole. Its toString prints
 * all four fields under the label Module_10000_Info.
 */
package com.evvitix.soeasyessencedynamic.dynamic.bean;

import java.io.Serializable;

public class Ads_0_Info implements Serializable{

	public String Title;//菜单标题
	public int InforID;//安直接跳转，菜单id
	public int Flag;//是否推荐
	public String Logo;
	
	@Override
	public String toString() {
		return "Module_10000_Info [Title=" + Title + ", InforID=" + InforID
				+ ", Flag=" + Flag + ", Logo=" + Logo + "]";
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public int getInforID() {
		return InforID;
	}
	public void setInforID(int inforID) {
		InforID = inforID;
	}
	public int getFlag() {
		return Flag;
	}
	public void setFlag(int flag) {
		Flag = flag;
	}
	public String getLogo() {
		return Logo;
	}
	public void setLogo(String logo) {
		Logo = logo;
	}
}
