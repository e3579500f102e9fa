/*
 * Lists past shop car orders, one row per UserShopCar, with title, quantity, unit price, time and
 * a logo. Rows are recycled through a HistoryItem holder. Image loading follows the global
 * BaseApplication.settingSystem: when wifi-only loading is on and the device is not on wifi, the
 * row shows the default drawable. Otherwise setImage loads the URL and passes the ListView given
 * to the constructor on to SystemUtil.setImage.
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.List;

public class HistoryOrderFormAdapter extends BaseAdapter {
	private static final String TAG="HistoryOrderFormAdapter";
	private List<UserShopCar> shopCars;
	private LayoutInflater inflater;
	private AsyncImageLoader mAsyncImageLoader;
	private Context mContext;
	/**
	 * Kept only to be passed on to SystemUtil.setImage for each image load.
	 */
	private ListView listView;
	public HistoryOrderFormAdapter(Context mContext,List<UserShopCar> shopCars,ListView listView)
	{
		inflater=LayoutInflater.from(mContext);
		this.shopCars=shopCars;
		this.mContext=mContext;
		this.listView=listView;
		
		mAsyncImageLoader=new AsyncImageLoader(mContext);
	}
	
	@Override
	public int getCount() {
		return shopCars.size();
	}

	@Override
	public Object getItem(int position) {
		return shopCars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryItem carWaresItem;
		if(convertView==null)
		{
			carWaresItem=new HistoryItem();
			convertView=inflater.inflate(R.layout.history_orderform_item, null);
			carWaresItem.imageLogo=(ImageView)convertView.findViewById(R.id.image_my_history_item_logo);
			carWaresItem.txtTitle=(TextView)convertView.findViewById(R.id.txt_my_history_item_title);
			carWaresItem.txtNum=(TextView)convertView.findViewById(R.id.txt_my_history_item_number);
			carWaresItem.txtPrice=(TextView)convertView.findViewById(R.id.txt_my_history_item_price);
			carWaresItem.txtTime=(TextView)convertView.findViewById(R.id.txt_my_history_item_time);
			convertView.setTag(carWaresItem);
		}else {
			carWaresItem=(HistoryItem)convertView.getTag();
		}
		
		UserShopCar car=shopCars.get(position);
		carWaresItem.txtTitle.setText(car.getShop_name());
		// Quantity and price are wrapped in fixed text, so a car with shop_number 3 and price 12
		// shows 共3份 and 每份12元.
		carWaresItem.txtNum.setText("共"+car.getShop_number()+"份");
		carWaresItem.txtPrice.setText("每份"+car.getPrice()+"元");
		carWaresItem.txtTime.setText(car.getTime());
		//设置图片
		String imgString=car.getUrl_img();
		// With the setting off, images load on any network. With it on, they load only when
		// SystemUtil.isWifi is true, and otherwise the row falls back to the placeholder.
		if(BaseApplication.settingSystem.isWifiLoadImage())
		{
			if(SystemUtil.isWifi(mContext))
			{
				Log.i(TAG, "wifi加载图片");
				setImage(imgString, carWaresItem.imageLogo);
			}else {
				Log.i(TAG, "不是wifi，不加载图片");
				carWaresItem.imageLogo.setImageResource(R.drawable.default_activity);
				// The empty tag makes this no-image path leave the view in the same state as
				// setImage's empty-URL path.
				carWaresItem.imageLogo.setTag("");
			}
		}else {
			Log.i(TAG, "所有网络可以加载图片");
			setImage(imgString, carWaresItem.imageLogo);
		}
				
		return convertView;
	}
	
	/***
	 * 设置图片
	 * @param imgString
	 * @param imageView
	 */
	void setImage(String imgString,ImageView imageView)
	{
		// A null or empty URL never reaches the loader; the row gets the placeholder and an empty
		// tag instead.
		if(imgString==null||imgString.length()==0)
		{
			imageView.setImageResource(R.drawable.default_activity);
			imageView.setTag("");
		}else {
			SystemUtil.setImage(R.drawable.default_activity,  imageView,
					imgString, "images/infor/", mAsyncImageLoader, true,listView,null);
		}
	}
	
	class HistoryItem
	{
		ImageView imageLogo;
		TextView txtTitle;
		TextView txtNum;
		TextView txtPrice;
		TextView txtTime;
	}

}
