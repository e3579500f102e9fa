/*
 * Supplies a fixed list of six store types to a spinner. Each row is inflated from a layout, or
 * reused when the spinner passes back an old view, and then shows the type text at its position.
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;

/**
 * 商家入驻的店铺类型下拉列表适配器
 */
public class StoreTypeSpinnerAdapter extends BaseAdapter {

	/**
	 * 店铺类型
	 */
	private static final String[] STORE_TYPES = { "餐饮美食", "休闲娱乐", "购物", "酒店住宿", "丽人美发", "生活服务" };

	private LayoutInflater inflater;

	public StoreTypeSpinnerAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return STORE_TYPES.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the type text itself, so a selection read through getSelectedItem is the String
		// shown.
		return STORE_TYPES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with false lets the row take layout parameters from the spinner
			// without being attached here; the spinner adds the row itself.
			convertView = inflater.inflate(R.layout.setting_seller_spinner, parent, false);
		}
		TextView txtType = (TextView) convertView.findViewById(R.id.txt_setting_seller_spinner);
		txtType.setText(STORE_TYPES[position]);
		return convertView;
	}
}
