/*
 * Shows the locally stored order history in a list read from DiningTableHelper once the activity
 * is ready, and shows a toast when there is none. Tapping a row opens the matching campaign's
 * detail screen. The list view is prepared in onCreateView and filled in onActivityCreated, which
 * runs after it.
 */
package com.evvitix.soeasyessencedynamic.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.CampaignDeatailActivity;
import com.evvitix.soeasyessencedynamic.adapter.HistoryOrderFormAdapter;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.sqldata.DiningTableHelper;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.List;

/**
 * 历史记录Frament
 */
public class HistoryOrderFormTabFrament extends Fragment {
    private static final String TAG = HistoryOrderFormTabFrament.class.getSimpleName();
    private LinearLayout linner_Load;
    private ListView mListView;
    private List<UserShopCar> shopCars = null;
    private HistoryOrderFormAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater
                .inflate(R.layout.history_orderform, container, false);
        // 初始化界面布局

        mListView = (ListView) view.findViewById(R.id.lv_history_order);
        mListView.setDivider(null);// 去掉系统分割线
        // dip2px converts 8 dp into pixels for the current screen density.
        mListView.setDividerHeight(SystemUtil.dip2px(getActivity(), 8));// 设置条目间隔距离
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Empties the list an earlier adapter still holds before a fresh query replaces shopCars,
        // so each activity creation reloads from the database.
        if (shopCars != null) {
            shopCars.clear();
        }
        DiningTableHelper dtHelper = new DiningTableHelper(getActivity());
        shopCars = dtHelper.getUserShopCarData(1);
        // The adapter is still set after the toast, even when the list is empty or null.
        if (shopCars == null || shopCars.size() == 0) {
            SystemUtil
                    .showToast(getActivity(), getString(R.string.no_shopping_data));
        }
        adapter = new HistoryOrderFormAdapter(getActivity()
                .getApplicationContext(), shopCars, mListView);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到活动详情界面
                Intent intent = new Intent(getActivity(), CampaignDeatailActivity.class);
                // Unlike the order list, the tap position indexes shopCars directly, so position 0
                // gives the first record's aid.
                intent.putExtra("aid", shopCars.get(position).getAid());
                startActivity(intent);

            }
        });
    }

    /**
     * Saves no fields; shopCars is rebuilt from the database in onActivityCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
