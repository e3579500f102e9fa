/*
 * Shows one product's details for the id passed as extra "aid", and lets the user add it to the
 * cart. onCreate checks the extras and the network connection, then findView binds the widgets and
 * init wires the listeners and starts CampaignDeatailData. That task fetches the product off the
 * main thread and fills the texts and image carousel in onPostExecute. The fetched detail is kept
 * in shopCarDetail, which the click handlers check for null, so they do nothing until a load
 * succeeds. A successful insert through DiningTableHelper sets isAddOk, which back navigation
 * hands to the caller with result code 405.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.AdvertModel;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetail;
import com.evvitix.soeasyessencedynamic.service.ShoppingListService;
import com.evvitix.soeasyessencedynamic.sqldata.DiningTableHelper;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.ConvenienceAdvertisementView;
import com.evvitix.soeasyessencedynamic.view.ConvenienceAdvertisementView.AdvertisementOnclik;
import com.evvitix.soeasyessencedynamic.view.UpdateWaresNumberDialog;
import com.evvitix.soeasyessencedynamic.view.UpdateWaresNumberDialog.IUpdateNumber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class CampaignDeatailActivity extends BaseActivity {
	private static final String TAG = "CampaignDeatailActivity";
	private EditText numberEditText;
	private FrameLayout load_ViewLayout;
	private Button btn_AddDiningTable;
	private TextView txt_contentView;
	private TextView txt_priceView;
	private TextView txt_telView;
	private TextView txt_Deatail_contentView;
	private ConvenienceAdvertisementView advertisementView;
	private RelativeLayout reGraphicLayout;
	private RelativeLayout tel_Layout;
	private Context mContext = this;
	private UserShopCarDetail shopCarDetail;
	/**
	 * Read from the optional "isJpush" extra; when true, the title bar and key back handlers open
	 * the class named by ConstData.JPUSH_MAIN_PACK_NAME instead of returning a result.
	 */
	private boolean isJpush;
	/**
	 * Becomes true only after a successful new insert, and is returned as the "isAddOk" extra.
	 */
	private boolean isAddOk = false;
	/**
	 * Product id from the extras; a value of 0 closes the screen at once.
	 */
	private long aid;
	private DiningTableHelper tableHelper;
	private UpdateWaresNumberDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_shopping_detail);
		// Created before any early exit so that finish(), which closes the helper, finds it on
		// every path.
		tableHelper=new DiningTableHelper(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("aid")) {
				if(bundle.containsKey("isJpush")){
					isJpush=bundle.getBoolean("isJpush");
				}
				aid = bundle.getLong("aid");
				Log.e(TAG, "点餐详情的ID  :" + aid);
				if (aid == 0) {
					finish();
					return;
				}
				// Without a connection the screen toasts and closes before any view is bound or
				// the fetch starts.
				if (!SystemUtil.isConnectInternet(this)) {
					SystemUtil.showToast(this, getString(R.string.nowork_unusual));
					finish();
				} else {
					// findView must run before init, because init attaches listeners to the views
					// it looks up.
					findView();
					init();
				}
			} else {
				finish();
			}
		}
	}

	private void init() {
		loadTitleBar();		
		// Opens UpdateWaresNumberDialog seeded with the current quantity and the product's sale
		// price, and writes the chosen count back into the field.
		numberEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shopCarDetail == null) {
					return;
				}
				// The field text must parse as an integer, or parseInt throws
				// NumberFormatException.
				int num = Integer.parseInt(((EditText) v).getText()
						.toString());
				FragmentTransaction ft = ((FragmentActivity) mContext)
						.getSupportFragmentManager().beginTransaction();
				// The dialog transaction goes on the back stack, so Back pops the dialog first.
				ft.addToBackStack(null);
				dialog = new UpdateWaresNumberDialog(mContext,
						num,shopCarDetail.getSale());
				dialog.setIUpdateNumber(new IUpdateNumber() {
					@Override
					public void updateWaresNumber(int count) {

						numberEditText.setText(count + "");

					}
				});
				dialog.show(ft, "dialog");
			}
		});
		// Opens GraphicDetailsActivity with the loaded product's aid as "product_id".
		reGraphicLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shopCarDetail == null) {
					return;
				}
				Intent intent = new Intent(mContext,
						GraphicDetailsActivity.class);
				intent.putExtra("product_id", shopCarDetail.getAid());
				startActivity(intent);
			}
		});
		btn_AddDiningTable.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shopCarDetail != null) {
					// Status is reset to 0 and the quantity is copied from the field onto the
					// detail before it is saved.
					shopCarDetail.setStatus(0);
					shopCarDetail.setNumber(Integer.parseInt(numberEditText
							.getText().toString()));
					// The cart is checked by aid; an item already present is not inserted again,
					// its quantity is not changed, and isAddOk stays as it was.
					if(tableHelper.is_UserShopCar(shopCarDetail.getAid())){
						SystemUtil.showToast(CampaignDeatailActivity.this, "购物车已存在!");
					}else{
						boolean flg = tableHelper
								.insertDingingTable(shopCarDetail);
						if (flg) {
							SystemUtil.showToast(CampaignDeatailActivity.this,
									"加入购物车成功!");
							isAddOk = true;
						} else {
							SystemUtil.showToast(CampaignDeatailActivity.this,
									"加入购物车失败!");
						}
					}
					
				}

			}
		});
		tel_Layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dials the text in txt_telView, which onPostExecute fills from the product's
				// remark.
				SystemUtil.call(CampaignDeatailActivity.this,txt_telView.getText().toString().trim());
			}
		});
		// Started after every listener is attached; until it finishes, the handlers see a null
		// shopCarDetail and return.
		new CampaignDeatailData().execute();
	}
	@Override
	public void onBackPressed() {
		// Returns isAddOk with code 405 whether or not the screen was opened from a push.
		Intent intent = new Intent();
		intent.putExtra("isAddOk", isAddOk);
		setResult(405, intent);
		super.onBackPressed();
	}
	
	/** 初始化 主题titlebar **/
	protected void loadTitleBar() {
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
		titleBarText.setText(getString(R.string.ware_title_detail));
		titleBarBtnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The main class is resolved by reflection; if it is not found, mainClass stays
				// null and a push-launched screen ignores the tap.
				Class<?> mainClass = null;
				try {
					mainClass = Class.forName(ConstData.JPUSH_MAIN_PACK_NAME);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				if (isJpush) {
					if (mainClass != null) {
						CampaignDeatailActivity.this.finish();
						Intent intent = new Intent(
								CampaignDeatailActivity.this, mainClass);
						CampaignDeatailActivity.this.startActivity(intent);
					}
				} else {
					// Not from a push: returns isAddOk with code 405 and closes, like
					// onBackPressed.
					Intent intent = new Intent();
					intent.putExtra("isAddOk", isAddOk);
					setResult(405, intent);
					finish();
				}
				
			}
		});
		titleBtnShare.setVisibility(View.GONE);
		setHeaderBackGroud(titleBarText);
	}

	/**
	 * 初始化控件。
	 */
	private void findView() {
		numberEditText = (EditText) findViewById(R.id.et_shopping_detail_number);
		reGraphicLayout = (RelativeLayout) this
				.findViewById(R.id.rl_shopping_shopping_detail_graphic);
		advertisementView = (ConvenienceAdvertisementView) findViewById(R.id.liner_preferential_detail_ads);

		txt_contentView = (TextView) findViewById(R.id.preferential_detail_txt_time_content);
		txt_priceView = (TextView) findViewById(R.id.tv_shoppint_detail_txt_tmp_price);
		txt_telView = (TextView) findViewById(R.id.tv_shopping_detail_txt_tel);
		txt_Deatail_contentView = (TextView) findViewById(R.id.tv_detail_txt_shopping_detail_content);
		load_ViewLayout = (FrameLayout) findViewById(R.id.ivLoadView);
		btn_AddDiningTable = (Button) findViewById(R.id.btn_shopping_detail_dining_Table);
		tel_Layout=(RelativeLayout) findViewById(R.id.layout_tel);
	}

	// ///////////////////////////////详情数据/////////////////////////////
	class CampaignDeatailData extends AsyncTask<Void, Void, UserShopCarDetail> {

		@Override
		protected UserShopCarDetail doInBackground(Void... params) {
			UserShopCarDetail shopCarDetail = null;
			try {
				shopCarDetail = ShoppingListService.getProductDetails(
						"get_product_details",
						ShoppingListService.CHILD_URL_MARKET, aid);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return shopCarDetail;
		}

		@Override
		protected void onPostExecute(UserShopCarDetail result) {
			// Stored even when null, so the click handlers stay inert after a failed load.
			CampaignDeatailActivity.this.shopCarDetail = result;
			if (result != null) {
				txt_contentView.setText(result.getName());
				txt_priceView.setText(result.getSale() + "元");
				txt_telView.setText(result.getRemark());
				txt_Deatail_contentView.setText(result.getBrief());
				// Each image URL is wrapped in an AdvertModel through setDescribes to build the
				// carousel's pages.
				List<String> list = result.getImgs();
				List<AdvertModel> advertModels = new ArrayList<AdvertModel>();
				AdvertModel advertModel = null;
				for (String imageUrl : list) {
					advertModel = new AdvertModel();
					advertModel.setDescribes(imageUrl);
					advertModels.add(advertModel);
				}
				advertisementView.setAdvertisements(advertModels);
				advertisementView.setOnPageChangeListener();
				advertisementView
						.setAdvertisementOnclik(new AdvertisementOnclik() {
							@Override
							public void setAdvertisement(View v) {
							}
						});
				advertisementView.notifyDataSetChanged(advertModels);
				// The loading overlay is hidden on both success and failure.
				load_ViewLayout.setVisibility(View.GONE);
			} else {
				SystemUtil
						.showToast(mContext, getString(R.string.nowork_unusual));
				load_ViewLayout.setVisibility(View.GONE);
			}
		}

	}
	@SuppressWarnings("unused")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats the title bar back logic for the hardware key; super.onKeyDown still runs
		// afterwards and its return value is passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Class<?> mainClass = null;
			try {
				mainClass = Class.forName(ConstData.JPUSH_MAIN_PACK_NAME);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			if (isJpush) {
				if (mainClass != null) {
					finish();
					Intent intent = new Intent(CampaignDeatailActivity.this,
							mainClass);
					startActivity(intent);
				}

			} else {
				setResult(405, new Intent().putExtra("isAddOk", isAddOk));
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// Every finish path, including the early exits in onCreate, closes the table helper once
		// the activity is marked finished.
		super.finish();
		if(tableHelper!=null){
			tableHelper.close();
		}
	}
}
