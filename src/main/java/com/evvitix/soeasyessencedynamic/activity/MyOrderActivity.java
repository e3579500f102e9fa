/*
 * Shows the user's orders as three pages in a ViewPager, with a strip of radio buttons above it
 * acting as tabs. Clicking a tab moves the pager, and swiping calls setCurrentViewPagerItem to
 * highlight the matching tab, so tabs and pages stay in step both ways. onCreate must run findView
 * before init, because init attaches listeners to the buttons and pager that findView looks up.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.TabFragmentPagerAdapter;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.view.FuViewPager;

public class MyOrderActivity extends BaseActivity
{
	private RadioButton radioBtnUnderWay,radioBtnAccomplish,radioBtnNoDefrayal;
	private FuViewPager mViewPager;
	private TabFragmentPagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
		loadTitleBar();
		findView();
		init();
	}

	// 加载标题栏
	protected void loadTitleBar()
	{
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
		titleBarText.setText("我的订单");
		titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		titleBtnShare.setVisibility(View.GONE);
		setHeaderBackGroud(titleBarText);
	}

	private void init()
	{
		// radioBtnUnderWay, radioBtnAccomplish and radioBtnNoDefrayal map to pager positions 0, 1
		// and 2. Each one highlights itself and then moves the pager.
		radioBtnUnderWay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeTitleTextBG(radioBtnUnderWay);
				mViewPager.setCurrentItem(0);
			}
		});
		
		radioBtnAccomplish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeTitleTextBG(radioBtnAccomplish);
				mViewPager.setCurrentItem(1);
			}
		});
		
		radioBtnNoDefrayal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeTitleTextBG(radioBtnNoDefrayal);
				mViewPager.setCurrentItem(2);
			}
		});
		// Highlights the first tab before the adapter is attached, matching the pager's starting
		// position 0.
		changeTitleTextBG(radioBtnUnderWay);

		// The adapter builds its pages from ConstData.STATUS, and the tabs assume it provides
		// positions 0 to 2.
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),ConstData.STATUS);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int position) {
				// A swipe reaches setCurrentViewPagerItem, which sets the pager to the position it
				// is already on and updates the tab highlight.
				setCurrentViewPagerItem(position);
			}
		});
	}

	private void findView()
	{
		radioBtnUnderWay = (RadioButton) findViewById(R.id.radioBtn_under_way);
		radioBtnAccomplish = (RadioButton) findViewById(R.id.radioBtn_accomplish);
		radioBtnNoDefrayal = (RadioButton) findViewById(R.id.radioBtn_no_defrayal);
		mViewPager = (FuViewPager) findViewById(R.id.mViewPager);
	}

	/**
	 * Resets all three tabs to the unselected background and then marks the given one, so exactly
	 * one tab looks selected.
	 */
	private void changeTitleTextBG(RadioButton radioButton)
	{
		radioBtnUnderWay.setBackgroundResource(R.drawable.ad_tab_unselected_pressed);
		radioBtnAccomplish.setBackgroundResource(R.drawable.ad_tab_unselected_pressed);
		radioBtnNoDefrayal.setBackgroundResource(R.drawable.ad_tab_unselected_pressed);
		radioButton.setBackgroundResource(R.drawable.ad_tab_selected);
	}

	/**
	 * 设置当前的Item
	 * 
	 * @param index
	 */
	public void setCurrentViewPagerItem(int index)
	{
		mViewPager.setCurrentItem(index);
		// For example, index 1 highlights radioBtnAccomplish. Positions outside 0 to 2 fall
		// through to default and leave the highlight unchanged.
		switch (index)
		{
			case 0:
				changeTitleTextBG(radioBtnUnderWay);
				break;
			case 1:
				changeTitleTextBG(radioBtnAccomplish);
				break;
			case 2:
				changeTitleTextBG(radioBtnNoDefrayal);
				break;
			default:
				break;
		}
	}
}
