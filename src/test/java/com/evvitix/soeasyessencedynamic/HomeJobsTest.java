/*
 * Robolectric tests that start the launcher activity, follow it into DynamicMainActivity, and
 * check the home built from the template that the AppHost test server serves. They cover the title
 * bar and bottom bar colours, the order of blocks, the banner count, the tab titles, switching
 * pages, where each tile and banner leads, the back key, and the teardown of the screens embedded
 * in tabs. The home writes static fields in ConstData and BaseApplication, and those fields
 * outlive each activity, so tearDown restores them and the server's template after every test. The
 * private helpers walk the view tree, and describe reduces each started Intent to one comparable
 * string.
 */
package com.evvitix.soeasyessencedynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.CampaignDeatailActivity;
import com.evvitix.soeasyessencedynamic.activity.DynamicMainActivity;
import com.evvitix.soeasyessencedynamic.bean.MenusMode;
import com.evvitix.soeasyessencedynamic.bean.UserAccount;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Ads_0_Info;
import com.evvitix.soeasyessencedynamic.util.ConstData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8, jobs J1-J3: the launcher opens the home built from the template; its tabs, tiles and banners. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppHost {

	/** The catalogue's template again, and the statics the home sets back to their first values. */
	@After
	public void tearDown() {
		// Several tests switch the server to template_middle, template_empty, template_tabs or
		// template_menus; clearing that here means the next test opens the home from the default
		// template, which most assertions in this class expect.
		AppHost.server.setTemplate(null);
		resetHomeStatics();
	}

	/**
	 * These are the statics the home fills in while it builds. Because they are static they
	 * survive from test to test, so a payment flag or title left by one template would otherwise
	 * show up under the next template.
	 */
	static void resetHomeStatics() {
		ConstData.IS_SHOW_PAY = false;
		ConstData.isShowBack = ConstData.isShowBackClassify = ConstData.isShowBackPreferentialMain = ConstData.isShowBackContactUs = true;
		ConstData.isShowBackImageList = ConstData.isShowBackVedioList = ConstData.isShowBackBranchStore = true;
		ConstData.Title_ShopCar = ConstData.Title_Classify = ConstData.Title_PreferentialMain = ConstData.Title_ContactUs = null;
		ConstData.Title_ImageList = ConstData.Title_VedioList = ConstData.Title_BranchStore = ConstData.Title_More = null;
		BaseApplication.headerColor = BaseApplication.headerFontColor = null;
	}

	@Test
	public void launcherOpensTheHomeBuiltFromTheTemplate() {
		// setup() takes IndexActivity through create, start and resume; in that time it queues the
		// start of the home and finishes itself.
		Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// peekNextStartedActivity leaves the intent queued, so follow(index) can still use it to
		// reach the DynamicMainActivity.
		assertEquals(DynamicMainActivity.class.getName(), shadowOf(index).peekNextStartedActivity().getComponent().getClassName());
		assertTrue(index.isFinishing());
		DynamicMainActivity home = AppHost.follow(index);

		// Checked again after the empty template, so this view ends hidden whether or not any
		// blocks were built.
		assertEquals(View.GONE, home.findViewById(R.id.sys_meihuaing).getVisibility());
		View page = visiblePages(home).get(0);
		TextView title = (TextView) page.findViewById(R.id.title_bar_text);
		assertEquals("茶香小店", title.getText().toString());
		// Colours are compared as full ARGB ints, so each one from the template must arrive fully
		// opaque (alpha FF).
		assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
		assertEquals(0xFF8B2500, ((ColorDrawable) page.findViewById(R.id.rl_top_bg).getBackground()).getColor());
		assertEquals(0xFFF5F5F5, ((ColorDrawable) home.findViewById(R.id.ll_indexpage_bottom_container).getBackground()).getColor());
		// 模块按模板的顺序排列（空白间隔除外），轮播图有四张
		List<String> blocks = new ArrayList<String>();
		// Only direct children of the first page's container are read, in the order they were
		// added.
		ViewGroup container = (ViewGroup) page.findViewById(R.id.ll_indexpage_container);
		for (int i = 0; i < container.getChildCount(); i++) {
			// The exact-class comparison drops the plain LinearLayout spacers but still counts any
			// subclass of LinearLayout. The rename turns, for example, DynamicMeunView_10001 into
			// Menus_10001.
			if (container.getChildAt(i).getClass() != LinearLayout.class) {
				blocks.add(container.getChildAt(i).getClass().getSimpleName().replace("DynamicMeunView_", "Menus_"));
			}
		}
		// There are eleven blocks: one banner block followed by ten menu blocks, in template
		// order.
		assertEquals(Arrays.asList("DynamicAdsView_10014", "Menus_10001", "Menus_10002", "Menus_10003", "Menus_10004", "Menus_10005",
				"Menus_10006", "Menus_10007", "Menus_10008", "Menus_10009", "Menus_10015"), blocks);
		assertEquals(4, ((ViewPager) page.findViewById(R.id.guidePages)).getAdapter().getCount());
		// The titles come from the bottom bar in position order; this order is the tab index that
		// eachTabShowsItsPage uses.
		assertEquals(Arrays.asList("首页", "优惠", "图片", "视频", "分店", "购物车", "联系我们", "更多", "分类"), tabTitles(home));
		// The default template turns payment on; tearDown sets the flag back to false.
		assertTrue(ConstData.IS_SHOW_PAY);
		// 支付宝信息已保存；静默更新检查发现新版本
		SharedPreferences alipay = home.getSharedPreferences("AlipayInfo", Context.MODE_PRIVATE);
		// The payment values the template delivers are saved in the private AlipayInfo
		// preferences.
		assertEquals("2088000000000001", alipay.getString("PARTNER", null));
		assertEquals("pay@chaxiang.example", alipay.getString("SELLER", null));
		// Only the length of the stored key is checked, so its content is not pinned by the test.
		assertTrue(alipay.getString("RSA_PRIVATE", "").length() > 100);
		// The update dialog shown by the silent version check puts the shop name and the new
		// version into one title.
		assertEquals("茶香小店发现新版本1.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
	}

	@Test
	public void singlePageTemplateEmptyTemplateAndNoNetwork() {
		AppHost.server.setTemplate("src/test/resources/template_middle.json");
		DynamicMainActivity home = openHome();
		// With a single page in the template, the bottom tab bar is hidden altogether.
		assertEquals(View.GONE, home.findViewById(R.id.ll_indexpage_bottom_container).getVisibility());
		assertEquals(1, visiblePages(home).size());
		// 只有一张广告时不显示标题栏
		assertEquals(1, ((ViewPager) home.findViewById(R.id.guidePages)).getAdapter().getCount());
		// texts walks the page top to bottom, so this is also the order these labels appear on
		// screen.
		assertEquals(Arrays.asList("新闻", "分类", "购物车", "搜索", "更多"), texts(visiblePages(home).get(0)));
		// The flag was reset after the previous test, so false here shows this template does not
		// turn payment on.
		assertFalse(ConstData.IS_SHOW_PAY);

		AppHost.server.setTemplate("src/test/resources/template_empty.json");
		home = openHome();
		// With no blocks in the template, the home shows a toast instead and adds no pages.
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, home.findViewById(R.id.sys_meihuaing).getVisibility());
		assertEquals(0, ((ViewGroup) home.findViewById(R.id.ll_container)).getChildCount());

		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes the device look offline; Robolectric restores its shadows
		// before the next test.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		home = openHome();
		assertEquals(app.getString(R.string.index_network_error), ShadowToast.getTextOfLatestToast());
		// Offline, the home shows the network error and finishes.
		assertTrue(home.isFinishing());
	}

	@Test
	public void eachTabShowsItsPage() {
		DynamicMainActivity home = openHome();
		// 开始只显示第一页，其余页不叠在下面
		assertEquals(1, visiblePages(home).size());
		// Each row is indexed by tab position: the title expected first on that page, and one more
		// text that must appear somewhere on it.
		String[][] pages = { { "茶香小店", "店铺新闻" }, { "优惠", "春茶八折" }, { "图片", "店内环境" }, { "视频", "茶园纪录片" }, { "分店", "天河店" },
				{ "购物车", "购物车还没有商品，点击刷新" }, { "联系我们", "广州市天河区花城大道1号" }, { "更多", "您还没有登录" }, { "分类", "茶叶" } };
		// Tab 0 comes last, so every click switches away from the page shown before, and the
		// return to the first page is tested as well.
		for (int t : new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 0 }) {
			clickTab(home, t);
			List<View> visible = visiblePages(home);
			// Exactly one page must be visible after each switch, so the page shown before it has
			// to be hidden, not just covered.
			assertEquals(1, visible.size());
			List<String> texts = texts(visible.get(0));
			assertEquals(pages[t][0], texts.get(0));
			assertTrue(pages[t][1] + " in " + texts, texts.contains(pages[t][1]));
			// Only the clicked tab's layout_preferential may be selected. pages.length (9) matches
			// the number of tabs.
			for (int i = 0; i < pages.length; i++) {
				assertEquals(i == t, tabBar(home).getChildAt(i).findViewById(R.id.layout_preferential).isSelected());
			}
		}
	}

	@Test
	public void tabsAfterAnUnsupportedFlagOpenTheirOwnPage() {
		AppHost.server.setTemplate("src/test/resources/template_tabs.json");
		DynamicMainActivity home = openHome();
		// This template has three tabs.
		assertEquals(Arrays.asList("资讯", "优惠", "分类"), tabTitles(home));
		// Here the bottom bar gets an image background instead of a colour.
		assertTrue(home.findViewById(R.id.ll_indexpage_bottom_container).getBackground() instanceof BitmapDrawable);
		clickTab(home, 1);
		assertEquals("优惠", texts(visiblePages(home).get(0)).get(0));
		clickTab(home, 2);
		assertEquals("分类", texts(visiblePages(home).get(0)).get(0));
		// Tab 0 carries a flag the app does not support: tapping it shows a toast and leaves the
		// current page (分类) in place, while tabs 1 and 2 after it still open their own pages.
		clickTab(home, 0);
		assertEquals("应用暂不支持这个功能", ShadowToast.getTextOfLatestToast());
		assertEquals("分类", texts(visiblePages(home).get(0)).get(0));
	}

	@Test
	public void eachTileAndBannerOpensItsScreen() {
		DynamicMainActivity home = openHome();
		View page = visiblePages(home).get(0);
		List<String> opened = new ArrayList<String>();
		// 轮播图：翻到每一张，点击标题所说的那张
		ViewPager pager = (ViewPager) page.findViewById(R.id.guidePages);
		TextView caption = (TextView) page.findViewById(R.id.txt_top_item_title_guanggao);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// The change is made without animation. The pager also keeps neighbouring pages as
			// children, so child order is not page order; the caption shows the current page's
			// title, and the child whose Ads_0_Info tag has that title is the one clicked.
			pager.setCurrentItem(i, false);
			for (int k = 0; k < pager.getChildCount(); k++) {
				if (((Ads_0_Info) pager.getChildAt(k).getTag()).getTitle().equals(caption.getText().toString())) {
					pager.getChildAt(k).performClick();
				}
			}
			// getNextStartedActivity removes the intent, so each pass records only the screen it
			// opened itself.
			opened.add(describe(shadowOf(home).getNextStartedActivity()));
		}
		List<View> tiles = new ArrayList<View>();
		// clickables collects the tiles depth-first and skips the ViewPager, so the banners,
		// already handled above, are not clicked twice.
		clickables(page, tiles);
		for (View tile : tiles) {
			tile.performClick();
			opened.add(describe(shadowOf(home).getNextStartedActivity()));
		}
		// The four banner entries come first, so tile k sits at opened index k + 4. An "L" after a
		// value marks a long extra, as in aid=101L.
		assertEquals(Arrays.asList(
				// 轮播图 (表 0.c)
				"PreferentialDetailActivity preferentialId=401", "CampaignDeatailActivity aid=101L",
				"SoEasyDetailsActivity InfoId=301 flag=4 titleName=资讯详情", "VedioDetaileActivity id=601",
				// Menus_10001
				"CommonListActivity advertModel=21/店铺新闻/4", "CommonListActivity advertModel=22/活动资讯/2",
				"CommonListActivity advertModel=23/招聘信息/7", "SoEasyDetailsActivity InfoId=24 flag=3 titleName=关于我们",
				"SoEasyDetailsActivity InfoId=25 flag=6 titleName=品牌故事", "SoEasyDetailsActivity InfoId=26 flag=19 titleName=服务条款",
				"MessageBoardActivity titleName=在线留言",
				// Menus_10002, 10003
				"ImageListActivity titleName=图片", "VedioListActivity titleName=视频",
				"BranchStoreActivity", "ShoppingCartMainNewActivity isShowBack=true", "CaptureActivity",
				// Menus_10004
				"ContactUsActivity titleName=联系我们", "WebViewActivity titleName=官网 url={root}files/about.html",
				"MoreActivtiy isShowBack=true", "PreferentialDetailActivity preferentialId=401", "CampaignDeatailActivity aid=101L",
				// Menus_10005 (未登录：我的订单先登录), 10006
				"LoginActivtiy", "SearchActivity", "ClassifyActivity",
				"CampaignDeatailActivity aid=102L", "PreferentialDetailActivity preferentialId=403",
				"SoEasyDetailsActivity InfoId=25 flag=6 titleName=品牌故事", "CaptureActivity",
				// Menus_10007, 10008, 10009
				"PreferentialMainActivty",
				"PreferentialDetailActivity preferentialId=402", "ImageListActivity titleName=茶园图片", "VedioListActivity titleName=茶艺视频",
				"CommonListActivity advertModel=21/新闻/4", "CommonListActivity advertModel=22/活动/2", "SearchActivity", "ClassifyActivity",
				// Menus_10015
				"PreferentialMainActivty", "ShoppingCartMainNewActivity isShowBack=true", "LoginActivtiy", "MoreActivtiy isShowBack=true"),
				opened);

		// 登录后“我的订单”直接打开订单列表
		UserAccount user = new UserAccount();
		// Any account with a user id counts as logged in here.
		user.setuId(1001);
		BaseApplication.userAccount = user;
		// Subtracting 4 maps an opened index back to its tile: LoginActivtiy first appears at
		// opened index 21, so this clicks tiles.get(17), the same tile that asked for a login
		// while no user was set.
		tiles.get(opened.indexOf("LoginActivtiy") - 4).performClick();
		assertEquals("MyOrderActivity", describe(shadowOf(home).getNextStartedActivity()));

		// 活动列表详情（flag 25）打开商品页
		tiles.get(opened.lastIndexOf("CampaignDeatailActivity aid=101L") - 4).performClick();
		CampaignDeatailActivity product = AppHost.follow(home);
		assertFalse(product.isFinishing());
		assertEquals("西湖龙井绿茶", ((TextView) product.findViewById(R.id.preferential_detail_txt_time_content)).getText().toString());
	}

	@Test
	public void backAsksBeforeLeavingOtherKeysKeepTheirUse() {
		DynamicMainActivity home = openHome();
		// Keys other than back return false, so the system's default handling, such as volume,
		// still runs.
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The first back press is consumed: a toast asks for a second press and the home keeps
		// running.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}

	@Test
	public void templateWithMoreTilesThanSlotsALogoWithoutExtensionAndAShortFontColour() {
		AppHost.server.setTemplate("src/test/resources/template_menus.json");
		DynamicMainActivity home = openHome();
		View page = visiblePages(home).get(0);
		// 多出的菜单项不显示，标题栏用布局的字色
		assertEquals(Arrays.asList("茶香小店", "店铺新闻", "联系我们", "官网", "更多", "分类", "搜索", "图片", "视频", "分店", "购物车"), texts(page));
		TextView title = (TextView) page.findViewById(R.id.title_bar_text);
		// The expected colour is read from a freshly inflated title bar layout, so the test
		// requires the layout's own colour, not one taken from the template's short font colour
		// value.
		assertEquals(((TextView) View.inflate(home, R.layout.dynamic_titlebar_layout_10020, null).findViewById(R.id.title_bar_text))
				.getCurrentTextColor(), title.getCurrentTextColor());
		List<View> tiles = new ArrayList<View>();
		clickables(page, tiles);
		tiles.get(0).performClick();
		// peekNextStartedActivity leaves the intent queued for the follow on the next line.
		assertEquals("CommonListActivity advertModel=21/店铺新闻/4", describe(shadowOf(home).peekNextStartedActivity()));
		assertEquals("店铺新闻", text(AppHost.follow(home), R.id.title_bar_text));
	}

	@Test
	public void leavingTheHomeEndsTheScreensInItsTabs() {
		Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// The home is built from the index's intent through a controller, so the test can drive
		// its lifecycle itself below.
		ActivityController<DynamicMainActivity> ctl = Robolectric.buildActivity(DynamicMainActivity.class,
				shadowOf(index).getNextStartedActivity()).setup();
		AppHost.settle();
		// 优惠、图片、视频、分店、联系我们、更多、分类：嵌在标签页里的界面
		List<Activity> embedded = new ArrayList<Activity>();
		ViewGroup pages = (ViewGroup) ctl.get().findViewById(R.id.ll_container);
		for (int i = 0; i < pages.getChildCount(); i++) {
			// Each page's first child's first child is a window decor. When its context is not the
			// home, the page hosts another activity's window, and that activity is the context of
			// the decor's first child.
			View decor = ((ViewGroup) ((ViewGroup) pages.getChildAt(i)).getChildAt(0)).getChildAt(0);
			if (decor.getContext() != ctl.get()) {
				embedded.add((Activity) ((ViewGroup) decor).getChildAt(0).getContext());
			}
		}
		// Seven tabs host embedded screens; the remaining pages belong to the home itself.
		assertEquals(7, embedded.size());
		ctl.pause().stop().destroy();
		for (Activity a : embedded) {
			// isDestroyed shows that destroying the home also ended every screen embedded in its
			// tabs.
			assertTrue(a.getClass().getSimpleName(), a.isDestroyed());
		}
	}

	private static DynamicMainActivity openHome() {
		// Same route as the first test, from the launcher into the home, without the checks.
		return AppHost.follow(Robolectric.buildActivity(IndexActivity.class).setup().get());
	}

	private static ViewGroup tabBar(Activity home) {
		// The bottom container's first child holds one child per tab, in tab order.
		return (ViewGroup) ((ViewGroup) home.findViewById(R.id.ll_indexpage_bottom_container)).getChildAt(0);
	}

	private static List<String> tabTitles(Activity home) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabBar(home).getChildCount(); i++) {
			titles.add(((TextView) tabBar(home).getChildAt(i).findViewById(R.id.txt_planet)).getText().toString());
		}
		return titles;
	}

	private static void clickTab(Activity home, int position) {
		// settle() runs before returning, so callers can assert on the new page right away.
		tabBar(home).getChildAt(position).findViewById(R.id.layout_preferential).performClick();
		AppHost.settle();
	}

	private static List<View> visiblePages(Activity home) {
		List<View> visible = new ArrayList<View>();
		// A page counts only when it is VISIBLE; INVISIBLE and GONE pages are both left out.
		ViewGroup pages = (ViewGroup) home.findViewById(R.id.ll_container);
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
				visible.add(pages.getChildAt(i));
			}
		}
		return visible;
	}

	/** the texts a user sees on the view, top to bottom */
	private static List<String> texts(View view) {
		// A hidden view's whole subtree is skipped. A parent's text comes before its children's,
		// so on a page the title bar text is element 0.
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
				texts.add(((TextView) view).getText().toString().trim());
			}
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** the visible views that answer a tap, top to bottom, outside the banner */
	private static void clickables(View view, List<View> found) {
		// Hidden subtrees and any ViewPager with its children are skipped.
		if (view.getVisibility() != View.VISIBLE || view instanceof ViewPager) {
			return;
		}
		// A clickable parent and a clickable child inside it are both collected, the parent first.
		if (view.hasOnClickListeners()) {
			found.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			clickables(((ViewGroup) view).getChildAt(i), found);
		}
	}

	/** started screen and its extras, sorted by name ("L": a long) */
	private static String describe(Intent intent) {
		// The greedy ".*\\." removes everything up to the last dot of the class name, which leaves
		// the simple name, for example CommonListActivity.
		StringBuilder s = new StringBuilder(intent.getComponent().getClassName().replaceAll(".*\\.", ""));
		Bundle extras = intent.getExtras();
		// The TreeSet sorts extra names alphabetically, so the string does not depend on Bundle
		// order. With no extras, only the class name is returned, for example
		// "BranchStoreActivity".
		for (String key : extras == null ? new TreeSet<String>() : new TreeSet<String>(extras.keySet())) {
			Object value = extras.get(key);
			// A MenusMode is written as id/name/flag, for example advertModel=21/店铺新闻/4; any other
			// value uses its toString.
			s.append(' ').append(key).append('=').append(value instanceof MenusMode ? ((MenusMode) value).getId() + "/"
					+ ((MenusMode) value).getName() + "/" + ((MenusMode) value).getFlag() : value).append(value instanceof Long ? "L" : "");
		}
		// Replacing the server root with {root} keeps the expected strings independent of the
		// server's address.
		return s.toString().replace(AppHost.server.getRoot(), "{root}");
	}
}
