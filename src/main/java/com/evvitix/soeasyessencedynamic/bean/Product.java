/*
 * One product line in an order, as shown by UnderWayItemAdapter. It is Serializable, so a list of
 * these can be sent inside UserShopCarDetails through an Intent.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.io.Serializable;

/**
 * @Description 订单中的一件商品
 */
public class Product implements Serializable {
	private static final long serialVersionUID = 1L;
	private String imgurl;        //商品图片
	private String add_time;      //下单时间
	private int goods_id;         //商品id
	private int goods_number;     //商品数量
	private String goods_name;    //商品名称
	/**
	 * A double, so UnderWayItemAdapter prints a price of 10 as "10.0".
	 */
	private double sale_price;    //单价
	/**
	 * Held as a long here, while UserShopCarDetails keeps order_sn as a String; any conversion
	 * between the two is done by the caller.
	 */
	private long order_sn;        //订单号

	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public int getGoods_number() {
		return goods_number;
	}
	public void setGoods_number(int goods_number) {
		this.goods_number = goods_number;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public double getSale_price() {
		return sale_price;
	}
	public void setSale_price(double sale_price) {
		this.sale_price = sale_price;
	}
	public void setOrder_sn(long order_sn) {
		this.order_sn = order_sn;
	}
}
