/*
 * Pays an order through the Alipay SDK's PayTask. setContext stores the Activity that payment
 * later reads, so setContext must be called first. payment reads the merchant fields and the
 * private key from the ConstData.NAME_ALIPAYINFO preferences and builds the order string. On a
 * background thread it signs that string with sign, calls PayTask.pay and, on the success code,
 * updates the order through UserService. The main-thread callback then either opens
 * SubmitOKActivity and closes the caller or shows a toast.
 */
package com.evvitix.soeasyessencedynamic.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.alipay.android.app.PayTask;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.activity.SubmitOKActivity;
import com.evvitix.soeasyessencedynamic.service.UserService;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付
 */
public class PaymentUtil {

	private static final String TAG = "PaymentUtil";
	// 支付成功的返回码
	private static final String RESULT_SUCCESS = "9000";

	/**
	 * Shared by all calls; payment copies it into a local final variable, so the callbacks keep
	 * the Activity that was set when the payment started.
	 */
	private static Activity mActivity;

	public static void setContext(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 支付订单
	 * 
	 * @param orderId 订单id
	 * @param orderSn 订单号
	 * @param subject 商品名称
	 * @param totalAmount 总金额
	 */
	public static void payment(final long orderId, final String orderSn, String subject, double totalAmount) {
		final Activity activity = mActivity;
		SharedPreferences pref = activity.getSharedPreferences(ConstData.NAME_ALIPAYINFO, Context.MODE_PRIVATE);
		// Each field is written as key="value" and the fields are joined by &. totalAmount goes in
		// as Java prints a double: 12.5 gives total_fee="12.5" and 100 gives total_fee="100.0".
		final String orderInfo = "partner=\"" + pref.getString("PARTNER", "") + "\""
				+ "&seller=\"" + pref.getString("SELLER", "") + "\""
				+ "&out_trade_no=\"" + orderSn + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + subject + "\""
				+ "&total_fee=\"" + totalAmount + "\"";
		final String rsaPrivate = pref.getString("RSA_PRIVATE", "");
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				String result = null;
				try {
					// The signature is computed over orderInfo exactly as built, then URL-encoded
					// and appended together with sign_type, so the text that is signed and the
					// text that is sent must stay identical.
					String signed = orderInfo + "&sign=\"" + URLEncoder.encode(sign(orderInfo, rsaPrivate), "UTF-8")
							+ "\"&sign_type=\"RSA\"";
					result = new PayTask(activity).pay(signed);
					Log.i(TAG, "支付结果 = " + result);
					// A payment counts as paid only when the whole result equals "9000" exactly.
					if (RESULT_SUCCESS.equals(result)) {
						// 支付完成更新
						UserService.UpdateOrder(orderId, orderSn);
					}
				} catch (Exception e) {
					// Any exception from signing, paying or the order update is printed here, and
					// result keeps whatever it held; if the update fails after a "9000", the
					// method still reports paid.
					e.printStackTrace();
				}
				return RESULT_SUCCESS.equals(result);
			}

			@Override
			protected void onPostExecute(Boolean paid) {
				// Runs on the main thread. On success it broadcasts the updatemyorder action,
				// records the order id in BaseApplication and passes the success state to
				// SubmitOKActivity.
				if (paid) {
					activity.sendBroadcast(new Intent("com.evvitix.soeasyessencedynamic.updatemyorder"));
					BaseApplication.OrderId = orderId;
					Intent intent = new Intent(activity, SubmitOKActivity.class);
					intent.putExtra(SubmitOKActivity.PAYMENT, SubmitOKActivity.PAYMENT_STATE_SUCCESS);
					activity.startActivity(intent);
					activity.finish();
				} else {
					SystemUtil.showToast(activity, "支付未完成,订单仍为未付款");
				}
			}
		}.execute();
	}

	/**
	 * RSA签名(SHA1WithRSA，PKCS8格式的base64私钥)
	 */
	private static String sign(String content, String privateKey) throws Exception {
		// The key text is Base64-decoded into PKCS#8 bytes; a malformed key throws, and the
		// exception ends up in the catch in doInBackground.
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
		Signature signature = Signature.getInstance("SHA1WithRSA");
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(keySpec));
		signature.update(content.getBytes("UTF-8"));
		// NO_WRAP keeps the signature on one line, so no line breaks end up in the order string.
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
}
