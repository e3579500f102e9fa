/*
 * Shows a paged list of the signed-in user's orders of one status. Loading runs off the main
 * thread and is triggered by pull-down, load-more and an external update callback. Every load goes
 * through GetOffTheStocksDataTask, which reads the shared page_index, fetches one page from
 * UserService and either replaces or appends to products, the list the adapter shows. Tapping a
 * row opens that order's detail screen with its id, serial and the same status.
 */
package com.evvitix.soeasyessencedynamic.frament;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.activity.MyOrderDetailsActivity;
import com.evvitix.soeasyessencedynamic.adapter.UnderWayAdapter;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.receiver.UpdateMyOrderReceiver;
import com.evvitix.soeasyessencedynamic.service.UserService;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.view.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/***
 * 下单Frament
 */
public class CommonUIFragment extends Fragment implements
        PullToRefreshListView.OnRefreshLoadingMoreListener, AdapterView.OnItemClickListener {
    private static final String TAG = "CommonUIFragment";

    /**
     * products outlives view recreation: onCreateView only creates it when it is null, and each
     * new adapter wraps the same list.
     */
    private List<UserShopCar> products;
    private UnderWayAdapter adapter;
    private PullToRefreshListView toRefreshListView;

    private Context mContext;
    /**
     * A 1-based page number. Refresh and external updates reset it to 1, and load-more increments
     * it before fetching.
     */
    private int page_index = 1; // 访问服务器的页数
    /**
     * Read from the "status" argument and left at 0 when that is absent. It is passed both to the
     * query and to the detail screen.
     */
    private int status; // 类型
    /**
     * Guards the initial fetch so it runs only on the first onCreateView of this instance. Later
     * view recreations show the kept products without reloading.
     */
    private int loadCount = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        if (products == null) {
            products = new ArrayList<UserShopCar>();
        }

        mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("status")) {
                status = bundle.getInt("status");
            }
        }
        View view = inflater.inflate(R.layout.order_frament, container, false);
        toRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.pull_listView);
        adapter = new UnderWayAdapter(getActivity(), products);
        toRefreshListView.setOnRefreshListener(this);
        toRefreshListView.setAdapter(adapter);
        toRefreshListView.setOnItemClickListener(this);
        if (loadCount == 1) {
            new GetOffTheStocksDataTask(false).execute();
            loadCount++;
        }
        // The callback is registered on each view creation and replaces any earlier one. An update
        // resets to page 1 and reloads as a refresh.
        UpdateMyOrderReceiver
                .setIUpdateData(new UpdateMyOrderReceiver.IUpdateMyOrderData() {

                    @Override
                    public void updateData() {
                        Log.i(TAG, "更新【我的订单】 ");
                        page_index = 1;
                        new GetOffTheStocksDataTask(false).execute();
                    }
                });
        return view;
    }


    @Override
    public void onPause() {

        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onRefresh() {
        page_index = 1;
        new GetOffTheStocksDataTask(false).execute();

    }

    @Override
    public void onLoadMore() {
        // Incremented before the task starts so doInBackground reads the next page; for example, 1
        // becomes 2. An empty result keeps the incremented value.
        page_index++;
        new GetOffTheStocksDataTask(true).execute();
    }

    class GetOffTheStocksDataTask extends
            AsyncTask<Void, Void, List<UserShopCar>> {
        /**
         * true appends the fetched page; false replaces the list.
         */
        private boolean isLoadGengduo = false;

        public GetOffTheStocksDataTask(boolean isLoadGengduo) {
            super();
            this.isLoadGengduo = isLoadGengduo;

        }

        @Override
        protected List<UserShopCar> doInBackground(Void... params) {
            List<UserShopCar> shopCars = null;
            int uid = 0;
            try {
                if (BaseApplication.userAccount != null
                        && BaseApplication.userAccount.getuId() != 0) {
                    uid = BaseApplication.userAccount.getuId();
                }

                // Returning null here is handled by onPostExecute as an empty page, the same as a
                // caught exception that leaves shopCars null.
                if (uid == 0) { // 未登录时不查询
                    return null;
                }
                shopCars = UserService.getMyBookList(page_index,
                        ConstData.APP_ID, uid, status, ConstData.PAGE_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                Log.d(TAG, "解析Json数据失败");
                e.printStackTrace();
            }

            return shopCars;
        }

        @Override
        protected void onPostExecute(List<UserShopCar> result) {

            // 更新界面的操作
            if (result == null || result.size() == 0) {

                // An empty load-more returns before onRefreshComplete and leaves the current rows
                // untouched.
                if (isLoadGengduo) {
                    toRefreshListView.onLoadMoreComplete(true);
                    return;
                } else {
                    // An empty refresh clears the rows shown, so stale orders disappear, for
                    // example once no user id is available.
                    if (products != null && products.size() != 0) {
                        products.clear();
                        adapter.notifyDataSetChanged();
                        Log.d(TAG, "products.size() ===" + products.size());
                    }
                }
            } else {
                if (!isLoadGengduo) {

                    products.clear();
                    products.addAll(result);
                    adapter.notifyDataSetChanged();
                } else if (isLoadGengduo) {
                    products.addAll(result);
                    adapter.notifyDataSetChanged();
                    toRefreshListView.onLoadMoreComplete(false);
                }

            }
            // Reached by every path except the empty load-more above.
            toRefreshListView.onRefreshComplete();

        }

    };

    /**
     * 打开订单详情界面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        UserShopCar ShopCar = null;
        if (products != null && products.size() != 0) {
            // The row position is shifted down by one before it indexes products, so position 1
            // opens the first order.
            ShopCar = products.get(position - 1);
        }
        if (ShopCar != null) {
            Log.d(TAG, "order_id====" + ShopCar.getOrder_id());
            Intent intent = new Intent(mContext, MyOrderDetailsActivity.class);
            intent.putExtra("order_id", ShopCar.getOrder_id());
            intent.putExtra("order_sn", ShopCar.getOrder_sn());
            intent.putExtra("status", status);
            startActivity(intent);
        }
    }

}
