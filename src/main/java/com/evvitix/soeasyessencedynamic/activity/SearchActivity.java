/*
 * Shows a paged product search. The search button, or scrolling to the bottom, runs search on a
 * background task. That task fetches one page for pageIndex from SearchService and either replaces
 * or appends to the shared searchModels list that the adapter displays. After each load, and after
 * the detail screen reports an add, rows whose id matches a stored cart row from the helper are
 * marked selected. The footer acts as the loading indicator and as the last-page notice. The
 * adapter calls add and del back to write or remove cart rows through the helper.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.ClassifyListViewAdapter;
import com.evvitix.soeasyessencedynamic.bean.SearchModel;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetail;
import com.evvitix.soeasyessencedynamic.service.SearchService;
import com.evvitix.soeasyessencedynamic.sqldata.DiningTableHelper;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		ClassifyListViewAdapter.IClassifyListInter {

	private final static String TAG = "SearchActivity";
	private ImageButton btnSearch;
	private EditText editContent;
	private ListView lvSearchListView;
	private Context mContext;
	private List<SearchModel> searchModels = new ArrayList<SearchModel>();
	private ClassifyListViewAdapter listViewAdapter;
	private View footer;
	/** 滚动到最后一行 */
	private int mLastItem;
	/**
	 * One-based page number sent to the service: reset to 1 by a button search and incremented by
	 * the scroll listener before each further load.
	 */
	private int pageIndex = 1;
	/**
	 * Cleared when scrolling starts a page load and set back to true only when a page returns
	 * rows, so after an empty page, scrolling starts no more loads.
	 */
	private boolean loadfinish = true;

	// 餐饮
	List<UserShopCar> shopCars;
	/**
	 * Opened in onCreate and closed in onDestroy; every cart read and write in this activity goes
	 * through it.
	 */
	DiningTableHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search);

		mContext = this;

		helper = new DiningTableHelper(mContext);

		findView();
		init();

	}

	private void init() {

		Button back = (Button) findViewById(R.id.search_bar_btn_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		footer.setFocusable(false);
		footer.setSelected(false);
		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (editContent.getText().toString().equals("")) {
					SystemUtil.showToast(mContext, "请输入搜索字");
				} else {
					// 调用搜索方法
					Log.e(TAG, "搜索按钮单击");
					search(true);
				}
			}
		});

		listViewAdapter = new ClassifyListViewAdapter(mContext, searchModels, this);

		// Adding the footer before setAdapter lets the ListView wrap the adapter so footers can be
		// added later, as older Android versions require; it is removed at once so it shows only
		// while a page loads or at the end.
		lvSearchListView.addFooterView(footer, null, false);
		lvSearchListView.setAdapter(listViewAdapter);
		lvSearchListView.removeFooterView(footer);

		lvSearchListView.setOnItemClickListener(this);
		// 下面是监听滚动条
		lvSearchListView.setOnScrollListener(new ScrollListener());
	}

	/**
	 * 初始化视图控件
	 */
	private void findView() {

		footer = this.getLayoutInflater().inflate(R.layout.footer, null);
		lvSearchListView = (ListView) this.findViewById(R.id.lvSearchListView);
		btnSearch = (ImageButton) findViewById(R.id.btnSearch);
		editContent = (EditText) findViewById(R.id.editContent);
		
		setHeaderBackGroud(null, R.id.ll_head_bg);
		
	}

	/**
	 * 搜索方法
	 */
	private void search(final boolean isBtnOnclick) {
		// The query text is read on the background thread. Any IO, XML or JSON error is printed
		// and null is returned, which onPostExecute handles like an empty page.
		new AsyncTask<Void, Void, List<SearchModel>>() {

			@Override
			protected List<SearchModel> doInBackground(Void... params) {
				if (isBtnOnclick) {
					pageIndex = 1;
				}
				// This local list shadows the field; only onPostExecute touches the shared list.
				List<SearchModel> searchModels = null;
				try {
					searchModels = SearchService.getProductsSearch(pageIndex, editContent.getText().toString());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return searchModels;
			}

			@Override
			protected void onPostExecute(List<SearchModel> result) {
				if (result != null && result.size() != 0) {
					if (findViewById(R.id.noData).getVisibility() == View.VISIBLE) {
						findViewById(R.id.noData).setVisibility(View.GONE);
						lvSearchListView.setVisibility(View.VISIBLE);
					}
					if (isBtnOnclick) {
						// A button search replaces the old rows, while a scroll load appends to
						// them.
						searchModels.clear();
						Log.e(TAG, "单击搜索 searchModels.size()" + searchModels.size());
					}
					Log.e(TAG, "单击搜索 result.size()" + result.size());
					searchModels.addAll(result);
					Log.e(TAG, "lvSearchListView.getFooterViewsCount()==" + lvSearchListView.getFooterViewsCount());
					// The page has arrived, so the loading footer is taken off again.
					if (lvSearchListView.getFooterViewsCount() > 0) {
						lvSearchListView.removeFooterView(footer);
					}

					loadfinish = true;
				} else {
					Log.e(TAG, "木有数据");

					if (isBtnOnclick) {
						searchModels.clear();
						Log.e(TAG, "单击搜索 searchModels.size()" + searchModels.size());
					}

					// An empty page with rows already shown turns the footer into a last-page
					// notice, with its progress bar hidden, instead of showing the no-data view.
					// The footer stays attached, which also blocks further scroll loads.
					if (searchModels != null && searchModels.size() != 0) {
						((TextView) footer.findViewById(R.id.tv_loadStr)).setText("已经是最后一页啦");
						footer.findViewById(R.id.pb_ProgressBar).setVisibility(View.GONE);
						if (lvSearchListView.getFooterViewsCount() > 0) {
							footer.setVisibility(View.VISIBLE);
						} else {
							lvSearchListView.addFooterView(footer, null, false);
						}
					} else {
						// No rows at all: the list is hidden and the no-data view is shown.
						if (!isBtnOnclick) {
							searchModels.clear();
						}
						lvSearchListView.setVisibility(View.GONE);
						findViewById(R.id.noData).setVisibility(View.VISIBLE);
						SystemUtil.showToast(mContext, "未找到你想要的结果");
					}
				}

				// Each row whose id equals the aid of a stored cart row is flagged selected,
				// comparing every cart row with every result row. Flags are only ever set here,
				// never cleared.
				shopCars = helper.getUserShopCarData(0);
				for (UserShopCar car : shopCars) {
					for (SearchModel searchModel : searchModels) {
						if (searchModel.getId() == car.getAid()) {
							searchModel.setSelect(true);
						}
					}
				}
				listViewAdapter.notifyDataSetChanged();
			}
		}.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
		if (searchModels != null && searchModels.size() != 0) {
			// The footer is added as not selectable, so location indexes a loaded row.
			SearchModel searchModel = searchModels.get(location);
			Intent intent = new Intent(mContext, CampaignDeatailActivity.class);
			long aid = searchModel.getId();
			Log.e(TAG, "搜索进详情页 aid" + aid);
			intent.putExtra("aid", aid);
			// Request code 405 is the one onActivityResult checks for.
			startActivityForResult(intent, 405);
		}
	}

	/**
	 * 界面重新启动时，更新加入购物车后成功改变标记
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without data, or with isAddOk false, leaves the flags unchanged.
		if (requestCode == 405 && data != null) {
			boolean isAddOk = data.getBooleanExtra("isAddOk", false);
			if (isAddOk) {
				shopCars = helper.getUserShopCarData(0);
				for (UserShopCar car : shopCars) {
					for (SearchModel searchModel : searchModels) {
						if (searchModel.getId() == car.getAid()) {
							searchModel.setSelect(true);
						}
					}
				}
				listViewAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (helper != null) {
			helper.close();
		}
		finish();
	}

	private final class ScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			Log.i(TAG, "onScrollStateChanged(scrollState=" + scrollState + ")");
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			Log.i(TAG, "onScroll(firstVisibleItem=" + firstVisibleItem + ",visibleItemCount=" + visibleItemCount
					+ ",totalItemCount=" + totalItemCount + ")");

			// 底部自动加载更多数据
			int lastItemid = lvSearchListView.getLastVisiblePosition(); // 获取最后一个条目的id

			// Example: with 10 rows and last visible position 9, 9 + 1 == 10, so the next page
			// loads. With fewer than 10 rows, paging never starts. The footer-count check stops
			// repeat loads while the footer is attached.
			if (lastItemid + 1 == totalItemCount && totalItemCount >= 10 && loadfinish) {
				if (lvSearchListView.getFooterViewsCount() == 0) {
					Log.e(TAG, "加载数据了");
					loadfinish = false;
					lvSearchListView.addFooterView(footer, null, false);
					pageIndex += 1;
					search(false);
				}
			}
		}

	}

	@Override
	public void del(SearchModel searchModel, List<UserShopCarDetail> userShopCarDetails) {

		// An empty list from the adapter is refilled from the helper, so matching cart rows can
		// still be found.
		if (userShopCarDetails.size() == 0) {
			userShopCarDetails = helper.getUserShopCarDetailData(0);
		}

		if (userShopCarDetails.size() != 0) {
			for (UserShopCarDetail shopCarDetail : userShopCarDetails) {
				if (shopCarDetail.getAid() == searchModel.getId()) {
					Log.i("SearchActivity", "取消商品的ID是 = " + shopCarDetail.getAid());
					// Every detail with this product's aid triggers a delete by aid, so duplicates
					// can show the toast more than once.
					int resutl = helper.deleteDingingTableByAId(shopCarDetail.getAid());
					if (resutl > 0) {
						SystemUtil.showToast(mContext, "取消商品成功");
					}
				}
			}
		}

	}

	@Override
	public void add(SearchModel searchModel, List<UserShopCarDetail> userShopCarDetails) {
		// The new cart row starts with quantity 1 and status 0 and copies id, title, sale price
		// and image from the result row.
		UserShopCarDetail shopCarDetail = new UserShopCarDetail();

		shopCarDetail.setAid(searchModel.getId());
		shopCarDetail.setName(searchModel.getTitle());
		shopCarDetail.setNumber(1);
		shopCarDetail.setSale(searchModel.getSale());
		shopCarDetail.setStatus(0);
		shopCarDetail.setImgUrl(searchModel.getImgUrl());
		helper.insertDingingTable(shopCarDetail);
		// The caller's list is kept in step with the database so a later del can find this row
		// without reloading.
		userShopCarDetails.add(shopCarDetail);
		Log.i("SearchActivity", "添加商品的ID是 = " + shopCarDetail.getAid());
		SystemUtil.showToast(mContext, "添加商品成功");

	}

}
