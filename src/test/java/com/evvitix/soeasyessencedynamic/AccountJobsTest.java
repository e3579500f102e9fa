/*
 * Robolectric tests that drive the account screens through their views: logging in and out from
 * the More page, login and register checks, registering, and what the login page remembers.
 * AppHost supplies the local web-service replacement, runs AsyncTasks inline and resets
 * BaseApplication.userAccount before each test. Results are read from the latest toast, the static
 * user account, the preference files the screens write and the More page's views. The server's
 * side is fixed by these assertions: demo with 123456 is a valid login and demo is a taken name.
 */
package com.evvitix.soeasyessencedynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.CommonRegisterActivity;
import com.evvitix.soeasyessencedynamic.activity.LoginActivtiy;
import com.evvitix.soeasyessencedynamic.activity.MoreActivtiy;
import com.evvitix.soeasyessencedynamic.activity.MyOrderActivity;
import com.evvitix.soeasyessencedynamic.activity.SettingAbout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: log in, register, log out, from the More page (tile 23). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppHost {

	/**
	 * The application Robolectric built, so its preferences are the ones the activities wrote.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void logInFromMorePage() {
		MoreActivtiy more = openMore();
		click(more, R.id.btn_setting_main_nowlogin);
		// peek leaves the intent queued, so follow can still take it.
		assertEquals(100, shadowOf(more).peekNextStartedActivityForResult().requestCode);
		LoginActivtiy login = AppHost.follow(more);
		type(login, R.id.et_common_login_username, "demo");
		type(login, R.id.et_common_login_password, "123456");
		click(login, R.id.btn_common_login_login);
		// Lets the login request and its callbacks finish before anything is checked.
		AppHost.settle();

		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		assertEquals("demo", BaseApplication.userAccount.getUserName());
		SharedPreferences info = app.getSharedPreferences("userinfo", 0);
		assertEquals("demo", info.getString("UserName", null));
		assertEquals("13800000000", info.getString("Mobile", null));
		// The token is expected to be T followed by the stored UID, so UID 1001 gives T1001.
		assertEquals("T" + info.getInt("UID", 0), info.getString("MyToken", null));
		// The user name is expected in three separate preference files.
		assertEquals("demo", app.getSharedPreferences("loginInfo", 0).getString("username", null));
		assertEquals("demo", app.getSharedPreferences("ChildSetting_SystemSetting", 0).getString("userName", null));
		// 更多页经广播刷新出用户卡片；"我的订单"不再要求登录
		assertEquals(View.VISIBLE, more.findViewById(R.id.rl_setting_main_login).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.rl_setting_main_nologin).getVisibility());
		assertEquals("demo", text(more, R.id.txt_setting_main_userName));
		assertEquals("demo@chaxiang.example", text(more, R.id.txt_setting_main_email));
		click(more, R.id.rl_setting_main_seller);
		assertEquals(MyOrderActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginChecksWrongPasswordAndFindPassword() {
		// Built alone with no More page behind it, so there is no caller to return a result to.
		LoginActivtiy login = Robolectric.buildActivity(LoginActivtiy.class, new Intent(app, LoginActivtiy.class)).setup().get();
		// The name is checked before the password, and both before any server call.
		click(login, R.id.btn_common_login_login);
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_common_login_username, "demo");
		click(login, R.id.btn_common_login_login);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_common_login_password, "wrong1");
		click(login, R.id.btn_common_login_login);
		AppHost.settle();
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A failed login keeps the screen open and sets no account.
		assertFalse(login.isFinishing());
		assertEquals(null, BaseApplication.userAccount);

		click(login, R.id.txt_common_login_findpassword);
		SettingAbout find = AppHost.follow(login);
		assertEquals("找回密码", text(find, R.id.title_bar_text));
		WebView page = (WebView) find.findViewById(R.id.wv_setting_about_content);
		assertEquals("http://app.appvendor.example/Findpwd.htm", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void registerFromLoginPage() {
		MoreActivtiy more = openMore();
		click(more, R.id.btn_setting_main_nowlogin);
		LoginActivtiy login = AppHost.follow(more);
		click(login, R.id.btn_common_login_regsiter);
		// Kept now because follow takes the intent off the queue, and receiveResult needs this
		// same intent to find the pending request.
		Intent toRegister = shadowOf(login).peekNextStartedActivityForResult().intent;
		assertEquals(200, shadowOf(login).peekNextStartedActivityForResult().requestCode);
		CommonRegisterActivity register = AppHost.follow(login);
		// nanoTime gives a fresh name on each run so the server never reports it as taken, and the
		// leading u passes the letter-first rule.
		String name = "u" + System.nanoTime();
		type(register, R.id.et_common_register_username, name);
		type(register, R.id.et_common_register_email, name + "@mail.example");
		type(register, R.id.et_common_register_password, "secret1");
		click(register, R.id.btn_common_register);
		AppHost.settle();

		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(register.isFinishing());
		// The register screen answers with 200, the same code the login page used to start it.
		assertEquals(200, shadowOf(register).getResultCode());
		assertTrue(shadowOf(register).getResultIntent().getBooleanExtra("isRegister", false));
		assertEquals(name, BaseApplication.userAccount.getUserName());
		// New accounts are expected to get ids above 1000.
		assertTrue(BaseApplication.userAccount.getuId() > 1000);
		SharedPreferences info = app.getSharedPreferences("userinfo", 0);
		assertEquals(BaseApplication.userAccount.getuId(), info.getInt("UID", 0));
		assertEquals(name + "@mail.example", info.getString("Email", null));
		// 登录页收到结果后关闭，更多页显示新用户
		shadowOf(login).receiveResult(toRegister, 200, shadowOf(register).getResultIntent());
		AppHost.settle();
		assertTrue(login.isFinishing());
		assertEquals(name, text(more, R.id.txt_setting_main_userName));
	}

	@Test
	public void registerChecksAndTakenName() {
		CommonRegisterActivity register = Robolectric.buildActivity(CommonRegisterActivity.class, new Intent(app, CommonRegisterActivity.class))
				.setup().get();
		// Rows follow the screen's check order, and all-empty fields give a combined prompt before
		// the per-field ones; each row overwrites all three fields on the same screen.
		String[][] cases = { // 用户名, Email, 密码, 提示
				{ "", "", "", "请输入注册信息" },
				{ "", "a@b.cn", "", "请输入用户名" },
				{ "1abc", "a@b.cn", "", "请使用英文或数字,必须以字母开头" },
				{ "abc", "", "", "请输入Email" },
				{ "abc", "a@b", "", "请输入正确的Email" },
				{ "abc", "a@b.cn", "", "请输入密码" },
				{ "abc", "a@b.cn", "12345", "请输入6位以上的密码" },
				{ "demo", "a@b.cn", "123456", "用户名已存在" } };
		for (String[] c : cases) {
			type(register, R.id.et_common_register_username, c[0]);
			type(register, R.id.et_common_register_email, c[1]);
			type(register, R.id.et_common_register_password, c[2]);
			click(register, R.id.btn_common_register);
			AppHost.settle();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// No row succeeds, so the screen stays open and no account is set.
		assertFalse(register.isFinishing());
		assertEquals(null, BaseApplication.userAccount);
	}

	@Test
	public void logOutFromMorePage() {
		// 上次登录保存的用户：启动页恢复它
		app.getSharedPreferences("userinfo", 0).edit().putInt("UID", 1001).putString("UserName", "demo")
				.putString("Email", "demo@chaxiang.example").commit();
		MoreActivtiy more = openMore();
		assertEquals("demo", text(more, R.id.txt_setting_main_userName));

		click(more, R.id.btn_setting_main_logout);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("注销后无法收到最新优惠、本地热点信息，是否退出？", shadowOf(dialog).getMessage());
		// The negative button cancels, so the user stays logged in.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		assertEquals(1001, BaseApplication.userAccount.getuId());

		click(more, R.id.btn_setting_main_logout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertEquals(null, BaseApplication.userAccount);
		SharedPreferences info = app.getSharedPreferences("userinfo", 0);
		// Logout writes UID 0 and an empty name instead of removing the keys; the -1 default shows
		// the key is still there.
		assertEquals(0, info.getInt("UID", -1));
		assertEquals("", info.getString("UserName", null));
		assertEquals("", app.getSharedPreferences("ChildSetting_SystemSetting", 0).getString("userName", null));
		assertEquals(View.VISIBLE, more.findViewById(R.id.rl_setting_main_nologin).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.rl_setting_main_login).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.btn_setting_main_logout).getVisibility());
	}

	@Test
	public void loginPageKeepsTheNameButNoPassword() {
		MoreActivtiy more = openMore();
		click(more, R.id.btn_setting_main_nowlogin);
		LoginActivtiy login = AppHost.follow(more);
		type(login, R.id.et_common_login_username, "demo");
		type(login, R.id.et_common_login_password, "123456");
		click(login, R.id.btn_common_login_login);
		AppHost.settle();
		assertTrue(login.isFinishing());
		// 密码不存到本地：登录信息和系统设置里都没有它
		assertFalse(app.getSharedPreferences("loginInfo", 0).contains("password"));
		assertFalse(app.getSharedPreferences("ChildSetting_SystemSetting", 0).contains("password"));
		// 注销后再登录：登录页填入上次的用户名，密码由用户输入
		click(more, R.id.btn_setting_main_logout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		click(more, R.id.btn_setting_main_nowlogin);
		LoginActivtiy again = AppHost.follow(more);
		// After logout the login page fills in the last user name but leaves the password empty.
		assertEquals("demo", text(again, R.id.et_common_login_username));
		assertEquals("", text(again, R.id.et_common_login_password));
	}

	/** The launcher (it restores the settings and the saved user), then the More page as tile 23 opens it. */
	static MoreActivtiy openMore() {
		// The launcher runs first because it restores the settings and any saved user.
		Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// Takes the launcher's own started intent off the queue so the next follow gets the one
		// the More page starts.
		shadowOf(index).getNextStartedActivity();
		Intent intent = new Intent(index, MoreActivtiy.class);
		intent.putExtra("isShowBack", true);
		return Robolectric.buildActivity(MoreActivtiy.class, intent).setup().get();
	}

	static void click(Activity activity, int id) {
		// performClick runs the click listener at once, on the test thread.
		activity.findViewById(id).performClick();
	}
}
