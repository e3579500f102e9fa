/*
 * Binds search results to list rows with a name, a price, an image and a selection checkbox, and
 * reports selection changes to an IClassifyListInter callback. Each SearchModel's select flag
 * drives the checkbox: getView copies the flag into the checkbox, and the click handler flips the
 * flag after calling add or del. The constructor creates one empty userShopCarDetails list, and
 * every callback call receives that same list, so the listener can build up chosen items across
 * rows.
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.SearchModel;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetail;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListViewAdapter extends BaseAdapter
{
	protected static final String TAG = "ClassifyListViewAdapter";
	List<UserShopCar> shopCars;
	Context mContext;
	LayoutInflater inflater;
	private AsyncImageLoader mAsyncImageLoader;
	private List<SearchModel> searchModels;
	List<UserShopCarDetail> userShopCarDetails;
	private IClassifyListInter listInter;
	
	public ClassifyListViewAdapter(Context mContext,List<SearchModel> searchModels,IClassifyListInter listInter)
	{
		this.mContext=mContext;
		inflater=LayoutInflater.from(mContext);
		this.searchModels=searchModels;
		mAsyncImageLoader=new AsyncImageLoader(mContext);
		userShopCarDetails=new ArrayList<UserShopCarDetail>();
		this.listInter=listInter;
	}
	
	@Override
	public int getCount() {
		return searchModels.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SearchModel searchModel=searchModels.get(position);
		ClassifyListViewItem item;
		if(convertView==null)
		{
			item=new ClassifyListViewItem();
			convertView=inflater.inflate(R.layout.classify_list_item, null);
			item.txtName=(TextView)convertView.findViewById(R.id.txt_classify_list_item_name);
			item.txtPrice=(TextView)convertView.findViewById(R.id.txt_classify_list_item_price);
			item.imageView=(ImageView)convertView.findViewById(R.id.iv_classify_list_item_warelogo);
			item.checkBox=(CheckBox)convertView.findViewById(R.id.check_classify_list_item_select);
			convertView.setTag(item);
		}else {
			item=(ClassifyListViewItem)convertView.getTag();
		}
		item.txtName.setText(searchModel.getTitle());
		// Prefixes the sale value with the yuan sign, so a sale of 25 shows as ￥25.
		item.txtPrice.setText("￥"+searchModel.getSale());
		SystemUtil.initImages(mContext, searchModel.getImgUrl(), item.imageView, mAsyncImageLoader, "images/infor/", R.drawable.default_activity);
		
		// Set on every bind because the holder, and so the checkbox, is reused across rows.
		item.checkBox.setChecked(searchModel.isSelect());
		
		
		item.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a listener the click leaves the model's flag unchanged, so the next bind
				// restores the checkbox from the model.
				if(listInter!=null)
				{
					// The branch reads the model's flag rather than the checkbox state. A selected
					// item is passed to del and then cleared, and an unselected one is passed to
					// add and then set, so the callback always runs before the flag changes.
					if(searchModel.isSelect())
					{
						listInter.del(searchModel, userShopCarDetails);
						searchModel.setSelect(false);
					}else {
						listInter.add(searchModel, userShopCarDetails);
						searchModel.setSelect(true);
					}
				}
			}
		});
		
		return convertView;
	}
	
	class ClassifyListViewItem
	{
		ImageView imageView;
		TextView txtName;
		TextView txtPrice;
		CheckBox checkBox;
	}
	
	public interface IClassifyListInter
	{
		 void add(SearchModel searchModel,List<UserShopCarDetail> userShopCarDetails);
		 void del(SearchModel searchModel,List<UserShopCarDetail> userShopCarDetails);
	}

}
