/*
 * Backs a GridView with a list of ImageBean items, inflating or reusing each cell and loading its
 * icon through SystemUtil with one shared AsyncImageLoader. When a cell near the end is drawn, it
 * asks the listener for more data once. The isLoad flag blocks repeat requests until getView sees
 * the list size change.
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.ImageBean;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.List;

public class ImageGridViewAdapter extends BaseAdapter
{
	private static final String TAG="ImageGridViewAdapter";
	private List<ImageBean> imageBeans;
	private LayoutInflater inflater;
	private AsyncImageLoader mAsyncImageLoader;
	private Context mContext;
	private IGridViewLoadData mListener;
	boolean isLoad;
	private int total;
	public ImageGridViewAdapter(Context mContext,List<ImageBean> imageBeans,IGridViewLoadData mListener)
	{
		this.mContext=mContext;
		this.imageBeans=imageBeans;
		inflater=LayoutInflater.from(mContext);
		mAsyncImageLoader=new AsyncImageLoader(mContext);
		this.mListener=mListener;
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
		ImageGridItem item;
		if(convertView==null)
		{
			item=new ImageGridItem();
			convertView=inflater.inflate(R.layout.image_gridview_item, null);
			item.imageLogo=(ImageView)convertView.findViewById(R.id.iv_image_girdview_item);
			// The holder stored as the tag lets recycled views skip findViewById.
			convertView.setTag(item);
		}else {
			item=(ImageGridItem)convertView.getTag();
		}
		
		//图片
		SystemUtil.initImages(mContext, bean.getIco(), item.imageLogo, mAsyncImageLoader, "images/infor/", R.drawable.default_activity);
		//到底部加载更多
		int currPage=position+1;
		// With 20 items, currPage runs 17 to 20, so positions 16 through 19 trigger loading.
		if(currPage>=imageBeans.size()-3&&currPage<=imageBeans.size())
		{
			if(!isLoad)
			{
				isLoad=true;
				// Records the size at request time so that a later size change can be detected
				// below.
				total=imageBeans.size();
				if(mListener!=null)
				{
					Log.i(TAG, "加载");
					mListener.gridViewLoadData();
				}
				else {
					Log.e(TAG, "IGridViewLoadData 接口  is null");
				}
			}
			
		}
		//刷新数据
		if(total!=imageBeans.size())
		{
			// Reached once the size differs from the last recorded total, which re-arms loading.
			// Because total starts at 0, the first getView on a non-empty list also lands here.
			isLoad=false;
			total=imageBeans.size();
		}
		
		
		return convertView;
	}
	
	public interface IGridViewLoadData
	{
		void gridViewLoadData();
	}
	
	class ImageGridItem
	{
		ImageView imageLogo;
	}

}
