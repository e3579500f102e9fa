/*
 * Shows one order's details: onCreate reads the order id, serial number and status from the
 * launching Intent's extras, builds the title bar and views, then load fetches the order on a
 * background AsyncTask and fills the views on the UI thread. The fetched UserShopCarDetails is
 * kept in a field so the pay button can use its serial number, product names and amount. The
 * products list is shared with the list adapter, so load refills that same list in place.
 * Cancelling goes through a confirm dialog, a background cancel call, a broadcast and a jump to
 * MyOrderActivity.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.adapter.UnderWayItemAdapter;
import com.evvitix.soeasyessencedynamic.alipay.PaymentUtil;
import com.evvitix.soeasyessencedynamic.bean.ErrorInfo;
import com.evvitix.soeasyessencedynamic.bean.Product;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetails;
import com.evvitix.soeasyessencedynamic.service.UserService;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.LoadingDialog;
import com.evvitix.soeasyessencedynamic.view.MyAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 订单详情界面
 * 
 */
public class MyOrderDetailsActivity extends BaseActivity
{
	private static final int SCAN_REGUEST_CODE = 6;
	Context mContext;

	protected static final String TAG = "MyOrderDetailsActivity";
	/**
	 * Created once in findView with the cancelling message and reused by each cancel attempt:
	 * shown before the cancel task starts and hidden when it ends.
	 */
	private LoadingDialog mDialog;

	private FrameLayout load_ViewLayout;

	private TextView tvContactName, tvAddress, tvPhone, tvTime, tvComments,
			tvAmount, txtNumber, txtState;
	private Button btnZhiFu, btnCancleOrder;
	RelativeLayout bottomLayout;
	private ListView listView;
	private UnderWayItemAdapter underWayItemAdapter;
	/**
	 * The same list instance is handed to the adapter in init; load clears and refills it rather
	 * than replacing it, so the adapter sees the new rows.
	 */
	private List<Product> products;
	/**
	 * Bundle.getLong returns 0 when the key is absent, so a missing order_id stays 0 and is passed
	 * as 0 to the service calls.
	 */
	private long order_id;
	/**
	 * 0 means no serial number was passed; load then shows the one returned by the server.
	 */
	private long order_sn;
	private int status;
	/**
	 * Null until load succeeds; while it is null the pay button does nothing past the payment flag
	 * check.
	 */
	private UserShopCarDetails shopCarDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_frament_details);
		this.mContext = this;
		Bundle bundle = getIntent().getExtras();
		// Without extras there is no order to show, so the screen closes at once.
		if (bundle != null)
		{
			// Any one of the three keys is enough to read all three; the absent ones read as 0.
			if (bundle.containsKey("order_id") || bundle.containsKey("order_sn")
					|| bundle.containsKey("status"))
			{
				order_id = bundle.getLong("order_id");
				order_sn = bundle.getLong("order_sn");
				status = bundle.getInt("status");
			}
			// Created before init because the adapter is built around this list.
			if (products == null)
			{
				products = new ArrayList<Product>();
			}
			// Order matters: findView must run before init, since init and load use the list view
			// and text views it looks up.
			loadTitleBar();
			findView();
			init();
		} else
		{
			// 错误数据
			finish();
		}
	}

	/*
	 * 初始化数据
	 */
	private void init()
	{
		this.underWayItemAdapter = new UnderWayItemAdapter(this, products);
		// An empty BitmapDrawable as selector removes the default pressed highlight on rows.
		listView.setSelector(new BitmapDrawable());
		listView.setAdapter(underWayItemAdapter);
		load();
	}

	private void findView()
	{
		mDialog = new LoadingDialog(this, R.style.loading_dialog, "正在取消...");
		this.load_ViewLayout = (FrameLayout) findViewById(R.id.ivLoadView);
		this.txtNumber = (TextView) findViewById(R.id.txt_sumbit_order_item_number);
		this.listView = (ListView) findViewById(R.id.lv_submit_order_listView);
		this.tvContactName = (TextView) findViewById(R.id.txt_submit_order_Name);
		this.tvAddress = (TextView) findViewById(R.id.txt_submit_order_address);
		this.tvPhone = (TextView) findViewById(R.id.txt_submit_order_phone);
		this.tvTime = (TextView) findViewById(R.id.txt_submit_order_Time);
		this.tvComments = (TextView) findViewById(R.id.txt_submit_order_comments);
		this.btnZhiFu = (Button) findViewById(R.id.btn_Dayin);
		this.tvAmount = (TextView) findViewById(R.id.tv_amount);
		this.txtState = (TextView) findViewById(R.id.txt_sumbit_order_item_state);
		this.bottomLayout = (RelativeLayout) findViewById(R.id.rl_order_bottomLayout);
		this.btnCancleOrder = (Button) findViewById(R.id.btn_cancleOrder);
		
		this.btnZhiFu.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Payment is switched off by a global flag; with it false only a toast is shown.
				if(!ConstData.IS_SHOW_PAY){
					SystemUtil.showToast(MyOrderDetailsActivity.this, "支付功能暂未开放,请与品牌商联系!");
					return ;
				}
				if (shopCarDetails != null)
				{
					// The activity is set as the payment helper's context before payment is
					// called.
					PaymentUtil.setContext(MyOrderDetailsActivity.this);
					// Builds a comma-joined name list; for products A and B it yields "A,B," with
					// a trailing comma.
					String shoppName = "";
					if (shopCarDetails.getProducts() != null)
					{
						for (int i = 0; i < shopCarDetails.getProducts()
								.size(); i++)
						{
							shoppName += shopCarDetails.getProducts().get(i)
									.getGoods_name() + ",";
						}
					}
					// Combines the order id from the Intent with the serial number and amount
					// returned by the server.
					PaymentUtil.payment(order_id, shopCarDetails.getOrder_sn(),
							shoppName, shopCarDetails.getOrder_amount());

				}
			}
		});
		btnCancleOrder.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Nothing happens until the user confirms; cancel in the dialog is a no-op.
				MyAlertDialog myDialog = new MyAlertDialog(mContext,
						"是否取消订单？", new MyAlertDialog.IDialogAction()
						{

							@Override
							public void confirm()
							{
								mDialog.show();
								new AsyncTask<Void, Void, ErrorInfo>()
								{
									@Override
									protected ErrorInfo doInBackground(
											Void... voids)
									{
										// Runs off the UI thread; the order id is narrowed to int
										// for the service.
										return UserService
												.cancelOrder((int) order_id);
									}

									@Override
									protected void onPostExecute(ErrorInfo result)
									{
										if (result != null)
										{
											if (result.isTrue())
											{
												SystemUtil
														.showToast(
																getApplicationContext(),
																result.getErrMessage());
												// On success this broadcast is sent so receivers
												// registered for this action can react, then this
												// screen closes and MyOrderActivity is opened.
												Intent intent = new Intent();
												intent.setAction("com.evvitix.soeasyessencedynamic.updatemyorder");
												sendBroadcast(intent);
												finish();

												Intent intent2 = new Intent(
														mContext,
														MyOrderActivity.class);
												mContext.startActivity(intent2);

											} else
											{
												SystemUtil
														.showToast(
																getApplicationContext(),
																result.getErrMessage());
											}

										}
										// Runs for success, failure and a null result alike, so
										// the loading dialog is hidden in every case.
										mDialog.hide();
									}
								}.execute();
							}

							@Override
							public void cancel()
							{
							}
						});
				myDialog.show();
			}
		});
	}

	public void load()
	{
		// The fetch runs in the background; any IO, XML or JSON exception is printed and yields
		// null, which onPostExecute handles as a network failure.
		new AsyncTask<Void, Void, UserShopCarDetails>()
		{
			@Override
			protected UserShopCarDetails doInBackground(Void... args)
			{
				// This local shadows the field; the field is only set on the UI thread in
				// onPostExecute.
				UserShopCarDetails shopCarDetails = null;
				try
				{
					shopCarDetails = UserService.getBookDetailsCars(order_id);
				} catch (IOException e)
				{
					e.printStackTrace();
				} catch (XmlPullParserException e)
				{
					e.printStackTrace();
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				return shopCarDetails;
			}

			@Override
			protected void onPostExecute(UserShopCarDetails result)
			{
				if (result != null)
				{
					shopCarDetails = result;
					// The global order id is only filled when it is still 0, so an existing value
					// is kept.
					if (BaseApplication.OrderId == 0)
					{
						BaseApplication.OrderId = order_id;
					}
					// Prefers the serial number passed in the Intent; extras without order_sn
					// leave it 0 and result.getOrder_sn() is shown instead.
					if (order_sn == 0)
					{
						txtNumber.setText(result.getOrder_sn() + "");
					} else
					{
						txtNumber.setText(order_sn + "");
					}
					// An empty product list leaves the previous rows untouched.
					if (result.getProducts().size() != 0)
					{
						products.clear();
						products.addAll(result.getProducts());
						SystemUtil.setListViewHeightBasedOnChildren(listView);
						underWayItemAdapter.notifyDataSetChanged();
					}
					tvContactName.setText(result.getTo_buyer());
					tvAddress.setText(result.getAddress());
					tvPhone.setText(result.getContact());
					tvTime.setText(result.getDelivery_time());
					tvComments.setText(result.getPostscript());
					tvAmount.setText("总额：" + result.getOrder_amount() + "元");
					// Made visible first, then hidden for every status except 1 (unpaid); a status
					// outside 1 to 8 leaves the state text unchanged and the bottom layout
					// visible.
					bottomLayout.setVisibility(View.VISIBLE);
					switch (result.getOrder_status())
					{
					case 1:// 未付款
						txtState.setText("未支付 ");
						break;
					case 2:// 已付款
						txtState.setText(" 已支付 ");
						bottomLayout.setVisibility(View.GONE);
						break;
					case 3:// 未发货
						txtState.setText("未发货 ");
						bottomLayout.setVisibility(View.GONE);
						break;
					case 4://已发货 
						txtState.setText("已发货 ");
						bottomLayout.setVisibility(View.GONE);
						break;
					case 5: //未收货 
						txtState.setText("未收货 ");
						bottomLayout.setVisibility(View.GONE);
						break;
					case 6://已收货 
						txtState.setText("已收货 ");
						bottomLayout.setVisibility(View.GONE);
						break;
					case 7: //已取消
						txtState.setText("已取消 ");
						bottomLayout.setVisibility(View.GONE);
						break;
					case 8://已完成 
						txtState.setText("已完成");
						bottomLayout.setVisibility(View.GONE);
						break;
					}
					// The loading overlay is only hidden on success; on failure the screen closes
					// instead.
					load_ViewLayout.setVisibility(View.GONE);
				} else
				{
					SystemUtil.showToast(mContext, getString(R.string.nowork_unusual));
					finish();
				}
			}
		}.execute();
	}

	protected void loadTitleBar()
	{
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
		titleBarText.setText("订单详情");
		titleBarBtnBack.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
		titleBtnShare.setVisibility(View.GONE);
		setHeaderBackGroud(titleBarText);
	}

	/**
	 * Only delegates to the superclass; no request code is handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

}
