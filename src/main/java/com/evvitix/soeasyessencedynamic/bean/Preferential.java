/*
 * A promotion with its place, time range, coordinates, summary, shop, contact number and pictures.
 * The fields sit behind plain getters and setters, with no checks or conversions.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.util.List;

/**
 * @Description 优惠活动
 */
public class Preferential {
	private int aid;             //活动id
	private String name;         //活动名称
	private String address;      //活动地址
	/**
	 * The times are kept as the text received; nothing here parses them or checks beginTime
	 * against endTime.
	 */
	private String beginTime;    //开始时间
	private String endTime;      //结束时间
	/**
	 * x is the longitude and y is the latitude, the same order as BranchStoreBean's X and Y.
	 */
	private double x;            //经度
	private double y;            //纬度
	private String brief;        //活动简介
	private int shopId;          //店铺id
	/**
	 * A phone number kept as a String, so leading zeros and symbols such as a plus sign survive.
	 */
	private String number;       //联系电话
	/**
	 * images holds the detail pictures, while imgUrl is the single picture for list rows; the list
	 * reference is stored as it is given.
	 */
	private List<String> images; //活动图片
	private String createTime;   //发布时间
	private String imgUrl;       //列表图片

	public int getAid() {
		return aid;
	}
	public void setAid(int aid) {
		this.aid = aid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}
	public double getY() {
		return y;
	}
	public void setY(double y) {
		this.y = y;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public List<String> getImages() {
		return images;
	}
	public void setImages(List<String> images) {
		this.images = images;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
