/*
 * Adapter that fills a list with orders: each row shows one UserShopCar's number, amount, time and
 * a status label, and rows alternate between two background drawables by position parity. getView
 * inflates my_order_item only when no recycled row is passed in, caches its child views in a
 * UserShopCarView holder stored as the row's tag, then refills every field on each call. The
 * adapter keeps the caller's list itself, not a copy.
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;

import java.util.List;

/**
 * 我的订单的订单列表Item视图适配器
 *
 */
public class UnderWayAdapter extends BaseAdapter {
	/**
	 * 宏：SEPARATOR 
	 */
	 public static final int TYPE_SEPARATOR = 0;
	/**
	 *宏:WORD_ITEM
	 */
	 public static final int WORD_ITEM = 1;

	/**
	 *视图生成器
	 */
	private LayoutInflater inflater;
	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 订单数据源列表
	 */
	private List<UserShopCar> myList;
	
	/**
	 * 构造
	 * @param context
	 * @param myList
	 */
	public UnderWayAdapter(Context context, List<UserShopCar> myList) {
		this.context = context;
		this.myList = myList;
		inflater = LayoutInflater.from(context);
	}

	
	@Override
	public int getCount() {
		return myList.size();
	}

	@Override
	public Object getItem(int position) {
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are stable only while the list order stays
		// unchanged.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Even positions give TYPE_SEPARATOR and odd ones WORD_ITEM, e.g. position 3 gives 3 % 2 =
		// 1, so WORD_ITEM; both types use the same layout and differ only in background.
		return position % 2 == 0 ? TYPE_SEPARATOR : WORD_ITEM;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserShopCarView view;
		final UserShopCar shopCar = myList.get(position);
		int type = getItemViewType(position);
		// A recycled row already carries its holder in the tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_order_item, null);
			view = new UserShopCarView();
			view.linearLayout=(LinearLayout) convertView.findViewById(R.id.linner_baColor);
			view.txtOrderNumber=(TextView) convertView.findViewById(R.id.txt_my_order_item_number);
			view.txtOrderPrice=(TextView) convertView.findViewById(R.id.txt_my_order_item_totalprice);
			view.txtOrderTime=(TextView) convertView.findViewById(R.id.txt_sumbit_order_item_shop_time);
			view.ivDaying=(ImageView) convertView.findViewById(R.id.img_my_order_item_Daying);
			view.tvPaymentStatus=(TextView) convertView.findViewById(R.id.tv_payment_status);
			convertView.setTag(view);
			
		} else {
			view = (UserShopCarView) convertView.getTag();
		}
		
		// The background is set on every call because a recycled row may come from a position of
		// the other parity.
		if (type == TYPE_SEPARATOR) {
			view.linearLayout.setBackgroundResource(R.drawable.order_list_blue);
		}else{
			view.linearLayout.setBackgroundResource(R.drawable.order_list_zise);
		}
		// Concatenation turns each value into a String, so the CharSequence overload of setText is
		// used.
		view.txtOrderNumber.setText(""+shopCar.getOrder_sn());
		view.txtOrderPrice.setText(""+shopCar.getOrder_amount());
		view.txtOrderTime.setText(""+shopCar.getAdd_time());
		//订单状态 0,无效订单,1,未支付 2,已支付 3,未发货 4.已发货 5,未收货 6,已收货 7,已取消  8,已完成
		switch (shopCar.getOrder_status()) {
		case 1:
			view.tvPaymentStatus.setText("未支付 ");
			break;
		case 2:
			view.tvPaymentStatus.setText(" 已支付 ");
			break;
		case 3:
			view.tvPaymentStatus.setText("未发货 ");
			break;

		case 4:
			view.tvPaymentStatus.setText("已发货 ");
			break;
		case 5:
			view.tvPaymentStatus.setText("未收货 ");
			break;
		case 6:
			view.tvPaymentStatus.setText("已收货 ");
			break;
		case 7:
			view.tvPaymentStatus.setText("已取消 ");
			break;
		case 8:
			view.tvPaymentStatus.setText("已完成");
			break;
		// Any other status, including 0, clears the label so a recycled row does not keep the
		// previous order's status.
		default:
			view.tvPaymentStatus.setText("");
			break;
		}
		return convertView;
	}


	/**
	 * Holds the looked-up child views of one row so they are not searched again on reuse.
	 */
	class UserShopCarView{
		/**
		 * 订单号
		 */
		TextView txtOrderNumber;
		/**
		 * 总价
		 */
		TextView txtOrderPrice;
		/**
		 * 下单时间
		 */
		TextView txtOrderTime;
		/**
		 * 订单状态图
		 */
		ImageView ivDaying;
		/**
		 * 背景视图
		 */
		LinearLayout linearLayout;
		/**
		 * 付款状态
		 */
		TextView tvPaymentStatus;
	}
	
	
}
