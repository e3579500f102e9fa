/*
 * Describes one entry of DynamicIndexBean's footer list: a title, two icon strings, style and type
 * numbers, a URL, a flag and a page background. It also holds one TopBean, a list of
 * FooterMiddleBean modules and a list of strings. The scalar fields are public and also have plain
 * accessors. topBean, middleBeans and sortList are private and are reached only through accessors
 * that store and return the given references.
 */
package com.evvitix.soeasyessencedynamic.dynamic.bean;

import java.io.Serializable;
import java.util.List;

public class FooterBean implements Serializable{
	
	public String Title;
	public String Ico;
	public String Ico_h;
	public int InnerStyle;
	public int    TypeID;
	public String UrlSite;
	public int Flag;
	public int ChannelStyle;
	
	public String Page_bg;
	
	
	
	
	private TopBean topBean;
	private List<FooterMiddleBean> middleBeans;
	
	/**
	 * sortList keeps strings in whatever order the setter receives them. Nothing here sorts or
	 * validates them, and the field stays null until it is set.
	 */
	private List<String> sortList;
	
	
	/**
	 * The text covers the title, the first icon, the style, type and URL fields, the flag, topBean
	 * and middleBeans. Ico_h, Page_bg and sortList do not appear in it.
	 */
	@Override
	public String toString() {
		return "FooterBean [Title=" + Title + ", Ico=" + Ico + ", InnerStyle="
				+ InnerStyle + ", TypeID=" + TypeID + ", UrlSite=" + UrlSite
				+ ", Flag=" + Flag + ", ChannelStyle=" + ChannelStyle
				+ ", topBeans=" + topBean + ", middleBeans=" + middleBeans
				+ "]";
	}
	public List<String> getSortList() {
		return sortList;
	}
	public void setSortList(List<String> sortList) {
		this.sortList = sortList;
	}
	public String getPage_bg() {
		return Page_bg;
	}
	public void setPage_bg(String page_bg) {
		Page_bg = page_bg;
	}
	public TopBean getTopBean() {
		return topBean;
	}
	public void setTopBean(TopBean topBean) {
		this.topBean = topBean;
	}
	public List<FooterMiddleBean> getMiddleBeans() {
		return middleBeans;
	}
	public void setMiddleBeans(List<FooterMiddleBean> middleBeans) {
		this.middleBeans = middleBeans;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getIco() {
		return Ico;
	}
	public void setIco(String ico) {
		Ico = ico;
	}
	public String getIco_h() {
		return Ico_h;
	}
	public void setIco_h(String ico_h) {
		Ico_h = ico_h;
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
	public String getUrlSite() {
		return UrlSite;
	}
	public void setUrlSite(String urlSite) {
		UrlSite = urlSite;
	}
	public int getFlag() {
		return Flag;
	}
	public void setFlag(int flag) {
		Flag = flag;
	}
	public int getChannelStyle() {
		return ChannelStyle;
	}
	public void setChannelStyle(int channelStyle) {
		ChannelStyle = channelStyle;
	}
	
}
