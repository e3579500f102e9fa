/*
 * Shows an album's images in a paged grid. onCreate needs an "id" extra, builds the adapter over
 * imageBeans, then loadData fetches page pageIndex of GRID_PAGE_SIZE items in the background and
 * appends it. When the adapter asks for more, GridViewLastLoadData advances pageIndex and loads
 * again, but only if the grid already holds a full page. A parallel list of image sources feeds
 * the full-screen viewer on item click.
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.ImageGridViewAdapter;
import com.evvitix.soeasyessencedynamic.bean.ImageBean;
import com.evvitix.soeasyessencedynamic.service.SoEasyEssenceService;
import com.evvitix.soeasyessencedynamic.util.ConstData;

import java.util.ArrayList;
import java.util.List;

public class ImageGridViewActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	protected static final String TAG = "ImageGridViewActivity";
	private List<ImageBean> imageBeans = new ArrayList<ImageBean>();
	private GridView mGridView;
	private ImageGridViewAdapter adapter;
	/**
	 * One-based; it is only advanced by GridViewLastLoadData, just before each further request.
	 */
	private int pageIndex = 1;//当前请求第几页
	private int flag = 1;
	private int id = -1;
	private FrameLayout loadView;
	private Context mContext;
	/**
	 * Image sources in the same order as imageBeans, so one grid position indexes both; the list
	 * is created lazily on the first non-empty page.
	 */
	private List<String> images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_gridview);
		mContext = this;
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			finish();
			return;
		}
		if (!bundle.containsKey("id")) {
			finish();
		}
		id = bundle.getInt("id");
		if (id == -1) {
			finish();
		}
		loadTitleBar();
		findView();
		init();
		loadData();
	}

	protected void loadTitleBar() {
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);

		titleBarText.setText("图片集");
		titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		titleBtnShare.setVisibility(View.GONE);
		setHeaderBackGroud(titleBarText);
	}

	private void init() {
		adapter = new ImageGridViewAdapter(mContext, imageBeans,
				new GridViewLastLoadData());
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(this);
	}

	private void findView() {
		loadView = (FrameLayout) findViewById(R.id.fl_load_view);
		loadView.setVisibility(View.VISIBLE);
		mGridView = (GridView) findViewById(R.id.gv_image_grid);
	}

	private void loadData() {
		AsyncTask<Void, Void, List<ImageBean>> asyncTask = new AsyncTask<Void, Void, List<ImageBean>>() {
			@Override
			protected List<ImageBean> doInBackground(Void... params) {
				return SoEasyEssenceService.getImagesByAlbum(id, pageIndex, ConstData.GRID_PAGE_SIZE);
			}

			@Override
			protected void onPostExecute(List<ImageBean> result) {
				// A null or empty page appends nothing but still refreshes the adapter and hides
				// the loading view.
				if (result != null && result.size() != 0) {
					if (images == null) {
						images = new ArrayList<String>();
					}
					for (ImageBean bean : result) {
						images.add(bean.getSrc());
					}
					imageBeans.addAll(result);
				}
				adapter.notifyDataSetChanged();
				if (loadView != null) {
					loadView.setVisibility(View.GONE);
				}
			}
		};
		asyncTask.execute();
	}

	/**
	 * 实现GridView懒加载的接口
	 * 
	 */
	class GridViewLastLoadData implements ImageGridViewAdapter.IGridViewLoadData {
		@Override
		public void gridViewLoadData() {
			// getCount counts every loaded item, so if GRID_PAGE_SIZE were 20, 15 items request
			// nothing while 40 items request page 3.
			if (mGridView.getCount() >= ConstData.GRID_PAGE_SIZE) {
				// 加载下一页
				pageIndex ++;
				loadData();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes images directly because images and imageBeans grow together from each
		// result; the cast holds because images is always created as an ArrayList.
		if (images != null && images.size() != 0) {
			Intent intent = new Intent(mContext, SoEasyShowImagesActivity.class);
			intent.putStringArrayListExtra("images", (ArrayList<String>) images);
			intent.putExtra("index", position);
			startActivity(intent);
		}
	}
}
