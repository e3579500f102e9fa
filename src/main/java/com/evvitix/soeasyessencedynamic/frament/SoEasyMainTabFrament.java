/*
 * Hosts a pager of fragments under a strip of three tab frames. Tapping a tab moves the pager, and
 * swiping the pager highlights the matching tab. Both paths go through setCurrentViewPagerItem,
 * and its flag tells them apart: clicks set the page as well as the style, while page-change
 * callbacks only restyle the tabs. The fragment list comes only from the list constructor and is
 * handed to the pager adapter when the view is created.
 */
package com.evvitix.soeasyessencedynamic.frament;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.CommonFragentPagerAdapter;
import com.evvitix.soeasyessencedynamic.view.FuViewPager;

import java.util.List;

/***
 * tabviewpage 上头的控制页公共类
 */
@SuppressLint("ValidFragment")
public class SoEasyMainTabFrament extends Fragment {

	private static final String TAG = "SoEasyMainTabFrament";

	private FrameLayout SeawayLayout;// 三个tab线路 门票 交通
	private FrameLayout LookSportLayout;
	private FrameLayout trafficLayout;
	private FuViewPager viewPager;// 页卡
	private Context mContext;

	public SoEasyMainTabFrament() {
	}

	// 传入fragment的集合
	List<Fragment> fragmentList;

	/**
	 * The instance is retained across configuration changes, so the list stored here stays
	 * available when the view is created again.
	 */
	public SoEasyMainTabFrament(List<Fragment> list) {
		this.fragmentList = list;
		setRetainInstance(true);// 旋转屏幕时保留，fragmentList 不丢失
	}

	/***
	 * 加在上头执行 控制topbar的三个tab
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("info", "onCreateView()被执行");

		mContext = getActivity().getApplicationContext();

		View view = inflater
				.inflate(R.layout.soeasy_tabfragment, container, false);

		SeawayLayout = (FrameLayout) view
				.findViewById(R.id.service_layout_seaway);
		LookSportLayout = (FrameLayout) view
				.findViewById(R.id.service_layout_lookSport);
		trafficLayout = (FrameLayout) view
				.findViewById(R.id.service_layout_traffic);

		// Indices 0, 1 and 2 match the order of the pages in fragmentList.
		SeawayLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCurrentViewPagerItem(0, true);
			}
		});

		LookSportLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCurrentViewPagerItem(1, true);
			}
		});

		trafficLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCurrentViewPagerItem(2, true);
			}
		});

		// 初始化viewpage
		viewPager = (FuViewPager) view.findViewById(R.id.vPager);
		// 设置adapter
		viewPager.setAdapter(new CommonFragentPagerAdapter(getActivity()
				.getSupportFragmentManager(), fragmentList));
		// 设置viewpager滑动切换监听
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// 默认显示第二页面
		viewPager.setCurrentItem(1);
		return view;
	}

	/**
	 * 设置当前Viewpager选定项
	 * 
	 * @param position Item编号
	 */
	public void setCurrentViewPagerItem(int position, boolean isOnclik) {
		// Maps positions 0 to 2 onto the three frames. Any other position changes neither the
		// styles nor the page.
		switch (position) {
		case 0:
			changeTitleTextBG(SeawayLayout);
			// Only click-driven calls move the pager; a swipe has already moved it.
			if (isOnclik) {
				viewPager.setCurrentItem(position);
			}
			break;
		case 1:
			changeTitleTextBG(LookSportLayout);
			if (isOnclik) {
				viewPager.setCurrentItem(position);
			}
			break;
		case 2:
			changeTitleTextBG(trafficLayout);
			if (isOnclik) {
				viewPager.setCurrentItem(position);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 改变title上的TextView的背景色。
	 * 
	 * @param layout
	 */
	private void changeTitleTextBG(FrameLayout layout) {
		// 所有的全部改为未选定样式
		SeawayLayout.setBackgroundResource(R.drawable.ad_tab_unselected_pressed);
		LookSportLayout.setBackgroundResource(R.drawable.ad_tab_unselected_pressed);
		trafficLayout.setBackgroundResource(R.drawable.ad_tab_unselected_pressed);
		// 改选定的项的背景色
		layout.setBackgroundResource(R.drawable.ad_tab_selected);
	}

	/**
	 * 监听viewpager发生滑动事件的监听器
	 * 
	 */
	public class  MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			Log.e(TAG, "滑动事件触发");
			// Passes false so only the tab styles change, because the pager is already on this
			// position.
			setCurrentViewPagerItem(position, false);
		}
	}
}
