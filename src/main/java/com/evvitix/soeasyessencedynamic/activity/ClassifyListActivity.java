/*
 * Shows one product category as a paged pull-to-refresh list and lets the user mark items into a
 * local shopping cart. onCreate checks the launch extras, builds the title bar and list, then
 * loadData fetches page pageIndex of 20 items off the main thread. Refresh resets pageIndex and
 * replaces searchModels, the list the adapter was built on; load-more advances it and appends.
 * After each load, and after returning from the detail screen with an addition, cart rows from
 * DiningTableHelper mark matching items as selected. The adapter calls add and del to insert or
 * remove cart rows.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.common.view.CommonPullToRefreshListView;
import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.ClassifyListViewAdapter;
import com.evvitix.soeasyessencedynamic.bean.SearchModel;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetail;
import com.evvitix.soeasyessencedynamic.service.ClassifyService;
import com.evvitix.soeasyessencedynamic.sqldata.DiningTableHelper;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListActivity extends BaseActivity implements AdapterView.OnItemClickListener, CommonPullToRefreshListView.OnRefreshLoadingMoreListener, ClassifyListViewAdapter.IClassifyListInter
{
    protected static final String TAG = "ClassifyListActivity";
    private Context mContext;
    private CommonPullToRefreshListView mListView;
    private ClassifyListViewAdapter adapter;
    private DiningTableHelper helper;
    private FrameLayout loadView;
    /**
     * 接收传过来的值
     */
    private String activityTitle;
    /**
     * Category id from the extras; -1 is the unset value, and onCreate finishes the activity if
     * the extra is 0 or -1.
     */
    private int id = -1;
    /**
     * Same list object the adapter is created with in findView; loadData and onActivityResult only
     * change it in place and then notify the adapter.
     */
    private List<SearchModel> searchModels = new ArrayList<SearchModel>();
    /**
     * 1-based page sent to the service with page size 20; onRefresh resets it to 1 and onLoadMore
     * increments it before fetching, so two load-more calls after the first load request page 3.
     */
    private int pageIndex = 1;
	private int flag = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classify_list);
        mContext = this;
        // Created before the extras checks, so onDestroy can close it even when onCreate finishes
        // early.
        helper = new DiningTableHelper(mContext);
        Bundle bundle = getIntent().getExtras();
        
        // Both extras must be present; a missing title or id ends the activity before any view is
        // set up, and an empty title does the same below.
        if (bundle == null || !bundle.containsKey("activityTitle") || !bundle.containsKey("id")) 
        {
            finish();
            return;
        }
        
        activityTitle = bundle.getString("activityTitle");
        
        if (activityTitle.equals("")) 
        {
            finish();
            return;
        }
        
        id = bundle.getInt("id");
        
        if (id == 0 || id == -1) 
        {
            finish();
            return;
        }
        
        loadTitleBar();
        findView();
        // First load replaces the list; the loading overlay that findView makes visible stays up
        // until this fetch returns.
        loadData(false);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    /**
     * 加载数据
     * @param isLoadGengduo 
     */
    private void loadData(final boolean isLoadGengduo)
    {
        // The service call runs on a background thread and the result is applied on the UI thread;
        // isLoadGengduo true appends the page, false replaces the whole list.
        new AsyncTask<Void, Void, List<SearchModel>>()
        {
            
            @Override
            protected List<SearchModel> doInBackground(Void... params)
            {
                return ClassifyService.get_products_list_bytype(pageIndex, 20, id);
            }
            
            @Override
            protected void onPostExecute(List<SearchModel> result)
            {
                // An empty page during load-more tells the list there is nothing more and returns
                // early, skipping the overlay and cart marks; an empty first load or refresh falls
                // through so the refresh indicator and overlay are still cleared.
                if (result == null || result.size() == 0)
                {
                    if (isLoadGengduo) 
                    {
                        mListView.onLoadMoreComplete(true);
                        return;
                    }
                }
                else
                {
                    if (isLoadGengduo) 
                    {
                        searchModels.addAll(result);
                        adapter.notifyDataSetChanged();
                        mListView.onLoadMoreComplete(false);
                    }
                    else
                    {
                        searchModels.clear();
                        searchModels.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                }
                
                mListView.onRefreshComplete();
                
                if (loadView != null)
                {
                    loadView.setVisibility(View.GONE);
                }
                
                // The toast appears only when the list holds nothing and this page also came back
                // empty or null.
                if (searchModels.size() == 0 && (result == null || result.size() == 0))
                {
                    SystemUtil.showToast(mContext, "没有数据");
                }
                
                // Cart rows are re-read from the database after each load, and any item whose id
                // equals a row's aid is marked selected; marks are only set here, never set back
                // to false.
                shopCars = helper.getUserShopCarData(0);
                
                for (UserShopCar car : shopCars)
                {
                    for (SearchModel searchModel : searchModels)
                    {
                        if (searchModel.getId() == car.getAid())
                        {
                            searchModel.setSelect(true);
                        }
                    }
                }
            }
        }.execute();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 405 is the request code onItemClick uses, so only returns from the detail screen are
        // handled, and only an isAddOk of true refreshes the marks.
        if (requestCode == 405 && data != null) 
        {
            boolean isAddOk = data.getBooleanExtra("isAddOk", false);
            if (isAddOk) 
            {
                shopCars = helper.getUserShopCarData(0);
                for (UserShopCar car : shopCars)
                {
                    for (SearchModel searchModel : searchModels)
                    {
                        if (searchModel.getId() == car.getAid())
                        {
                            searchModel.setSelect(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    private void findView()
    {
        loadView = (FrameLayout) findViewById(R.id.fl_load_view);
        loadView.setVisibility(View.VISIBLE);
        adapter = new ClassifyListViewAdapter(mContext, searchModels, this);
        mListView = (CommonPullToRefreshListView) findViewById(R.id.lv_classify_list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(this);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions from the pull-to-refresh list are one higher than the index into searchModels,
        // so position 1 opens searchModels.get(0).
        SearchModel model = searchModels.get(position - 1);
        
        Intent intent = new Intent(mContext, CampaignDeatailActivity.class);
        
        long aid = model.getId();
        
        intent.putExtra("aid", aid);
        
        // Started for a result so onActivityResult can refresh cart marks when the detail screen
        // reports an addition.
        startActivityForResult(intent, 405);
    }
    
    /**
     * 加载标题
     */
    private void loadTitleBar()
    {
        TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
        Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
        ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
        
        if (activityTitle != null) 
        {
            titleBarText.setText(activityTitle);
        }
        
        titleBarBtnBack.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                ClassifyListActivity.this.finish();
            }
        });
        
        titleBtnShare.setVisibility(View.GONE);
        setHeaderBackGroud(titleBarText);
    }

	@Override
	public void onRefresh() 
	{
		flag = 1;
		pageIndex = 1;
		loadData(false);
	}

	@Override
	public void onLoadMore() 
	{
		flag = 2;
		pageIndex++;
		loadData(true);
	}
	
	List<UserShopCar> shopCars;
	
	@Override
    public void del(SearchModel searchModel, List<UserShopCarDetail> userShopCarDetails)
    {
        // When the caller passes an empty list, the stored cart details are loaded instead, so a
        // match can still be found in the database.
        if (userShopCarDetails.size() == 0)
        {
            userShopCarDetails = helper.getUserShopCarDetailData(0);
        }
        if (userShopCarDetails.size() != 0)
        {
            // Each detail whose aid equals the item's id triggers a delete by aid, and the success
            // toast shows only when that delete reports at least one row removed.
            for (UserShopCarDetail shopCarDetail : userShopCarDetails)
            {
                if (shopCarDetail.getAid() == searchModel.getId())
                {
                    Log.i("ClassifyListActivity", "取消商品的ID是 = " + shopCarDetail.getAid());
                    
                    int resutl = helper.deleteDingingTableByAId(shopCarDetail.getAid());
                    if (resutl > 0)
                    {
                        SystemUtil.showToast(mContext, "取消商品成功");
                    }
                }
            }
        }
        
    }
	
	@Override
    public void add(SearchModel searchModel, List<UserShopCarDetail> userShopCarDetails)
    {
        // Builds a cart row with quantity 1, status 0 and already selected, copying id, title,
        // sale price and image from the item.
        UserShopCarDetail shopCarDetail = new UserShopCarDetail();

        shopCarDetail.setAid(searchModel.getId());
        shopCarDetail.setName(searchModel.getTitle());
        shopCarDetail.setNumber(1);
        shopCarDetail.setSale(searchModel.getSale());
        shopCarDetail.setStatus(0);
        shopCarDetail.setImgUrl(searchModel.getImgUrl());
        shopCarDetail.setSelect(true);

        // Stored in the database first, then appended to the caller's list, so a later del with
        // the same list finds the row without reading the database.
        helper.insertDingingTable(shopCarDetail);
        userShopCarDetails.add(shopCarDetail);

        Log.i("ClassifyListActivity", "添加商品的ID是 = " + shopCarDetail.getAid());

        SystemUtil.showToast(mContext, "添加商品成功");
    }
	
	@Override
	protected void onDestroy()
    {
        super.onDestroy();
        // Releases the database helper opened in onCreate.
        if (helper != null)
        {
        	helper.close();
        }
    }
}
