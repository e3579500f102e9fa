/*
 * Plain holder for one carousel advert; its getters and setters read and write the fields
 * directly, with no checks.
 */
package com.evvitix.soeasyessencedynamic.bean;

/**
 * @Description 广告(轮播图)的Model对象
 */
public class AdvertModel {
	private int imageid;         //广告对应的信息id
	private String title;        //广告标题
	private String imagePath;    //广告图片地址
	/**
	 * Per its comment, this address is preferred over imagePath; choosing between the two is left
	 * to the code that reads them.
	 */
	private String describes;    //图片地址(优先使用)
	private int flag;            //广告类型
	private int moduleID;        //所属类型id

	public int getImageid() {
		return imageid;
	}
	public void setImageid(int imageid) {
		this.imageid = imageid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public String getDescribes() {
		return describes;
	}
	public void setDescribes(String describes) {
		this.describes = describes;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setModuleID(int moduleID) {
		this.moduleID = moduleID;
	}
}
