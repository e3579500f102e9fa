/*
 * Shows Preferential entries as rows of title, creation time and image. Row views are reused
 * through a BrandPreferential holder kept in each view's tag. An image with a non-empty URL is
 * passed to SystemUtil.setImage together with the adapter's single AsyncImageLoader and the
 * pull-to-refresh list view. A null or empty URL shows the default drawable directly.
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.common.view.CommonPullToRefreshListView;
import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.Preferential;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.List;

public class PreferentialMainListAdapter extends BaseAdapter {
	/**
	 * 列表数据源
	 */
	private List<Preferential> preferentials;
	/**
	 * 输出的标签名
	 */
	private static final String TAG="PreferentialMainListAdapter"; 
	/**
	 * 上下文对象
	 */
	private Context mContext;
	/**
	 * 布局生成器
	 */
	private LayoutInflater inflater;
	/**
	 * 列表视图
	 */
	private CommonPullToRefreshListView listView;
	/**
	 * 异步图片加载对象
	 */
	private AsyncImageLoader mAsyncImageLoader;
	
	public PreferentialMainListAdapter(Context mContext,List<Preferential> preferentials,CommonPullToRefreshListView listView){
		this.mContext=mContext;
		inflater=LayoutInflater.from(mContext);
		this.preferentials=preferentials;
		this.listView=listView;
		// One loader is created per adapter and shared by every row it binds.
		mAsyncImageLoader=new AsyncImageLoader(mContext);
	}

	@Override
	public int getCount() {
		return preferentials.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry itself, not its position.
		return preferentials.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandPreferential item=null;
		// A holder is created only for a newly inflated row; recycled rows take theirs from the
		// tag.
		if (convertView==null) {
			item=new BrandPreferential(); 
			convertView=inflater.inflate(R.layout.image_list_item, null);
			item.txtTitle=(TextView) convertView.findViewById(R.id.txt_iamge_list_item_title);
			item.txtTime=(TextView) convertView.findViewById(R.id.txt_iamge_list_item_time);
			item.imageLogo=(ImageView) convertView.findViewById(R.id.iv_iamge_list_item_logo);
			convertView.setTag(item);
		}else{
			item=(BrandPreferential) convertView.getTag();
		}
		Preferential preferential=preferentials.get(position);
		item.txtTitle.setText(preferential.getName());
		item.txtTime.setText(preferential.getCreateTime());
		String imgString =preferential.getImgUrl(); 
		setImage(imgString, item.imageLogo);
		return convertView;
	}
	
	/**
	 * 功能描述：设置图片
	 * @param imgString
	 * @param imageView
	 */
	void setImage(String imgString,ImageView imageView){
		// Both null and "" take the default-image branch.
		if (imgString!=null&&imgString.length()!=0) {
			// The default drawable, the path prefix, the loader and the list view are passed along
			// together with the URL.
			SystemUtil.setImage(R.drawable.default_activity, imageView, imgString,"images/infor/", mAsyncImageLoader, true, listView, null);
		}else{
			imageView.setImageResource(R.drawable.default_activity);
			// Replaces any tag left on this recycled ImageView by an earlier binding with an empty
			// one.
			imageView.setTag("");
		}
	}
	
	/**
	 * 品牌特惠主列表视图
	 */
	class  BrandPreferential{
		/**
		 * 活动标题
		 */
		TextView txtTitle;
		/**
		 * 图片
		 */
		ImageView imageLogo;
		/**
		 * 时间
		 */
		TextView txtTime;

	}
	
}
