/*
 * Shows the caller's UserShopCar entries as read-only order rows with name, quantity, unit price
 * and image. It attaches no listeners and computes no totals. Row views are reused through a
 * SubmitItem holder kept in the tag. Images are loaded through SystemUtil.setImage with the
 * adapter's single AsyncImageLoader, or the default drawable is used when the URL is null or
 * empty.
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.List;

/**
 * 提交订单适配器
 *
 */
public class SubmitOrderFormAdapter extends BaseAdapter {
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
	 * 列表视图
	 */
	private ListView mListView;
	/**
	 * 异步图片加载对象
	 */
	private AsyncImageLoader mAsyncImageLoader;
	/**
	 * 构造
	 * @param mContext
	 * @param shopCars
	 * @param mListView
	 */
	public SubmitOrderFormAdapter(Context mContext,List<UserShopCar> shopCars,ListView mListView){
		this.shopCars=shopCars;
		this.mListView=mListView;
		this.inflater = LayoutInflater.from(mContext);
		this.mContext=mContext;
		// One loader is created per adapter and shared by all rows.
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
		SubmitItem item=null;
		// A holder is built only for newly inflated rows; recycled rows reuse the one in their
		// tag.
		if (convertView==null) {
			item=new SubmitItem();
			convertView=inflater.inflate(R.layout.submit_orderform_item, null);
			item.ivLogo=(ImageView) convertView.findViewById(R.id.iv_submit_order_item_logo);
			item.tvWareName=(TextView) convertView.findViewById(R.id.tv_submit_order_item_wareName);
			item.tvNumber=(TextView) convertView.findViewById(R.id.tv_submit_order_item_number);
			item.tvPrice=(TextView) convertView.findViewById(R.id.tv_submit_order_item_price);
			convertView.setTag(item);
		}else{
			item=(SubmitItem) convertView.getTag();
		}
		UserShopCar car=shopCars.get(position);
		item.tvWareName.setText(car.getShop_name());
		// Quantity and unit price are shown with their label prefixes.
		item.tvNumber.setText("数量："+car.getShop_number());
		item.tvPrice.setText("单价："+car.getPrice());
		String imgString =car.getUrl_img(); 
		setImage(imgString, item.ivLogo);
		return convertView;
	}
	
	/**
	 * 功能描述：设置图片
	 * @param imgString
	 * @param imageView
	 */
	void setImage(String imgString,ImageView imageView){
		// Null and "" both take the default-image branch.
		if (imgString!=null&&imgString.length()!=0) {
			SystemUtil.setImage(R.drawable.default_activity, imageView, imgString,"images/infor/", mAsyncImageLoader, true, mListView, null);
		}else{
			imageView.setImageResource(R.drawable.default_activity);
			// Clears any tag left on the recycled ImageView by an earlier binding.
			imageView.setTag("");
		}
	}
	
	/**
	 * Holds the four views of one row so that rebinding does not look them up again.
	 */
	class SubmitItem{
		ImageView ivLogo;
		TextView tvWareName;
		TextView tvNumber;
		TextView tvPrice;
	}
	
}
