/*
 * Exercises the cart, order form, payment and my-orders screens under Robolectric by clicking real
 * views and checking the texts, toasts, started intents and local DiningTable rows that result.
 * Each test seeds its own state through the static helpers: cart rows go straight into the
 * database, and a fresh user and orders are created through UserService and OrderFormService.
 * Screens are chained by reading the intent the current activity started and building that
 * activity, either through AppHost.follow or through next(), which keeps the controller so a test
 * can drive pause, stop and restart. Static globals changed by the tests are saved in setUp and
 * put back in tearDown so one test's settings do not leak into the next.
 */
package com.evvitix.soeasyessencedynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.PayTask;
import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.LoginActivtiy;
import com.evvitix.soeasyessencedynamic.activity.MoreActivtiy;
import com.evvitix.soeasyessencedynamic.activity.MyOrderActivity;
import com.evvitix.soeasyessencedynamic.activity.MyOrderDetailsActivity;
import com.evvitix.soeasyessencedynamic.activity.ShoppingCartMainActivity;
import com.evvitix.soeasyessencedynamic.activity.ShoppingCartMainNewActivity;
import com.evvitix.soeasyessencedynamic.activity.SubmitOKActivity;
import com.evvitix.soeasyessencedynamic.activity.SubmitOrderFormMainActivity;
import com.evvitix.soeasyessencedynamic.bean.AlipayInfo;
import com.evvitix.soeasyessencedynamic.bean.UserAccount;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetail;
import com.evvitix.soeasyessencedynamic.service.OrderFormService;
import com.evvitix.soeasyessencedynamic.service.SoEasyDynamicService;
import com.evvitix.soeasyessencedynamic.service.UserService;
import com.evvitix.soeasyessencedynamic.sqldata.DiningTableHelper;
import com.evvitix.soeasyessencedynamic.util.ConstData;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the cart, submitting an order, paying it, my orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppHost {

	/**
	 * Value of ConstData.IS_SHOW_PAY before the test, because the pay tests flip this static flag.
	 */
	private boolean showPay;
	/**
	 * Value of BaseApplication.OrderId before the test; order() and submitOk() overwrite this
	 * static.
	 */
	private long orderId;

	@Before
	public void setUp() {
		// Captured before every test so tearDown can restore it whatever the test did.
		showPay = ConstData.IS_SHOW_PAY;
		orderId = BaseApplication.OrderId;
	}

	@After
	public void tearDown() {
		// Puts the pay outcome back to not paid, since the pay tests switch it to paid with
		// setPaid(true).
		PayTask.setPaid(false);
		ConstData.IS_SHOW_PAY = showPay;
		BaseApplication.OrderId = orderId;
		// Logs out, so a test that never calls login() starts without a user;
		// submitChecksTheFormTheLoginAndTheServer depends on this to reach the login screen.
		BaseApplication.userAccount = null;
	}

	// ---------------------------------------------------------------- the cart

	@Test
	public void cartFromTheHomeTileTicksChangesAndDeletes() {
		// New rows show up ticked: the first total below counts both of them, 128.0 × 1 + 12.5 × 2
		// = 153.0.
		add(101, "西湖龙井绿茶", 128.0, 1);
		add(132, "白瓷茶杯", 12.5, 2);
		Activity home = home();
		// 底部的购物车页：同样的商品，没有返回键
		tile(home.findViewById(R.id.ll_indexpage_bottom_container), "购物车").performClick();
		AppHost.settle();
		// The tab's root is found as the grandparent of its list, because the home activity also
		// holds the other tabs' views.
		View tab = (View) home.findViewById(R.id.lv_shopping_cart).getParent().getParent();
		// Embedded in the home screen the cart hides its back button; opened on its own it shows
		// it, as checked further down.
		assertEquals(View.GONE, tab.findViewById(R.id.title_bar_btn_back).getVisibility());
		assertEquals("购物车", text(tab, R.id.title_bar_text));
		assertEquals("总价：153.0", text(tab, R.id.txt_shopping_car_totalPrice));
		// The quantity button's text is the row's count, 2 for the cups.
		assertEquals("2", text(row(tab, "白瓷茶杯"), R.id.btn_shopping_car_item_wares_item_number));
		// 回首页点购物车按钮
		tile(home.findViewById(R.id.ll_indexpage_bottom_container), "首页").performClick();
		AppHost.settle();
		ActivityController<Activity> ctl = open(home, "购物车");
		Activity cart = ctl.get();
		View root = cart.getWindow().getDecorView();
		assertTrue(cart instanceof ShoppingCartMainNewActivity);
		assertEquals(View.VISIBLE, root.findViewById(R.id.title_bar_btn_back).getVisibility());
		assertEquals("单价：128.0", text(row(root, "西湖龙井绿茶"), R.id.txt_shopping_car_item_wares_item_newprice));
		assertEquals("总价：153.0", text(root, R.id.txt_shopping_car_totalPrice));
		// 取消勾选茶杯
		tick(row(root, "白瓷茶杯"));
		// With the cup unticked, only the tea is counted: 128.0 × 1.
		assertEquals("总价：128.0", text(root, R.id.txt_shopping_car_totalPrice));
		// 龙井数量 1 → 3
		View tea = row(root, "西湖龙井绿茶");
		tea.findViewById(R.id.btn_shopping_car_item_wares_item_number).performClick();
		AppHost.settle();
		// The number editor is a DialogFragment added under the tag "dialog"; its content view
		// holds the buttons.
		View dialog = ((DialogFragment) ((FragmentActivity) cart).getSupportFragmentManager().findFragmentByTag("dialog")).getView();
		dialog.findViewById(R.id.btn_update_number_jia).performClick();
		dialog.findViewById(R.id.btn_update_number_jia).performClick();
		assertEquals("3", text(dialog, R.id.et_update_number));
		// The dialog's total is the edited row only: 3 × 128.0 = 384.0.
		assertEquals("总价：384.0", text(dialog, R.id.tv_update_number_total));
		dialog.findViewById(R.id.btn_update_number_confirm).performClick();
		AppHost.settle();
		assertEquals("3", text(tea, R.id.btn_shopping_car_item_wares_item_number));
		// The cup is still unticked, so the cart total equals the tea's 384.0.
		assertEquals("总价：384.0", text(root, R.id.txt_shopping_car_totalPrice));
		// 离开页面时保存数量和勾选，回来时仍是原样
		ctl.pause().stop();
		// Stopping the activity writes count and tick state to DiningTable; the ticked tea reads
		// isSelect 0 and the unticked cup reads 1.
		assertEquals("[101:3:0:0, 132:2:0:1]", rows().toString());
		// Restarting reloads from the table, which is why the total and the unticked box come back
		// unchanged.
		ctl.restart().start().resume();
		AppHost.settle();
		assertEquals("总价：384.0", text(root, R.id.txt_shopping_car_totalPrice));
		assertFalse(box(row(root, "白瓷茶杯")).isChecked());
		// 删除勾选的龙井
		root.findViewById(R.id.layout_shopping_car_del).performClick();
		// Delete asks for confirmation and removes only the ticked rows, so the unticked cup
		// survives.
		confirm("确定要删除吗？");
		assertEquals("[132:2:0:1]", rows().toString());
		assertNull(find(root, "西湖龙井绿茶"));
		// 删除最后一件：购物车空了
		tick(row(root, "白瓷茶杯"));
		root.findViewById(R.id.layout_shopping_car_del).performClick();
		confirm("确定要删除吗？");
		assertEquals("[]", rows().toString());
		// Once the table is empty the no-data panel shows and the total drops to 0.0.
		assertEquals(View.VISIBLE, root.findViewById(R.id.fl_shopping_cart_nodata).getVisibility());
		assertEquals("总价：0.0", text(root, R.id.txt_shopping_car_totalPrice));
	}

	@Test
	public void cartEmptyNothingTickedCheckoutAndTheOldScreen() {
		// 空购物车：提示面板
		Activity cart = cart();
		// The table is empty at this point, so the no-data panel is showing.
		assertEquals(View.VISIBLE, cart.findViewById(R.id.fl_shopping_cart_nodata).getVisibility());
		add(101, "西湖龙井绿茶", 128.0, 2);
		add(132, "白瓷茶杯", 12.5, 1);
		// Rows are added behind the screen's back; clicking the no-data panel reloads the list,
		// which hides the panel.
		cart.findViewById(R.id.fl_shopping_cart_nodata).performClick();
		AppHost.settle();
		assertEquals(View.GONE, cart.findViewById(R.id.fl_shopping_cart_nodata).getVisibility());
		View root = cart.getWindow().getDecorView();
		// 什么都没勾：结算和删除都提示选择商品
		tick(row(root, "西湖龙井绿茶"));
		tick(row(root, "白瓷茶杯"));
		assertEquals("总价：0.0", text(root, R.id.txt_shopping_car_totalPrice));
		root.findViewById(R.id.btn_shopping_car_balance).performClick();
		// Checkout with nothing ticked shows a toast and starts nothing.
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		// The toast is cleared so the next assertion can only see the delete button's toast.
		ShadowToast.reset();
		root.findViewById(R.id.layout_shopping_car_del).performClick();
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		// No confirmation dialog is raised when nothing is ticked.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// 只把勾选的商品带去结算
		tick(row(root, "白瓷茶杯"));
		root.findViewById(R.id.btn_shopping_car_balance).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(SubmitOrderFormMainActivity.class.getName(), next.getComponent().getClassName());
		List<UserShopCar> list = next.getParcelableArrayListExtra("shoppingCartList");
		assertEquals(1, list.size());
		assertEquals("白瓷茶杯", list.get(0).getShop_name());
		// 旧购物车页面用它自己的布局
		Activity old = Robolectric.buildActivity(ShoppingCartMainActivity.class).setup().get();
		AppHost.settle();
		assertEquals("购物车", text(old.getWindow().getDecorView(), R.id.title_bar_text));
		assertEquals("1", text(row(old.getWindow().getDecorView(), "白瓷茶杯"), R.id.btn_shopping_car_item_wares_item_number));
	}

	// ---------------------------------------------------------------- submitting an order

	@Test
	public void submitTheCartAsAnOrder() {
		login();
		// Values stored under "orderInfo" fill the order form's fields when it opens.
		prefs("orderInfo").edit().putString("linkman", "李四").putString("address", "广州市越秀区中山五路1号")
				.putString("number", "13912345678").putString("message", "").putString("time", "周末").commit();
		add(101, "西湖龙井绿茶", 128.0, 2);
		add(132, "白瓷茶杯", 12.5, 4);
		// The controller is kept so the cart can be cycled through its lifecycle after the order
		// is placed.
		ActivityController<Activity> cartCtl = cartController();
		Activity cart = cartCtl.get();
		cart.findViewById(R.id.btn_shopping_car_balance).performClick();
		Activity form = AppHost.follow(cart);
		View root = form.getWindow().getDecorView();
		assertEquals("李四", text(root, R.id.et_submit_order_linkman));
		assertEquals("广州市越秀区中山五路1号", text(root, R.id.et_submit_order_address));
		assertEquals("13912345678", text(root, R.id.et_submit_order_number));
		assertEquals("周末", text(root, R.id.et_submit_order_time));
		// Total of the submitted rows: 2 × 128.0 + 4 × 12.5 = 306.0.
		assertEquals("总价：306.0", text(root, R.id.tv_submit_order_total));
		assertEquals("数量：2", text(row(root, "西湖龙井绿茶"), R.id.tv_submit_order_item_number));
		((EditText) root.findViewById(R.id.et_submit_order_message)).setText("请用礼盒包装");
		root.findViewById(R.id.btn_submit_order).performClick();
		AppHost.settle();
		// 订单已建，购物车行转为已下单，表单存入 orderInfo
		assertEquals("[101:2:1:0, 132:4:1:0]", rows().toString());
		assertEquals("请用礼盒包装", prefs("orderInfo").getString("message", null));
		assertTrue(form.isFinishing());
		// The form finishes and starts the success screen with the "payment" extra set to 1.
		assertEquals(1, shadowOf(form).peekNextStartedActivity().getIntExtra("payment", 0));
		Activity ok = AppHost.follow(form);
		assertEquals("提交成功", text(ok.getWindow().getDecorView(), R.id.title_bar_text));
		assertEquals("订单提交成功！", text(ok.getWindow().getDecorView(), R.id.sub_status_str));
		ok.findViewById(R.id.btn_submit_ok_look).performClick();
		View details = AppHost.follow(ok).getWindow().getDecorView();
		assertEquals("李四", text(details, R.id.txt_submit_order_Name));
		assertEquals("13912345678", text(details, R.id.txt_submit_order_phone));
		assertEquals("请用礼盒包装", text(details, R.id.txt_submit_order_comments));
		assertEquals("总额：306.0元", text(details, R.id.tv_amount));
		// The new order is shown as not paid.
		assertEquals("未支付 ", text(details, R.id.txt_sumbit_order_item_state));
		// 回到购物车：已空，不能再结算同一批商品
		cartCtl.pause().stop().restart().start().resume();
		AppHost.settle();
		assertEquals(View.VISIBLE, cart.findViewById(R.id.fl_shopping_cart_nodata).getVisibility());
		assertEquals(0, ((ListView) cart.findViewById(R.id.lv_shopping_cart)).getCount());
		cart.findViewById(R.id.btn_shopping_car_balance).performClick();
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cart).getNextStartedActivity());
	}

	@Test
	public void submitChecksTheFormTheLoginAndTheServer() {
		// A product id the server does not accept, used to make the final submission fail.
		add(999, "已下架的商品", 10.0, 1);
		Activity form = form();
		View root = form.getWindow().getDecorView();
		assertEquals("", text(root, R.id.et_submit_order_linkman));
		// Submitting with the contact fields blank only raises a toast.
		root.findViewById(R.id.btn_submit_order).performClick();
		assertEquals("请填写相关配送信息", ShadowToast.getTextOfLatestToast());
		type(root, R.id.et_submit_order_linkman, "王五");
		type(root, R.id.et_submit_order_address, "珠海市斗门区井岸镇");
		// "12345" is rejected as a phone number, while the landline with area code below passes
		// the check.
		type(root, R.id.et_submit_order_number, "12345");
		root.findViewById(R.id.btn_submit_order).performClick();
		assertEquals("请输入正确的电话或手机号码", ShadowToast.getTextOfLatestToast());
		// 座机号可用；未登录先去登录
		type(root, R.id.et_submit_order_number, "0756-5551234");
		root.findViewById(R.id.btn_submit_order).performClick();
		// No user is logged in at this point, so a valid form leads to the login screen instead of
		// an order.
		assertEquals(LoginActivtiy.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		// 服务器不认这件商品：提交失败，购物车不变
		login();
		// Logged in now, the same form reaches the server, which rejects the unknown product.
		root.findViewById(R.id.btn_submit_order).performClick();
		AppHost.settle();
		assertEquals("提交失败，请重试!", ShadowToast.getTextOfLatestToast());
		// A failed submission leaves the row at status 0, still in the cart.
		assertEquals("[999:1:0:0]", rows().toString());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- paying

	@Test
	public void payAnOrderUnpaidThenPaid() {
		login();
		// Pay is switched on for this test; tearDown restores the previous value.
		ConstData.IS_SHOW_PAY = true;
		// Payment keys must be stored before pressing pay.
		saveAlipayInfo();
		long id = order("[{'goods_id':123,'goods_number':2}]");
		Activity ok = submitOk(id);
		// The pay outcome is still not paid, so pressing pay shows a toast and starts no activity.
		ok.findViewById(R.id.btn_pay).performClick();
		AppHost.settle();
		assertEquals("支付未完成,订单仍为未付款", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ok).getNextStartedActivity());
		// A fresh details screen confirms the order stayed unpaid on the server.
		assertEquals("未支付 ", text(details(id).getWindow().getDecorView(), R.id.txt_sumbit_order_item_state));
		// 支付宝答“已支付”：订单标为已付款
		PayTask.setPaid(true);
		ok.findViewById(R.id.btn_pay).performClick();
		AppHost.settle();
		// A paid result finishes this screen and starts a new success screen without the pay
		// button.
		assertTrue(ok.isFinishing());
		Activity paid = AppHost.follow(ok);
		assertEquals("支付成功", text(paid.getWindow().getDecorView(), R.id.title_bar_text));
		assertEquals("订单支付成功！", text(paid.getWindow().getDecorView(), R.id.sub_status_str));
		assertEquals(View.GONE, paid.findViewById(R.id.btn_pay).getVisibility());
		paid.findViewById(R.id.btn_submit_ok_look).performClick();
		View details = AppHost.follow(paid).getWindow().getDecorView();
		assertEquals(" 已支付 ", text(details, R.id.txt_sumbit_order_item_state));
		// The server totals this order of two units at 150.0.
		assertEquals("总额：150.0元", text(details, R.id.tv_amount));
		assertTrue(details.findViewById(R.id.tv_amount).isShown());
		// A paid order's details hide the bottom bar that holds the actions.
		assertEquals(View.GONE, details.findViewById(R.id.rl_order_bottomLayout).getVisibility());
	}

	@Test
	public void payIsClosedOrPaidFromTheOrderPage() {
		login();
		long id = order("[{'goods_id':131,'goods_number':1}]");
		// Pay is turned off after the order exists, so both entry points answer with the same
		// closed-pay toast.
		ConstData.IS_SHOW_PAY = false;
		submitOk(id).findViewById(R.id.btn_pay).performClick();
		assertEquals("支付功能暂未开放,请与品牌商联系!", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		Activity details = details(id);
		details.findViewById(R.id.btn_Dayin).performClick();
		assertEquals("支付功能暂未开放,请与品牌商联系!", ShadowToast.getTextOfLatestToast());
		// 开放支付后在订单详情页付款
		ConstData.IS_SHOW_PAY = true;
		saveAlipayInfo();
		PayTask.setPaid(true);
		// On the details screen btn_Dayin is the pay button; once paid, it starts the success
		// screen.
		details.findViewById(R.id.btn_Dayin).performClick();
		AppHost.settle();
		Activity paid = AppHost.follow(details);
		assertEquals("订单支付成功！", text(paid.getWindow().getDecorView(), R.id.sub_status_str));
		// A newly opened details screen shows the order as paid.
		assertEquals(" 已支付 ", text(details(id).getWindow().getDecorView(), R.id.txt_sumbit_order_item_state));
	}

	// ---------------------------------------------------------------- my orders

	@Test
	public void myOrdersFromTheHomeTileListOpenAndCancel() {
		login();
		order("[{'goods_id':102,'goods_number':1}]");
		// The second order totals 2 × 128.0 + 12.5 = 268.5 and is listed first, ahead of the older
		// order.
		order("[{'goods_id':101,'goods_number':2},{'goods_id':132,'goods_number':1}]");
		Activity home = home();
		Activity orders = open(home, "我的订单").get();
		assertTrue(orders instanceof MyOrderActivity);
		assertEquals("我的订单", text(orders.getWindow().getDecorView(), R.id.title_bar_text));
		// Tab 0 is the under-way list; both unpaid orders appear there.
		List<String> underWay = shown(tab(orders, 0));
		assertEquals(2, underWay.size());
		assertTrue(underWay.get(0), underWay.get(0).contains("268.5") && underWay.get(0).contains("未支付"));
		// 打开订单
		View first = tab(orders, 0).getChildAt(1);
		tab(orders, 0).performItemClick(first, 1, 1);
		Activity details = AppHost.follow(orders);
		View root = details.getWindow().getDecorView();
		assertEquals("订单详情", text(root, R.id.title_bar_text));
		assertEquals("总额：268.5元", text(root, R.id.tv_amount));
		assertEquals("数量：2", text(row(root, "西湖龙井绿茶"), R.id.txt_sumbit_order_item_tmp_number));
		assertEquals("单价：12.5元", text(row(root, "白瓷茶杯"), R.id.txt_sumbit_order_item_shop_price));
		assertEquals("李四", text(root, R.id.txt_submit_order_Name));
		// 取消订单
		details.findViewById(R.id.btn_cancleOrder).performClick();
		confirm("是否取消订单？");
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		// Cancelling finishes the details screen and starts MyOrderActivity again.
		assertTrue(details.isFinishing());
		assertEquals(MyOrderActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		// The already open orders screen now lists only the remaining 98.0 order.
		underWay = shown(tab(orders, 0));
		assertEquals(1, underWay.size());
		assertTrue(underWay.get(0).contains("98.0"));
		// Tab 1, the completed list, shows the cancelled order.
		orders.findViewById(R.id.radioBtn_accomplish).performClick();
		AppHost.settle();
		assertTrue(shown(tab(orders, 1)).toString(), shown(tab(orders, 1)).get(0).contains("已取消"));
	}

	@Test
	public void myOrdersTabsPagingRefreshAndRefusedCancel() {
		// 未登录：订单入口去登录
		Intent more = new Intent(RuntimeEnvironment.getApplication(), MoreActivtiy.class).putExtra("isShowBack", true);
		Activity page = Robolectric.buildActivity(MoreActivtiy.class, more).setup().get();
		// While logged out, the orders row leads to the login screen.
		page.findViewById(R.id.rl_setting_main_seller).performClick();
		assertEquals(LoginActivtiy.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		login();
		// Eleven unpaid orders, one more than the unpaid list's page size of 10.
		for (int i = 0; i < 11; i++) {
			order("[{'goods_id':104,'goods_number':1}]");
		}
		// A twelfth order is changed through UpdateOrder, which keeps it out of the unpaid list
		// and makes it show as paid under way.
		UpdateOrder(order("[{'goods_id':103,'goods_number':1}]"));
		page.findViewById(R.id.rl_setting_main_seller).performClick();
		Activity orders = AppHost.follow(page);
		// 未付款页：每页 10 条，点“加载更多”取下一页
		orders.findViewById(R.id.radioBtn_no_defrayal).performClick();
		AppHost.settle();
		// Tab 2 is the unpaid list.
		ListView unpaid = tab(orders, 2);
		assertEquals(10, count(unpaid));
		footer(unpaid).performClick();
		AppHost.settle();
		assertEquals(11, count(unpaid));
		// A second footer click finds nothing new: the count stays 11 and the footer changes its
		// text.
		footer(unpaid).performClick();
		AppHost.settle();
		assertEquals(11, count(unpaid));
		assertEquals("没有更多了", text(footer(unpaid), R.id.load_more_tv));
		// 下拉刷新取到新订单
		long fresh = order("[{'goods_id':105,'goods_number':3}]");
		pull(unpaid);
		AppHost.settle();
		// Refresh drops back to the first page of 10, with the newest order on top.
		assertEquals(10, count(unpaid));
		assertTrue(shown(unpaid).get(0).contains("228.0"));
		// 进行中页也有已付款的；已完成页为空
		orders.findViewById(R.id.radioBtn_under_way).performClick();
		AppHost.settle();
		assertTrue(shown(tab(orders, 0)).toString().contains("已支付"));
		// No order is completed, so tab 1 is empty.
		assertEquals(0, count(tab(orders, 1)));
		// 打开时未付款，随后已付款：取消被拒
		Activity details = details(fresh);
		// The order is changed on the server after its details screen opened, so that screen still
		// offers cancel, and the server refuses it.
		UpdateOrder(fresh);
		details.findViewById(R.id.btn_cancleOrder).performClick();
		confirm("是否取消订单？");
		assertEquals("该订单不能取消", ShadowToast.getTextOfLatestToast());
		// A refused cancel keeps the details screen open.
		assertFalse(details.isFinishing());
	}

	@Test
	public void orderFormWithoutAListCloses() {
		Intent intent = new Intent(app(), SubmitOrderFormMainActivity.class).putParcelableArrayListExtra("shoppingCartList", null);
		Activity form = Robolectric.buildActivity(SubmitOrderFormMainActivity.class, intent).setup().get();
		// Without a product list the order form closes itself at once.
		assertTrue(form.isFinishing());
	}

	@Test
	public void numberDialogOpenWhenTheScreenTurns() {
		add(101, "西湖龙井绿茶", 128.0, 1);
		ActivityController<Activity> ctl = cartController();
		row(ctl.get().getWindow().getDecorView(), "西湖龙井绿茶").findViewById(R.id.btn_shopping_car_item_wares_item_number).performClick();
		AppHost.settle();
		View dialog = ((DialogFragment) ((FragmentActivity) ctl.get()).getSupportFragmentManager().findFragmentByTag("dialog")).getView();
		// One press of plus raises the count from 1 to 2.
		dialog.findViewById(R.id.btn_update_number_jia).performClick();
		// 旋转屏幕：对话框仍在，数量和总价不变
		ctl.recreate();
		AppHost.settle();
		dialog = ((DialogFragment) ((FragmentActivity) ctl.get()).getSupportFragmentManager().findFragmentByTag("dialog")).getView();
		assertEquals("2", text(dialog, R.id.et_update_number));
		// The restored dialog keeps the edited count: 2 × 128.0 = 256.0.
		assertEquals("总价：256.0", text(dialog, R.id.tv_update_number_total));
		dialog.findViewById(R.id.btn_update_number_confirm).performClick();
		AppHost.settle();
		// Confirming removes the dialog fragment.
		assertNull(((FragmentActivity) ctl.get()).getSupportFragmentManager().findFragmentByTag("dialog"));
	}

	// ---------------------------------------------------------------- helpers

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Private shared preferences of the test application under the given name.
	 */
	private static SharedPreferences prefs(String name) {
		return app().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** a new user of the server, logged in as LoginActivtiy does (in memory and in "userinfo") */
	private static int login() {
		// nanoTime makes the user name unique, so registration does not collide with users from
		// earlier tests.
		String name = "order" + System.nanoTime();
		UserService.userRegister(name, name + "@test.example", "123456");
		// The login result and the password together form the in-memory account that the screens
		// check.
		BaseApplication.userAccount = new UserAccount(UserService.userLogin(name, "123456"), "123456");
		prefs("userinfo").edit().putInt("UID", BaseApplication.userAccount.getuId()).putString("UserName", name).commit();
		// Returns the new user's id, the value stored under "UID".
		return BaseApplication.userAccount.getuId();
	}

	/** an order of the logged-in user, as the order form submits it */
	private static long order(String products) {
		// addBook must succeed; single quotes stand in for double quotes inside the product JSON.
		assertTrue(OrderFormService.addBook(BaseApplication.userAccount.getuId(), products, "李四", "13912345678",
				"广州市越秀区中山五路1号", "", ""));
		// Returns the id that addBook leaves in BaseApplication.OrderId, which is why the field is
		// saved and restored around each test.
		return BaseApplication.OrderId;
	}

	/**
	 * Applies UserService.UpdateOrder to the order and fails the test if the server does not
	 * confirm it; checked exceptions are rethrown unchecked so callers need no throws clause.
	 */
	private static void UpdateOrder(long id) {
		try {
			assertTrue(UserService.UpdateOrder(id, "").isTrue());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** the Alipay keys, saved from the server's answer as DynamicMainActivity saves them */
	private static void saveAlipayInfo() {
		// Fetches the keys from the server and stores them under the pref names the tests press
		// pay after.
		try {
			AlipayInfo info = SoEasyDynamicService.getAlipayInfo();
			prefs(ConstData.NAME_ALIPAYINFO).edit().putString("PARTNER", info.getPartner())
					.putString("RSA_PRIVATE", info.getRsa_private()).putString("SELLER", info.getSeller()).commit();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** a cart row, as the product page adds it */
	private static void add(int aid, String name, double sale, int number) {
		// Only id, name, price and count are set; the other columns keep whatever defaults the
		// helper writes.
		UserShopCarDetail d = new UserShopCarDetail();
		d.setAid(aid);
		d.setName(name);
		d.setSale(sale);
		d.setNumber(number);
		// Each call opens and closes its own helper, so no database handle stays open between
		// steps.
		DiningTableHelper helper = new DiningTableHelper(app());
		helper.insertDingingTable(d);
		helper.close();
	}

	/** DiningTable rows: "aid:number:status:isSelect" */
	private static List<String> rows() {
		List<String> l = new ArrayList<String>();
		DiningTableHelper helper = new DiningTableHelper(app());
		Cursor c = helper.getReadableDatabase().rawQuery("select aid, number, status, isSelect from DiningTable order by aid", null);
		while (c.moveToNext()) {
			l.add(c.getInt(0) + ":" + c.getInt(1) + ":" + c.getInt(2) + ":" + c.getInt(3));
		}
		c.close();
		helper.close();
		return l;
	}

	private static Activity home() {
		// The index activity starts another screen; the home screen is the activity it leads to.
		return AppHost.follow(Robolectric.buildActivity(IndexActivity.class).setup().get());
	}

	/** the cart as tile 14 and the More page open it */
	private static ActivityController<Activity> cartController() {
		// "isShowBack" set to true makes the cart show its back button.
		Intent intent = new Intent(app(), ShoppingCartMainNewActivity.class).putExtra("isShowBack", true);
		// The double cast through Class<?> lets the controller be typed as
		// ActivityController<Activity>.
		ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) (Class<?>) ShoppingCartMainNewActivity.class, intent).setup();
		AppHost.settle();
		return c;
	}

	private static Activity cart() {
		return cartController().get();
	}

	/** the order form as the cart opens it with all cart rows */
	private static Activity form() {
		// The list is copied into an ArrayList because putParcelableArrayListExtra needs that
		// type.
		ArrayList<UserShopCar> list = new ArrayList<UserShopCar>(new DiningTableHelper(app()).getUserShopCarData(0));
		Intent intent = new Intent(app(), SubmitOrderFormMainActivity.class).putParcelableArrayListExtra("shoppingCartList", list);
		return Robolectric.buildActivity(SubmitOrderFormMainActivity.class, intent).setup().get();
	}

	/** SubmitOKActivity as the order form opens it after add_book */
	private static Activity submitOk(long id) {
		// The order id is set first, as addBook leaves it in the submission path, before the
		// success screen starts.
		BaseApplication.OrderId = id;
		try {
			// "payment" 1 matches the extra the order form passes, as the submit test checks.
			Intent intent = new Intent(app(), SubmitOKActivity.class).putExtra("UserShopCarDetails", UserService.getBookDetailsCars(id))
					.putExtra("payment", 1);
			return Robolectric.buildActivity(SubmitOKActivity.class, intent).setup().get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** MyOrderDetailsActivity as SubmitOKActivity's "look" opens it */
	private static Activity details(long id) {
		// The order id and "status" 1 are passed as extras; settling after setup lets the details
		// load before callers read them.
		Intent intent = new Intent(app(), MyOrderDetailsActivity.class).putExtra("order_id", id).putExtra("status", 1);
		Activity a = Robolectric.buildActivity(MyOrderDetailsActivity.class, intent).setup().get();
		AppHost.settle();
		return a;
	}

	/** the list of tab i of my orders */
	private static ListView tab(Activity orders, int i) {
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so page i
		// is found by that tag and its list is the root's first child.
		return (ListView) ((ViewGroup) ((FragmentActivity) orders).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + i).getView()).getChildAt(0);
	}

	private static int count(ListView list) {
		// Counts only data rows, leaving out the pull header and the load-more footer.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View footer(ListView list) {
		// The last adapter position is the footer, so getView there returns the load-more view
		// itself.
		return list.getAdapter().getView(list.getCount() - 1, null, list);
	}

	/** the texts of the list's rows on screen */
	private static List<String> shown(ListView list) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child views are numbered from the first visible position, so headers and footers are
			// filtered out by adapter position.
			int position = list.getFirstVisiblePosition() + i;
			if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
				l.add(texts(list.getChildAt(i)));
			}
		}
		return l;
	}

	private static String texts(View v) {
		if (v instanceof TextView) {
			// Each TextView adds its text followed by "|", so a row reads as its texts joined in
			// layout order.
			return ((TextView) v).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		// Non-group views that are not TextViews add nothing.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/** pulls the list down far and lets go */
	private static void pull(ListView list) {
		// A press near the top, a drag to y 2000 and a release, timed 10 ms apart, is a long
		// enough pull to trigger refresh.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 2000, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 2000, 0));
	}

	/** the confirm button of the MyAlertDialog showing this question */
	private static void confirm(String question) {
		// Fails if the latest dialog's message is not the expected question, then presses its
		// positive button.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(question, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
	}

	private static ActivityController<Activity> open(Activity from, String label) {
		tile(from.getWindow().getDecorView(), label).performClick();
		// Returns the controller of the started screen so tests can drive its lifecycle.
		return next(from);
	}

	/** as AppHost.follow, keeping the controller */
	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> next(Activity from) {
		// Throws NullPointerException if the click started nothing.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			ActivityController<Activity> c = Robolectric.buildActivity(
					(Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
			AppHost.settle();
			return c;
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** the first clickable tile or row whose text starts with the label */
	private static View tile(View v, String label) {
		// Hidden subtrees are skipped, so labels in other tabs or gone views cannot match.
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(label)) {
			// Climbs from the matching text to the nearest view, itself included, that has a click
			// listener; if none exists, the search moves on to later views.
			for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
				if (p.hasOnClickListeners()) {
					return p;
				}
			}
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = tile(((ViewGroup) v).getChildAt(i), label);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Matches the whole text exactly, unlike tile's prefix match; returns null when no visible
		// view shows it.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** the list row showing this text */
	private static View row(View root, String text) {
		View v = find(root, text);
		// Climbs to the child of the ListView; the text must be visible inside a list row, or this
		// throws.
		while (!(v.getParent() instanceof ListView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** the row's tick box (the adapter gives it the product's id) */
	private static CheckBox box(View row) {
		// Only direct children are searched, so a box nested deeper yields null and tick() throws.
		for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
			if (((ViewGroup) row).getChildAt(i) instanceof CheckBox) {
				return (CheckBox) ((ViewGroup) row).getChildAt(i);
			}
		}
		return null;
	}

	private static void tick(View row) {
		// A click flips the box, so ticking a ticked row unticks it.
		box(row).performClick();
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	private static String text(View root, int id) {
		// Throws if the id is not found under root.
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
