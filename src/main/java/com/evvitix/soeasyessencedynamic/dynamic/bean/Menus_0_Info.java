/*
 * Describes one menu button: a title, a colour string, a logo image address, an icon marker, a
 * remark and a URL. It also has ints for alignment, button style, inner style, type and a flag.
 * Instances appear in the lists of Menus_0 and FooterMiddleBean.
 */
package com.evvitix.soeasyessencedynamic.dynamic.bean;

import java.io.Serializable;

public class Menus_0_Info implements Serializable{


	public String Title;//菜单标题
	/**
	 * The int fields are 0 until set, so a 0 read back here cannot be told apart from a value that
	 * was never supplied.
	 */
	public int Align;
	public int BtnStyle;
	public String Color;
	public String Logo;//图片地址
	public int InnerStyle;
	public String UrlSite;//url地址
	
	public int TypeID;
	public String Remark;
	/**
	 * Ico is a String marker kept apart from Logo, and the class does not link the two.
	 */
	public String Ico;//图片标识
	public int Flag;
	
	
	/**
	 * toString prints all eleven fields but starts with Color and Logo rather than following
	 * declaration order, so log lines show the colour and logo first.
	 */
	@Override
	public String toString() {
		return "Menus_0_Info [Color=" + Color + ", Logo=" + Logo
				+ ", InnerStyle=" + InnerStyle + ", UrlSite=" + UrlSite
				+ ", Title=" + Title + ", TypeID=" + TypeID + ", Remark="
				+ Remark + ", Ico=" + Ico + ", Flag=" + Flag + ", Align="
				+ Align + ", BtnStyle=" + BtnStyle + "]";
	}
	public String getTitle() {
		return Title;
	}	
	public void setTitle(String title) {
		Title = title;
	}
	public int getAlign() {
		return Align;
	}
	public void setAlign(int align) {
		Align = align;
	}
	public int getBtnStyle() {
		return BtnStyle;
	}
	public void setBtnStyle(int btnStyle) {
		BtnStyle = btnStyle;
	}
	public String getColor() {
		return Color;
	}
	public void setColor(String color) {
		Color = color;
	}
	public String getLogo() {
		return Logo;
	}
	public void setLogo(String logo) {
		Logo = logo;
	}
	public int getInnerStyle() {
		return InnerStyle;
	}
	public void setInnerStyle(int innerStyle) {
		InnerStyle = innerStyle;
	}
	public String getUrlSite() {
		return UrlSite;
	}
	public void setUrlSite(String urlSite) {
		UrlSite = urlSite;
	}
	public int getTypeID() {
		return TypeID;
	}
	public void setTypeID(int typeID) {
		TypeID = typeID;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getIco() {
		return Ico;
	}
	public void setIco(String ico) {
		Ico = ico;
	}
	public int getFlag() {
		return Flag;
	}
	public void setFlag(int flag) {
		Flag = flag;
	}
	
	
	
	
}
