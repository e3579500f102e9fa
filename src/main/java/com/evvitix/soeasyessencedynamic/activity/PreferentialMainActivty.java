/*
 * Shows a paged list of Preferential items that a background task fetches from
 * PreferentialService, ten per page. onCreate checks connectivity first. If offline, it shows a
 * tappable no-network panel, and the tap later runs the same findView, init and loadData(1)
 * sequence. Pull-to-refresh resets pageIndex to 1 and reloads, while load-more advances pageIndex
 * and appends. Both go through loadData, whose flag decides whether the shared preferentials list
 * is replaced or extended and which completion call the list view receives. Tapping a row opens
 * PreferentialDetailActivity with that item's aid.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.common.view.CommonPullToRefreshListView;
import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.PreferentialMainListAdapter;
import com.evvitix.soeasyessencedynamic.bean.Preferential;
import com.evvitix.soeasyessencedynamic.service.PreferentialService;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class PreferentialMainActivty extends BaseActivity implements
		AdapterView.OnItemClickListener, CommonPullToRefreshListView.OnRefreshLoadingMoreListener {

	private CommonPullToRefreshListView listView;
	private PreferentialMainListAdapter adapter;
	private Context mContext;
	private FrameLayout rlLoad;
	private FrameLayout rlNoWorkNet;

	/**
	 * The adapter built in init receives this same list instance, so loadData changes it in place
	 * and then notifies the adapter instead of replacing it.
	 */
	private List<Preferential> preferentials = new ArrayList<Preferential>();

	/**
	 * One-based page number read by the background task; onRefresh sets it back to 1 and
	 * onLoadMore increments it before each fetch.
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferential_main);
		mContext = this;
		// 加载标题
		loadTitleBar();
		// When offline at start, findView and init are skipped, so listView and adapter stay null
		// until a tap on the panel finds a connection; the loading overlay is hidden so only the
		// panel shows.
		if (!SystemUtil.isConnectInternet(mContext)) {
			rlNoWorkNet = (FrameLayout) findViewById(R.id.rl_no_worknet);
			rlNoWorkNet.setVisibility(View.VISIBLE);
			rlNoWorkNet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SystemUtil.isConnectInternet(mContext)) {
						// Order matters: findView binds rlLoad and listView before init uses them,
						// and init creates the adapter before loadData's onPostExecute notifies
						// it.
						findView();
						init();
						loadData(1);
					} else {
						SystemUtil
								.showToast(mContext, getString(R.string.nowork_unusual));
					}
				}
			});
			rlLoad = (FrameLayout) findViewById(R.id.rl_load);
			rlLoad.setVisibility(View.GONE);
		} else {
			findView();
			init();
			loadData(1);
		}
	}

	private void init() {
		// Loading overlay stays visible until onPostExecute hides it after the first fetch
		// returns.
		rlLoad.setVisibility(View.VISIBLE);
		// 视图初始化
		listView.setDividerHeight(10);
		adapter = new PreferentialMainListAdapter(mContext, preferentials, listView);	
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		
	}

	private void findView() {
		rlLoad = (FrameLayout) findViewById(R.id.rl_load);
		listView = (CommonPullToRefreshListView) findViewById(R.id.lv_preferential_main);
	}

	/**
	 * 从网络加载数据
	 * 
	 * @param flag
	 *            标志位 1代表首次加载和下拉刷新时更新数据，2代表上拉更新数据
	 */
	private void loadData(final int flag) {
		
		new AsyncTask<Void, Void, List<Preferential>>() {

			@Override
			protected List<Preferential> doInBackground(Void... params) {
				List<Preferential> temp = null;
				// 开始从网络加载数据
				try {
					// 从网络加载数据页数，每页的最大数量
					temp = PreferentialService.getPreferentialList(pageIndex, 10);
				} catch (Exception e) {
				}
				return temp;
			}

			@Override
			protected void onPostExecute(List<Preferential> result) {

				// A null or empty result leaves the list and adapter untouched, so a refresh that
				// returns nothing keeps the old rows on screen.
				if (result != null && result.size() != 0) {
					// Flag 1 (first load or pull refresh) replaces the contents; flag 2 appends
					// the next page.
					if (flag == 1) {
						preferentials.clear();
					}
					preferentials.addAll(result);
					adapter.notifyDataSetChanged();
				}
				if(flag == 1){
					listView.onRefreshComplete();
				}else if(flag == 2){
					// onLoadMoreComplete receives true when the page came back null or empty and
					// false when items arrived.
					if(result != null && result.size() != 0){
						listView.onLoadMoreComplete(false);
					}else{
						listView.onLoadMoreComplete(true);
					}
					
				}
				rlLoad.setVisibility(View.GONE);
				
				// Hides the no-network panel once a fetch has finished and the connection is up;
				// rlNoWorkNet is non-null only when onCreate started offline.
				if (rlNoWorkNet != null
						&& rlNoWorkNet.getVisibility() == View.VISIBLE
						&& SystemUtil.isConnectInternet(mContext)) {
					rlNoWorkNet.setVisibility(View.GONE);
				}
			}

		}.execute();

	}

	/**
	 * 
	 * 设置主页标题样式
	 */
	protected void loadTitleBar() {
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);

		titleBarText.setText("活动");
		titleBarBtnBack.setVisibility(View.GONE);
		titleBtnShare.setVisibility(View.GONE);

		// 设置标题栏点击方法
		titleBarBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PreferentialMainActivty.this.finish();
			}
		});

		// Shared static flag: when false, the back button stays hidden for this creation and the
		// flag is set to true, so a later creation in the same process shows the button while it
		// stays true.
		if (ConstData.isShowBackPreferentialMain) {
			titleBarBtnBack.setVisibility(View.VISIBLE);
		} else {
			titleBarBtnBack.setVisibility(View.GONE);
			ConstData.isShowBackPreferentialMain = true;
		}
		// A non-null shared title overrides the default text set above.
		if (ConstData.Title_PreferentialMain != null) {
			titleBarText.setText(ConstData.Title_PreferentialMain);
		}
		
		// 动态设置头部背景样式
		setHeaderBackGroud(titleBarText);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		try {
			Intent intent = new Intent(this, PreferentialDetailActivity.class);
			// List positions run one ahead of preferentials indexes, so position 1 maps to index
			// 0; a position with no matching item throws and is caught below.
			int preId = preferentials.get(position - 1).getAid();// position - 1
																	// 下标和listview的焦点同步
			
			intent.putExtra("preferentialId", preId);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadData(1);
	}

	@Override
	public void onLoadMore() {
		// Incremented before fetching, so after page 1 a load-more requests page 2.
		pageIndex++;
		loadData(2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
}
