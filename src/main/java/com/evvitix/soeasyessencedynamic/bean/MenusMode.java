/*
 * One home-screen menu entry with its id, name, parent id, image, type flag, single-page marker
 * and link, held as plain fields. It is Serializable with a fixed serialVersionUID, so it can be
 * passed between screens in an Intent.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.io.Serializable;

/**
 * @Description 首页菜单(栏目)的Model对象
 */
public class MenusMode implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;           //栏目id
	private String name;      //栏目名称
	private int parentId;     //父栏目id
	private String imgUrl;    //栏目图片
	private int flag;         //栏目类型
	/**
	 * A String rather than a boolean, so the code that reads it compares the text value itself.
	 */
	private String onePage;   //是否单页
	private String urlSite;   //链接地址

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setOnePage(String onePage) {
		this.onePage = onePage;
	}
	public String getUrlSite() {
		return urlSite;
	}
	public void setUrlSite(String urlSite) {
		this.urlSite = urlSite;
	}
}
