/*
 * Binds the caller's list of UserShopCar entries to order-confirmation rows. It also keeps a total
 * of price times quantity over the selected entries and passes that total out through
 * IShopCartTotal. getView reuses row holders through the view tag and connects each row's quantity
 * button to showUpdate and its checkbox to updateTotal. showUpdate opens an
 * UpdateWaresNumberDialog; the dialog's callback writes the new count into the button and the
 * entry, then recomputes the total. The list is shared rather than copied, so selection and
 * quantity changes land in the caller's objects.
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.view.UpdateWaresNumberDialog;

import java.util.List;

/**
 * 确认订单界面商品Item适配器
 */
public class MyOrderFormAdapter extends BaseAdapter {
	/**
	 * 输出的标签名
	 */
	private static final String TAG = "ShoppingCarListWaresItemAdapter";
	/**
	 * 布局生成器
	 */
	private LayoutInflater inflater;
	/**
	 * 上下文对象
	 */
	private Context mContext;
	/**
	 * 用户购物车列表
	 */
	private List<UserShopCar> shopCars;
	/**
	 * 购物车总价
	 */
	private double total;
	/**
	 *商品列表项视图
	 */
	int count=1;
	/**
	 * Shared across getView calls and reassigned at the start of each one, so it only ever holds
	 * the holder of the row bound last.
	 */
	CarWaresItem carWaresItem=null;
	
	/**
	 * Must be a FragmentActivity, because showUpdate casts it to reach the support fragment
	 * manager.
	 */
	private Activity activity;
	/**
	 * 更新商品数量的对话框
	 */
	private UpdateWaresNumberDialog dialog;
	/**
	  *购物车总价接口
	  */
	private IShopCartTotal shopCartTotal;
	
	/**
	 * 构造
	 * @param activity
	 * @param mContext
	 * @param shopCars
	 * @param shopCartTotal
	 */
	public MyOrderFormAdapter(Activity activity,Context mContext,List<UserShopCar> shopCars,IShopCartTotal shopCartTotal) {
		inflater = LayoutInflater.from(mContext); 
		this.mContext=mContext;
		this.shopCars=shopCars;
		this.activity=activity;
		this.shopCartTotal=shopCartTotal;
	}

	@Override
	public int getCount() {
		return shopCars.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view; its holder is stored as the tag
		// so that later reuse skips the findViewById lookups.
		if (convertView==null) {
			carWaresItem = new CarWaresItem();
			convertView = inflater.inflate(R.layout.my_orderform_item,null);
			carWaresItem.imageLogo=(ImageView) convertView.findViewById(R.id.image_my_order_item_logo);
			carWaresItem.txtTitle=(TextView) convertView.findViewById(R.id.txt_my_order_item_title);
			carWaresItem.btnNumber=(Button) convertView.findViewById(R.id.btn_my_order_item_number);
			carWaresItem.txtNewPrice=(TextView) convertView.findViewById(R.id.txt_my_order_item_newprice);
			carWaresItem.txtOldPrice=(TextView) convertView.findViewById(R.id.txt_my_order_item_oldprice);
			carWaresItem.checkSelect=(CheckBox) convertView.findViewById(R.id.check_my_order_select);
			convertView.setTag(carWaresItem);
		}else{
			carWaresItem=(CarWaresItem) convertView.getTag();
		}
		// The entry is final so that the listeners created below close over it. Each bind of a
		// recycled row replaces those listeners with ones for its new entry.
		final UserShopCar car=shopCars.get(position);
		carWaresItem.txtNewPrice.setText("单价："+car.getPrice());
		carWaresItem.txtTitle.setText(car.getShop_name());
		carWaresItem.btnNumber.setText(""+car.getShop_number());
		carWaresItem.btnNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showUpdate(v,car);
			}
		});
		// 复用视图时先移除旧监听，避免setChecked改动上一个商品的选中状态
		carWaresItem.checkSelect.setOnCheckedChangeListener(null);
		// The change listener is attached only after this call, so restoring the entry's state
		// here does not trigger updateTotal.
		carWaresItem.checkSelect.setChecked(car.isSelect());
		carWaresItem.checkSelect.setId((int)car.getAid());
		// A user toggle writes the new state into the entry and then recomputes the total over the
		// whole list.
		carWaresItem.checkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				car.setSelect(isChecked);
				updateTotal(isChecked);
			}
		});
		return convertView;
	}
	
	/**
	 * 更新总价
	 * @param isChecked
	 */
	private void updateTotal(boolean isChecked) {
		// The total is rebuilt from scratch on each call, so it never depends on which row
		// changed. Example: selected entries at 12.5 x 2 and 3.0 x 1 plus an unselected 9.9 x 4
		// give 25.0 + 3.0 = 28.0.
		total=0;
		for (UserShopCar temp : shopCars) {
			if (temp.isSelect()) {
				total+=temp.getPrice()*temp.getShop_number();
			}
		}
		// With no listener the total is computed but only an error is logged.
		if (shopCartTotal!=null) {
			shopCartTotal.getShopCartTotal(total);
		}else{
			Log.e(TAG,"没有计算总价!!!!");
		}
	}


	/**
	 * 获取总价接口
	 */
	public static interface IShopCartTotal{
		/**
		 * Called with the full recomputed total after each selection or quantity change.
		 */
		void getShopCartTotal(double total);
	}
	
	/**
	 * 订单列表视图
	 */
	class CarWaresItem{
		/**
		 * 标题
		 */
		TextView txtTitle;
		/**
		 * 图片
		 */
		ImageView imageLogo;
		/**
		 * 购买数量
		 */
		Button btnNumber;
		/**
		 * 现价
		 */
		TextView txtNewPrice;
		/**
		 * 原价
		 */
		TextView txtOldPrice;
		/**
		 * 复选框
		 */
		CheckBox checkSelect;
	}
	
	/**
	 * 显示更新数量对话框
	 * @param v
	 */
	private void showUpdate(final View v,final UserShopCar car) {
		// The current count is read back from the button text, which getView or the dialog
		// callback set from the shop number; non-numeric text would throw NumberFormatException.
		int num=Integer.parseInt(((Button)v).getText().toString());
		final FragmentTransaction ft = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction(); 
		// Puts the transaction on the back stack, so popping the back stack reverses the
		// transaction the dialog is shown in.
		ft.addToBackStack(null);
		// The dialog is given the current count and the unit price of this entry.
		dialog=new UpdateWaresNumberDialog(mContext,num,car.getPrice());
		dialog.setIUpdateNumber(new UpdateWaresNumberDialog.IUpdateNumber() {
			@Override
			public void updateWaresNumber(int count) {
				((Button)v).setText(""+count);
				// The entry is updated as well as the button, so the next bind and the next dialog
				// start from the new count.
				car.setShop_number(count);
				updateTotal(car.isSelect());
			}
		});
		dialog.show(ft,"dialog");
	}
	
}
