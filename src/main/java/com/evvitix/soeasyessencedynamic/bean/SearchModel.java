/*
 * One product row in search or category results, with the id, name, image, price, a count and a
 * selected flag for the cart state, all held as plain fields.
 */
package com.evvitix.soeasyessencedynamic.bean;

/**
 * @Description 商品列表(搜索、分类)中的一项
 */
public class SearchModel {
	private int id;            //商品id
	private String title;      //商品名称
	private String imgUrl;     //商品图片
	/**
	 * maxCount and sale are both doubles, so a whole count such as 5 is held as 5.0.
	 */
	private double maxCount;   //总数
	private double sale;       //价格
	private boolean isSelect;  //是否已加入购物车

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setMaxCount(double maxCount) {
		this.maxCount = maxCount;
	}
	public double getSale() {
		return sale;
	}
	public void setSale(double sale) {
		this.sale = sale;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
