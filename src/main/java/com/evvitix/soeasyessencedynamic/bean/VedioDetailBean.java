/*
 * Holds one video's details as plain public fields. Each field also has a getter and setter that
 * read or write it directly, with no checks or conversion. The ints MediaID and Clicks are 0 and
 * the strings are null until something sets them.
 */
package com.evvitix.soeasyessencedynamic.bean;

/**
 * 视频详情解析bean
 */
public class VedioDetailBean {
	
	
	public String Ico;  //图片地址
	public int MediaID;
	public String Name;
	public String Src;//视频地址
	public int Clicks;
	public String Remark;  //视频描述
	/**
	 * Addtime is kept as a String, so no date parsing or format check happens here.
	 */
	public String Addtime;
	public String getIco() {
		return Ico;
	}
	public void setIco(String ico) {
		Ico = ico;
	}
	public int getMediaID() {
		return MediaID;
	}
	public void setMediaID(int mediaID) {
		MediaID = mediaID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getSrc() {
		return Src;
	}
	public void setSrc(String src) {
		Src = src;
	}
	public int getClicks() {
		return Clicks;
	}
	public void setClicks(int clicks) {
		Clicks = clicks;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getAddtime() {
		return Addtime;
	}
	public void setAddtime(String addtime) {
		Addtime = addtime;
	}
	
	
	
}
