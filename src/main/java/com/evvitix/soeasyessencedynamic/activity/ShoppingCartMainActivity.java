/*
 * Shows the cart rows stored in the local database and lets the user check out or delete selected
 * rows. loadData reads the rows on a background thread and then either shows an empty panel or
 * fills shopCars and rebuilds the adapter through init; it runs on create, on each resume and
 * after a delete. The adapter reports the running total through a callback that updates the price
 * label. Checkout passes selected rows to SubmitOrderFormMainActivity, deletion removes rows from
 * the database after a confirm dialog, and onStop hands the list to ShoppingCartService.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.ShoppingCarListAdapter;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.service.ShoppingCartService;
import com.evvitix.soeasyessencedynamic.sqldata.DiningTableHelper;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartMainActivity extends BaseActivity{

	protected static final String TAG = "ShoppingCartMainActivity";
	private ShoppingCarListAdapter adapter;
	private Context mContext;
	private TextView tvTotalPrice;
	private ListView mListView;
	private LinearLayout llCarDel;
	private FrameLayout rlNoData;
	private Button btnBalance;
	/**
	 * Shared list behind the adapter; it is only cleared, refilled or trimmed in place, never
	 * replaced, so the adapter built around it in init keeps seeing current rows, and onStop saves
	 * whatever it holds.
	 */
	private List<UserShopCar> shopCars=new ArrayList<UserShopCar>();
	private DiningTableHelper helper;
	int uId=10000;
	/*******************************************************************
	 * 以下为基类
	 ******************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart);
		mContext = this;
		// The helper is created once here and closed in onDestroy; the background load and the
		// delete dialog both use it.
		if(helper==null){
			helper= new DiningTableHelper(mContext);
		}
		findView();
		loadTitleBar();
		loadData();
	}

	protected void onResume() {

		super.onResume();
		Log.i(TAG,"onResume");
		// Reloading on each resume reflects any database change made while this screen was hidden;
		// the total text is reset to zero until the adapter's callback reports a new value.
		loadData();
		tvTotalPrice.setText("总价：0.0");
	}

	@Override
	protected void onStop() {
		super.onStop();
		ShoppingCartService.saveShoppingCartState(mContext, shopCars);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(helper!=null){
			helper.close();
		}
		finish();
	}

	/**
	 * Handles no key itself and skips the superclass handler, returning false for every key code.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent ev) {

		return false;
	}

	/********************************************************************
	 * 以下为方法实现
	 *******************************************************************/

	private void findView() {
		tvTotalPrice = (TextView) findViewById(R.id.txt_shopping_car_totalPrice);
		mListView = (ListView) findViewById(R.id.lv_shopping_cart);
		llCarDel=(LinearLayout) findViewById(R.id.layout_shopping_car_del);
		rlNoData=(FrameLayout) findViewById(R.id.fl_shopping_cart_nodata);
		btnBalance=(Button) findViewById(R.id.btn_shopping_car_balance);
	}

	/*
	 * 初始化数据
	 */
	private void loadData() {
		// The query runs off the main thread in doInBackground, and views are touched only in
		// onPostExecute, which runs on the main thread.
		new AsyncTask<Void,Void,List<UserShopCar>>(){

			@Override
			protected List<UserShopCar> doInBackground(Void... params) {
				return helper.getUserShopCarData(0);
			}
			@Override
			protected void onPostExecute(List<UserShopCar> result) {
				// A null or empty result empties the shared list and shows the empty-cart panel;
				// tapping that panel runs loadData again.
				if(result==null||result.size()==0){
					//没有数据，显示无添加商品提示
					shopCars.clear();
					rlNoData.setVisibility(View.VISIBLE);
					rlNoData.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							uId=10001;
							loadData();
						}
					});
				}else{
					if(rlNoData.getVisibility()==View.VISIBLE){
						rlNoData.setVisibility(View.GONE);
					}
					// init builds a new adapter and re-attaches the button listeners on each
					// non-empty load; the list is then refilled in place so the new adapter shows
					// the fresh rows.
					init();
					
					shopCars.clear();
					shopCars.addAll(result);
					adapter.notifyDataSetChanged();
				}
				
			}
			
		}.execute();
	}

	private void init() {
		mListView.setDivider(null);
		mListView.setDividerHeight(SystemUtil.px2dip(mContext, 8));
		adapter = new ShoppingCarListAdapter(this,mContext, shopCars,new ShoppingCarListAdapter.IShopCartTotal() {
			
			@Override
			public void getShopCartTotal(double total) {
				// Rounds to two decimals: a total of 3.456 becomes 345.6, rounds to 346, and
				// divides back to 3.46.
				float price=Math.round(total*100)/100f;
				tvTotalPrice.setText("总价："+price);
				
			}
		},mListView);
		mListView.setAdapter(adapter);
		
		//结算
		btnBalance.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only rows that are selected and have a positive quantity go to the order screen;
				// with three selected rows of quantity 2, 0 and 1, two are passed. If none
				// qualify, a toast asks the user to pick items.
				List<UserShopCar> temp = new ArrayList<UserShopCar>();
				for (UserShopCar u : shopCars) {
					if (u.isSelect()&&u.getShop_number() > 0) {
						temp.add(u);
					}
				}
				
				if (temp.size() != 0) {
					Intent intent = new Intent(mContext, SubmitOrderFormMainActivity.class);
					intent.putParcelableArrayListExtra("shoppingCartList",
							(ArrayList<? extends Parcelable>) temp);
					startActivity(intent);
				}else{
					SystemUtil.showToast(mContext,
							mContext.getString(R.string.select_commodity));
				}
			}
		});
		
		//删除
		llCarDel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletion takes every selected row regardless of quantity; the list is final so
				// the dialog callback can reach it.
				final List<UserShopCar> delCart=new ArrayList<UserShopCar>();
				for(UserShopCar u:shopCars){
					if(u.isSelect()){
							delCart.add(u);
					}
				}
				
				if (delCart.size() == 0) {
					SystemUtil.showToast(mContext,
							mContext.getString(R.string.select_commodity));
				}else{
					MyAlertDialog alertDialog = new MyAlertDialog(mContext,
							"确定要删除吗？",
							new MyAlertDialog.IDialogAction() {
								
								@Override
								public void confirm() {
									// The database delete comes first; the shown list changes only
									// when it reports success, so a failure leaves the list as it
									// was.
									boolean DeleteSucess=helper.delete(delCart);
									if(!DeleteSucess){
										SystemUtil.showToast(mContext, "删除失败");
									}else{
										
										shopCars.removeAll(delCart);
										adapter.notifyDataSetChanged();
										for(UserShopCar car:shopCars){
											Log.i(TAG,"剩下的商品：car.name "+car.getShop_name()+"car.is = "+car.isSelect());
										}
										adapter.notifyDataSetChanged();
										tvTotalPrice.setText("总价：0.0");
										delCart.clear();
										// Reloading from the database afterwards makes the list
										// match what is stored, and shows the empty panel if
										// nothing is left.
										loadData();
									}
								}

								@Override
								public void cancel() {
									// do nothing

								}
							});
					alertDialog.show();

				}
			}
		});
	}
	
	/**
	 * Sets the cart title and hides the back and share buttons.
	 */
	protected void loadTitleBar(){
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton)findViewById(R.id.title_btn_share);			
		titleBarText.setText(this.getString(R.string.title_shoppingcart));
		titleBarBtnBack.setVisibility(View.GONE);
		titleBtnShare.setVisibility(View.GONE);
	}

}
