/*
 * Feeds a list widget with branch store rows: each BranchStoreBean in the supplied list becomes
 * one row showing its name, its address and, when present, its distance string. getView inflates a
 * row only when no recycled view is given, caching the three TextViews in an Item stored as the
 * view's tag, and rebinds every field on each call.
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.BranchStoreBean;

import java.util.List;

public class BranchStoreAdapter extends BaseAdapter
{
	LayoutInflater inflater;
	/**
	 * Held by reference, so changes the caller makes to this list appear once the adapter is
	 * notified.
	 */
	List<BranchStoreBean> branchStoreBeans;
	
	public BranchStoreAdapter(Context mContext,List<BranchStoreBean> branchStoreBeans)
	{
		inflater=LayoutInflater.from(mContext);
		this.branchStoreBeans=branchStoreBeans;
	}
	@Override
	public int getCount() {
		return branchStoreBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return branchStoreBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BranchStoreBean bean=branchStoreBeans.get(position);
		Item item;
		if(convertView==null)
		{
			item=new Item();
			convertView=inflater.inflate(R.layout.branch_store_item, null);
			item.name=(TextView)convertView.findViewById(R.id.txt_branch_store_name);
			item.address=(TextView)convertView.findViewById(R.id.txt_branch_store_address);
			item.juli=(TextView)convertView.findViewById(R.id.txt_branch_store_juli);
			convertView.setTag(item);
		}else {
			item=(Item)convertView.getTag();
		}
		
		item.name.setText(bean.getName());
		item.address.setText(bean.getAddress());
		// A null or empty distance hides the view. Both branches set visibility because a recycled
		// row may still be GONE from an earlier store, which would otherwise hide a valid
		// distance.
		if(bean.getDistanceString()==null||bean.getDistanceString().equals(""))
		{
			item.juli.setVisibility(View.GONE);
		}else {
			item.juli.setText(bean.getDistanceString());
			item.juli.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	class Item
	{
		TextView name;
		TextView address;
		TextView juli;
		
	}

}
