/*
 * Adapts a list of SubClassify entries to a grid whose cells show a type name and an image. Cells
 * are inflated once and reused through a ClassifyGirdViewItem holder kept in the view's tag. Each
 * bind rewrites the name, its tag and the image, passing R.drawable.default_activity as the
 * placeholder and the images/infor/ path to SystemUtil.setImage.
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
import com.evvitix.soeasyessencedynamic.bean.SubClassify;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.List;

public class ClassifyGridViewAdapter extends BaseAdapter
{
	private static final String TAG = "ClassifyGridViewAdapter";
	List<SubClassify> subClassifies;
	LayoutInflater inflater;
	Context mContext;
	public ClassifyGridViewAdapter(Context mContext,List<SubClassify> subClassifies)
	{
		this.mContext=mContext;
		inflater=LayoutInflater.from(mContext);
		this.subClassifies=subClassifies;
	}
	
	@Override
	public int getCount() {
		return subClassifies.size();
	}

	@Override
	public Object getItem(int position) {
		
		return subClassifies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubClassify subClassify=subClassifies.get(position);
		ClassifyGirdViewItem item;
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.classify_gridview_item, null);
			item=new ClassifyGirdViewItem();
			item.txtName=(TextView)convertView.findViewById(R.id.txt_classify_grid_name);
			item.imageView=(ImageView)convertView.findViewById(R.id.iv_classify_grid_image);
			convertView.setTag(item);
		}else {
			item=(ClassifyGirdViewItem)convertView.getTag();
		}
		
		// The entry's id is stored on the name view as its tag. It is rewritten on every bind, so
		// a recycled cell never keeps the id of the entry it showed before.
		item.txtName.setTag(subClassify.getId());
		item.txtName.setText(subClassify.getTypeName());
		// Unlike the list adapters, this builds a fresh AsyncImageLoader for every bind rather
		// than keeping one per adapter.
		SystemUtil.setImage(R.drawable.default_activity, item.imageView, subClassify.getImgUrl(), "images/infor/", new AsyncImageLoader(mContext), true, null, null);
		return convertView;
	}
	
	class ClassifyGirdViewItem
	{
		TextView txtName;
		ImageView imageView;
	}

}
