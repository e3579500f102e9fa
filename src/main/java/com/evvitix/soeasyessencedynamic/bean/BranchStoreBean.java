/*
 * One branch store. Its fields are public so they can be read directly, as ContactUsNewActivity
 * does for Tel, Email, X and Y; getters exist only for the name, address and distance.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.io.Serializable;

/**
 * Description:
 * 分店的bean
 * get_branch_list 返回的数据,字段名与json的key一致
 */
public class BranchStoreBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Name;         // 分店名称
	public String Address;      // 地址
	public String Tel;          // 电话
	public String Email;        // 邮箱
	public double X;            // 经度
	public double Y;            // 纬度
	public String Distance;     // 与当前位置的距离,如"1.2km",没有定位时为空
	public String getName() {
		return Name;
	}
	public String getAddress() {
		return Address;
	}
	/**
	 * Returns the raw Distance text, which may be empty per its field comment, without any
	 * formatting.
	 */
	public String getDistanceString() {
		return Distance;
	}
}
