/*
 * Shows a read-only list of the shopping-cart items passed in the intent, their rounded total, and
 * a delivery form prefilled from SharedPreferences. On submit, the form is checked, the user must
 * be logged in, the form is saved back to preferences, and the items go to
 * OrderFormService.addBook on a background thread. When that returns true, load() fetches the
 * order details by BaseApplication.OrderId, records the cart through DiningTableHelper and opens
 * SubmitOKActivity. The dialog field is shared by both background tasks so either outcome can
 * close it.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.adapter.SubmitOrderFormAdapter;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetails;
import com.evvitix.soeasyessencedynamic.service.OrderFormService;
import com.evvitix.soeasyessencedynamic.service.UserService;
import com.evvitix.soeasyessencedynamic.sqldata.DiningTableHelper;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.LoadingDialog;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class SubmitOrderFormMainActivity extends BaseActivity{
    private ListView mListView;
    private SubmitOrderFormAdapter adapter;
    private List<UserShopCar> shopCars;
    private TextView tvTotal;
    private Button btSubmit;

    private EditText etLinkMan;//联系人
    private EditText etAddress;//地址
    private EditText etCallNumber;//电话号码
    private EditText etMessage;//留言
    private EditText etTime;//配送时间

    private Context mContext;
    private static final String TAG = "SubmitOrderFormMainActivity";

    private static final String SHARE_ORDER_INFO = "orderInfo";
    private static final String SHARE_LINKMAN = "linkman";
    private static final String SHARE_ADDRESS = "address";
    private static final String SHARE_NUMBER = "number";
    private static final String SHARE_MESSAGE = "message";
    private static final String SHARE_TIME = "time";
    /**
     * Running sum of price times quantity, built in init; it starts at zero and init runs once per
     * onCreate, so items are not summed twice.
     */
    private double total = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_orderform);
        mContext = this;
        // The activity closes itself unless the extras hold a non-empty shoppingCartList; later
        // code relies on shopCars having at least one item, for example the trailing-comma trim in
        // submti.
        Bundle  mBundle = getIntent().getExtras();
        if (mBundle != null){
           if (mBundle.containsKey("shoppingCartList")){
               shopCars = mBundle.getParcelableArrayList("shoppingCartList");
               if (shopCars == null || shopCars.size() == 0){
                   finish();
                   return;
               }
               loadTitleBar();
               findViews();
               init();
           }else {
               finish();
           }
        }else {
            finish();
        }

    }

    private void findViews(){
        mListView = (ListView)findViewById(R.id.lv_shopping_cart);
        tvTotal = (TextView)findViewById(R.id.tv_submit_order_total);
        btSubmit = (Button)findViewById(R.id.btn_submit_order);

        etLinkMan = (EditText)findViewById(R.id.et_submit_order_linkman);
        etAddress = (EditText)findViewById(R.id.et_submit_order_address);
        etCallNumber = (EditText)findViewById(R.id.et_submit_order_number);
        etMessage = (EditText)findViewById(R.id.et_submit_order_message);
        etTime = (EditText)findViewById(R.id.et_submit_order_time);
    }

    private void init(){
        // Restores the delivery fields last saved by setOrderInfo; on first use every field is an
        // empty string.
        OrderInfo orderInfo = getOrderInfo();
        etLinkMan.setText(orderInfo.linkMan);
        etAddress.setText(orderInfo.address);
        etCallNumber.setText(orderInfo.number);
        etMessage.setText(orderInfo.message);
        etTime.setText(orderInfo.time);

        // The list only displays the order: it is disabled and its click listener below does
        // nothing.
        mListView.setEnabled(false);
        mListView.setDivider(this.getResources().getDrawable(R.drawable.ls_line_bg));
        mListView.setDividerHeight(3);
        adapter = new SubmitOrderFormAdapter(this, shopCars,mListView);
        mListView.setAdapter(adapter);
        // Called after setAdapter so the helper works from the rows the adapter supplies.
        SystemUtil.setListViewHeightBasedOnChildren(mListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Example: items priced 2.5 with quantity 3 and 1.2 with quantity 1 give 7.5 + 1.2 = 8.7.
        for (UserShopCar userShopCar: shopCars){
            total = total + userShopCar.getPrice()*userShopCar.getShop_number();
        }

        // Rounds to two decimals: 12.345 becomes Math.round(1234.5) = 1235, then 1235 / 100.0f =
        // 12.35. Only the shown value is rounded; total keeps the full sum.
        float price = Math.round(total* 100.0) / 100.0f;
        tvTotal.setText("总价："+price);

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //do submit deals
                if (etLinkMan.getText().toString().trim().equals("")
                        || etAddress.getText().toString().trim().equals("")
                        || etCallNumber.getText().toString().trim().equals("")){
                    SystemUtil.showToast(mContext, "请填写相关配送信息");
                    return;
                }

                String phone = etCallNumber.getText().toString().trim();

                // The number passes if either SystemUtil check accepts it; both accepting branches
                // make the same submti call.
                if (SystemUtil.isMobileNO(phone)){
                    submti();
                }else {
                    if (SystemUtil.isZhouJiNO(phone)){
                        submti();
                    }else {
                        SystemUtil.showToast(mContext, "请输入正确的电话或手机号码");
                        return;
                    }
                }

            }
        });
    }

    /**
     * Created in submti and closed by whichever background task ends the flow.
     */
    LoadingDialog dialog;
    private void submti(){

        // With no account or a uId of 0, this press only opens the login screen with request code
        // 100 and nothing is submitted.
        if (BaseApplication.userAccount == null || BaseApplication.userAccount.getuId() == 0){
            Intent intent = new Intent(mContext, LoginActivtiy.class);
            startActivityForResult(intent, 100);
            return;
        }

        final OrderInfo info = new OrderInfo();
        info.linkMan = etLinkMan.getText().toString().trim();
        info.address = etAddress.getText().toString().trim();
        info.number=etCallNumber.getText().toString().trim();
        info.message=etMessage.getText().toString().trim();
        info.time=etTime.getText().toString().trim();
        // The form is saved before the request, so the entries are kept and prefilled next time
        // even if submission fails.
        setOrderInfo(info);

        dialog = new LoadingDialog(mContext, R.style.loading_dialog, "      正在提交      ");
        dialog.show();

        new AsyncTask<Void, Void, Boolean>(){

            @Override
            protected Boolean doInBackground(Void... params) {

                // Builds the goods list as text, one object per cart item with single-quoted keys.
                // With two items the loop yields
                // [{'goods_id':5,'goods_number':2},{'goods_id':7,'goods_number':1}, and the
                // substring below drops that last comma before the closing bracket is added.
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (UserShopCar car :shopCars){
                    sb.append("{");
                    sb.append("'goods_id':"+car.getAid()+",");
                    sb.append("'goods_number':"+car.getShop_number());
                    sb.append("},");
                }
                StringBuffer finalStr = new StringBuffer(sb.substring(0,sb.length()-1));
                finalStr.append("]");

                // Runs off the main thread; the Boolean result decides in onPostExecute whether to
                // go on and fetch the order details.
                return OrderFormService.addBook(BaseApplication.userAccount.getuId(), finalStr.toString(), info.linkMan, info.number, info.address,info.message,info.time);
            }

            @Override
            protected void onPostExecute(Boolean result) {

                // On success the dialog stays open; load() closes it when the detail fetch
                // finishes.
                if (result){
                    load();
                    //跳转提交订单完成页面
                }else {
                    if (dialog != null){
                        dialog.hide();
                        dialog.dismiss();
                    }
                    SystemUtil.showToast(mContext,"提交失败，请重试!");
                    return;
                }


            }
        }.execute();
    }

    /**
     * 获取订单详情
     */
    public void load(){

        new AsyncTask<Void, Void, UserShopCarDetails>(){

            @Override
            protected UserShopCarDetails doInBackground(Void... params) {
                // Any IO, XML or JSON failure is printed and the task returns null.
                UserShopCarDetails userShopCarDetails=null;
                try {
                    userShopCarDetails = UserService.getBookDetailsCars(BaseApplication.OrderId);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return userShopCarDetails;
            }

            @Override
            protected void onPostExecute(UserShopCarDetails result) {

                // With a null result the dialog is still closed below, but the user stays on this
                // screen with no message.
                if (result != null){
                    //本地缓存记录
                    DiningTableHelper dth = new DiningTableHelper(mContext);
                    // Records the submitted cart items locally before leaving this screen.
                    dth.updateDiningTableDataByList(shopCars,1);
                    //转到订单完成页面
                    Intent intent = new Intent(mContext,SubmitOKActivity.class);
                    intent.putExtra("UserShopCarDetails",result);
                    // SubmitOKActivity receives the details and the PAYMENT_STATE_SUB flag;
                    // finish() removes this form from the back stack.
                    intent.putExtra(SubmitOKActivity.PAYMENT, SubmitOKActivity.PAYMENT_STATE_SUB);
                    startActivity(intent);
                    finish();
                }
if (dialog != null){
    dialog.hide();
     dialog.dismiss();
}

            }
        }.execute();
    }

    /**
     * Holder for the five form fields, used both to restore and to save them.
     */
    class OrderInfo{
        String linkMan;//联系人
        String address;
        String number;
        String message;
        String time;
    }

    /**
     * 获取本地存储的订单的信息
     */
    private OrderInfo getOrderInfo(){
        OrderInfo orderInfo = new OrderInfo();
        // All five values live in the private orderInfo preferences file under the SHARE_ keys.
        SharedPreferences shareOrder = getSharedPreferences(SHARE_ORDER_INFO, MODE_PRIVATE);
        orderInfo.linkMan = shareOrder.getString(SHARE_LINKMAN, "");
        orderInfo.address = shareOrder.getString(SHARE_ADDRESS, "");
        orderInfo.number = shareOrder.getString(SHARE_NUMBER, "");
        orderInfo.message = shareOrder.getString(SHARE_MESSAGE, "");
        orderInfo.time = shareOrder.getString(SHARE_TIME, "");

        return orderInfo;
    }

    /**
     * 存储所填订单的信息
     */
    private void setOrderInfo(OrderInfo orderInfo){
        SharedPreferences sharePre = this.getSharedPreferences( SHARE_ORDER_INFO, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePre.edit();
        editor.putString(SHARE_LINKMAN, orderInfo.linkMan);
        editor.putString(SHARE_ADDRESS, orderInfo.address);
        editor.putString(SHARE_NUMBER, orderInfo.number);
        editor.putString(SHARE_MESSAGE, orderInfo.message);
        editor.putString(SHARE_TIME, orderInfo.time);
        // commit writes synchronously, so the saved values are stored before the network task
        // starts.
        editor.commit();
    }


    /**
     * Sets the title text, makes the back button finish the activity and hides the share button.
     */
    protected void loadTitleBar() {
        TextView titleBarText = (TextView) this
                .findViewById(R.id.title_bar_text);
        Button titleBarBtnBack = (Button) this
                .findViewById(R.id.title_bar_btn_back);
        ImageButton titleBtnShare = (ImageButton) this
                .findViewById(R.id.title_btn_share);
        titleBarText.setText(getString(R.string.title_submit));
        titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        titleBtnShare.setVisibility(View.GONE);

        setHeaderBackGroud(titleBarText);
    }
}
