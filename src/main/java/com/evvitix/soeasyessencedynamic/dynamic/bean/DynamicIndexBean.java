/*
 * Gathers one page description in a single Serializable object: three colour or background
 * strings, one HeaderBean, a list of FooterBean entries, one MiddleBean and Control_bg. The
 * accessors store and hand out the references unchanged. A caller that changes the list it got
 * from getFooterBeans therefore changes the list this bean holds.
 */
package com.evvitix.soeasyessencedynamic.dynamic.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicIndexBean implements Serializable{

	private String Page_bg;
	private String Head_font_color;
	private String Header_bg;
	private HeaderBean headerBean;
	private List<FooterBean> footerBeans;
	private MiddleBean middleBean;

	private String Control_bg;
	
	
	public String getPage_bg() {
		return Page_bg;
	}
	public void setPage_bg(String page_bg) {
		Page_bg = page_bg;
	}
	public String getHead_font_color() {
		return Head_font_color;
	}
	public void setHead_font_color(String head_font_color) {
		Head_font_color = head_font_color;
	}
	public String getHeader_bg() {
		return Header_bg;
	}
	public void setHeader_bg(String header_bg) {
		Header_bg = header_bg;
	}
	public MiddleBean getMiddleBean() {
		return middleBean;
	}
	public void setMiddleBean(MiddleBean middleBean) {
		this.middleBean = middleBean;
	}
	/**
	 * The text shows only the header, the footer list, the middle part and Control_bg. Page_bg,
	 * Head_font_color and Header_bg are left out, so two beans that differ only in those print the
	 * same.
	 */
	@Override
	public String toString() {
		return "DynamicIndexBean [headerBean=" + headerBean + ", footerBeans="
				+ footerBeans + ", middleBean=" + middleBean + ", Control_bg="
				+ Control_bg + "]";
	}
	public HeaderBean getHeaderBean() {
		return headerBean;
	}
	public void setHeaderBean(HeaderBean headerBean) {
		this.headerBean = headerBean;
	}
	public List<FooterBean> getFooterBeans() {
		return footerBeans;
	}
	public void setFooterBeans(List<FooterBean> footerBeans) {
		this.footerBeans = footerBeans;
	}
	public String getControl_bg() {
		return Control_bg;
	}
	public void setControl_bg(String control_bg) {
		Control_bg = control_bg;
	}
}
