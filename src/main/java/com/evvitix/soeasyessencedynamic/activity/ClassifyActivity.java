/*
 * Shows the top-level product categories in a list whose rows can expand in place to a grid of
 * subcategories. Rows are first filled from local storage through ClassifyHelper, then replaced by
 * a fresh list from ClassifyService, which is handed back to ClassifyHelper for storage. The
 * adapter and all three tasks share the classifies list. A row click either opens
 * ClassifyListActivity for a category with no subcategories, or toggles currentPotion and
 * closePotion; the adapter then redraws, animating grids open or shut.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.ClassifyGridViewAdapter;
import com.evvitix.soeasyessencedynamic.bean.Classify;
import com.evvitix.soeasyessencedynamic.bean.SubClassify;
import com.evvitix.soeasyessencedynamic.service.ClassifyService;
import com.evvitix.soeasyessencedynamic.sqldata.ClassifyHelper;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 分类列表显示页面
 * 
 */
public class ClassifyActivity extends BaseActivity implements
		OnItemClickListener {
	private static final String TAG = "ClassifyActivity";
	/**
	 * Index of the row whose subcategory grid is open, or -1 when none is; only onItemClick
	 * changes it.
	 */
	private int currentPotion = -1;
	/**
	 * Index of the most recently opened row; it stays set after that row is toggled shut so
	 * getView can play the shrink animation on it, e.g. clicking row 2 twice leaves currentPotion
	 * -1 and closePotion 2.
	 */
	private int closePotion = -1;
	private Context mContext;
	private LayoutInflater inflater;
	private ListView mListView;
	/**
	 * The adapter keeps this same list object, so every change made by the loading tasks must be
	 * followed by notifyDataSetChanged.
	 */
	private List<Classify> classifies = new ArrayList<Classify>();
	private ClassifyAdapter adapter;
	private ClassifyHelper classifyHelper;

	private TextView titleBarText;

	private Button titleBarBtnBack;

	private ImageButton titleBtnShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classify);
		mContext = this;
		classifyHelper = new ClassifyHelper(this);
		inflater = LayoutInflater.from(mContext);
		loadTitleBar();
		findView();
	}

	private void findView() {
		// The stored-data read starts before adapter is assigned; its onPostExecute runs on the UI
		// thread only after onCreate returns, by which point adapter exists.
		new GetClassifyData().execute();

		adapter = new ClassifyAdapter(classifies);
		mListView = (ListView) findViewById(R.id.lv_classify);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}

	private void loadData() {
		new AsyncTask<Void, Void, List<Classify>>() {
			@Override
			protected List<Classify> doInBackground(Void... params) {
				return ClassifyService.getProductTypeList(0);
			}

			@Override
			protected void onPostExecute(List<Classify> result) {
				// A null or empty server reply keeps whatever storage supplied and skips the save.
				if (result == null || result.size() == 0) {
					return;
				}
				// Replaces rather than appends, so rows already loaded from storage are not shown
				// twice.
				classifies.clear();
				classifies.addAll(result);
				adapter.notifyDataSetChanged();
				new InsertClassifyData().execute();
			}
		}.execute();
	}

	/** 初始化 主题titlebar **/
	protected void loadTitleBar() {
		titleBarText = (TextView) findViewById(R.id.title_bar_text);
		titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
		titleBarText.setText("全部分类");
		titleBarBtnBack.setVisibility(View.GONE);
		titleBtnShare.setBackgroundResource(R.drawable.soeasy_search_selected);
		titleBtnShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, SearchActivity.class);
				startActivity(intent);
			}
		});
		titleBarBtnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// When the flag is false the back button is hidden this once and the flag is set, so every
		// later creation of this screen shows it; the flag is static in ConstData, not per
		// instance.
		if (ConstData.isShowBackClassify) {
			titleBarBtnBack.setVisibility(View.VISIBLE);
		} else {
			titleBarBtnBack.setVisibility(View.GONE);
			ConstData.isShowBackClassify = true;
		}
		// A title left in ConstData overrides the default set above.
		if (ConstData.Title_Classify != null) {
			titleBarText.setText(ConstData.Title_Classify);
		}
		setHeaderBackGroud(titleBarText);
	}

	class ClassifyAdapter extends BaseAdapter {
		List<Classify> mClassifies;

		public ClassifyAdapter(List<Classify> classifies) {
			mClassifies = classifies;
		}

		@Override
		public int getCount() {
			return mClassifies.size();
		}

		@Override
		public Object getItem(int position) {
			return mClassifies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Classify classify = mClassifies.get(position);
			List<SubClassify> subClassifies = classify.getSubClassifies();
			ClassifyItem item = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.classify_item, null);
				item = new ClassifyItem();
				item.txtName = (TextView) convertView
						.findViewById(R.id.txt_classify_name);
				item.txtDetail = (TextView) convertView
						.findViewById(R.id.txt_classify_detail);
				item.imageView = (ImageView) convertView
						.findViewById(R.id.iv_classify_image);
				item.gridView = (GridView) convertView
						.findViewById(R.id.gv_classify_item);
				convertView.setTag(item);
			} else {
				item = (ClassifyItem) convertView.getTag();
			}
			ClassifyGridViewAdapter classifyGridViewAdapter = new ClassifyGridViewAdapter(
					mContext, subClassifies);
			// A grid adapter is built on every bind; rows without subcategories just hide their
			// grid, and onItemClick never opens such rows.
			if (classify.getSubClassifies() != null
					&& classify.getSubClassifies().size() != 0) {
				item.gridView.setAdapter(classifyGridViewAdapter);
				setGridViewHeight(item.gridView);
			} else {
				item.gridView.setVisibility(View.GONE);
			}

			item.gridView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					TextView temp = (TextView) view
							.findViewById(R.id.txt_classify_grid_name);
					String title = temp.getText().toString();
					// The unboxing cast needs the grid item's name view to carry a non-null
					// Integer tag, otherwise it throws.
					int productID = (Integer) temp.getTag();
					Log.i(TAG, "二级菜单名：" + title + "  id = " + productID);
					Intent intent = new Intent(mContext,
							ClassifyListActivity.class);
					intent.putExtra("activityTitle", title);
					intent.putExtra("id", productID);
					startActivity(intent);
				}
			});

			item.txtName.setText(classify.getTypeName());
			item.txtDetail.setText(classify.getRemark());
			SystemUtil.setImage(R.drawable.default_activity, item.imageView,
					classify.getImgUrl(), "images/infor/",
					new AsyncImageLoader(mContext), true, null, null);
			// Collapse step: if this is the last opened row and its grid is showing, it shrinks
			// toward its centre over 600 ms and CloseAnimation hides it at the end; every other
			// row's grid is hidden at once.
			if (closePotion == position) {
				if (item.gridView.getVisibility() != View.VISIBLE) {
					item.gridView.setVisibility(View.GONE);
				} else {
					Animation animation = new ScaleAnimation(1.0f, 0f, 1.0f,
							0f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(600);
					animation.setFillAfter(true);
					item.gridView.startAnimation(animation);
					CloseAnimation animationListener = new CloseAnimation(
							item.gridView);
					animation.setAnimationListener(animationListener);
				}
			} else {
				item.gridView.setVisibility(View.GONE);
			}
			// Runs after the collapse step, so the open row ends VISIBLE with the fade-in even
			// though the lines above hid it; e.g. after a first click on row 2 the grid is hidden,
			// then shown.
			if (currentPotion == position) {
				item.gridView.setVisibility(View.VISIBLE);

				Animation animation = AnimationUtils.loadAnimation(mContext,
						R.anim.classify_alpha);
				item.gridView.startAnimation(animation);

			}
			return convertView;
		}

		/**
		 * Fixes the grid's height so it shows every row inside the list: only items 0, 4, 8, … are
		 * counted, each adding its measured height plus 18, which assumes four columns; 9 items 40
		 * high give 3 × 58 = 174.
		 */
		public void setGridViewHeight(GridView listView) {
			// 获取ListView对应的Adapter
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter != null) {
				int totalHeight = 0;
				for (int i = 0; i < listAdapter.getCount(); i++) {
					// listAdapter.getCount()返回数据项的数目
					View listItem = listAdapter.getView(i, null, listView);
					// Zero specs mean UNSPECIFIED, so each item reports its natural size.
					listItem.measure(0, 0); // 计算子项View 的宽高
					if (i % 4 == 0) {
						totalHeight += listItem.getMeasuredHeight() + 18; // 每4项为一行，累计每行的高度
					}
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = totalHeight;
				// params.height最后得到整个ListView完整显示需要的高度
				listView.setLayoutParams(params);
			}
		}

		/**
		 * View holder kept in the row's tag so recycled rows skip the findViewById calls.
		 */
		class ClassifyItem {
			TextView txtName;
			TextView txtDetail;
			ImageView imageView;
			GridView gridView;
		}

		/**
		 * Hides the grid once the shrink ends; setFillAfter alone would leave a zero-scale grid
		 * still taking its layout space.
		 */
		class CloseAnimation implements AnimationListener {
			GridView mGridView;

			public CloseAnimation(GridView mGridView) {
				this.mGridView = mGridView;
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mGridView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		}
	}

	/**
	 * Opens ClassifyListActivity for a category without subcategories; otherwise toggles the
	 * in-place grid.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		/**
		 * 如果该项没有二级目录以下数据，跳到商品列表中去，否则原地显示二级目录
		 */
		if (classifies != null && classifies.size() != 0
				&& (classifies.get(position).getSubClassifies() == null
				|| classifies.get(position).getSubClassifies().size() == 0)) {
			Intent intent = new Intent(mContext, ClassifyListActivity.class);
			intent.putExtra("activityTitle", classifies.get(position)
					.getTypeName());
			intent.putExtra("id", classifies.get(position).getId());
			startActivity(intent);
		} else {
			// Clicking the open row closes it, with closePotion keeping its index for the shrink;
			// clicking another row opens it, and the previous one is hidden at once because it now
			// matches neither index.
			if (currentPotion == position) {
				currentPotion = -1;
			} else {
				currentPotion = position;
				closePotion = position;
			}
			adapter.notifyDataSetChanged();
			// Moves the list to the clicked row so the redrawn grid is in view.
			mListView.setSelection(position);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper created in onCreate.
		if (classifyHelper != null) {
			classifyHelper.close();
		}
		ClassifyActivity.this.finish();
	}

	/**
	 * Reads the stored categories off the UI thread and appends them to the list, then always
	 * calls loadData, so the server request follows even when nothing was stored.
	 */
	class GetClassifyData extends AsyncTask<Void, Void, List<Classify>> {
		@Override
		protected List<Classify> doInBackground(Void... params) {
			return classifyHelper.getListClassifyData();
		}

		@Override
		protected void onPostExecute(List<Classify> result) {
			if (result != null && result.size() != 0) {
				classifies.addAll(result);
				adapter.notifyDataSetChanged();
			}
			loadData();
		}
	}

	/**
	 * Hands the current classifies list to classifyHelper in the background; only started after a
	 * non-empty server reply.
	 */
	class InsertClassifyData extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			classifyHelper.insertListClassifyData(classifies);
			return null;
		}

	}
}
