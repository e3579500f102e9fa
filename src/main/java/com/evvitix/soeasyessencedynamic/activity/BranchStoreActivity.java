/*
 * Shows a list of branch stores. onCreate sets up the title bar, binds an adapter to
 * branchStoreBeans, then calls loadData, which fetches the branches off the main thread and
 * appends them to that list before refreshing it. Tapping a row opens ContactUsNewActivity with
 * that row's bean. The title bar reads and writes the static ConstData.isShowBackBranchStore flag,
 * so whether the back button shows depends on earlier openings.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.adapter.BranchStoreAdapter;
import com.evvitix.soeasyessencedynamic.bean.BranchStoreBean;
import com.evvitix.soeasyessencedynamic.service.SoEasyQiJianBanService;
import com.evvitix.soeasyessencedynamic.util.ConstData;

import java.util.ArrayList;
import java.util.List;

/**
 * 分店列表
 */
public class BranchStoreActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private ListView mListView;
	private BranchStoreAdapter adapter;
	/**
	 * The adapter is built on this same list instance, so rows are added to it in place rather
	 * than by replacing it, which lets notifyDataSetChanged see them.
	 */
	private List<BranchStoreBean> branchStoreBeans = new ArrayList<BranchStoreBean>();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branch_store);
		
		loadTitleBar();
		
		adapter = new BranchStoreAdapter(this, branchStoreBeans);
		mListView = (ListView) findViewById(R.id.lv_branch_store);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(BranchStoreActivity.this, ContactUsNewActivity.class);
		intent.putExtra("titleName", "分店详情");
		intent.putExtra("branchStoreBean", branchStoreBeans.get(position));
		startActivity(intent);
	}

	
	void loadData() {
		
		// doInBackground runs the service call on a worker thread; onPostExecute runs on the main
		// thread, where the list and adapter are changed.
		new AsyncTask<Void, Void, List<BranchStoreBean>> () {

			@Override
			protected List<BranchStoreBean> doInBackground(Void... params) {
				// 取分店列表
				return SoEasyQiJianBanService.getBranchList(0, BaseApplication.x, BaseApplication.y);
			}

			@Override
			protected void onPostExecute(List<BranchStoreBean> result) {
				// A null or empty result adds nothing and leaves the list as it was, but the
				// adapter is still notified.
				if (result != null && result.size() != 0) {
					branchStoreBeans.addAll(result);
				}
				adapter.notifyDataSetChanged();
			}
		}.execute();
		
	}
	
	protected void loadTitleBar() {
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);

		titleBarText.setText("分店");
		titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BranchStoreActivity.this.finish();
			}
		});
		
		titleBtnShare.setVisibility(View.GONE);
		// While the flag is false the back button is hidden and the flag is set to true, so later
		// openings show the button.
		if(ConstData.isShowBackBranchStore){
			titleBarBtnBack.setVisibility(View.VISIBLE);
		}else{
			titleBarBtnBack.setVisibility(View.GONE);
			ConstData.isShowBackBranchStore = true;
		}
		// 模块名称
		if (ConstData.Title_BranchStore != null) {
			titleBarText.setText(ConstData.Title_BranchStore);
		}
		setHeaderBackGroud(titleBarText);

	}
	
}
