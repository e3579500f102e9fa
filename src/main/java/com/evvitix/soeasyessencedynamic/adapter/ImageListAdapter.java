/*
 * Adapts a list of ImageBean entries to rows showing a name, an add time and an icon. A single
 * AsyncImageLoader made in the constructor serves every row, and rows are reused through an
 * ImageListItem holder kept in the view's tag.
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
import com.evvitix.soeasyessencedynamic.bean.ImageBean;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.List;

public class ImageListAdapter extends BaseAdapter
{
	/**
	 * Stored by reference. getCount and getView read it directly, so a position outside its size
	 * throws from List.get.
	 */
	private List<ImageBean> imageBeans;
	private LayoutInflater inflater;
	private AsyncImageLoader mAsyncImageLoader;
	private Context mContext;
	public ImageListAdapter(Context mContext,List<ImageBean> imageBeans)
	{
		this.mContext=mContext;
		this.imageBeans=imageBeans;
		inflater=LayoutInflater.from(mContext);
		mAsyncImageLoader=new AsyncImageLoader(mContext);
	}

	@Override
	public int getCount() {
		return imageBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return imageBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageBean bean=imageBeans.get(position);
		ImageListItem item;
		if(convertView==null)
		{
			item=new ImageListItem();
			convertView=inflater.inflate(R.layout.image_list_item, null);
			item.txtTitle=(TextView)convertView.findViewById(R.id.txt_iamge_list_item_title);
			item.txtTime=(TextView)convertView.findViewById(R.id.txt_iamge_list_item_time);
			item.imageLogo=(ImageView)convertView.findViewById(R.id.iv_iamge_list_item_logo);
			convertView.setTag(item);
		}else {
			item=(ImageListItem)convertView.getTag();
		}
		
		// All three views are rebound on every call, since a recycled row still shows the previous
		// bean.
		item.txtTitle.setText(bean.getName());
		item.txtTime.setText(bean.getAddtime());
		// The icon is loaded through SystemUtil.initImages with default_activity as the
		// placeholder drawable.
		SystemUtil.initImages(mContext, bean.getIco(), item.imageLogo, mAsyncImageLoader, "images/infor/", R.drawable.default_activity);
		return convertView;
	}
	
	class ImageListItem
	{
		ImageView imageLogo;
		TextView txtTitle;
		TextView txtTime;
	}

}
