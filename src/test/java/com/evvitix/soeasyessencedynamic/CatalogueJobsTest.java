/*
 * Drives the catalogue screens through Robolectric against the server AppHost provides, checking
 * what the category list, a category's product list, search and the product page show and what
 * they write to the local database. Each test builds its screens with Robolectric.buildActivity
 * and lets queued work finish with AppHost.settle. Where the order of results matters, a test
 * holds background tasks in a list and releases them in steps with run. AppHost.follow moves to
 * the screen that was just started. The db field opened in setUp reads the same tables the screens
 * write, so query can check the cart and the category cache. The helpers rows, row and text read
 * only views the list has currently laid out.
 */
package com.evvitix.soeasyessencedynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.CampaignDeatailActivity;
import com.evvitix.soeasyessencedynamic.activity.ClassifyActivity;
import com.evvitix.soeasyessencedynamic.activity.ClassifyListActivity;
import com.evvitix.soeasyessencedynamic.activity.GraphicDetailsActivity;
import com.evvitix.soeasyessencedynamic.activity.SearchActivity;
import com.evvitix.soeasyessencedynamic.activity.SoEasyShowImagesActivity;
import com.evvitix.soeasyessencedynamic.sqldata.DatabaseHelper;
import com.evvitix.soeasyessencedynamic.util.JsObj;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: categories, a category's products, search, a product's page and adding it to the cart (jobs J6, J7, J8). */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest extends AppHost {

	/**
	 * Writable handle on the app's database, opened for each test and closed after it; the
	 * category test seeds the cache through it and query reads through it.
	 */
	private SQLiteDatabase db;

	@Before
	public void setUp() {
		db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	@After
	public void tearDown() {
		// Pairs with setUp, so each test's handle is released before the next test opens another.
		db.close();
	}

	/** J6: the cached categories first, then the server's, cached; 茶具 opens its products, 茶叶 its sub-category grid. */
	@Test
	public void categoriesShowTheCacheThenTheServersAndOpenTheirProducts() {
		// Seeds one cached category that the server does not send, so the screen's first stage can
		// be told apart from the server's answer.
		db.execSQL("insert into Classify values (9, '旧分类', '', '缓存的分类')");
		List<Runnable> work = new ArrayList<Runnable>();
		// Background tasks are captured instead of run, so each run(work) releases only what was
		// queued so far; the asserts show three stages: the cached rows, then the server's rows,
		// then the cache rewritten.
		ShadowPausedAsyncTask.overrideExecutor(work::add);
		Activity classify = Robolectric.buildActivity(ClassifyActivity.class, new Intent()).setup().get();
		ListView list = (ListView) classify.findViewById(R.id.lv_classify);
		run(work);
		assertEquals("旧分类", rows(list, R.id.txt_classify_name));
		run(work);
		assertEquals("茶叶,茶具", rows(list, R.id.txt_classify_name));
		assertEquals("各地名茶,紫砂壶与茶杯", rows(list, R.id.txt_classify_detail));
		run(work);
		// After the third stage the seeded row 9 is gone and only the server's two categories and
		// their sub-categories remain.
		assertEquals("1 茶叶,2 茶具", query("select id, typeName from Classify order by id"));
		assertEquals("11 绿茶 1,12 红茶 1", query("select id, typeName, classify_id from SubClassify order by id"));

		// Position 1, the second category, opens its product list directly, carrying the title and
		// the category id as extras.
		shadowOf(list).performItemClick(1);
		Intent products = shadowOf(classify).getNextStartedActivity();
		assertEquals(ClassifyListActivity.class.getName(), products.getComponent().getClassName());
		assertEquals("茶具", products.getStringExtra("activityTitle"));
		assertEquals(2, products.getIntExtra("id", 0));

		// Position 0 instead shows a grid inside the first row; settle lets the grid lay out
		// before its cells are read.
		shadowOf(list).performItemClick(0);
		AppHost.settle();
		// The grid is read from the first laid-out child, which only works while the list is
		// scrolled to the top.
		GridView grid = (GridView) list.getChildAt(0).findViewById(R.id.gv_classify_item);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals("绿茶,红茶", rows(grid, R.id.txt_classify_grid_name));
		// A sub-category cell opens the same product list, but with the sub-category's id, 11,
		// rather than its parent's.
		shadowOf(grid).performItemClick(0);
		products = shadowOf(classify).getNextStartedActivity();
		assertEquals(ClassifyListActivity.class.getName(), products.getComponent().getClassName());
		assertEquals("绿茶", products.getStringExtra("activityTitle"));
		assertEquals(11, products.getIntExtra("id", 0));
	}

	/** J6: a category's products, 20 a page; a tick puts one in the cart, an untick takes it out. */
	@Test
	public void categoryProductsTickIntoTheCartAndPage() {
		// Sub-category 11 is the one the category test's grid opens, so this is the list reached
		// from there.
		Activity products = products("绿茶", 11);
		ListView list = (ListView) products.findViewById(R.id.lv_classify_list);
		assertEquals("绿茶", ((TextView) products.findViewById(R.id.title_bar_text)).getText().toString());
		assertEquals(20, list.getAdapter().getCount() - 2); // less the pull-down header and the "加载更多" footer
		// Adapter position 1 is the first product, because position 0 is the pull-down header.
		View row = row(list, 1);
		assertEquals("西湖龙井绿茶", text(row, R.id.txt_classify_list_item_name));
		assertEquals("￥128.0", text(row, R.id.txt_classify_list_item_price));

		// A tick writes a cart row with number 1, status 0 and isSelect 0; a second click on the
		// same box deletes that row, leaving the table empty.
		row.findViewById(R.id.check_classify_list_item_select).performClick();
		assertEquals("添加商品成功", ShadowToast.getTextOfLatestToast());
		assertEquals("101 西湖龙井绿茶 1 128 0 0", query("select aid, name, number, price, status, isSelect from DiningTable"));
		row.findViewById(R.id.check_classify_list_item_select).performClick();
		assertEquals("取消商品成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", query("select aid from DiningTable"));

		list.setSelection(list.getCount() - 2); // to the last row, above "加载更多"
		AppHost.settle();
		// The footer is the last adapter position; row() subtracts the first visible position, so
		// it returns the footer only after the selection above has brought it on screen.
		View more = row(list, list.getCount() - 1);
		assertEquals("加载更多", text(more, R.id.load_more_tv));
		// The first tap fetches a second page with one product (20 becomes 21); the second tap
		// finds nothing more, so the footer's text changes and the count stays at 21.
		more.performClick();
		AppHost.settle();
		assertEquals(21, list.getAdapter().getCount() - 2);
		more.performClick();
		AppHost.settle();
		assertEquals("没有更多了", text(more, R.id.load_more_tv));
		assertEquals(21, list.getAdapter().getCount() - 2);
	}

	/**
	 * J8: a product's page from its category list: details and images, the quantity dialog, adding once, the picture
	 * page with an image tap, and the hardware back key handing 405 "isAddOk" to the list, which ticks the product.
	 */
	@Test
	public void productPageAddsToTheCartOnceAndTellsTheList() {
		Activity products = products("绿茶", 11);
		ListView list = (ListView) products.findViewById(R.id.lv_classify_list);
		// Tapping the first product starts the product page for a result with request code 405,
		// which the list is handed back at the end of this test.
		shadowOf(list).performItemClick(1);
		assertEquals(405, shadowOf(products).peekNextStartedActivityForResult().requestCode);
		Activity detail = AppHost.follow(products);
		assertEquals("西湖龙井绿茶", text(detail, R.id.preferential_detail_txt_time_content));
		assertEquals("128.0元", text(detail, R.id.tv_shoppint_detail_txt_tmp_price));
		assertEquals("020-12345678", text(detail, R.id.tv_shopping_detail_txt_tel));
		assertEquals("明前头采，豆香浓郁。", text(detail, R.id.tv_detail_txt_shopping_detail_content));
		// The product's banner pager holds two pages.
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.guidePages)).getAdapter().getCount());

		EditText number = (EditText) detail.findViewById(R.id.et_shopping_detail_number);
		number.performClick();
		AppHost.settle();
		// The tap on the quantity field shows a DialogFragment, found here by its tag once settle
		// has run the fragment transaction.
		DialogFragment dialog = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("dialog");
		View d = dialog.getView();
		assertEquals("总价：128.0", text(d, R.id.tv_update_number_total));
		// At quantity 1 the minus button is disabled, so the count cannot go below 1.
		assertFalse(d.findViewById(R.id.btn_update_number_jian).isEnabled());
		// Three pluses and one minus: 1 goes to 4 and back to 3, and the total is 3 × 128.0 =
		// 384.0.
		d.findViewById(R.id.btn_update_number_jia).performClick();
		d.findViewById(R.id.btn_update_number_jia).performClick();
		d.findViewById(R.id.btn_update_number_jia).performClick();
		d.findViewById(R.id.btn_update_number_jian).performClick();
		assertEquals("3", text(d, R.id.et_update_number));
		assertEquals("总价：384.0", text(d, R.id.tv_update_number_total));
		// Confirm copies the chosen 3 back into the page's own quantity field.
		d.findViewById(R.id.btn_update_number_confirm).performClick();
		AppHost.settle();
		assertEquals("3", number.getText().toString());

		// The first tap inserts aid 101 with number 3; the second finds that row and adds nothing,
		// so the table keeps one row holding the dialog's quantity.
		detail.findViewById(R.id.btn_shopping_detail_dining_Table).performClick();
		assertEquals("加入购物车成功!", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.btn_shopping_detail_dining_Table).performClick();
		assertEquals("购物车已存在!", ShadowToast.getTextOfLatestToast());
		assertEquals("101 3 0", query("select aid, number, status from DiningTable"));

		// The picture-and-text row opens a WebView page whose HTML calls jsObj.showImage with each
		// image's index.
		detail.findViewById(R.id.rl_shopping_shopping_detail_graphic).performClick();
		Activity graphic = AppHost.follow(detail);
		assertTrue(graphic instanceof GraphicDetailsActivity);
		WebView web = (WebView) graphic.findViewById(R.id.wv_graphic_details_info);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("产自杭州西湖龙井村。") && html.contains("<img onclick=\"jsObj.showImage(0)\""));
		((JsObj) shadowOf(web).getJavascriptInterface("jsObj")).showImage(0); // the page's onclick
		// Calling the bridge as the page's onclick would starts the image viewer with the list of
		// image URLs and the tapped index 0.
		Activity images = AppHost.follow(graphic);
		assertTrue(images instanceof SoEasyShowImagesActivity);
		// Image URLs are absolute on the test server, so the expected value is built from getRoot.
		assertEquals(AppHost.server.getRoot() + "files/p101_3.png", images.getIntent().getStringArrayListExtra("images").get(0));
		assertEquals(0, images.getIntent().getIntExtra("index", -1));
		assertEquals(1, ((ViewPager) images.findViewById(R.id.guidePages)).getAdapter().getCount());

		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // the page closes on the key going down
		assertTrue(detail.isFinishing());
		assertEquals(405, shadowOf(detail).getResultCode());
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("isAddOk", false));
		// Writing the cart row does not tick the list's box by itself; the tick appears only after
		// the result is handed over below.
		assertFalse(((CheckBox) row(list, 1).findViewById(R.id.check_classify_list_item_select)).isChecked());
		// receiveResult delivers the page's result to the list as the platform would, with result
		// code 405 and the isAddOk extra; after settle the list ticks row 1.
		shadowOf(products).receiveResult(detail.getIntent(), 405, shadowOf(detail).getResultIntent());
		AppHost.settle();
		assertTrue(((CheckBox) row(list, 1).findViewById(R.id.check_classify_list_item_select)).isChecked());
	}

	/** J7: search from the categories' button: empty keyword, no match, then 绿茶 page by page to the last, with a tick. */
	@Test
	public void searchChecksTheKeywordPagesToTheEndAndTicks() {
		Activity classify = Robolectric.buildActivity(ClassifyActivity.class, new Intent()).setup().get();
		// The title bar button with id title_btn_share is what leads to search on this screen.
		classify.findViewById(R.id.title_btn_share).performClick();
		Activity search = AppHost.follow(classify);
		assertTrue(search instanceof SearchActivity);
		ListView list = (ListView) search.findViewById(R.id.lvSearchListView);
		EditText keyword = (EditText) search.findViewById(R.id.editContent);
		View button = search.findViewById(R.id.btnSearch);

		// With nothing typed, the button only shows a toast.
		button.performClick();
		assertEquals("请输入搜索字", ShadowToast.getTextOfLatestToast());
		keyword.setText("普洱");
		// A keyword the server has no match for hides the list and shows the no-data view.
		button.performClick();
		AppHost.settle();
		assertEquals("未找到你想要的结果", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, search.findViewById(R.id.noData).getVisibility());
		assertEquals(View.GONE, list.getVisibility());

		keyword.setText("绿茶");
		button.performClick();
		AppHost.settle();
		assertEquals(View.GONE, search.findViewById(R.id.noData).getVisibility());
		// Search pages by 10. Scrolling to the last row loads 20, then 21, and the third scroll
		// finds no more, so the count stays at 21 and the footer shows its last-page text.
		assertEquals(10, list.getAdapter().getCount());
		for (int rows : new int[] { 20, 21, 21 }) {
			list.setSelection(list.getAdapter().getCount() - 1);
			AppHost.settle();
			// Footer views are subtracted so that only products are counted.
			assertEquals(rows, list.getAdapter().getCount() - list.getFooterViewsCount());
		}
		assertEquals("已经是最后一页啦", text(list, R.id.tv_loadStr));

		list.setSelection(0);
		AppHost.settle();
		// Position 0 here is a product: the search list has no pull-down header, unlike the
		// category list, where products start at 1.
		View row = row(list, 0);
		assertEquals("西湖龙井绿茶", text(row, R.id.txt_classify_list_item_name));
		row.findViewById(R.id.check_classify_list_item_select).performClick();
		assertEquals("添加商品成功", ShadowToast.getTextOfLatestToast());
		assertEquals("101 1 0", query("select aid, number, status from DiningTable"));
		// A row tap opens the same product page the category list opens, with aid as a long extra
		// and request code 405.
		shadowOf(list).performItemClick(0);
		IntentForResult next = shadowOf(search).peekNextStartedActivityForResult();
		assertEquals(CampaignDeatailActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(101L, next.intent.getLongExtra("aid", 0));
		assertEquals(405, next.requestCode);
	}

	/** The error paths: a category without products, a product the server doesn't know, and no network. */
	@Test
	public void emptyCategoryUnknownProductAndNoNetwork() {
		// Category 99 has no products on the server, so the list shows a no-data toast.
		products("空分类", 99);
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		// The network-error text is read from resources, so these checks hold whatever the string
		// says.
		String unusual = RuntimeEnvironment.getApplication().getString(R.string.nowork_unusual);

		// Aid 999 is unknown to the server; the page shows the network-error toast and its
		// add-to-cart button writes nothing.
		Activity detail = detail(999L);
		assertEquals(unusual, ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.btn_shopping_detail_dining_Table).performClick();
		assertEquals("", query("select aid from DiningTable"));

		// Cleared so the next check sees only the toast from the load without a network.
		ShadowToast.reset();
		// With no active network the page shows the same toast and finishes itself.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
		detail = detail(101L);
		assertEquals(unusual, ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
	}

	/** A category's products opened without its extras, or with the id alone, close without loading. */
	@Test
	public void productsWithoutTheirExtrasClose() {
		// With no extras, and again with the id but no title, the activity finishes during setup.
		Activity products = Robolectric.buildActivity(ClassifyListActivity.class, new Intent()).setup().get();
		assertTrue(products.isFinishing());
		Intent idOnly = new Intent(RuntimeEnvironment.getApplication(), ClassifyListActivity.class).putExtra("id", 11);
		products = Robolectric.buildActivity(ClassifyListActivity.class, idOnly).setup().get();
		assertTrue(products.isFinishing());
	}

	/** J7: a tap on the search list's "loading" footer, while the next page loads, opens nothing. */
	@Test
	public void searchLoadingFooterIsNoRow() {
		// Tasks are held back so that the next page can be caught while it is still loading.
		List<Runnable> work = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(work::add);
		Activity search = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
		ListView list = (ListView) search.findViewById(R.id.lvSearchListView);
		((EditText) search.findViewById(R.id.editContent)).setText("绿茶");
		search.findViewById(R.id.btnSearch).performClick();
		// Releases the first page: 10 products plus the footer.
		run(work);
		// Selecting row 9, the last product, queues the next page's task but does not run it, so
		// the footer stays in its loading state.
		list.setSelection(9);
		AppHost.settle();
		assertEquals(1, work.size()); // the next page is on its way
		list.scrollListBy(list.getHeight()); // on down to the footer
		AppHost.settle();
		// Position 10 is the footer, one past the 10 products; checking it makes sure the tap
		// below lands on the footer and not on a product.
		View footer = row(list, 10);
		assertEquals(10, list.getPositionForView(footer));
		// A real touch goes through the list's own click handling, unlike performItemClick, so it
		// shows that a tap on the footer starts nothing.
		tap(list, footer);
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	/**
	 * Supplies both extras the activity requires, then waits for its first page to settle.
	 */
	private static Activity products(String title, int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyListActivity.class);
		intent.putExtra("activityTitle", title);
		intent.putExtra("id", id);
		Activity activity = Robolectric.buildActivity(ClassifyListActivity.class, intent).setup().get();
		AppHost.settle();
		return activity;
	}

	/**
	 * Opens the product page for an aid directly, without the list, so it is not started for a
	 * result.
	 */
	private static Activity detail(long aid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignDeatailActivity.class);
		intent.putExtra("aid", aid);
		Activity activity = Robolectric.buildActivity(CampaignDeatailActivity.class, intent).setup().get();
		AppHost.settle();
		return activity;
	}

	/** runs the background work queued so far, then delivers it on the main looper */
	private static void run(List<Runnable> work) {
		// Copies the list and clears it first, so tasks queued while these run stay for the next
		// call instead of running now.
		List<Runnable> now = new ArrayList<Runnable>(work);
		work.clear();
		for (Runnable r : now) {
			r.run();
		}
		// Results posted back to the main thread arrive only when the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** the texts of a list's laid-out rows, joined by commas */
	private static String rows(android.widget.AbsListView list, int id) {
		// Only attached children are read, so rows scrolled off screen are left out, and a row
		// without the view id adds nothing.
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			if (v != null) {
				s.append(s.length() == 0 ? "" : ",").append(((TextView) v).getText());
			}
		}
		return s.toString();
	}

	/** a finger's tap on the view, as the list gets it */
	private static void tap(ListView list, View view) {
		// Sends down and up at the view's centre 50 ms apart, then idles the main looper for a
		// second so the list's delayed tap handling can run.
		long t = SystemClock.uptimeMillis();
		float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** the laid-out view of a list's position */
	private static View row(ListView list, int position) {
		// Returns null when the position is not laid out, since children are indexed from the
		// first visible position.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Joins a row's columns with spaces and rows with commas, so an empty table gives an empty
	 * string; a SQL NULL shows as the text null.
	 */
	private String query(String sql) {
		StringBuilder s = new StringBuilder();
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			s.append(s.length() == 0 ? "" : ",");
			for (int i = 0; i < c.getColumnCount(); i++) {
				s.append(i == 0 ? "" : " ").append(c.getString(i));
			}
		}
		c.close();
		return s.toString();
	}
}
