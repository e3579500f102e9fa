/*
 * Describes one image returned when the user picks from the album: a thumbnail path, an ID, a
 * name, the full-size source and an add time. The fields are public, so they can be reached both
 * through the setters and directly.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.io.Serializable;

/**
 * Description:
 * 晒一晒模块中图片的bean
 * 用户打开相册时返回的数据
 */
public class ImageBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 5131346058996432665L;
	public String Ico;              // 图片的缩略路径
	public int MediaID;             // 图片ID
	public String Name;             // 图片名字  null
	public String Src;              // 原图地址
	public String Addtime;          // 添加时间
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
	public String getAddtime() {
		return Addtime;
	}
	public void setAddtime(String addtime) {
		Addtime = addtime;
	}
	@Override
	public String toString() {
		// Leaves Ico out of the printed text.
		return "ImageBean [MediaID=" + MediaID + ", Name=" + Name + ", Src="
				+ Src + ", Addtime=" + Addtime + "]";
	}
    
    
}
