/*
 * Holds the header settings that DynamicIndexBean keeps in its headerBean field: a module id, a
 * title, a background string, a flag, and ints for the icon, inner style and type.
 */
package com.evvitix.soeasyessencedynamic.dynamic.bean;

import java.io.Serializable;

/**
 * 头布局
 */
public class HeaderBean implements Serializable{
	
	public String Module_id;
	/**
	 * title starts lower-case, unlike every other field here, so anything that matches fields by
	 * name must use that spelling.
	 */
	public String title;
	/**
	 * Ico is an int here, unlike the String Ico fields of FooterBean and Menus_0_Info, so it
	 * cannot carry the string values those classes hold.
	 */
	public int Ico;
	public int InnerStyle;
	public int TypeID;
	public int Flag;
	public String Module_bg;
	
	
	
		
	public String getModule_id() {
		return Module_id;
	}
	public void setModule_id(String module_id) {
		Module_id = module_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getIco() {
		return Ico;
	}
	public void setIco(int ico) {
		Ico = ico;
	}
	public int getInnerStyle() {
		return InnerStyle;
	}
	public void setInnerStyle(int innerStyle) {
		InnerStyle = innerStyle;
	}
	public int getTypeID() {
		return TypeID;
	}
	public void setTypeID(int typeID) {
		TypeID = typeID;
	}
	public int getFlag() {
		return Flag;
	}
	public void setFlag(int flag) {
		Flag = flag;
	}
	public String getModule_bg() {
		return Module_bg;
	}
	public void setModule_bg(String module_bg) {
		Module_bg = module_bg;
	}
	
	
}
