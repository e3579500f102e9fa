/*
 * Shows a paged, pull-to-refresh list of videos and opens VedioDetaileActivity for a tapped row.
 * loadData fetches page pageIndex of ConstData.PAGE_SIZE items in the background and merges them
 * into imageBeans, the same list the adapter displays. onRefresh and onLoadMore set pageIndex and
 * the flag field before calling loadData, and onPostExecute reads that flag to decide whether to
 * replace or append and which completion call to make on the list view.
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

public class VedioListActivity extends BaseActivity implements CommonPullToRefreshListView.OnRefreshLoadingMoreListener, AdapterView.OnItemClickListener{

    private CommonPullToRefreshListView mListView;
    private Context mContext;
    private List<ImageBean> imageBeans = new ArrayList<ImageBean>();
    private FrameLayout loadView;
    private ImageListAdapter adapter;
    private int pageIndex = 1;
    private String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list);
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        // Without extras a fixed default title is used; with extras, setup runs only when
        // titleName is present.
        if (bundle != null){
            if (bundle.containsKey("titleName")){
                titleName = bundle.getString("titleName");
                loadTitleBar();
                findView();
                init();
                loadData();
            }

        }else {
            titleName = "视频";
            loadTitleBar();
            findView();
            init();
            loadData();
        }
    }

    protected void loadTitleBar(){
        TextView titleBarText = (TextView) this.findViewById(R.id.title_bar_text);
        Button titleBarBtnBack = (Button) this.findViewById(R.id.title_bar_btn_back);
        ImageButton titleBtnShare = (ImageButton) this.findViewById(R.id.title_btn_share);

        if (titleName != null)
            titleBarText.setText(titleName);
        titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        titleBtnShare.setVisibility(View.GONE);
        // The back button is hidden once when the flag is false, and the flag is then set so later
        // openings show it.
        if (ConstData.isShowBackVedioList){
            titleBarBtnBack.setVisibility(View.VISIBLE);
        }else {
            titleBarBtnBack.setVisibility(View.GONE);
            ConstData.isShowBackVedioList = true;
        }
        // A non-null ConstData.Title_VedioList overrides the title taken from the intent.
        if (ConstData.Title_VedioList != null){
            titleBarText.setText(ConstData.Title_VedioList);
        }

        setHeaderBackGroud(titleBarText);
    }

    private void init(){
        adapter = new ImageListAdapter(mContext,imageBeans);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(this);
    }

    private void findView(){
        loadView = (FrameLayout)findViewById(R.id.fl_load_view);
        loadView.setVisibility(View.VISIBLE);
        mListView = (CommonPullToRefreshListView)findViewById(R.id.lv_image_list);
    }

    private void loadData(){
        new AsyncTask<Void, Void, List<ImageBean>>(){

            @Override
            protected List<ImageBean> doInBackground(Void... params) {

                return SoEasyEssenceService.getVideoList(pageIndex, ConstData.PAGE_SIZE);
            }

            @Override
            protected void onPostExecute(List<ImageBean> result) {

                // On a refresh the old rows are cleared only when new rows arrived, so an empty or
                // failed refresh keeps the current list.
                if (result != null && result.size()!=0){
                    if (flag ==1)
                        imageBeans.clear();
                    imageBeans.addAll(result);
                }

                // The first load uses the default flag of 1, so it ends with onRefreshComplete
                // just like a pull-to-refresh.
                if (flag == 1){
                    mListView.onRefreshComplete();
                }else if (flag == 2){
                    // A load-more that returns nothing passes true to onLoadMoreComplete; one with
                    // rows passes false.
                    if(result != null && result.size()!=0){
                        mListView.onLoadMoreComplete(false);
                    }else{
                        mListView.onLoadMoreComplete(true);
                    }
                }
                if (loadView!=null){
                    loadView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * 1 marks the running fetch as a refresh, 2 as a load-more; it is set before each loadData
     * call.
     */
    private int flag = 1;
    @Override
    public void onRefresh() {
        pageIndex = 1;
        flag = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Example: after the first page, each load-more requests page 2, 3 and so on; pageIndex
        // advances even if that page comes back empty, and onRefresh resets it to 1.
        pageIndex ++;
        flag = 2;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the list has a header row, so positions are shifted by one
        Intent intent = new Intent(mContext, VedioDetaileActivity.class);
        intent.putExtra("id",imageBeans.get(position-1).getMediaID());
        startActivity(intent);
    }
}
