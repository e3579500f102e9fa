/*
 * Walks the home page's tiles to the branch-store list, the contact page, the web page and the
 * message board. It also hosts the purchase-history fragment in a small activity. Each test checks
 * the texts a page shows, the intents it starts and what AppHost.server records. home builds
 * IndexActivity and follows it to the home, and clickTile finds a visible TextView by its first
 * line and clicks the nearest clickable view around it. rows, texts and text read views as the
 * user sees them, giving null for hidden ones. Some tests change shared state: BaseApplication's
 * location fields and user, and the soeasy.location property.
 */
package com.evvitix.soeasyessencedynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.BranchStoreActivity;
import com.evvitix.soeasyessencedynamic.activity.CampaignDeatailActivity;
import com.evvitix.soeasyessencedynamic.activity.ContactUsActivity;
import com.evvitix.soeasyessencedynamic.activity.ContactUsNewActivity;
import com.evvitix.soeasyessencedynamic.activity.MessageBoardActivity;
import com.evvitix.soeasyessencedynamic.activity.MyOrderFormActivity;
import com.evvitix.soeasyessencedynamic.activity.SoEasyEssenceItemizedOverlay;
import com.evvitix.soeasyessencedynamic.activity.WebViewActivity;
import com.evvitix.soeasyessencedynamic.adapter.CommonFragentPagerAdapter;
import com.evvitix.soeasyessencedynamic.bean.MapModel;
import com.evvitix.soeasyessencedynamic.bean.UserAccount;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetail;
import com.evvitix.soeasyessencedynamic.frament.HistoryOrderFormTabFrament;
import com.evvitix.soeasyessencedynamic.sqldata.DiningTableHelper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: branch stores, contact us, a web page, the message board, purchase history. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends AppHost {

	@Test
	public void branchStoresFromHomeTile() {
		Activity home = home();
		clickTile(home, "分店");
		BranchStoreActivity stores = AppHost.follow(home);
		ListView list = (ListView) stores.findViewById(R.id.lv_branch_store);
		// 由近及远，距离从设备位置（天河店所在）算起
		assertEquals(Arrays.asList("天河店|广州市天河区花城大道1号|0m", "越秀店|广州市越秀区北京路8号|6.1km",
				"番禺店|广州市番禺区市桥街3号|19.3km"), rows(list, R.id.txt_branch_store_name, R.id.txt_branch_store_address, R.id.txt_branch_store_juli));
		// Position 1 is the second row in distance order, the Yuexiu store, so the detail page
		// must show its address, phone and email.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// peek leaves the intent queued, so the follow below can still open that page.
		Intent next = shadowOf(stores).peekNextStartedActivity();
		// The branch detail reuses ContactUsNewActivity, with its title passed in the titleName
		// extra.
		assertEquals("分店详情", next.getStringExtra("titleName"));
		ContactUsNewActivity detail = AppHost.follow(stores);
		assertEquals(Arrays.asList("分店详情", "广州市越秀区北京路8号", "020-87654321", "yx@chaxiang.example"), texts(detail,
				R.id.title_bar_text, R.id.txt_contact_us_address, R.id.txt_contact_us_phone, R.id.txt_contact_us_email));
	}

	/** Without a location fix the stores come in the server's order, without distances. */
	@Test
	public void branchStoresWithoutLocation() {
		// The property and coordinates are saved first, so the finally block can put them back for
		// other tests even when an assertion fails.
		String location = System.getProperty("soeasy.location");
		double x = BaseApplication.x, y = BaseApplication.y;
		// With no property, the LocationClient stub reports a failed fix with zero coordinates and
		// a location type that is neither GPS nor network.
		System.clearProperty("soeasy.location");
		// mapModel is cleared, so the null check below proves that the failed fix did not set it.
		BaseApplication.mapModel = null;
		try {
			AppHost.settle();
			assertEquals("获取当前位置失败!", ShadowToast.getTextOfLatestToast());
			assertNull(BaseApplication.mapModel); // 失败的定位结果不当作当前位置
			// Both coordinates at zero stand for "never located". The list must then keep the
			// server's order and hide each distance view.
			BaseApplication.x = BaseApplication.y = 0; // 从未定位
			ListView list = (ListView) Robolectric.buildActivity(BranchStoreActivity.class).setup().get().findViewById(R.id.lv_branch_store);
			AppHost.settle();
			// rows reports each hidden distance view as null, and the order is the server's:
			// Tianhe, Yuexiu, Panyu.
			assertEquals(Arrays.asList("天河店|null", "越秀店|null", "番禺店|null"), rows(list, R.id.txt_branch_store_name, R.id.txt_branch_store_juli));
		} finally {
			// System.setProperty throws on a null value, so this restore needs soeasy.location to
			// have been set before the test ran.
			System.setProperty("soeasy.location", location);
			BaseApplication.x = x;
			BaseApplication.y = y;
		}
	}

	@Test
	public void contactUsFromHomeTile() {
		Activity home = home();
		clickTile(home, "联系我们");
		ContactUsActivity contact = AppHost.follow(home);
		assertEquals(Arrays.asList("联系我们", "广州市天河区花城大道1号", "020-12345678", "shop@chaxiang.example"), texts(contact,
				R.id.title_bar_text, R.id.txt_contact_us_address, R.id.txt_contact_us_phone, R.id.txt_contact_us_email));
		// The phone row opens the dialer with a tel: URI rather than placing a call.
		contact.findViewById(R.id.rl_contact_us_phone).performClick();
		// get consumes the dial intent, so the peek below sees the map intent.
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:020-12345678", dial.getDataString());
		// Clicking the address sends the store's coordinates to the map page as a MapModel extra.
		contact.findViewById(R.id.txt_contact_us_address).performClick();
		Intent map = shadowOf(contact).peekNextStartedActivity();
		// The tiny delta makes the comparison exact for the stored coordinates.
		assertEquals(23.1064, ((MapModel) map.getSerializableExtra("MapModel")).getLatitude(), 1e-9);
		assertEquals(113.3245, ((MapModel) map.getSerializableExtra("MapModel")).getLongitude(), 1e-9);
		Activity mapPage = AppHost.follow(contact);
		assertEquals(SoEasyEssenceItemizedOverlay.class, mapPage.getClass());
		assertEquals("广州市天河区花城大道1号", texts(mapPage, R.id.txt_common_address).get(0));
	}

	@Test
	public void webPageFromHomeTile() throws Exception {
		Activity home = home();
		clickTile(home, "官网");
		WebViewActivity page = AppHost.follow(home);
		String url = AppHost.server.getRoot() + "files/about.html";
		assertEquals("官网", texts(page, R.id.title_bar_text).get(0));
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		// A real HTTP request checks that the URL given to the WebView is actually served, because
		// the shadow WebView only records the URL and fetches nothing.
		HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, served.getResponseCode());
		assertTrue(served.getContentType().startsWith("text/html"));
	}

	@Test
	public void messageFromHomeTile() {
		Activity home = home();
		clickTile(home, "在线留言");
		MessageBoardActivity board = AppHost.follow(home);
		assertEquals("在线留言", texts(board, R.id.title_bar_text).get(0));
		// The guestbook size before sending is the index the new entry will get.
		int before = AppHost.server.getGuestbook().size();
		type(board, R.id.et_msgboard_name, "李四");
		type(board, R.id.et_msgboard_phone, "13912345678");
		type(board, R.id.et_msgboard_qq, "10001");
		type(board, R.id.et_msgboard_address, "广州市越秀区");
		type(board, R.id.et_msgboard_message, "请问周末营业吗？");
		board.findViewById(R.id.btn_msgboard_send).performClick();
		AppHost.settle();
		assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
		assertTrue(board.isFinishing());
		// The entry added by this send is read at index before, and its fields are joined into one
		// string so a single assertion shows them all.
		JSONObject sent = AppHost.server.getGuestbook().get(before);
		assertEquals("0|李四|13912345678|广州市越秀区|10001|请问周末营业吗？", sent.optString("user_id") + "|" + sent.optString("realName")
				+ "|" + sent.optString("mobile") + "|" + sent.optString("address") + "|" + sent.optString("qq") + "|" + sent.optString("content"));
	}

	/** The form's checks in their order, the server's refusal (page stays), and the logged-in user's id. */
	@Test
	public void messageChecksAndUser() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageBoardActivity.class).putExtra("titleName", "在线留言");
		MessageBoardActivity board = Robolectric.buildActivity(MessageBoardActivity.class, intent).setup().get();
		int before = AppHost.server.getGuestbook().size();
		// Each step fills name, phone and message and expects the toast of the first check that
		// fails. The order is: empty name, empty phone, a 10-digit phone, empty message, then a
		// message of only spaces, which has its own toast.
		String[][] steps = { { "", "", "", "请输入姓名" }, { "李四", "", "", "请输入手机号码" }, { "李四", "1391234567", "", "请输入正确的手机号码" },
{ "李四", "13912345678", "", "请输入留言信息" },
				{ "李四", "13912345678", "   ", "留言内容不能为空" } };
		for (String[] step : steps) {
			type(board, R.id.et_msgboard_name, step[0]);
			type(board, R.id.et_msgboard_phone, step[1]);
			type(board, R.id.et_msgboard_message, step[2]);
			board.findViewById(R.id.btn_msgboard_send).performClick();
			AppHost.settle();
			assertEquals(step[3], ShadowToast.getTextOfLatestToast());
			// A refused form must leave the page open for correction.
			assertFalse(board.isFinishing());
		}
		// None of the refused sends reached the server.
		assertEquals(before, AppHost.server.getGuestbook().size());

		UserAccount user = new UserAccount();
		user.setuId(1001);
		// Only the message changes here. Name and phone are still valid from the last step, so
		// this send passes every check and carries uId 1001 as user_id.
		BaseApplication.userAccount = user; // 已登录
		type(board, R.id.et_msgboard_message, "想加盟");
		board.findViewById(R.id.btn_msgboard_send).performClick();
		AppHost.settle();
		assertTrue(board.isFinishing());
		assertEquals("1001", AppHost.server.getGuestbook().get(before).optString("user_id"));
	}

	@Test
	public void purchaseHistory() {
		Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get(); // 应用的启动（读设置）
		DiningTableHelper table = new DiningTableHelper(index);
		table.insertDingingTable(cartRow(101, "西湖龙井绿茶", 2, 128.0));
		table.insertDingingTable(cartRow(102, "碧螺春绿茶", 1, 98.0));
		// Row 101 is set to state 1, so it alone counts as ordered; row 102 stays in the cart and
		// must not be listed.
		table.updateDiningTableData(101, 1); // 下单后
		HistoryHost host = Robolectric.buildActivity(HistoryHost.class).setup().get();
		AppHost.settle();
		ListView list = (ListView) host.findViewById(R.id.lv_history_order);
		// The row shows name, count and unit price from the inserted values: 2 portions at 128.0
		// each.
		assertEquals(Arrays.asList("西湖龙井绿茶|共2份|每份128.0元"), rows(list, R.id.txt_my_history_item_title,
				R.id.txt_my_history_item_number, R.id.txt_my_history_item_price));
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The product id travels as a long extra named aid. The row was inserted with the int 101,
		// but only the Long 101L equals the extra.
		assertEquals(101L, shadowOf(host).peekNextStartedActivity().getExtras().get("aid"));
		CampaignDeatailActivity product = AppHost.follow(host);
		assertEquals("西湖龙井绿茶", texts(product, R.id.preferential_detail_txt_time_content).get(0));
	}

	/** No ordered rows: the empty list with its message; the declared order-form page opens on its layout. */
	@Test
	public void emptyHistoryAndOrderFormPage() {
		// Only the launch is needed here, not the activity, so get is not called.
		Robolectric.buildActivity(IndexActivity.class).setup();
		HistoryHost host = Robolectric.buildActivity(HistoryHost.class).setup().get();
		// With no ordered rows, the fragment shows the empty-list toast while the host is being
		// set up.
		assertEquals("暂无购买记录", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) host.findViewById(R.id.lv_history_order)).getAdapter().getCount());

		MyOrderFormActivity form = Robolectric.buildActivity(MyOrderFormActivity.class).setup().get();
		assertEquals("我的订单", texts(form, R.id.title_bar_text).get(0));
		form.findViewById(R.id.title_bar_btn_back).performClick();
		assertTrue(form.isFinishing());
	}

	/** A plain FragmentActivity hosting the purchase history as SoEasyMainTabFrament hosts its tabs. */
	public static class HistoryHost extends FragmentActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			ViewPager pager = new ViewPager(this);
			// A ViewPager made in code has no id, and the fragments the adapter adds need one as
			// their container.
			pager.setId(R.id.vPager);
			setContentView(pager);
			pager.setAdapter(new CommonFragentPagerAdapter(getSupportFragmentManager(),
					Arrays.<Fragment>asList(new HistoryOrderFormTabFrament())));
		}
	}

	// ---- helpers: the home page as the launcher opens it, a tile clicked as a user does, rows as shown

	static Activity home() {
		// Builds the launcher activity and follows it to the page it starts, which is the home.
		return AppHost.follow(Robolectric.buildActivity(IndexActivity.class).setup().get());
	}

	static void clickTile(Activity home, String title) {
		// The search starts at the decor view, so text anywhere in the window can match.
		View v = find(home.getWindow().getDecorView(), title);
		// Walks up from the matched text, trying at each level the view itself and then its direct
		// children for a click listener. For example, a label inside a LinearLayout whose sibling
		// ImageView holds the listener gets that ImageView clicked at the parent level.
		for (; v != null; v = (View) v.getParent()) {
			if (v.hasOnClickListeners()) {
				v.performClick();
				return;
			}
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				if (((ViewGroup) v).getChildAt(i).hasOnClickListeners()) {
					((ViewGroup) v).getChildAt(i).performClick();
					return;
				}
			}
		}
		// Reached when no visible text matched, or when neither an ancestor nor any ancestor's
		// child has a click listener.
		throw new AssertionError("no tile " + title);
	}

	private static View find(View view, String title) {
		// Hidden subtrees are skipped whole, so a label on a page or tab that is not showing is
		// never matched.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Only the first line, trimmed, is compared, so a label "更多\nMore" matches the title 更多.
		if (view instanceof TextView && ((TextView) view).getText().toString().split("\n")[0].trim().equals(title)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), title);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The image URL points at AppHost.server; for example, aid 101 gives files/p101.png under the
	 * server root.
	 */
	private static UserShopCarDetail cartRow(int aid, String name, int number, double price) {
		UserShopCarDetail row = new UserShopCarDetail();
		row.setAid(aid);
		row.setName(name);
		row.setNumber(number);
		row.setSale(price);
		row.setImgUrl(AppHost.server.getRoot() + "files/p" + aid + ".png");
		return row;
	}

	/** The shown rows of a list, each as its texts joined by "|" (a hidden text as null). */
	private static List<String> rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<String>();
		// Only child views are read, so the result is the rows currently laid out, not the whole
		// adapter.
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder row = new StringBuilder();
			for (int id : ids) {
				// A null from text is appended as the word null, so the name and distance of a row
				// with a hidden distance give "天河店|null".
				row.append(row.length() == 0 ? "" : "|").append(text(list.getChildAt(i), id));
			}
			rows.add(row.toString());
		}
		return rows;
	}

	private static List<String> texts(Activity activity, int... ids) {
		List<String> texts = new ArrayList<String>();
		for (int id : ids) {
			// Looked up from the decor view, so ids in any part of the window are found.
			texts.add(text(activity.getWindow().getDecorView(), id));
		}
		return texts;
	}

	private static String text(View parent, int id) {
		View v = parent.findViewById(id);
		// Any visibility other than VISIBLE, including INVISIBLE, gives null.
		return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
	}
}
