/*
 * Lists the products of one order: each row shows the image, name, unit price, quantity and time
 * of a Product from the list given to the constructor. Rows are recycled through a ProductItem
 * holder stored as the view tag. One AsyncImageLoader is shared by all rows for their images.
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.Product;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.List;

/**
 * 订单详情中的商品列表适配器
 */
public class UnderWayItemAdapter extends BaseAdapter {
	/**
	 * 视图生成器
	 */
	private LayoutInflater inflater;
	/**
	 * 上下文对象
	 */
	private Context mContext;
	/**
	 * 订单中的商品列表
	 */
	private List<Product> products;
	/**
	 * 异步图片加载对象
	 */
	private AsyncImageLoader mAsyncImageLoader;

	public UnderWayItemAdapter(Context mContext, List<Product> products) {
		this.mContext = mContext;
		this.products = products;
		inflater = LayoutInflater.from(mContext);
		// Created once per adapter, so every row's image request goes through the same loader.
		mAsyncImageLoader = new AsyncImageLoader(mContext);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductItem item;
		// A new row looks up its child views once and keeps them in its tag; a recycled row reads
		// them back, which avoids findViewById on each scroll.
		if (convertView == null) {
			item = new ProductItem();
			convertView = inflater.inflate(R.layout.submit_order_item, null);
			item.ivProduct = (ImageView) convertView.findViewById(R.id.img_sumbit_order_item_productimg);
			item.txtName = (TextView) convertView.findViewById(R.id.txt_sumbit_order_item_tmp_shopname);
			item.txtPrice = (TextView) convertView.findViewById(R.id.txt_sumbit_order_item_shop_price);
			item.txtNumber = (TextView) convertView.findViewById(R.id.txt_sumbit_order_item_tmp_number);
			item.txtTime = (TextView) convertView.findViewById(R.id.txt_sumbit_order_item_timer);
			convertView.setTag(item);
		} else {
			item = (ProductItem) convertView.getTag();
		}
		Product product = products.get(position);
		// Every field is set on each call, recycled or not, so a reused row never keeps the
		// previous product's text or image.
		item.txtName.setText(product.getGoods_name());
		// The double is joined as Java prints it: 12.5 gives "单价：12.5元" and 10 gives "单价：10.0元".
		item.txtPrice.setText("单价：" + product.getSale_price() + "元");
		item.txtNumber.setText("数量：" + product.getGoods_number());
		item.txtTime.setText(product.getAdd_time());
		// Loads product.getImgurl() into the row's ImageView through the shared loader, with
		// "images/infor/" as the path argument and default_activity as the fallback drawable.
		SystemUtil.initImages(mContext, product.getImgurl(), item.ivProduct, mAsyncImageLoader, "images/infor/", R.drawable.default_activity);
		return convertView;
	}

	/**
	 * Holds one row's child views and is kept in that row's tag.
	 */
	class ProductItem {
		ImageView ivProduct;
		TextView txtName;
		TextView txtPrice;
		TextView txtNumber;
		TextView txtTime;
	}
}
