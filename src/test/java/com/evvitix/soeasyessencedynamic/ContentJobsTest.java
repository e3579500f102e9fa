/*
 * Drives the promotion list and detail, the promotion's map with walking and driving routes, and
 * the news list and article pages against AppHost's server. It checks what each screen shows and
 * which screen it opens next. setUp switches to touch mode and settles before each test. The
 * static helpers open, row, rows, tapRow, loadMore and pull have package visibility. The lists
 * here carry a pull-to-refresh header, so a row index given to a helper becomes adapter position
 * row + 1. The tests that change the active network or BaseApplication.mapModel put it back before
 * they end.
 */
package com.evvitix.soeasyessencedynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.evvitix.common.view.CommonPullToRefreshListView;
import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.CommonListActivity;
import com.evvitix.soeasyessencedynamic.activity.ImageTextDetailActivity;
import com.evvitix.soeasyessencedynamic.activity.PreferentialDetailActivity;
import com.evvitix.soeasyessencedynamic.activity.PreferentialMainActivty;
import com.evvitix.soeasyessencedynamic.activity.SoEasyDetailsActivity;
import com.evvitix.soeasyessencedynamic.activity.SoEasyEssenceItemizedOverlay;
import com.evvitix.soeasyessencedynamic.activity.SoEasyShowImagesActivity;
import com.evvitix.soeasyessencedynamic.bean.MapModel;
import com.evvitix.soeasyessencedynamic.bean.MenusMode;
import com.evvitix.soeasyessencedynamic.util.JsObj;
import com.evvitix.soeasyessencedynamic.view.PointPageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 12: promotions (J4), the promotion's map (J5), news lists and articles (J16). */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest extends AppHost {

	@Before
	public void setUp() {
		// Must run before open builds any list; the helpers' row + 1 offsets assume the header
		// laid out as it is in touch mode.
		touchScreen();
		AppHost.settle(); // the location stand-in's fix reaches BaseApplication.mapModel
	}

	// ---- helpers shared with MediaJobsTest ----

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start and resume, and settle lets its first
		// load finish before the caller reads the screen.
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		AppHost.settle();
		return activity;
	}

	/** the user works the touch screen (lists keep their collapsed pull-to-refresh header on top) */
	static void touchScreen() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** the texts a row of the list shows (row 0 is the first row under the pull-to-refresh header) */
	static List<String> row(ListView list, int row) {
		List<String> texts = new ArrayList<String>();
		// getView is given no recycled view, so it builds a fresh one and rows off screen can be
		// read too; row 0 maps to adapter position 1.
		collect(list.getAdapter().getView(row + 1, null, list), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Texts are trimmed and empty ones skipped, in depth-first order of the view tree, which
		// fixes the order the tests compare against.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	static int rows(ListView list) {
		// Counts only data rows: a list with one header, 10 rows and one footer has getCount 12,
		// which gives 10.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static void tapRow(ListView list, int row) {
		// The view, the position and the id passed are all row + 1, the adapter position past the
		// header; the id is that position, not the adapter's item id.
		list.performItemClick(list.getAdapter().getView(row + 1, null, list), row + 1, row + 1);
	}

	/** taps the list's "加载更多" footer and returns what it says afterwards */
	static String loadMore(ListView list) {
		// Clicks a view the adapter builds for the last position, then reads the text back from
		// that same view after settle.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.performClick();
		AppHost.settle();
		return ((TextView) footer.findViewById(R.id.load_more_tv)).getText().toString();
	}

	/** pulls the list down far and lets go */
	static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// A 3000-pixel drag down from the top, then release; settle completes the reload that
		// follows.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 3000, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 3000, 0));
		AppHost.settle();
	}

	static String html(WebView webView) {
		return shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	// ---- J4 promotions ----

	@Test
	public void promotionListToDetailAndItsImageTextPage() {
		// tile 1 builds a bare intent
		PreferentialMainActivty main = open(PreferentialMainActivty.class, new Intent(app(), PreferentialMainActivty.class));
		// The first page has 10 rows; loading more adds one, and a second tap finds no more.
		CommonPullToRefreshListView list = (CommonPullToRefreshListView) main.findViewById(R.id.lv_preferential_main);
		assertEquals(10, rows(list));
		assertEquals("[春茶八折, 2015-03-20]", row(list, 0).toString());
		assertEquals("加载更多", loadMore(list));
		assertEquals(11, rows(list));
		assertEquals("没有更多了", loadMore(list));
		// Pull-to-refresh reloads from the first page, so the row added by loading more is dropped
		// and 10 remain.
		pull(list);
		assertEquals(10, rows(list));

		// Row 0 is promotion 401, which reaches the detail as preferentialId.
		tapRow(list, 0);
		PreferentialDetailActivity detail = AppHost.follow(main);
		assertEquals(401, detail.getIntent().getIntExtra("preferentialId", 0));
		assertEquals("春茶八折", text(detail, R.id.tv_preferential_detail_title));
		assertEquals("全部春茶八折。", text(detail, R.id.tv_preferential_detail_content).trim());
		assertEquals("2015-03-20 至 2015-04-30", text(detail, R.id.tv_preferential_detail_time));
		assertEquals("广州市天河区花城大道1号", text(detail, R.id.tv_preferential_detail_address));
		assertEquals("020-12345678", text(detail, R.id.tv_preferential_detail_callnumber));
		// The banner view holds a pager with two pages and a PointPageView in its indicator group.
		View ads = detail.findViewById(R.id.myadver_campaignView);
		assertEquals(2, ((ViewPager) ads.findViewById(R.id.guidePages)).getAdapter().getCount());
		assertTrue(((ViewGroup) ads.findViewById(R.id.viewGroup)).getChildAt(0) instanceof PointPageView);

		// The phone row starts a dial intent with a tel: URI rather than calling directly.
		detail.findViewById(R.id.rl_preferential_detail_callNumber).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:020-12345678", dial.getDataString());

		detail.findViewById(R.id.rl_preferential_detail_lookdetail).performClick();
		// The detail row opens a WebView page whose HTML gives each image an onclick that calls
		// jsObj.showImage with its index.
		ImageTextDetailActivity imageText = AppHost.follow(detail);
		assertEquals("图片详情", text(imageText, R.id.title_bar_text));
		String page = html((WebView) imageText.findViewById(R.id.wv_content));
		assertTrue(page, page.startsWith("<p>活动期间全部春茶八折。</p><img onclick=\"jsObj.showImage(0)\" src='"));
	}

	@Test
	public void promotionsWithoutNetwork() {
		// The connected state is saved before it is cleared, so it can be restored later in the
		// test.
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		PreferentialMainActivty main = open(PreferentialMainActivty.class, new Intent(app(), PreferentialMainActivty.class));
		View retry = main.findViewById(R.id.rl_no_worknet);
		assertEquals(View.VISIBLE, retry.getVisibility());
		// Without a network the retry panel only shows a toast.
		retry.performClick();
		assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());

		// banner 1 opens the detail: without network it says so and closes
		PreferentialDetailActivity detail = open(PreferentialDetailActivity.class,
				new Intent(app(), PreferentialDetailActivity.class).putExtra("preferentialId", 401));
		assertTrue(detail.isFinishing());
		// Two toasts in all: one from the retry tap and one from the detail.
		assertEquals(2, ShadowToast.shownToastCount());

		// the network is back: a tap on the panel loads the list
		shadowOf(cm).setActiveNetworkInfo(connected);
		// The same panel, tapped after the network is back, hides itself and loads the first 10
		// rows.
		retry.performClick();
		AppHost.settle();
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(10, rows((ListView) main.findViewById(R.id.lv_preferential_main)));
	}

	// ---- J5 the promotion's map ----

	@Test
	public void promotionPlaceOnTheMapWithRoutes() {
		// tile 24 opens promotion 402; its address row opens the map
		PreferentialDetailActivity detail = open(PreferentialDetailActivity.class,
				new Intent(app(), PreferentialDetailActivity.class).putExtra("preferentialId", 402));
		detail.findViewById(R.id.rl_preferential_detail_address).performClick();
		SoEasyEssenceItemizedOverlay map = AppHost.follow(detail);
		assertEquals("地图", text(map, R.id.title_bar_text));
		assertEquals("广州市越秀区北京路8号", text(map, R.id.txt_common_address));
		MapView mapView = (MapView) map.findViewById(R.id.bmapView);
		// Overlay 0 is the place marker; the route overlays are added after it, at indices 1 and
		// 2.
		ItemizedOverlay<?> marker = (ItemizedOverlay<?>) mapView.getOverlays().get(0);
		assertEquals(1, marker.size());
		// Points are held in millionths of a degree: 23.129 becomes 23129000 and 113.27 becomes
		// 113270000, the same place the next tests pass in degrees.
		assertEquals(23129000, marker.getItem(0).getPoint().getLatitudeE6());
		assertEquals(113270000, marker.getItem(0).getPoint().getLongitudeE6());
		assertEquals(marker.getItem(0).getPoint(), mapView.getMapCenter());

		map.findViewById(R.id.common_btnWalk).performClick();
		AppHost.settle();
		MKRoute walk = ((RouteOverlay) mapView.getOverlays().get(1)).getRoute();
		assertEquals(MKRoute.ROUTE_TYPE_WALKING, walk.getRouteType());
		assertEquals(23106400, walk.getStart().getLatitudeE6()); // the device, at soeasy.location
		assertEquals(113324500, walk.getStart().getLongitudeE6());
		assertEquals(23129000, walk.getEnd().getLatitudeE6());

		map.findViewById(R.id.common_btnDriven).performClick();
		AppHost.settle();
		assertEquals(MKRoute.ROUTE_TYPE_DRIVING, ((RouteOverlay) mapView.getOverlays().get(2)).getRoute().getRouteType());

		map.findViewById(R.id.common_btnBus).performClick(); // no Baidu Maps app: nothing opens
		assertNull(shadowOf(map).getNextStartedActivity());
	}

	@Test
	public void mapWithoutTheDevicesLocation() {
		// Saved so the finally block restores the device location for later tests even if an
		// assert fails.
		MapModel located = BaseApplication.mapModel;
		BaseApplication.mapModel = null;
		try {
			MapModel place = new MapModel();
			place.setLatitude(23.129);
			place.setLongitude(113.27);
			SoEasyEssenceItemizedOverlay map = open(SoEasyEssenceItemizedOverlay.class, new Intent(app(),
					SoEasyEssenceItemizedOverlay.class).putExtra("txtAddress1", "广州市越秀区北京路8号").putExtra("MapModel", place));
			map.findViewById(R.id.common_btnWalk).performClick();
			// With no device location, both route buttons only show a toast, so no route overlay
			// joins the marker.
			assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
			map.findViewById(R.id.common_btnDriven).performClick();
			assertEquals(2, ShadowToast.shownToastCount());
			assertEquals(1, ((MapView) map.findViewById(R.id.bmapView)).getOverlays().size());
		} finally {
			BaseApplication.mapModel = located;
		}
	}

	@Test
	public void mapOpenedWithoutItsPlaceClosesAndLeavesTheOtherMap() {
		MapModel place = new MapModel();
		place.setLatitude(23.129);
		place.setLongitude(113.27);
		SoEasyEssenceItemizedOverlay shown = open(SoEasyEssenceItemizedOverlay.class, new Intent(app(),
				SoEasyEssenceItemizedOverlay.class).putExtra("txtAddress1", "广州市越秀区北京路8号").putExtra("MapModel", place));
		// 没有地图参数（或没有任何参数）的地图页：关闭，不动已开的那张地图
		ActivityController<SoEasyEssenceItemizedOverlay> bare = Robolectric.buildActivity(SoEasyEssenceItemizedOverlay.class,
				new Intent(app(), SoEasyEssenceItemizedOverlay.class).putExtra("txtAddress1", "广州市越秀区北京路8号")).create();
		// Without the MapModel extra, and again with no extras at all, the page finishes during
		// create.
		assertTrue(bare.get().isFinishing());
		// Each bare page is destroyed; the check below shows this leaves the shown map with just
		// its marker.
		bare.destroy();
		bare = Robolectric.buildActivity(SoEasyEssenceItemizedOverlay.class, new Intent(app(), SoEasyEssenceItemizedOverlay.class)).create();
		assertTrue(bare.get().isFinishing());
		bare.destroy();
		assertEquals(1, ((MapView) shown.findViewById(R.id.bmapView)).getOverlays().size());
	}

	// ---- J16 news ----

	@Test
	public void newsListToArticleAndItsImages() {
		// tile 4 "店铺新闻" (news type 21)
		MenusMode tile = new MenusMode();
		tile.setId(21);
		tile.setName("店铺新闻");
		tile.setFlag(4);
		// The list takes its title from the tile's name.
		CommonListActivity news = open(CommonListActivity.class, new Intent(app(), CommonListActivity.class).putExtra("advertModel", tile));
		assertEquals("店铺新闻", text(news, R.id.title_bar_text));
		CommonPullToRefreshListView list = (CommonPullToRefreshListView) news.findViewById(R.id.pull_recommend_listView);
		assertEquals(10, rows(list));
		assertEquals("[天河新店本周一开业，全场九折。, 2015-03-20 09:00:00]", row(list, 0).toString());
		assertEquals("加载更多", loadMore(list));
		assertEquals(11, rows(list));
		// Index 10, the eleventh row, is the one the second page adds.
		assertEquals("新年感谢信", row(list, 10).get(0));
		assertEquals("没有更多了", loadMore(list));

		tapRow(list, 0);
		SoEasyDetailsActivity article = AppHost.follow(news);
		assertEquals("店铺新闻", text(article, R.id.title_bar_text));
		assertEquals("新店开业", text(article, R.id.txt_easy_detail_title));
		// The loading image is hidden once the article has arrived.
		assertEquals(View.GONE, article.findViewById(R.id.ivLoadView).getVisibility());
		WebView content = (WebView) article.findViewById(R.id.txt_easy_detail_content);
		String page = html(content);
		assertTrue(page, page.startsWith("<p>天河新店本周一开业，全场九折。</p><img onclick=\"jsObj.showImage(0)\""));

		// the page's script calls the JavaScript interface when the image is tapped
		((JsObj) shadowOf(content).getJavascriptInterface("jsObj")).showImage(0);
		// peek leaves the intent queued, so follow can still open the viewer next.
		Intent show = shadowOf(article).peekNextStartedActivity();
		// The viewer is given absolute image URLs on the server root.
		assertEquals(AppHost.server.getRoot() + "files/n301_1.png", show.getStringArrayListExtra("images").get(0));
		SoEasyShowImagesActivity viewer = AppHost.follow(article);
		assertEquals("查看图片", text(viewer, R.id.title_bar_text));
		assertEquals(1, ((ViewPager) viewer.findViewById(R.id.guidePages)).getAdapter().getCount());
	}

	@Test
	public void articlesOpenedByIdFromTilesAndBanners() {
		// tile 3 "关于我们" sends the type id: the one page of that type
		SoEasyDetailsActivity onePage = open(SoEasyDetailsActivity.class, new Intent(app(), SoEasyDetailsActivity.class)
				.putExtra("InfoId", 24).putExtra("flag", 3).putExtra("titleName", "关于我们"));
		assertEquals("关于我们", text(onePage, R.id.title_bar_text));
		assertEquals("关于茶香小店", text(onePage, R.id.txt_easy_detail_title));
		// banner 4 sends the article id
		SoEasyDetailsActivity article = open(SoEasyDetailsActivity.class, new Intent(app(), SoEasyDetailsActivity.class)
				.putExtra("InfoId", 301).putExtra("flag", 4).putExtra("titleName", "资讯详情"));
		// With flag 4 the title bar shows the article's own category, not the titleName that was
		// passed in.
		assertEquals("店铺新闻", text(article, R.id.title_bar_text));
		assertEquals("新店开业", text(article, R.id.txt_easy_detail_title));
		assertTrue(html((WebView) article.findViewById(R.id.txt_easy_detail_content)).contains("全场九折"));
	}

	@Test
	public void articleTheServerDoesNotHave() {
		SoEasyDetailsActivity article = open(SoEasyDetailsActivity.class, new Intent(app(), SoEasyDetailsActivity.class)
				.putExtra("InfoId", 399).putExtra("flag", 4).putExtra("titleName", "资讯详情"));
		// An id the server lacks gives the network-error toast, and the loading image is hidden
		// anyway.
		assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, article.findViewById(R.id.ivLoadView).getVisibility());
	}
}
