/*
 * Shows a paged list of image albums fetched from SoEasyEssenceService, and opens an album's grid
 * when a row is tapped. onCreate sets up the title bar, the views and the adapter, then starts the
 * first load. The pull-to-refresh callbacks set pageIndex and flag before calling loadData.
 * onPostExecute reads flag to decide whether to replace or append to imageBeans and which
 * completion call to make on the list view. The adapter is built over imageBeans, which is changed
 * in place and followed by notifyDataSetChanged.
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
import com.evvitix.soeasyessencedynamic.adapter.ImageListAdapter;
import com.evvitix.soeasyessencedynamic.bean.ImageBean;
import com.evvitix.soeasyessencedynamic.service.SoEasyEssenceService;
import com.evvitix.soeasyessencedynamic.util.ConstData;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表页面
 */
public class ImageListActivity extends BaseActivity implements CommonPullToRefreshListView.OnRefreshLoadingMoreListener,
        AdapterView.OnItemClickListener {

    private Context mContext;

    private CommonPullToRefreshListView mListView;
    private ImageListAdapter adapter;
    /**
     * Handed to the adapter in init and changed in place by loadData.
     */
    private List<ImageBean> imageBeans = new ArrayList<ImageBean>();
    private FrameLayout loadView;// 加载

    private String titleName;// 标题名字
    private int pageIndex = 1;// 页码
    /**
     * Set by onRefresh (1) and onLoadMore (2) before each load; onPostExecute reads it to choose
     * between replacing and appending.
     */
    private int flag = 1;// 1.下拉 2.上拉

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list);
        mContext = this;

        // Both branches run the same setup in the same order; only the title differs, taken from
        // the "titleName" extra or defaulting to 图片.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("titleName")) {
            titleName = bundle.getString("titleName");
            loadTitleBar();
            findView();
            init();
            loadData();
        } else {
            titleName = "图片";
            loadTitleBar();
            findView();
            init();
            loadData();
        }
    }

    /**
     * Must run after findView, because it uses mListView.
     */
    private void init() {
        adapter = new ImageListAdapter(mContext, imageBeans);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(this);
    }

    private void findView() {
        loadView = (FrameLayout) findViewById(R.id.fl_load_view);
        loadView.setVisibility(View.VISIBLE);
        mListView = (CommonPullToRefreshListView) findViewById(R.id.lv_image_list);
    }

    protected void loadTitleBar() {
        TextView title = (TextView) findViewById(R.id.title_bar_text);
        Button btnBack = (Button) findViewById(R.id.title_bar_btn_back);

        ImageButton mShareBtn = (ImageButton) findViewById(R.id.title_btn_share);
        if (titleName != null) {
            title.setText(titleName);
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShareBtn.setVisibility(View.GONE);
        // When the static flag is off, the back button is hidden for this screen only and the flag
        // is turned back on, so the next ImageListActivity shows it again.
        if (ConstData.isShowBackImageList) {
            btnBack.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.GONE);
            ConstData.isShowBackImageList = true;
        }
        // A non-null global title replaces the titleName set above.
        if (ConstData.Title_ImageList != null) {
            title.setText(ConstData.Title_ImageList);
        }
        setHeaderBackGroud(title);
    }

    private void loadData() {
        new AsyncTask<Void, Void, List<ImageBean>>() {

            @Override
            protected List<ImageBean> doInBackground(Void... params) {

                // Reads pageIndex when the task runs; for example, after two load-more calls it
                // requests page 3.
                return SoEasyEssenceService.getAlbumList(pageIndex, ConstData.PAGE_SIZE);
            }

            @Override
            protected void onPostExecute(List<ImageBean> result) {
                // A null or empty page leaves imageBeans untouched, so a refresh that returns
                // nothing keeps the old rows.
                if (result != null && result.size() != 0) {
                    if (flag == 1) {
                        imageBeans.clear();
                    }
                    imageBeans.addAll(result);

                }
                if (flag == 1) {
                    mListView.onRefreshComplete();
                } else if (flag == 2) {
                    // Passes true when the requested page came back null or empty, and false when
                    // rows were added.
                    if (result != null && result.size() != 0) {
                        mListView.onLoadMoreComplete(false);
                    } else {
                        mListView.onLoadMoreComplete(true);
                    }
                }

                if (loadView != null) {
                    loadView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

        }.execute();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 together with flag 1 makes the next result replace the whole list.
        pageIndex = 1;
        flag = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advances before loading, and the page number is not rolled back if the result is empty.
        pageIndex++;
        flag = 2;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, ImageGridViewActivity.class);
        // The tapped position is one ahead of the bean index, so position 1 reads
        // imageBeans.get(0); its media ID is sent as the "id" extra.
        intent.putExtra("id", imageBeans.get(position - 1).getMediaID());
        startActivity(intent);
    }

}
