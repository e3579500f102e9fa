package com.evvitix.soeasyessencedynamic.util;

/**
 * 优惠播放页面静态数据（传递id及定义每页数量）
 * 
 * 
 */
public class PreferentialData {
	/**
	 * 优惠id需显示为名称
	 */
	public static final String PREFERENTIAL_ID = "preferentialId";
	/**
	 * 优惠Activity显示的商户数量
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * 排序方式:智能推荐
	 */
	public static final int ORDER_BY_RECOMMEND = 0;
	/**
	 * 排序方式:价格由低到高
	 */
	public static final int ORDER_BY_PRICE = 1;
	/**
	 * 排序方式:最新发布
	 */
	public static final int ORDER_BY_MOSTNEW = 2;

}
