// 代替支付宝 SDK 的 PayTask：普通替身（plain stand-in），没有支付宝服务。
// pay() 默认答 "6001"（未支付）；只有测试自己调用 setPaid(true) 后才答 "9000"（支付成功）。
package com.alipay.android.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid;

	public PayTask(Activity activity) {
	}

	/** 支付已签名的订单，返回支付宝的结果状态码 */
	public String pay(String signedOrderInfo) {
		return paid ? "9000" : "6001";
	}

	/** 只供测试调用 */
	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}
}
