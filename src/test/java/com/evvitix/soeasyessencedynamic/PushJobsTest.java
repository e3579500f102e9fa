/*
 * Checks which page the app starts when JPush reports a tapped notification, one page per type in
 * the notification's JSON extra, and that leaving the page finishes it and starts the home. open
 * sends the broadcast, runs the main looper, takes the intent the application started and builds
 * that activity with Robolectric. assertBackHome then reads what the page itself started on its
 * way out. After each test, HomeJobsTest.resetHomeStatics runs.
 */
package com.evvitix.soeasyessencedynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.DynamicMainActivity;
import com.evvitix.soeasyessencedynamic.util.ConstData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Issue 8, job J29: an opened push notification opens its page; the page's back returns to the home. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends AppHost {

	@After
	public void tearDown() {
		HomeJobsTest.resetHomeStatics();
	}

	@Test
	public void openedNotificationOpensItsPageAndBackGoesHome() {
		// 优惠券：标题栏的返回
		Activity page = open("{\"type\":1,\"id\":401,\"flag\":0}", "PreferentialDetailActivity");
		// Type 1 with id 401 must land on PreferentialDetailActivity and show that coupon's title.
		assertEquals("春茶八折", text(page, R.id.tv_preferential_detail_title));
		// This page is left through its title-bar back button and the two below through the back
		// key. Both paths must finish the page and start the home.
		page.findViewById(R.id.title_bar_btn_back).performClick();
		assertBackHome(page);
		// 大促商品、资讯文章：返回键
		page = open("{\"type\":8,\"id\":101,\"flag\":0}", "CampaignDeatailActivity");
		assertEquals("西湖龙井绿茶", text(page, R.id.preferential_detail_txt_time_content));
		// onKeyDown is called directly rather than through dispatch, so only the activity's own
		// back-key handling is exercised.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertBackHome(page);
		// Type 10 with flag 4 must open the detail page for item 301.
		page = open("{\"type\":10,\"id\":301,\"flag\":4}", "SoEasyDetailsActivity");
		assertEquals("新店开业", text(page, R.id.txt_easy_detail_title));
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertBackHome(page);
		// 首页：启动页进入首页
		page = open("{\"type\":9,\"id\":0,\"flag\":0}", "IndexActivity");
		// The home-type push starts IndexActivity, not the home itself, so the page IndexActivity
		// starts next must be DynamicMainActivity.
		DynamicMainActivity home = AppHost.follow(page);
		assertEquals("茶香小店", text(home, R.id.title_bar_text));
	}

	@Test
	public void notificationWithOnlyItsTypeOpensTheHome() {
		// 首页推送只带类型，没有id和flag
		Activity page = open("{\"type\":9}", "IndexActivity");
		DynamicMainActivity home = AppHost.follow(page);
		assertEquals("茶香小店", text(home, R.id.title_bar_text));
	}

	/** JPush's broadcast for a tapped notification, and the page the app starts for it */
	private static Activity open(String extra, String expected) {
		Application app = RuntimeEnvironment.getApplication();
		// EXTRA_EXTRA carries the JSON string, the field where JPush puts a notification's custom
		// data.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra));
		// Robolectric delivers the broadcast on the main looper, so the looper is idled before any
		// started activity can be read.
		shadowOf(Looper.getMainLooper()).idle();
		// The intent is read from the application, because the page is started outside any
		// activity.
		Intent next = shadowOf(app).getNextStartedActivity();
		// The leading dot makes expected match a whole simple class name, not just its tail; for
		// example, a class XIndexActivity does not pass for IndexActivity.
		assertTrue(next.getComponent().getClassName().endsWith("." + expected));
		try {
			// Passing the started intent to buildActivity gives the page the extras the app put on
			// it, and setup runs it through resume.
			Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			AppHost.settle();
			return page;
		} catch (ClassNotFoundException e) {
			// Wraps the checked exception so the test methods need no throws clause.
			throw new RuntimeException(e);
		}
	}

	private static void assertBackHome(Activity page) {
		// Leaving must finish the page, not just start the home on top of it.
		assertTrue(page.isFinishing());
		// The home is recognised by the class name held in ConstData.JPUSH_MAIN_PACK_NAME, taken
		// from the page's own started intents.
		assertEquals(ConstData.JPUSH_MAIN_PACK_NAME, shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
