/*
 * Carries an app's version data and startup-image data. It is Serializable, so it can be put in an
 * Intent extra or a Bundle, and serialVersionUID is fixed at 1L so serialized copies stay
 * compatible while the fields do not change.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.io.Serializable;

/**
 * @Description 应用版本信息(检查更新、启动图)
 */
public class AppInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int appId;           //应用id
	private String appName;      //应用名称
	/**
	 * versionNum is a plain int that can be compared numerically, while version holds the display
	 * name; keep the two in step when filling the object.
	 */
	private int versionNum;      //版本号
	private String version;      //版本名称
	private String updateTip;    //更新说明
	private String updateUrl;    //apk下载地址
	private String enterUrl;     //启动图地址
	private String homeUrl;      //主页地址
	/**
	 * Holds the expiry flag as it is given; this class never computes it.
	 */
	private boolean imgExpired;  //启动图是否过期

	public void setAppId(int appId) {
		this.appId = appId;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public int getVersionNum() {
		return versionNum;
	}
	public void setVersionNum(int versionNum) {
		this.versionNum = versionNum;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUpdateTip() {
		return updateTip;
	}
	public void setUpdateTip(String updateTip) {
		this.updateTip = updateTip;
	}
	public String getUpdateUrl() {
		return updateUrl;
	}
	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
	public String getEnterUrl() {
		return enterUrl;
	}
	public void setEnterUrl(String enterUrl) {
		this.enterUrl = enterUrl;
	}
	public void setHomeUrl(String homeUrl) {
		this.homeUrl = homeUrl;
	}
	public boolean isImgExpired() {
		return imgExpired;
	}
	public void setImgExpired(boolean imgExpired) {
		this.imgExpired = imgExpired;
	}
}
