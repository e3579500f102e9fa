/*
 * Shows the outcome of an order submission, chosen by the integer "payment" extra: 1 for
 * submitted, 2 for paid, any other value for failure. The title and message text follow that
 * status, and the pay button stays visible only for status 1. From here the user can start payment
 * through PaymentUtil, open MyOrderDetailsActivity for the order whose id is kept in
 * BaseApplication.OrderId, or go to ClassifyActivity.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.alipay.PaymentUtil;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetails;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

/**
 * 付款展示
 */
public class SubmitOKActivity extends BaseActivity {

	/**
	 * Intent extra key carrying one of the PAYMENT_STATE_* values.
	 */
	public static final String PAYMENT = "payment";

	public static final int PAYMENT_STATE_SUB = 1;
	public static final int PAYMENT_STATE_SUCCESS = 2;
	public static final int PAYMENT_STATE_FAIL = 3;

	private static final String TAG = "SubmitOKActivity";

	private UserShopCarDetails shopCarDetails;

	/**
	 * The default 0 falls into the failure branch when the extra is missing.
	 */
	private int status = 0;

	/* (non-Javadoc) 
	 * @see android.app.Activity#onCreate(android.os.Bundle) 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_ok);
		Bundle data = getIntent().getExtras();
		if (data != null) {
			if (data.containsKey("UserShopCarDetails")) {
				// Optional; without it the pay button does nothing and the order-details intent
				// carries no order_sn.
				shopCarDetails = (UserShopCarDetails) data
						.get("UserShopCarDetails");
			}
			if (data.containsKey(PAYMENT)) {
				status = data.getInt(PAYMENT);
			}
		} else {
			// finish only schedules the close, so the title and views below are still set up and
			// show the failure text, since status stays 0.
			finish();
		}
		// Runs after status is read, because the title text depends on it.
		loadTitleBar();
		findView();
	}

	private void findView() {
		Button pay = (Button) findViewById(R.id.btn_pay);
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Payment is gated by a global switch; when it is off only a toast appears.
				if(!ConstData.IS_SHOW_PAY) {
					SystemUtil.showToast(SubmitOKActivity.this,
						"支付功能暂未开放,请与品牌商联系!");
				}else {
					//支付
					if (shopCarDetails != null) {
						// PaymentUtil receives this activity as its context before payment is
						// called.
						PaymentUtil.setContext(SubmitOKActivity.this);
						// Builds the payment subject by joining goods names, each followed by a
						// comma, e.g. "Tea,Cup," for two products; it stays empty if the product
						// list is null.
						String subject = "";
						if (shopCarDetails.getProducts() != null) {
							for (int i = 0; i < shopCarDetails.getProducts()
									.size(); i++) {
								subject += shopCarDetails.getProducts().get(i)
										.getGoods_name() + ",";
							}
						}

						PaymentUtil.payment(BaseApplication.OrderId,
								shopCarDetails.getOrder_sn(), subject,
								shopCarDetails.getOrder_amount());
					}
				}
			}
		});
		Button lookBack = (Button) findViewById(R.id.btn_submit_ok_look);
		lookBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shopCarDetails != null) {
					Intent intent = new Intent(SubmitOKActivity.this,
							MyOrderDetailsActivity.class);
					Log.d(TAG, " BaseApplication.OrderId ==="
							+ BaseApplication.OrderId);
					intent.putExtra("order_id",
							BaseApplication.OrderId);
					// order_sn must be numeric text, since Long.parseLong throws
					// NumberFormatException otherwise.
					intent.putExtra("order_sn",
							Long.parseLong(shopCarDetails.getOrder_sn()));
					intent.putExtra("status", status);
					SubmitOKActivity.this.startActivity(intent);
				} else {
					Log.d(TAG, " BaseApplication.OrderId ==="
							+ BaseApplication.OrderId);
					Intent intent = new Intent(SubmitOKActivity.this,
							MyOrderDetailsActivity.class);
					intent.putExtra("order_id",
							BaseApplication.OrderId);
					intent.putExtra("status", status);
					SubmitOKActivity.this.startActivity(intent);
				}
			}
		});
		Button btnBack = (Button) findViewById(R.id.btn_submit_ok_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ends this screen and opens ClassifyActivity.
				finish();
				Intent intent = new Intent(SubmitOKActivity.this,
						ClassifyActivity.class);
				SubmitOKActivity.this.startActivity(intent);
			}
		});
		TextView tvStatusStr = (TextView) findViewById(R.id.sub_status_str);
		// Only status 1 leaves the pay button visible; paid and failed orders hide it.
		if (status == PAYMENT_STATE_SUB) {
			tvStatusStr.setText(getString(R.string.str_order_sub_success));
		} else if (status == PAYMENT_STATE_SUCCESS) {
			tvStatusStr.setText(getString(R.string.str_order_payment_success));
			pay.setVisibility(View.GONE);
		} else {
			tvStatusStr.setText(getString(R.string.str_order_sub_fail));
			pay.setVisibility(View.GONE);
		}
	}

	protected void loadTitleBar() {
		TextView titleText = (TextView) findViewById(R.id.title_bar_text);
		Button back = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleShare = (ImageButton) findViewById(R.id.title_btn_share);
		if (status == PAYMENT_STATE_SUB) {
			titleText.setText(getString(R.string.title_submit_ok));
		} else if (status == PAYMENT_STATE_SUCCESS) {
			titleText.setText(getString(R.string.title_submit_success));
		} else {
			titleText.setText(getString(R.string.title_submit_fail));
		}
		// The title bar has no back button; the user leaves through the back key or the buttons on
		// the page.
		back.setVisibility(View.GONE);
		titleShare.setVisibility(View.GONE);
		setHeaderBackGroud(titleText);
	}

	/* (non-Javadoc) 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent) 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen and consumes the event; other keys return false and are
		// not passed to the superclass.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		}
		return flag;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy");
	}

}
