/*
 * Shows a paged pull-to-refresh list of comments for the menu passed in the advertModel extra and
 * opens a detail screen for a tapped row. loadData fetches page pageIndex of ConstData.PAGE_SIZE
 * items from the service in the background. flag tells onPostExecute whether the page is a fresh
 * load (1) or load-more (2). A fresh load replaces listAndAds and builds a new adapter; load-more
 * appends to the held comment list. onRefresh and onLoadMore set flag and pageIndex before each
 * fetch.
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
import com.evvitix.soeasyessencedynamic.adapter.CommonListAdpter;
import com.evvitix.soeasyessencedynamic.bean.CommonComment;
import com.evvitix.soeasyessencedynamic.bean.HomePageModel;
import com.evvitix.soeasyessencedynamic.bean.ListAndAds;
import com.evvitix.soeasyessencedynamic.bean.MenusMode;
import com.evvitix.soeasyessencedynamic.service.SoEasyServie;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

/**
 * 点名菜单，公共界面
 */
public class CommonListActivity extends BaseActivity implements CommonPullToRefreshListView.OnRefreshLoadingMoreListener
{
    private static final String TAG = "CommonListActivity";
    private Context mContext;
    private CommonPullToRefreshListView mListView; 
    private CommonListAdpter adapter;
    private MenusMode menusMode;
    /**
     * Holds the result of the last fresh load; load-more pages are appended to its comment list,
     * and row clicks read from it, so it stays null until a first load succeeds.
     */
    ListAndAds listAndAds = null;
    /** 加载界面 */
    private FrameLayout loadView;
    public final static String TYPE_STUE = "type";
    /** 页面 */
    private int pageIndex = 1;
	/**
	 * 1 for a first load or refresh, 2 for load-more; onPostExecute reads it to choose between
	 * replacing and appending and which completion call to make.
	 */
	int flag = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);
        mContext = this;
        
        Bundle bundle = getIntent().getExtras();
        // A bundle without advertModel ends the activity; with it, the title is set from the menu
        // name and the title include is made visible.
        if (bundle != null)
        {
            if (!bundle.containsKey("advertModel"))
            {
                finish();
                return;
            }
            
            menusMode = (MenusMode) bundle.get("advertModel");
            if (menusMode != null) 
            {
            	TextView txtTitle = (TextView) this.findViewById(R.id.title_bar_text);
                txtTitle.setText(menusMode.getName());
                this.findViewById(R.id.include_title).setVisibility(View.VISIBLE);
			}
        }
        
        findTitleBar();
        findView();
        init();
    }
    
    /**
     * 初始化标题栏
     */
    private void findTitleBar()
    {
        Button button = (Button) findViewById(R.id.title_bar_btn_back);
        TextView txtTitle = (TextView) findViewById(R.id.title_bar_text);
        ImageButton ibShare = (ImageButton) findViewById(R.id.title_btn_share);
        
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                finish();
            }
        });

        setHeaderBackGroud(txtTitle);
        ibShare.setVisibility(View.GONE);
    }
    
    /**
     * 初始化数据
     */
    private void init()
    {
        loadData();
    }
    
    /**
     * 初始化view
     */
    private void findView()
    {
        loadView = (FrameLayout) findViewById(R.id.fl_load_view);
        loadView.setVisibility(View.VISIBLE); //显示加载界面
        mListView = (CommonPullToRefreshListView)findViewById(R.id.pull_recommend_listView);
        mListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions are one higher than comment indexes, so position 1 opens the first
				// comment; its fields are copied into a HomePageModel, and the flag comes from the
				// current menu, the same flag used to fetch the list.
				CommonComment comment = listAndAds.getComments().get(position-1);
				Intent intent = new Intent(CommonListActivity.this,SoEasyDetailsActivity.class);
				HomePageModel pm = new HomePageModel();
				pm.setInforId((int) comment.getCid());
				pm.setTitle(comment.getTitle());
				pm.setSmallLogo(comment.getSmallLogo());
				pm.setLogo(comment.getLogo());
				pm.setTypeId(comment.getI_TypeID());
				pm.setContent(comment.getContent());
				pm.setCreatTime(comment.getCommentTime());
				pm.setTypeName(comment.getTypeName());
				pm.setFlag(menusMode.getFlag());
				
				intent.putExtra("pageModel", pm);
	            startActivity(intent);
			}
		});
    }
    
    /**
     * 加载列表数据
     */
    private void loadData()
    {
        new AsyncTask<Void, Void, ListAndAds>()
        {
            protected ListAndAds doInBackground(Void... params)
            {
                // Any exception from the fetch leaves the result null, which onPostExecute reports
                // with the network-problem toast.
                ListAndAds listAndAds = null;
                try
                {
                    //点名
                    listAndAds = SoEasyServie.getNewsBothTab(menusMode.getId(), 0, pageIndex, ConstData.PAGE_SIZE,menusMode.getFlag());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return listAndAds;
            }

            protected void onPostExecute(ListAndAds result)
            {
                if (result != null)
                {
					if (flag == 1) {
						listAndAds = result;
						adapter = new CommonListAdpter(mContext, result.getComments());
						mListView.setAdapter(adapter);
						mListView.onRefreshComplete();
					}else if(flag == 2){
						// An empty load-more page marks the list as having no more data and leaves
						// listAndAds unchanged.
						if (result.getComments() == null || result.getComments().size() == 0) {
							mListView.onLoadMoreComplete(true);
						}else {
							listAndAds.getComments().addAll(result.getComments());
							adapter.notifyDataSetChanged();
							mListView.onLoadMoreComplete(false);
						}
					}
                }else {
                	// On failure the matching indicator is still closed; a failed load-more is
                	// closed with true, the same as an empty page.
                	SystemUtil.showToast(mContext, getString(R.string.nowork_unusual));
                	if (flag == 1) {
                		mListView.onRefreshComplete();
					}else if (flag == 2) {
						mListView.onLoadMoreComplete(true);
					}
				}
                
                // The overlay is hidden after every completed fetch, whether it succeeded or
                // failed.
                if (loadView != null)
                {
                    loadView.setVisibility(View.GONE);
                }
                
            }
        }.execute();
    }
    

	@Override
	public void onRefresh() 
	{
		flag = 1;
		// Refresh starts again at page 1, and flag 1 makes the result replace both listAndAds and
		// the adapter.
		pageIndex = 1;
		loadData();
	}

	@Override
	public void onLoadMore() 
	{
		flag = 2;
		// pageIndex advances before the fetch, so the first load-more after page 1 requests page
		// 2.
		pageIndex++;
		loadData();
	}
}
