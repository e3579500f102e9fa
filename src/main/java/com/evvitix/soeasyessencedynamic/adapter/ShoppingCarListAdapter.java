/*
 * Binds the caller's list of UserShopCar entries to shopping-cart rows with image, title, unit
 * price, a quantity button and a selection checkbox. It recomputes the total price of the selected
 * entries whenever a checkbox is clicked or the quantity dialog returns a new count, and reports
 * that total through IShopCartTotal. Row holders are reused through the view tag. Each bind
 * replaces the row's listeners with ones that close over the current entry. Images with a
 * non-empty URL go through SystemUtil.setImage with the adapter's AsyncImageLoader and list view;
 * others get the default drawable.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.UpdateWaresNumberDialog;

import java.util.List;

/**
 * 购物车界面商品Item适配器
 *
 */
public class ShoppingCarListAdapter extends BaseAdapter {
	/**
	 * Used only to log when no total listener was given.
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
	 * Shared across getView calls and reassigned at the start of each one, so it holds only the
	 * holder of the row bound last.
	 */
	CarWaresItem carWaresItem=null;
	
	/**
	 * Must be a FragmentActivity, because showUpdate casts it to get the support fragment manager.
	 */
	private Activity activity;
	/**
	 * 更新商品数量的对话框
	 */
	private UpdateWaresNumberDialog dialog;
	/**
	 * 购物车总价逻辑接口
	 */
	private IShopCartTotal shopCartTotal;
	/**
	 * 列表视图
	 */
	private ListView listView;
	/**
	 * 异步图片加载对象
	 */
	private AsyncImageLoader mAsyncImageLoader;
	/**
	 * 构造
	 * @param activity
	 * @param mContext
	 * @param shopCars
	 * @param shopCartTotal
	 * @param listView
	 */
	public ShoppingCarListAdapter(Activity activity,Context mContext,List<UserShopCar> shopCars,IShopCartTotal shopCartTotal,ListView listView) {
		inflater = LayoutInflater.from(mContext); 
		this.mContext=mContext;
		this.shopCars=shopCars;
		this.activity=activity;
		this.shopCartTotal=shopCartTotal;
		this.listView=listView;
		// A single loader serves every row of this adapter.
		mAsyncImageLoader=new AsyncImageLoader(mContext);
	}

	@Override
	public int getCount() {
		return shopCars.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry itself.
		return shopCars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when nothing is recycled; the holder kept in the tag avoids
		// repeated findViewById calls.
		if (convertView==null) {
			carWaresItem = new CarWaresItem();
			convertView = inflater.inflate(R.layout.shopping_cart_item,null);
			carWaresItem.imageLogo=(ImageView) convertView.findViewById(R.id.image_shopping_car_item_wares_item_logo);
			carWaresItem.txtTitle=(TextView) convertView.findViewById(R.id.txt_shopping_car_item_wares_item_title);
			carWaresItem.btnNumber=(Button) convertView.findViewById(R.id.btn_shopping_car_item_wares_item_number);
			carWaresItem.txtNewPrice=(TextView) convertView.findViewById(R.id.txt_shopping_car_item_wares_item_newprice);
			carWaresItem.checkSelect=(CheckBox) convertView.findViewById(R.id.check_shopping_car_select);
			convertView.setTag(carWaresItem);
		}else{
			carWaresItem=(CarWaresItem) convertView.getTag();
		}
		// Final so that the click listeners below act on this position's entry even after the row
		// is recycled and rebound.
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
		// Only a click listener is attached to the checkbox, and setChecked does not fire it.
		// Restoring a recycled row's state therefore never changes the model or the total.
		carWaresItem.checkSelect.setChecked(car.isSelect());
		carWaresItem.checkSelect.setId((int)car.getAid());
		// Runs after the user's click has toggled the box, so isChecked already holds the new
		// state.
		carWaresItem.checkSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isChecked=((CheckBox)v).isChecked();
				car.setSelect(isChecked);
				updateTotal();
			}
		});
		String imgString =car.getUrl_img(); 
		// Null and "" both fall to the default image.
		if (imgString!=null&&imgString.length()!=0) {
			SystemUtil.setImage(R.drawable.default_activity, carWaresItem.imageLogo, imgString,"images/infor/", mAsyncImageLoader, true, listView, null);
		}else{
			carWaresItem.imageLogo.setImageResource(R.drawable.default_activity);
			// Replaces any tag an earlier binding left on this recycled ImageView.
			carWaresItem.imageLogo.setTag("");
		}
		return convertView;
	}
	
	/**
	 * 更新购物车总价
	 */
	private void updateTotal() {
		// Rebuilt from every entry on each call. Example: selected 8.0 x 3 and 2.5 x 2 with one
		// unselected entry give 24.0 + 5.0 = 29.0.
		total=0;
		for (UserShopCar temp : shopCars) {
			if (temp.isSelect()) {
				total+=temp.getPrice()*temp.getShop_number();
			}
		}
		// Without a listener the result is only computed, and an error is logged.
		if (shopCartTotal!=null) {
			shopCartTotal.getShopCartTotal(total);
		}else{
			Log.e(TAG,"没有计算总价!!!!");
		}
	}


	/**
	 *购物车总价逻辑接口
	 */
	public static interface IShopCartTotal{
		/**
		 * 获取总价
		 * @param total
		 */
		void getShopCartTotal(double total);
	}
	
	/**
	 * 购物车列表视图
	 */
	class CarWaresItem{
		/**
		 *标题
		 */
		TextView txtTitle;
		/**
		 * 图片
		 */
		ImageView imageLogo;
		/**
		 * 商品数量
		 */
		Button btnNumber;
		/**
		 * 现价
		 */
		TextView txtNewPrice;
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
		// Relies on the button text being the integer that getView or the dialog callback wrote
		// there.
		int num=Integer.parseInt(((Button)v).getText().toString());
		final FragmentTransaction ft = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction(); 
		// Puts the dialog's transaction on the back stack, so popping the back stack reverses it.
		ft.addToBackStack(null);
		dialog=new UpdateWaresNumberDialog(mContext,num,car.getPrice());
		dialog.setIUpdateNumber(new UpdateWaresNumberDialog.IUpdateNumber() {
			@Override
			public void updateWaresNumber(int count) {
				((Button)v).setText(""+count);
				// Keeps the entry in step with the button, so updateTotal and later binds see the
				// new count.
				car.setShop_number(count);
				updateTotal();
			}
		});
		dialog.show(ft,"dialog");
	}
	
}
