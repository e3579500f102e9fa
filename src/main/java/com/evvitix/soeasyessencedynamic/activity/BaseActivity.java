/*
 * Base activity for the app's screens: it registers each instance with BaseApplication on creation
 * and removes it on destruction, and offers helpers built on private SharedPreferences files.
 * Header colors are stored as hex strings in the "Header_bg" file. getHeaderColor loads them into
 * static BaseApplication fields, and the setHeaderBackGroud overloads apply them to views, so
 * those fields must be filled before colors are applied. User account fields round-trip through
 * the "userinfo" file. System settings use a separate file, and getSettingSystem publishes them to
 * BaseApplication.settingSystem, which showSettingSystem and the push toggle then read.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.bean.SettingSystem;
import com.evvitix.soeasyessencedynamic.bean.UserAccount;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

/**
 * 程序基类
 */
public class BaseActivity extends FragmentActivity{

	private static final String TAG = "BaseActivity";
	
	// 系统设置的存取key
	private final static String NAME_SYSTEM_SETTING = "ChildSetting_SystemSetting";
	/**
	 * Keys inside the NAME_SYSTEM_SETTING preferences file.
	 */
	private final static String KEY_ISWIFI_LOAD = "isWifiLoadImage";
	private final static String KEY_ISMESSAGE_PUSH = "isMessagePush";
	private final static String KEY_USER_NAME = "userName";
	private final static String KEY_PASSWORD = "password";
	
	/**
	 * The activity is registered before super.onCreate runs, and onDestroy removes it again, so
	 * the application's list follows the live activities.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		((BaseApplication) getApplicationContext()).addActivity(this);
		super.onCreate(savedInstanceState);
	}

	protected void onDestroy() {
		((BaseApplication) getApplicationContext()).removeActivity(this);
		super.onDestroy();
	}

	public void setHeaderBackGroud(TextView titleBarText) {
		// 设置标题栏的背景颜色
		RelativeLayout head = (RelativeLayout) this.findViewById(R.id.head_bg);
		// Text color is applied only for exactly six hex digits, read as RRGGBB pairs; for example
		// "FF8800" gives r=255, g=136, b=0. A non-hex character makes parseInt throw
		// NumberFormatException.
		if(BaseApplication.headerFontColor != null && BaseApplication.headerFontColor.length() == 6){
			int r = Integer.parseInt(BaseApplication.headerFontColor.substring(
					0, 2), 16);
			int g = Integer.parseInt(BaseApplication.headerFontColor.substring(
					2, 4), 16);
			int b = Integer.parseInt(BaseApplication.headerFontColor.substring(
					4, 6), 16);
			int bgcolor = Color.rgb(r, g, b);
			titleBarText.setTextColor(bgcolor);
		}
		// A null or empty value leaves the background unchanged. Six characters are parsed as
		// RRGGBB, longer strings go to SystemUtil.setImage with the header view, and one to five
		// characters fall back to black.
		if (BaseApplication.headerColor != null && !BaseApplication.headerColor.equals("")) {
			if (BaseApplication.headerColor.length() == 6) {
				int r = Integer.parseInt(BaseApplication.headerColor.substring(
						0, 2), 16);
				int g = Integer.parseInt(BaseApplication.headerColor.substring(
						2, 4), 16);
				int b = Integer.parseInt(BaseApplication.headerColor.substring(
						4, 6), 16);
				int bgcolor = Color.rgb(r, g, b);
				head.setBackgroundColor(bgcolor);
			} else if (BaseApplication.headerColor.length() >= 6) {
				// Reached only for lengths above six, since length six is handled by the branch
				// above.
				SystemUtil.setImage(BaseActivity.this,
						BaseApplication.headerColor, head);
			}else {
				head.setBackgroundColor(Color.BLACK);
			}
		}

	}
	/**
	 * Uses the same color rules as the other overload, but looks up the header view by the given
	 * id. Either target can be skipped: a layoutId of 0 leaves head null, and a null titleBarText
	 * skips the text color.
	 */
	public void setHeaderBackGroud(TextView titleBarText, int layoutId) {
		// 设置标题栏的背景颜色
		View head = null;
		if (layoutId != 0)
			head = this.findViewById(layoutId);
		if(titleBarText != null){
			if(BaseApplication.headerFontColor != null && BaseApplication.headerFontColor.length() == 6){
				int r = Integer.parseInt(BaseApplication.headerFontColor.substring(
						0, 2), 16);
				int g = Integer.parseInt(BaseApplication.headerFontColor.substring(
						2, 4), 16);
				int b = Integer.parseInt(BaseApplication.headerFontColor.substring(
						4, 6), 16);
				int bgcolor = Color.rgb(r, g, b);
				titleBarText.setTextColor(bgcolor);
			}
		}
		if(head != null){
			if (BaseApplication.headerColor != null && !BaseApplication.headerColor.equals("")) {
				if (BaseApplication.headerColor.length() == 6) {
					int r = Integer.parseInt(BaseApplication.headerColor.substring(
							0, 2), 16);
					int g = Integer.parseInt(BaseApplication.headerColor.substring(
							2, 4), 16);
					int b = Integer.parseInt(BaseApplication.headerColor.substring(
							4, 6), 16);
					int bgcolor = Color.rgb(r, g, b);
					head.setBackgroundColor(bgcolor);
				} else if (BaseApplication.headerColor.length() >= 6) {
					SystemUtil.setImage(BaseActivity.this,
							BaseApplication.headerColor, head);
				}else {
					head.setBackgroundColor(Color.BLACK);
				}
			}
		}

	}

	/**
	 * 存储标题下面背景颜色到本地
	 * 
	 * @param headerColor
	 */
	public void setHeaderColor(String headerColor, String Head_font_color) {
		SharedPreferences _spdata = getSharedPreferences("Header_bg",
				MODE_PRIVATE);
		SharedPreferences.Editor spedit = _spdata.edit();
		// Both values share the "Header_bg" file, under keys "Header_bg" and "Head_font_color",
		// and getHeaderColor reads them back.
		spedit.putString("Header_bg", headerColor);
		spedit.putString("Head_font_color", Head_font_color);
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		spedit.commit();

	}

	/**
	 * 获取本地的标题下面的背景颜色
	 */
	public void getHeaderColor() {
		SharedPreferences _spdata = getSharedPreferences("Header_bg",
				MODE_PRIVATE);
		// When nothing is stored, the defaults are a black background "000000" and white text
		// "FFFFFF". Both have six digits, so setHeaderBackGroud parses them as colors.
		String Header_bg = _spdata.getString("Header_bg", "000000");
		String Head_font_color = _spdata.getString("Head_font_color", "FFFFFF");
		BaseApplication.headerColor = Header_bg;
		BaseApplication.headerFontColor = Head_font_color;
	}

	/**
	 * 清空用户信息，即退出当前用户时执行
	 */
	public void clearUserInfo() {
		SharedPreferences settings = getSharedPreferences("userinfo",
				MODE_PRIVATE);
		Editor et = settings.edit();

		// Keys are overwritten with 0 or empty strings rather than removed. Because readUserInfo
		// uses the same defaults, a cleared store reads back like one never written.
		et.putInt("UID", 0);
		et.putString("UserName", "");
		et.putString("MyToken", "");
		et.putString("Diminutive", "");
		et.putString("RealName", "");
		et.putString("Mobile", "");
		et.putString("Email", "");
		et.putString("Age", "");
		et.putString("Avatar", "");
		et.putString("Sign", "");

		et.putInt("product", 0);
		et.putInt("activity", 0);
		et.putInt("brand", 0);
		
		et.commit();
		Log.i(TAG, "保存用户信息成功！");
	}
	/**
	 * 将用户信息写入本地保存；用于实现各个activity之间的跳转
	 * 
	 * @param account
	 */
	public void writeUserInfo(UserAccount account) {
		SharedPreferences settings = getSharedPreferences("userinfo",
				MODE_PRIVATE);
		Editor et = settings.edit();

		// Keys and types must match clearUserInfo and readUserInfo. The like counters are ints,
		// and the "activity" key holds getLikePreferential.
		et.putInt("UID", account.getuId());
		et.putString("UserName", account.getUserName());
		et.putString("MyToken", account.getMyToken());
		et.putString("Diminutive", account.getDiminutive());
		et.putString("RealName", account.getRealName());
		et.putString("Mobile", account.getMobile());
		et.putString("Email", account.getEmail());
		et.putString("Age", account.getAge());
		et.putString("Avatar", account.getAvatar());
		et.putString("Sign", account.getSign());
		
		et.putInt("product", account.getLikeProduct());
		et.putInt("activity",account.getLikePreferential());
		et.putInt("brand", account.getLikeBrand());
		
		et.commit();
		Log.i(TAG, "保存用户信息成功！");
	}

	/**
	 * 实现从本地文件中读出用户信息; 用于实现各个activity之间的跳转
	 */

	public void readUserInfo() {
		SharedPreferences settings = getSharedPreferences("userinfo",
				MODE_PRIVATE);

		// Each read uses the values clearUserInfo writes as its default, so a logged-out user
		// yields UID 0 and empty strings.
		UserAccount account = new UserAccount(); 
		account.setuId(settings.getInt("UID", 0));
		account.setUserName(settings.getString("UserName", ""));
		account.setMyToken(settings.getString("MyToken",""));
		account.setDiminutive(settings.getString("Diminutive",""));
		account.setRealName(settings.getString("RealName",""));
		account.setMobile(settings.getString("Mobile",""));
		account.setEmail(settings.getString("Email",""));
		account.setAge(settings.getString("Age",""));
		account.setAvatar(settings.getString("Avatar",""));
		account.setSign(settings.getString("Sign",""));
		
		account.setLikeProduct(settings.getInt("product",0));
		account.setLikePreferential(settings.getInt("activity",0));
		account.setLikeBrand(settings.getInt("brand",0));
		
		Log.i(TAG, "readUserInfo() userId = " + account.getuId() + " username = " + account.getUserName());
		// The result is published only through the static BaseApplication.userAccount field; the
		// method returns nothing.
		BaseApplication.userAccount = new UserAccount(account,"");
	}
	
	/********************** 系统设置 **********************/
	
	public void setSettingSystem(SettingSystem settingSystem) {
		SharedPreferences settings = getSharedPreferences(NAME_SYSTEM_SETTING, MODE_PRIVATE);
		Editor et = settings.edit();
		
		et.putBoolean(KEY_ISWIFI_LOAD, settingSystem.isWifiLoadImage());
		et.putBoolean(KEY_ISMESSAGE_PUSH, settingSystem.isMessagePush());
		et.putString(KEY_USER_NAME, settingSystem.getUserName());
		// The password key is removed on every save, so getSettingSystem reads a null password
		// afterwards.
		et.remove(KEY_PASSWORD);// 密码不存到本地
		
		et.commit();
		
		Log.i(TAG,"保存系统设置成功！");
		
		// messagePushOpenOrClose reads BaseApplication.settingSystem, not the argument. The new
		// push flag therefore takes effect only if that static field is the same object or is
		// refreshed first, for example by getSettingSystem.
		messagePushOpenOrClose();
	}
	
	public SettingSystem getSettingSystem() {
		
		SharedPreferences settings = getSharedPreferences(NAME_SYSTEM_SETTING, MODE_PRIVATE);
		
		SettingSystem settingSystem = new SettingSystem();
		// When nothing is stored, Wi‑Fi-only image loading is off, push is on, and user name and
		// password are null.
		settingSystem.setWifiLoadImage(settings.getBoolean(KEY_ISWIFI_LOAD, false));
		settingSystem.setMessagePush(settings.getBoolean(KEY_ISMESSAGE_PUSH, true));
		settingSystem.setUserName(settings.getString(KEY_USER_NAME, null));
		settingSystem.setPassword(settings.getString(KEY_PASSWORD, null));
		
		// The loaded settings are cached statically, where showSettingSystem and
		// messagePushOpenOrClose read them.
		BaseApplication.settingSystem = settingSystem;
		
		return settingSystem;
	}
	
	/**
	 * 打印系统设置
	 */
	public void showSettingSystem() {
		
		// The static settings are read without a null check, so getSettingSystem must have run
		// first; the password itself is never printed.
		Log.v(TAG, "系统设置： 是否wifi加载图片 = " + BaseApplication.settingSystem.isWifiLoadImage());
		Log.v(TAG, "系统设置： 是否用消息推送 = " + BaseApplication.settingSystem.isMessagePush());
		Log.v(TAG, "系统设置： 用户名 = " + BaseApplication.settingSystem.getUserName());
		Log.v(TAG, "系统设置： 密码 = ******");
	}
	
	// 关闭或者开启消息推送服务
	
	public void messagePushOpenOrClose() {
		
		// If no settings have been loaded, the push service is left in its current state.
		if (BaseApplication.settingSystem != null) {
			
			if (!BaseApplication.settingSystem.isMessagePush()) {
				// 关闭推送
				Log.i(TAG, "关闭推送服务");
				JPushInterface.stopPush(getApplicationContext());
			} else {
				// 重启推送
				JPushInterface.resumePush(getApplicationContext());
				Log.i(TAG, "重启推送服务");
			}
		}
	}
	
}
