/*
 * The details of one order: its products, buyer, address, phone, total, status, note, delivery
 * time and order number. It is Serializable so it can be passed in an Intent; that also requires
 * the products list and each Product to be serializable, and Product is.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 订单详情
 */
public class UserShopCarDetails implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Product> products;  //订单中的商品
	private String to_buyer;         //收货人
	private String address;          //收货地址
	private String contact;          //联系电话
	/**
	 * The total is held as it is given; it is not recomputed from the products' prices and
	 * quantities.
	 */
	private double order_amount;     //订单总价
	/**
	 * An int status code, stored without checks.
	 */
	private int order_status;        //订单状态
	private String postscript;       //买家留言
	private String delivery_time;    //送货时间
	/**
	 * A String here, while each Product keeps order_sn as a long.
	 */
	private String order_sn;         //订单号

	public List<Product> getProducts() {
		return products;
	}
	public void setProducts(List<Product> products) {
		this.products = products;
	}
	public String getTo_buyer() {
		return to_buyer;
	}
	public void setTo_buyer(String to_buyer) {
		this.to_buyer = to_buyer;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public double getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(double order_amount) {
		this.order_amount = order_amount;
	}
	public int getOrder_status() {
		return order_status;
	}
	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}
	public String getPostscript() {
		return postscript;
	}
	public void setPostscript(String postscript) {
		this.postscript = postscript;
	}
	public String getDelivery_time() {
		return delivery_time;
	}
	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
}
