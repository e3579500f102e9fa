/*
 * Describes one product both for the detail view and as a stored row in the local cart tables. It
 * holds identity and display fields, the chosen quantity, a cart-or-ordered status, a selection
 * flag and, for same-city orders, the store's id, logo and name. It is not Serializable, so it
 * cannot be put into an Intent as it is. The accessors are plain and do no checks.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.util.List;

/**
 * @Description 商品详情,也是本地购物车表(DiningTable、CityShoppingCar)中的一行
 */
public class UserShopCarDetail {
	/**
	 * The row id in the local table, separate from aid, the product id, so a product and the row
	 * that stores it can be told apart.
	 */
	private int id;               //数据库id
	private int aid;              //商品id
	private String name;          //商品名称
	private int themeID;          //所属分类id
	private String imgUrl;        //商品图片
	private double sale;          //价格
	private String remark;        //备注(联系电话)
	/**
	 * starId and storeId both hold a store id; storeId belongs with storeLogo and storeName to the
	 * same-city fields.
	 */
	private int starId;           //店铺id
	private String brief;         //商品简介
	private List<String> imgs;    //商品图片列表
	private int number;           //数量
	/**
	 * An int, so a value other than 0 or 1 is also stored unchanged.
	 */
	private int status;           //状态 0:购物车中 1:已下单
	/**
	 * The accessors are isSelect and setSelect, following the bean rule for a boolean property.
	 */
	private boolean isSelect;     //是否被选择
	/**
	 * Stored as text, with no parsing here.
	 */
	private String createTime;    //加入时间
	private int storeId;          //店铺id(同城购)
	private String storeLogo;     //店铺logo(同城购)
	private String storeName;     //店铺名称(同城购)

	public void setId(int id) {
		this.id = id;
	}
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
	public void setThemeID(int themeID) {
		this.themeID = themeID;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public double getSale() {
		return sale;
	}
	public void setSale(double sale) {
		this.sale = sale;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setStarId(int starId) {
		this.starId = starId;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public List<String> getImgs() {
		return imgs;
	}
	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public String getStoreLogo() {
		return storeLogo;
	}
	public void setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
}
