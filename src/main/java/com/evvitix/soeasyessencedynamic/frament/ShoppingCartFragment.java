/*
 * Shows the user's shopping cart. Rows are read from a local database helper on a background task
 * and copied into one shared list that backs a list adapter. The rows marked as selected drive the
 * total price, the hand-off to checkout and the delete action. onCreateView inflates the layout,
 * creates the helper, binds the views and the title bar, then loads the data. onResume and
 * reLoadData reset the total text and load again. init builds the adapter once but sets the button
 * listeners again on every non-empty load.
 */
package com.evvitix.soeasyessencedynamic.frament;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.activity.SubmitOrderFormMainActivity;
import com.evvitix.soeasyessencedynamic.adapter.ShoppingCarListAdapter;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.service.ShoppingCartService;
import com.evvitix.soeasyessencedynamic.sqldata.DiningTableHelper;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends Fragment {
	protected static final String TAG = "ShoppingCartFragment";
	/**
	 * 上下文语境
	 */
	private Context mContext;

	/**
	 * listview中需要显示的数据
	 */
	private List<UserShopCar> shopCars = new ArrayList<UserShopCar>();

	/**
	 * listview适配器
	 */
	private ShoppingCarListAdapter adapter;

	/**
	 * 数据库帮助对象
	 */
	private DiningTableHelper helper;

	// 需要使用的组件
	private ListView mListView; // 显示购物车内容
	private TextView tvTotalPrice; // 显示总价
	private Button btnBalance;// 结算
	private LinearLayout llCarDel; // 删除
	private FrameLayout rlNoData;// 没有数据时显示提示
	Button titleBarBtnBack;
	/**
	 * 购物活动接口
	 * 
	 */
	IShoppingCar ishoppingCar;

	public interface IShoppingCar {
		public void finish();
	}

	boolean isShowBack = false;



	public void setIshoppingCar(IShoppingCar ishoppingCar) {
		this.ishoppingCar = ishoppingCar;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// 加载购物车
		View view = inflater.inflate(R.layout.shopping_cart, container, false);
		
		mContext = getActivity();
		
		// 获取数据库帮助对象
		if (helper == null) {
			helper = new DiningTableHelper(mContext);
		}

		// 获取控件
		findView(view);

		loadTitleBar(view);

		// 从数据库中获取数据，初始化Listview
		loadData();
		return view;
	}

	int uId = 10000;


	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		
		// Runs each time the fragment returns, for example after the order screen. The text is
		// reset first and corrected only when a non-empty load reaches updateTotal or the
		// adapter's total callback.
		tvTotalPrice.setText("总价：0.0");
		loadData();
	}
	
	/**
	 * 进入刷新
	 */
	public void reLoadData () {
		tvTotalPrice.setText("总价：0.0");
		loadData();
	}
	
	/**
	 * 关闭数据库连接
	 */
	public void closeDB () {
		if (helper != null) {
			helper.close();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Hands the current rows, including their selection flags, to the service whenever the
		// screen stops.
		ShoppingCartService.saveShoppingCartState(mContext, shopCars);
	}

	@Override
	public void onDestroy() {
		//关闭数据库
		if (helper != null) {
			helper.close();
		}
		super.onDestroy();
	}

	/**
	 * 获取控件
	 */
	private void findView(View view) {
		tvTotalPrice = (TextView) view
				.findViewById(R.id.txt_shopping_car_totalPrice);
		mListView = (ListView) view.findViewById(R.id.lv_shopping_cart);
		llCarDel = (LinearLayout) view.findViewById(R.id.layout_shopping_car_del);
		rlNoData = (FrameLayout) view
				.findViewById(R.id.fl_shopping_cart_nodata);
		btnBalance = (Button) view.findViewById(R.id.btn_shopping_car_balance);
	}

	/**
	 * 异步显示数据
	 */
	private void loadData() {
		// The query runs off the main thread. onPostExecute then runs on the main thread, which is
		// why it can touch shopCars and the views.
		new AsyncTask<Void, Void, List<UserShopCar>>() {

			@Override
			protected List<UserShopCar> doInBackground(Void... params) {
				// 获取数据库数据，获取购物车信息表
				return helper.getUserShopCarData(0);
			}

			@Override
			protected void onPostExecute(List<UserShopCar> result) {
				// Null and empty results are handled alike. The list is cleared and the adapter,
				// if it exists, is notified so stale rows disappear. The placeholder is shown, and
				// tapping it runs loadData again.
				if (result == null || result.size() == 0) {// 没有数据时显示提示
					shopCars.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					rlNoData.setVisibility(View.VISIBLE);
					
					rlNoData.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							uId = 10001;
							loadData();
						}
					});
				} else {

					for (UserShopCar userShopCar : result) {
						Log.i(TAG, "userShopCar.isSelect = " + userShopCar.isSelect());
					}
					
					// A non-empty result hides the placeholder and replaces the list contents.
					// init creates the adapter on the first such load, and only after that can it
					// be notified.
					if (rlNoData.getVisibility() == View.VISIBLE) {
						rlNoData.setVisibility(View.GONE);
					}
					shopCars.clear();
					shopCars.addAll(result);
					init();
					adapter.notifyDataSetChanged();
				}
			}
		}.execute();

	}

	/**
	 * 初始化所有控件
	 */
	private void init() {

		// 设置listview
		mListView.setDivider(null);
		// Removes the line divider and leaves an 8dp gap between rows, converted to pixels.
		mListView.setDividerHeight(SystemUtil.dip2px(mContext, 8.0F));
		// Built only once because it keeps its reference to shopCars; later loads reuse it and
		// just notify it.
		if(adapter==null){
			adapter = new ShoppingCarListAdapter(getActivity(),mContext, shopCars,
					new ShoppingCarListAdapter.IShopCartTotal() {
	
						@Override
						public void getShopCartTotal(double total) {
							// Rounds to two decimals. For example, 12.345 * 100 = 1234.5, which
							// rounds to 1235, and 1235f / 100 gives 12.35.
							float ftotal = ((float) Math.round(total * 100)) / 100;
							tvTotalPrice.setText("总价：" + ftotal);
						}
					}, mListView);
			mListView.setAdapter(adapter);
		}		
		// 刷新更新总价
		updateTotal();

		// 设置结算按钮
		btnBalance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 提取选中的物品
				List<UserShopCar> temp = new ArrayList<UserShopCar>();
				for (UserShopCar userShopCar2 : shopCars) {
					// Only rows that are selected and have a quantity above zero go to checkout.
					if (userShopCar2.isSelect() && userShopCar2.getShop_number() > 0) {
						temp.add(userShopCar2);
					}
				}

				// 不允许选中商品为零
				if (temp.size() == 0) {
					SystemUtil.showToast(mContext, mContext.getString(R.string.select_commodity));
				} else {
					// 进入订单提交界面
					Intent intent = new Intent(mContext,
							SubmitOrderFormMainActivity.class);
					// temp is an ArrayList created above, so the cast holds.
					// putParcelableArrayListExtra accepts it because UserShopCar is Parcelable.
					intent.putParcelableArrayListExtra("shoppingCartList",
							(ArrayList<UserShopCar>) temp);
					startActivity(intent);
				}
			}
		});

		// del
		llCarDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 提取选中的物品
				final List<UserShopCar> delCart = new ArrayList<UserShopCar>();
				for (UserShopCar userShopCar2 : shopCars) {
					// Deletion takes every selected row whatever its quantity, unlike checkout.
					if (userShopCar2.isSelect()) {
						delCart.add(userShopCar2);
					}
				}

				if (delCart.size() == 0) {
					SystemUtil.showToast(mContext, mContext.getString(R.string.select_commodity));
				} else {
					// 弹出提示
					MyAlertDialog alertDialog = new MyAlertDialog(mContext,
							"确定要删除吗？", new MyAlertDialog.IDialogAction() {

								@Override
								public void confirm() {
									// 从数据库中删除选中项
									boolean result = helper.delete(delCart);
									// The in-memory list changes only if the database delete
									// reports success, so the screen and storage stay in step.
									if (!result) {
										SystemUtil.showToast(mContext, "删除失败");
									} else {
										// 从内存中删除选中项
										shopCars.removeAll(delCart);
										adapter.notifyDataSetChanged();
										for (UserShopCar userShopCar2 : shopCars) {
											Log.i(TAG, "剩下的商品：car.name " + userShopCar2.getShop_name() + "car.is = " + userShopCar2.isSelect());
										}
										adapter.notifyDataSetChanged();
										// The total is reset to zero and loadData reads the
										// database again. If no rows are left, the placeholder
										// appears.
										tvTotalPrice.setText("总价：0.0");
										
										delCart.clear();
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
	 * 重新计算总价
	 */
	private void updateTotal() {
		// Sums price × quantity over the selected rows only. For example, a selected row at 2.5 ×
		// 3 adds 7.5. Unlike the adapter callback, this result is not rounded.
		double total = 0.0;
		// 循环累加
		for (UserShopCar userShopCar : shopCars) {
			if (userShopCar.isSelect()) {
				total += userShopCar.getPrice() * userShopCar.getShop_number();
			}
		}
		tvTotalPrice.setText("总价：" + total);
	}
	
	

	/**
	 * 加载标题信息，及头部背景
	 */
	@SuppressWarnings("deprecation")
	protected void loadTitleBar(View view) {

		TextView titleBarText = (TextView) view.findViewById(R.id.title_bar_text);
		titleBarBtnBack = (Button) view.findViewById(R.id.title_bar_btn_back);
		titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ishoppingCar.finish();
			}
		});
		
		ImageButton titleBtnShare = (ImageButton) view.findViewById(R.id.title_btn_share);
        titleBarText.setText(getString(R.string.title_shoppingcart));
        
    	titleBtnShare.setVisibility(View.GONE);

		// 显示后退
		showBack();
		

		// 设置背景色
		RelativeLayout headBg = (RelativeLayout) view.findViewById(R.id.head_bg);

		// 设置字体颜色
		if (BaseApplication.headerFontColor != null
				&& BaseApplication.headerFontColor.length() == 6) {
			// Reads a six-character hex string in pairs. For example, "FF8800" gives red 255,
			// green 136, blue 0. A non-hex character makes parseInt throw NumberFormatException.
			int red = Integer.parseInt(BaseApplication.headerFontColor.substring(0, 2),
					16);
			int green = Integer.parseInt(
					BaseApplication.headerFontColor.substring(2, 4), 16);
			int blue = Integer.parseInt(BaseApplication.headerFontColor.substring(4, 6),
					16);
			int color = Color.rgb(red, green, blue);

			titleBarText.setTextColor(color);

		}

		// 设置背景色
		if (BaseApplication.headerColor != null
				&& !BaseApplication.headerColor.equals("")) {
			// Exactly six characters are read as a hex colour, and anything longer is passed to
			// SystemUtil.setImage as an image source. A non-empty shorter value gives black, while
			// null or empty leaves the background untouched.
			if (BaseApplication.headerColor.length() == 6) {// 如果是颜色值
				int red = Integer.parseInt(BaseApplication.headerColor.substring(0, 2),
						16);
				int green = Integer.parseInt(BaseApplication.headerColor.substring(2,
						4), 16);
				int blue = Integer.parseInt(BaseApplication.headerColor.substring(4, 6),
						16);
				int color = Color.rgb(red, green, blue);

				headBg.setBackgroundColor(color);

			} else if (BaseApplication.headerColor.length() >= 6) {// 如果是URL
				SystemUtil.setImage(mContext, BaseApplication.headerColor,
						headBg);
			} else {
				headBg.setBackgroundColor(Color.BLACK);
			}
		}

		// 设置标题信息
		if (ConstData.Title_ShopCar != null) {
			// When set, this title replaces the resource title applied above.
			titleBarText.setText(ConstData.Title_ShopCar); // 设置标题
		}
	}

	// 后退图标显示的状态
	public void showBack(boolean isShowBack) {
		// Both overloads need titleBarBtnBack, so they work only after loadTitleBar has run.
		if (isShowBack) {
			titleBarBtnBack.setVisibility(View.VISIBLE);
		} else {
			titleBarBtnBack.setVisibility(View.GONE);
		}
	}
	
	// 后退图标显示的状态
	public void showBack() {
		// Follows the global ConstData.isShowBack flag instead of an argument.
		if (ConstData.isShowBack) {
			titleBarBtnBack.setVisibility(View.VISIBLE);
		} else {
			titleBarBtnBack.setVisibility(View.GONE);
		}
	}
	
	

}
