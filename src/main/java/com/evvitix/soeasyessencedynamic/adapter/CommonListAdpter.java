/*
 * Shows a list of CommonComment entries in rows built from the home page item layout: a small logo
 * image, the comment content and its time. The constructor swaps a null list for an empty one, so
 * getCount returns 0 instead of failing, and creates one AsyncImageLoader shared by all rows.
 * getView reuses rows through the HomePageChannel holder stored in each view's tag.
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
import com.evvitix.soeasyessencedynamic.bean.CommonComment;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonListAdpter extends BaseAdapter {
	
	
	private static final String TAG = "HomePageAdpter";
	private Context mContext;
	private AsyncImageLoader mAsyncImageLoader;
	
	private LayoutInflater inflater;
	private List<CommonComment> comments;
	
	public CommonListAdpter(Context context, List<CommonComment> comments){
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.comments = comments;
		if(this.comments == null){
			this.comments = new ArrayList<CommonComment>();
		}
		mAsyncImageLoader = new AsyncImageLoader(mContext);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonComment pageModel = comments.get(position);
		//优化listview
		HomePageChannel mHomePageChannel;
		if(convertView == null){
			mHomePageChannel = new HomePageChannel();
			convertView = inflater.inflate(R.layout.home_page_item, null);
			mHomePageChannel.homePageImageView = (ImageView)convertView.findViewById(R.id.home_page_iv_mainView);
			mHomePageChannel.tvContent = (TextView) convertView.findViewById(R.id.home_page_tv_Content);
			mHomePageChannel.tvCreateTime = (TextView) convertView.findViewById(R.id.home_page_tv_createTime);
			convertView.setTag(mHomePageChannel);
		}else{
			mHomePageChannel = (HomePageChannel) convertView.getTag();
		}
		
		//动态显示图片
		
		SystemUtil.initImages(mContext, pageModel.getSmallLogo(), mHomePageChannel.homePageImageView, mAsyncImageLoader, "images/infor/", R.drawable.default_activity);
		// Both text fields are rewritten on every call so a recycled row drops the previous
		// comment.
		mHomePageChannel.tvContent.setText(pageModel.getContent());
		mHomePageChannel.tvCreateTime.setText(pageModel.getCommentTime());
		return convertView;
	}
	
	/**
	 * 优化listview
	 *
	 */
	final class HomePageChannel{
		private ImageView homePageImageView;
		private TextView tvContent;
		private TextView tvCreateTime;
	}
}
