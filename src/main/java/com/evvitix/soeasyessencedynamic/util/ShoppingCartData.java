/*
 * Holds the shopping-cart list key as a shared string constant.
 */
package com.evvitix.soeasyessencedynamic.util;

/**
 * @Description:购物车数据类
 */
public class ShoppingCartData {
	public final static String SHOPPING_CART_LIST = "shoppingCartList";
}
