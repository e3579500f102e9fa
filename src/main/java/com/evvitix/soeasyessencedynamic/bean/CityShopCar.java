/*
 * Groups one store's items in the same-city cart: the store's id, logo and name plus its list of
 * UserShopCar entries, all filled through setters.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.util.List;

/**
 * @Description 同城购购物车中一个店铺的商品
 */
public class CityShopCar {
	private int storeId;               //店铺id
	private String storeLogo;          //店铺logo
	private String storeName;          //店铺名称
	/**
	 * Holds the list reference passed to the setter.
	 */
	private List<UserShopCar> userShopCar;  //该店铺的商品

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public void setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setUserShopCar(List<UserShopCar> userShopCar) {
		this.userShopCar = userShopCar;
	}
}
