/*
 * Contact data for one shop, filled from the server in ContactUsActivity or built from a branch
 * store in ContactUsNewActivity. It is not Serializable, which is why ContactUsActivity copies the
 * coordinates into a MapModel before passing them to the map screen.
 */
package com.evvitix.soeasyessencedynamic.bean;

/**
 * @Description 联系我们
 */
public class ContactUsModel {
	private String starName;    //店铺名称
	/**
	 * A double coordinate; it stays 0.0 if it is never set.
	 */
	private double longitude;   //经度
	private double latitude;    //纬度
	private String address;     //地址
	private String tel;         //电话
	private String email;       //邮箱

	public void setStarName(String starName) {
		this.starName = starName;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
}
