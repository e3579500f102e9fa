/*
 * Robolectric tests for MoreActivtiy and the screens its rows open: shopping cart, scanner and
 * login targets, the share chooser, the about page, settings saved when the screen is left, the
 * version check with its APK download, the seller form's type spinner and licence image, and that
 * a closed page can be garbage-collected. serveDownloads, startService and awaitDownload stand in
 * for the system's creating, binding and starting of DownloadService, and the Gallery provider
 * answers the photo lookup. Tests that change shared state, such as ConstData.Share_Content,
 * JPush's push state or the server's file set, put it back in finally blocks.
 */
package com.evvitix.soeasyessencedynamic;

import static com.evvitix.soeasyessencedynamic.AccountJobsTest.click;
import static com.evvitix.soeasyessencedynamic.AccountJobsTest.openMore;
import static com.evvitix.soeasyessencedynamic.AccountJobsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.LoginActivtiy;
import com.evvitix.soeasyessencedynamic.activity.MoreAboutActivity;
import com.evvitix.soeasyessencedynamic.activity.MoreActivtiy;
import com.evvitix.soeasyessencedynamic.activity.MoreSellerActivity;
import com.evvitix.soeasyessencedynamic.activity.MoreSettingActivity;
import com.evvitix.soeasyessencedynamic.activity.ShoppingCartMainNewActivity;
import com.evvitix.soeasyessencedynamic.service.DownloadService;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.FileUtil;
import com.evvitix.soeasyessencedynamic.view.CommonUpdateDialog;
import com.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: the More page (tile 23) and its rows, share, about, settings, the update, the seller form. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest extends AppHost {

	/**
	 * The application is taken once per test instance; each test gets a new instance.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void morePageFromHomeTile() {
		Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		Activity home = AppHost.follow(index);
		// 启动时静默检查更新：服务器版本较新，弹出更新对话框
		assertTrue(ShadowDialog.getLatestDialog() instanceof CommonUpdateDialog);
		ShadowDialog.getLatestDialog().dismiss();
		// clickText finds the 更多 tile's text in the home's decor view and clicks its nearest
		// clickable ancestor.
		clickText(home.getWindow().getDecorView(), "更多");
		MoreActivtiy more = AppHost.follow(home);

		assertEquals("更多", text(more, R.id.title_bar_text));
		assertEquals(View.VISIBLE, more.findViewById(R.id.title_bar_btn_back).getVisibility());
		// The version label is shown with a "V" before the version name.
		assertEquals("当前版本:V1.0", text(more, R.id.txt_setting_main_nowversion));
		// With no user logged in, only the logged-out row is shown, and the logout button is
		// hidden.
		assertEquals(View.VISIBLE, more.findViewById(R.id.rl_setting_main_nologin).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.rl_setting_main_login).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.btn_setting_main_logout).getVisibility());
		click(more, R.id.rl_setting_main_shoppingcar);
		Intent cart = shadowOf(more).getNextStartedActivity();
		assertEquals(ShoppingCartMainNewActivity.class.getName(), cart.getComponent().getClassName());
		// The cart is opened with isShowBack=true, so it shows a back button.
		assertTrue(cart.getBooleanExtra("isShowBack", false));
		click(more, R.id.rl_setting_main_BarCode);
		assertEquals(CaptureActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		click(more, R.id.rl_setting_main_seller); // 我的订单：未登录先登录
		assertEquals(LoginActivtiy.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tellAFriend() {
		MoreActivtiy more = openMore();
		click(more, R.id.rl_setting_main_tellFriend);
		Intent chooser = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The subject and the default message are fixed texts used while Share_Content is null.
		assertEquals("斗门易种", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("我发现一个不错的app,斗门易种，赶紧去下载吧!", send.getStringExtra(Intent.EXTRA_TEXT));
		// Once Share_Content is set, it replaces the default message; the finally block clears it
		// again so other tests keep the default.
		ConstData.Share_Content = "斗门易种，种子化肥一站买齐";
		try {
			click(more, R.id.rl_setting_main_tellFriend);
			send = shadowOf(more).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("斗门易种，种子化肥一站买齐", send.getStringExtra(Intent.EXTRA_TEXT));
		} finally {
			ConstData.Share_Content = null;
		}
	}

	@Test
	public void aboutPage() {
		MoreActivtiy more = openMore();
		click(more, R.id.rl_setting_main_about);
		MoreAboutActivity about = AppHost.follow(more);
		assertEquals("关于应用", text(about, R.id.title_bar_text));
		WebView page = (WebView) about.findViewById(R.id.wv_setting_about_content);
		// The about screen's WebView loads the about page, with id and type query values.
		assertEquals("http://app.appvendor.example/aboutApp.aspx?id=1&type=1", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void settingsPushImagesAndCache() throws IOException {
		// A one-byte file is written into the image cache folder, so clearing the cache has
		// something to remove.
		File cached = new File(FileUtil.getRootPath() + "images/infor/a.png");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] { 1 });
		try {
			ActivityController<MoreSettingActivity> controller = Robolectric.buildActivity(MoreSettingActivity.class,
					new Intent(app, MoreSettingActivity.class)).setup();
			MoreSettingActivity settings = controller.get();
			CheckedTextView push = (CheckedTextView) settings.findViewById(R.id.ctv_setting_system_messagePush);
			CheckedTextView wifi = (CheckedTextView) settings.findViewById(R.id.ctv_setting_system_imageLoadMode);
			// By default push is on and Wi-Fi-only image loading is off; both are toggled below.
			assertTrue(push.isChecked());
			assertFalse(wifi.isChecked());
			push.performClick();
			wifi.performClick();
			click(settings, R.id.rl_setting_system_imageClear);
			AppHost.settle();
			assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
			assertFalse(cached.exists());
			// The settings are saved when the screen is destroyed, not when each box is toggled,
			// so the toast and the stored values are checked only after destroy.
			controller.pause().stop().destroy();
			assertEquals("保存设置成功！", ShadowToast.getTextOfLatestToast());
			SharedPreferences saved = app.getSharedPreferences("ChildSetting_SystemSetting", 0);
			assertFalse(saved.getBoolean("isMessagePush", true));
			assertTrue(saved.getBoolean("isWifiLoadImage", false));
			// Saving with push unchecked also stops JPush.
			assertTrue(JPushInterface.isPushStopped());

			// 再次打开：显示保存的设置；打开推送即恢复
			controller = Robolectric.buildActivity(MoreSettingActivity.class, new Intent(app, MoreSettingActivity.class)).setup();
			push = (CheckedTextView) controller.get().findViewById(R.id.ctv_setting_system_messagePush);
			// The new screen shows the values saved before.
			assertFalse(push.isChecked());
			assertTrue(((CheckedTextView) controller.get().findViewById(R.id.ctv_setting_system_imageLoadMode)).isChecked());
			push.performClick();
			controller.pause().stop().destroy();
			// Checking push again and leaving the screen resumes JPush.
			assertFalse(JPushInterface.isPushStopped());
		} finally {
			// Push is resumed whatever happens above, so a failed test cannot leave it stopped for
			// later tests.
			JPushInterface.resumePush(app);
		}
	}

	@Test
	public void updateFromMoreRowAndDownload() throws Exception {
		// The service is bound before the More screen opens, so a bind made through
		// BaseApplication's connection reaches this instance.
		DownloadService service = serveDownloads();
		MoreActivtiy more = openMore();
		click(more, R.id.rl_setting_main_sersionUpdate);
		// settle lets the version check finish, so its dialog is showing.
		AppHost.settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("茶香小店发现新版本1.1", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
		String content = ((TextView) dialog.findViewById(R.id.txt_content)).getText().toString();
		assertTrue(content, content.startsWith("更新内容:\n") && content.contains("1.1 版：分店按距离排序，订单可在线支付。"));
		// The update task's start intent must be delivered before the download button is pressed.
		startService(service);
		dialog.findViewById(R.id.btn_download).performClick();
		assertFalse(dialog.isShowing());
		awaitDownload(service);

		NotificationManager manager = (NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE);
		// The notification is captured before settle; the manager later drops id 0, but the
		// captured notification's view still shows the final name and 100%.
		Notification progress = shadowOf(manager).getNotification(0);
		AppHost.settle();
		ViewGroup shown = (ViewGroup) progress.contentView.apply(app, new FrameLayout(app));
		assertEquals("正在下载：茶香小店", ((TextView) shown.findViewById(R.id.fileName)).getText().toString());
		assertEquals("100%", ((TextView) shown.findViewById(R.id.rate)).getText().toString());
		assertNull(shadowOf(manager).getNotification(0)); // 下载完后通知取消
		File apk = new File(ConstData.SAVEPATH + "CityTime.apk");
		// The saved APK must match the served file byte for byte.
		try (InputStream served = new URL(AppHost.server.getRoot() + "files/app.apk").openStream()) {
			assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
		}
		// When the download finishes, an install view is started for the saved file with the APK
		// MIME type.
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(Uri.fromFile(apk).getPath(), installer.getData().getPath());
	}

	@Test
	public void updateWhenCurrentAndWhenServerFileMissing() throws Exception {
		// 已安装的就是最新版本
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		MoreActivtiy more = openMore();
		click(more, R.id.rl_setting_main_sersionUpdate);
		AppHost.settle();
		assertEquals("已经是最新版本了！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// 旧版本，但服务器端的安装包不见了
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
		DownloadService service = serveDownloads();
		click(more, R.id.rl_setting_main_sersionUpdate);
		AppHost.settle();
		startService(service);
		// The server's private file set is reached by reflection; removing app.apk makes the
		// server treat the APK as absent.
		Field field = AppHost.server.getClass().getDeclaredField("files");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		Set<String> files = (Set<String>) field.get(AppHost.server);
		files.remove("files/app.apk");
		try {
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
			awaitDownload(service);
			AppHost.settle();
		} finally {
			// The file is put back even if the download hangs, so other tests can still download
			// it.
			files.add("files/app.apk");
		}
		assertEquals("服务器端文件不存在，下载失败！", ShadowToast.getTextOfLatestToast());
		// After the failure there is no notification left and no installer is started.
		assertNull(shadowOf((NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE)).getNotification(0));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void sellerFormTypeAndLicence() {
		Activity seller = Robolectric.buildActivity(MoreSellerActivity.class, new Intent(app, MoreSellerActivity.class)).setup().get();
		Spinner type = (Spinner) seller.findViewById(R.id.spinner_setting_seller_sellerType);
		// The spinner offers six seller types, with the first one selected by default.
		assertEquals(6, type.getAdapter().getCount());
		assertEquals("餐饮美食", ((TextView) type.getSelectedView().findViewById(R.id.txt_setting_seller_spinner)).getText().toString());
		// getView(3) builds the fourth row directly, without opening the dropdown.
		View row = type.getAdapter().getView(3, null, type);
		assertEquals("酒店住宿", ((TextView) row.findViewById(R.id.txt_setting_seller_spinner)).getText().toString());

		click(seller, R.id.btn_setting_seller_selectImage);
		Intent pick = shadowOf(seller).peekNextStartedActivityForResult().intent;
		// The licence button asks for any image through ACTION_GET_CONTENT.
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// 相册答复一张 1000x1600 的照片
		Uri picked = Uri.parse("content://gallery/images/1");
		// The provider is registered under the picked URI's authority, so the screen's lookup of
		// that URI reaches Gallery.
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		// The size hints give the decoded bitmap a 1000x1600 size without any real image data.
		ShadowBitmapFactory.provideWidthAndHeightHints(picked, 1000, 1600);
		shadowOf(seller).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Bitmap shown = ((BitmapDrawable) ((ImageView) seller.findViewById(R.id.iv_setting_seller_license)).getDrawable()).getBitmap();
		// The shown bitmap matches both sides divided by 3 with integer truncation: 1000/3 = 333
		// and 1600/3 = 533.
		assertEquals(333, shown.getWidth());
		assertEquals(533, shown.getHeight());
	}

	@Test
	public void aClosedPageIsLetGo() throws InterruptedException {
		ActivityController<MoreAboutActivity> about = Robolectric.buildActivity(MoreAboutActivity.class,
				new Intent(app, MoreAboutActivity.class)).setup();
		click(about.get(), R.id.title_bar_btn_back);
		// The activity is held only weakly from here on, and the controller reference is cleared,
		// so the test itself keeps nothing alive.
		WeakReference<Activity> closed = new WeakReference<Activity>(about.get());
		about.pause().stop().destroy();
		about = null;
		// Up to 50 GC requests with 20 ms pauses, about a second in all, stopping as soon as the
		// activity has been collected.
		for (int i = 0; i < 50 && closed.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(closed.get());
	}

	/** The photo app's provider: the picked image's file path (MediaStore DATA). */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Whatever URI or projection is asked for, the answer is one row with only the DATA
		 * column, giving a fixed file path.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { "/sdcard/DCIM/licence.jpg" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** As the system does for the download service: created, and bound through BaseApplication's connection. */
	private DownloadService serveDownloads() {
		// create() runs the service's onCreate. Registering its binder for the service's
		// ComponentName makes a bindService call to that component receive this binder.
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
		return service;
	}

	/** Delivers the start the update task asked for (it carries the new version's information). */
	private void startService(DownloadService service) {
		// getNextStartedService removes the start intent queued by the update task and passes it
		// to the service, with flags 0 and start id 1.
		service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
	}

	private static void awaitDownload(DownloadService service) throws InterruptedException {
		DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service.onBind(null);
		// The binder's cancelled flag is polled as the sign that the download has ended: up to 500
		// checks 20 ms apart, about ten seconds. If time runs out, the assertion fails.
		for (int i = 0; i < 500 && !binder.isCancelled(); i++) {
			Thread.sleep(20);
		}
		assertTrue(binder.isCancelled());
	}

	/** Clicks the first shown view with this text, through its clickable parent (a home tile). */
	private static boolean clickText(View view, String text) {
		// Hidden views and their subtrees are never searched.
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			// The walk goes up from the matching text to the first ancestor with a click listener,
			// and returns performClick's result. If no ancestor has one, the search goes on
			// through the other views.
			for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
				if (v.hasOnClickListeners()) {
					return v.performClick();
				}
			}
		}
		// The search is depth-first and stops at the first child subtree where a click was made.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (clickText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
