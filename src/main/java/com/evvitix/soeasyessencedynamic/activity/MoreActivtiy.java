/*
 * Shows the "More" settings screen: a title bar, a version label, entries for shopping cart,
 * barcode scan, orders, update check, sharing and about, and either a login panel or a logged-in
 * panel. Login state comes from the static BaseApplication.userAccount, where a null account or a
 * uId of 0 counts as logged out. initUserView switches the panels from that state. The panels are
 * refreshed in onResume and whenever UpdateUserInfoReceiver calls the callback registered in
 * findView, which onDestroy removes again. Confirming logout in the dialog clears the account and
 * cached credentials and redraws the panels.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.receiver.UpdateUserInfoReceiver;
import com.evvitix.soeasyessencedynamic.util.CommonSetviceUpdateTask;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.MyAlertDialog;
import com.zxing.activity.CaptureActivity;

public class MoreActivtiy extends BaseActivity{

	private static final String TAG = "MoreActivtiy";
	private Context mContext;

	private RelativeLayout rlSeller, rlSersionUpdate, rlAbout, rlTellFriend, rlNoLogin, rlLogin,rlShopCar,rlBarCode;
	private Button btnNowLogin, btnLogout;
	TextView  txtUserName, txtEmail;
	/**
	 * Read from the launching intent's "isShowBack" extra; it stays false when no extras are
	 * passed, and loadTitleBar then hides the back button.
	 */
	boolean isShowBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_main);
		mContext = this;
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			isShowBack = bundle.getBoolean("isShowBack");
		}
		findView();
	}

	/**
	 * Binds every view first, because the version label, initUserView, init and setClickListener
	 * all use the bound fields and would fail on null views if run earlier.
	 */
	private void findView() {

		rlSeller = (RelativeLayout) findViewById(R.id.rl_setting_main_seller);
		rlSersionUpdate = (RelativeLayout) findViewById(R.id.rl_setting_main_sersionUpdate);
		rlAbout = (RelativeLayout) findViewById(R.id.rl_setting_main_about);
		rlTellFriend = (RelativeLayout) findViewById(R.id.rl_setting_main_tellFriend);
		btnNowLogin = (Button) findViewById(R.id.btn_setting_main_nowlogin);
		rlNoLogin = (RelativeLayout) findViewById(R.id.rl_setting_main_nologin);
		rlLogin = (RelativeLayout) findViewById(R.id.rl_setting_main_login);
		btnLogout = (Button) findViewById(R.id.btn_setting_main_logout);
		txtUserName = (TextView) findViewById(R.id.txt_setting_main_userName);
		txtEmail = (TextView) findViewById(R.id.txt_setting_main_email);
		//购物车
		rlShopCar = (RelativeLayout) findViewById(R.id.rl_setting_main_shoppingcar);
		//扫一扫
		rlBarCode = (RelativeLayout) findViewById(R.id.rl_setting_main_BarCode);
		TextView  txtNowVersion = (TextView) findViewById(R.id.txt_setting_main_nowversion);
		// getVersionName returns an empty string when the package lookup fails, so the label then
		// reads just "当前版本:V".
		txtNowVersion.setText("当前版本:V" + getVersionName());
		initUserView();
		init();
		// Registers a callback so a user-info broadcast refreshes this screen with the same steps
		// as onResume: write the account when its uId is non-zero, read the user info back, then
		// redraw the panels.
		UpdateUserInfoReceiver.setIUpdateData(new UpdateUserInfoReceiver.IUpdateData(){
			@Override
			public void updateData() {
				if(BaseApplication.userAccount != null && BaseApplication.userAccount.getuId() != 0){
					writeUserInfo(BaseApplication.userAccount);
				}
				readUserInfo();
				initUserView();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(BaseApplication.userAccount != null && BaseApplication.userAccount.getuId() != 0){
			writeUserInfo(BaseApplication.userAccount);
		}
		readUserInfo();
		initUserView();
	}

	@Override
	protected void onDestroy() {
		// Removes the callback before destruction so the receiver no longer calls into this
		// finished activity.
		UpdateUserInfoReceiver.setIUpdateData(null);
		super.onDestroy();
	}

	public String getVersionName(){
		String versionName = "";
		try {
			// Looks up ConstData.PACKAGE_NAME rather than this context's own package name; a
			// NameNotFoundException is swallowed and leaves versionName empty.
			PackageInfo packageInfo = getPackageManager().getPackageInfo(ConstData.PACKAGE_NAME,0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	private void init() {
		loadTitleBar();
		// A null account or a uId of 0 shows the login panel and hides the logout button; any
		// other account shows the logged-in panel.
		if (BaseApplication.userAccount == null || BaseApplication.userAccount.getuId() == 0) {
			rlNoLogin.setVisibility(View.VISIBLE);
			rlLogin.setVisibility(View.GONE);
			btnLogout.setVisibility(View.GONE);
		}else{
			rlLogin.setVisibility(View.VISIBLE);
			rlNoLogin.setVisibility(View.GONE);
			btnLogout.setVisibility(View.VISIBLE);
		}
		setClickListener();
	}

	/**
	 * The title defaults to "更多" and is replaced by ConstData.Title_More whenever that is
	 * non-null. The back button finishes the activity.
	 */
	protected void loadTitleBar() {
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
		titleBarText.setText("更多");
		if(isShowBack){
			titleBarBtnBack.setVisibility(View.VISIBLE);
		}else{
			titleBarBtnBack.setVisibility(View.GONE);
		}
		titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBtnShare.setVisibility( View.GONE);
		//如果有数据覆盖掉原生的更多
		if(ConstData.Title_More != null){
			titleBarText.setText(ConstData.Title_More);
		}
		setHeaderBackGroud(titleBarText);
	}

	private void setClickListener() {
		//购物车
		rlShopCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,ShoppingCartMainNewActivity.class);
				// The cart screen is asked to show its back button, since it is opened on top of
				// this one.
				intent.putExtra("isShowBack", true);
				startActivity(intent);
			}
		});
		
		//扫一扫
		rlBarCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent openCameraIntent = new Intent(MoreActivtiy.this,CaptureActivity.class);
				startActivity(openCameraIntent);
			}
		});
		
		rlSeller.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Orders need a logged-in account; without one the login screen opens instead,
				// with request code 100.
				if(BaseApplication.userAccount != null && BaseApplication.userAccount.getuId() != 0){
					Intent intent = new Intent(MoreActivtiy.this, MyOrderActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(MoreActivtiy.this,LoginActivtiy.class);
					startActivityForResult(intent, 100);
				}
			}
		});
		rlSersionUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonSetviceUpdateTask setviceUpdateTask = new CommonSetviceUpdateTask(MoreActivtiy.this,true);
				setviceUpdateTask.execute();
			}
		});
		rlTellFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = ConstData.APP_NAME;
				// A non-empty ConstData.Share_Content is shared as it is. A null or empty one
				// falls back to a default message built around ConstData.APP_NAME.
				if(ConstData.Share_Content != null && !ConstData.Share_Content.equals("")){
					SystemUtil.shareApp(mContext, ConstData.Share_Content, name);
				}else{
					SystemUtil.shareApp(mContext, "我发现一个不错的app," + name + "，赶紧去下载吧!", name);
				}
			}
		});
		rlAbout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivtiy.this,MoreAboutActivity.class);
				startActivity(intent);
			}
		});
		btnNowLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivtiy.this,LoginActivtiy.class);
				startActivityForResult(intent, 100);
			}
		});
		btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyAlertDialog myDialog = new MyAlertDialog(mContext,"注销后无法收到最新优惠、本地热点信息，是否退出？",new MyAlertDialog.IDialogAction() {
					@Override
					public void confirm() {
						// Clears the in-memory account and empties the stored user name and
						// password, then saves the settings and clears local user data.
						// initUserView runs last so the login panel reappears.
						BaseApplication.userAccount = null;
						BaseApplication.settingSystem.setUserName("");
						BaseApplication.settingSystem.setPassword("");
						// 清空缓存用户名和密码
						setSettingSystem(BaseApplication.settingSystem);
						// 清楚本地数据
						clearUserInfo();
						initUserView();
					}
					@Override
					public void cancel() {
					}
				});
				myDialog.show();
			}
		});
	}
	/**
	 * When logged in, it fills the user name and email and shows the logout button. Otherwise only
	 * the login panel is visible.
	 */
	private void initUserView() {
		if(BaseApplication.userAccount != null && BaseApplication.userAccount.getuId() != 0){
			Log.i(TAG, "有数据，用户登录成功");
			rlNoLogin.setVisibility(View.GONE);
			rlLogin.setVisibility(View.VISIBLE);
			btnLogout.setVisibility(View.VISIBLE);
			txtUserName.setText(BaseApplication.userAccount.getUserName());
			txtEmail.setText(BaseApplication.userAccount.getEmail());
		}else{
			rlNoLogin.setVisibility(View.VISIBLE);
			rlLogin.setVisibility(View.GONE);
			btnLogout.setVisibility(View.GONE);
		}
	}
}
