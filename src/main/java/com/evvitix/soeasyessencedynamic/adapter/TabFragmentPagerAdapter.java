/*
 * Supplies a ViewPager with three CommonUIFragment pages. Page i receives status[i] in its
 * arguments Bundle under the key "status".
 */
package com.evvitix.soeasyessencedynamic.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.evvitix.soeasyessencedynamic.frament.CommonUIFragment;

/**
 * 
 * 订单详情页面的ViewPage的Fragment适配器
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
	/**
	 * 打印标签名
	 */
	private static final String TAG = "TabFragmentPagerAdapter";
	/**
	 *订单类型值
	 */
	private int[] status;

	/**
	 * 构造
	 * @param fm
	 * @param status
	 */
	public TabFragmentPagerAdapter(FragmentManager fm,int[] status) {
		super(fm);
		this.status=status;
	}

	@Override
	public Fragment getItem(int i) {
		// FragmentPagerAdapter calls this only when the manager has no fragment yet for position
		// i, so each page's fragment is built here once.
		Fragment ft = new CommonUIFragment();
		Log.d("TabFragmentPagerAdapter","status===="+status[i]);
	    Bundle args = new Bundle(); 
	    // The receiving fragment reads its page's status from the "status" argument.
	    args.putInt("status",status[i]);
	    ft.setArguments(args);
	    return ft;
	}

	@Override
	public int getCount() {
		// The page count is fixed at 3, so status must hold at least three values; a shorter array
		// throws ArrayIndexOutOfBoundsException in getItem.
		return 3;  //3个视图
	}
}
