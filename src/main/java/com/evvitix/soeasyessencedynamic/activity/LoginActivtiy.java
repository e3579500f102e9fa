/*
 * Logs a user in with a username and password, filling the fields from the "loginInfo"
 * preferences. findView wires up the inputs and buttons. login checks the trimmed fields and calls
 * UserService.userLogin on a background thread. On a non-null account, saveUserLoginInfo stores
 * the account in BaseApplication, saves the username and settings, broadcasts the update-user-info
 * action and closes the screen. Registration is started for a result with request code 200, and a
 * successful registration also broadcasts the update and finishes.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.bean.SettingSystem;
import com.evvitix.soeasyessencedynamic.bean.UserAccount;
import com.evvitix.soeasyessencedynamic.service.UserService;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.LoadingDialog;

/**
 * 登录
 */
@SuppressLint("ResourceAsColor")
public class LoginActivtiy extends BaseActivity {

	private static final String TAG = "CommonLoginActivtiy";

	private Context mContext;
	private LoadingDialog mDialog;

	private Button btnLogin;// 登录按钮
	private EditText etUserName;
	private EditText etPassword;

	private TextView txtFindPassword;// 找回密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_login);
		mContext = this;
		loadTitleBar();
		findView();
	}

	private void findView() {
		mDialog = new LoadingDialog(mContext, R.style.loading_dialog, "登录中");
		btnLogin = (Button) findViewById(R.id.btn_common_login_login);
		etUserName = (EditText) findViewById(R.id.et_common_login_username);
		etPassword = (EditText) findViewById(R.id.et_common_login_password);
		Button btnRegsiter = (Button) findViewById(R.id.btn_common_login_regsiter);
		btnRegsiter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CommonRegisterActivity.class);
				// Request code 200 is matched in onActivityResult.
				startActivityForResult(intent, 200);
			}
		});
		// 填入已保存的登录信息并设置背景
		LoginInfo loginInfo = getUserInfo();
		// getUserInfo returns empty strings for missing keys, so a field is filled only when a
		// saved value exists; either saved value switches the login button to load2_h.
		if (loginInfo.userName != null && !loginInfo.userName.equals("")) {
			etUserName.setText(loginInfo.userName);
			btnLogin.setBackgroundResource(R.drawable.load2_h);
		}
		if (loginInfo.password != null && !loginInfo.password.equals("")) {
			etPassword.setText(loginInfo.password);
			btnLogin.setBackgroundResource(R.drawable.load2_h);
		}

		// Highlights each input with load1_h while it has focus, and restores load1_n when focus
		// leaves.
		etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					etUserName.setBackgroundResource(R.drawable.load1_h);
				} else {
					etUserName.setBackgroundResource(R.drawable.load1_n);
				}
			}
		});
		etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					etPassword.setBackgroundResource(R.drawable.load1_h);
				} else {
					etPassword.setBackgroundResource(R.drawable.load1_n);
				}
			}
		});

		// Each field gets its own watcher instance, but every watcher checks both fields.
		etUserName.addTextChangedListener(new MyTextWatcher());
		etPassword.addTextChangedListener(new MyTextWatcher());

		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				login();
			}
		});

		txtFindPassword = (TextView) findViewById(R.id.txt_common_login_findpassword);
		txtFindPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SettingAbout.class);
				intent.putExtra("title", "找回密码");
				intent.putExtra("url", "http://app.appvendor.example/Findpwd.htm");
				startActivity(intent);
			}
		});
	}

	class MyTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Both branches apply load2_h; only when either trimmed field is empty is the text
			// colour also set to login_text_color.
			if (!etUserName.getText().toString().trim().equals("")
					&& !etPassword.getText().toString().trim().equals("")) {
				btnLogin.setBackgroundResource(R.drawable.load2_h);
			} else {
				btnLogin.setTextColor(getResources().getColor(R.color.login_text_color));
				btnLogin.setBackgroundResource(R.drawable.load2_h);
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	}

	public void login() {

		// Values are trimmed, so a password made only of spaces counts as empty, and the trimmed
		// text is what gets sent.
		if (etUserName.getText().toString().trim().equals("")) {
			SystemUtil.showToast(mContext, "用户名不能为空");
			return;
		}
		if (etPassword.getText().toString().trim().equals("")) {
			SystemUtil.showToast(mContext, "密码不能为空");
			return;
		}
		
		final String userName = etUserName.getText().toString().trim();
		final String password = etPassword.getText().toString().trim();

		// A new dialog is made for each attempt and dismissed in onPostExecute before the result
		// is checked.
		final LoadingDialog dialog = new LoadingDialog(mContext, R.style.loading_dialog, "正在登录");
		dialog.show();

		new AsyncTask<Void, Void, UserAccount>() {

			@Override
			protected UserAccount doInBackground(Void... params) {
				return UserService.userLogin(userName, password);
			}

			@Override
			protected void onPostExecute(UserAccount result) {
				dialog.dismiss();
				// A null account is the only failure signal, and it is reported as a wrong
				// username or password.
				if (result != null) {
					SystemUtil.showToast(mContext, "登录成功!");
					saveUserLoginInfo(result, password);
				} else {
					SystemUtil.showToast(mContext, "用户名或密码错误");
				}

			}

		}.execute();
	}

	private void saveUserLoginInfo(UserAccount result, String password) {
		// The account is stored with the submitted password and written through writeUserInfo
		// before the update broadcast goes out; finish comes last, after all state is written.
		BaseApplication.userAccount = new UserAccount(result, password);
		writeUserInfo(result);
		Intent intent = new Intent();
		intent.setAction("com.evvitix.soeasyessencedynamic.updateuserinfo");
		sendBroadcast(intent);

		LoginInfo info = new LoginInfo();
		info.userName = result.getUserName();
		info.password = password;
		// setUserInfo keeps only the name, so on the next visit the password field starts empty.
		setUserInfo(info);

		// The same password is also put into the shared SettingSystem and saved through
		// setSettingSystem.
		SettingSystem settingSystem = BaseApplication.settingSystem;
		settingSystem.setUserName(result.getUserName());
		settingSystem.setPassword(password);
		BaseApplication.settingSystem = settingSystem;
		setSettingSystem(settingSystem);

		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Responds only to the register request, and ignores a null result intent.
		if (requestCode == 200 && data != null) {
			Bundle extras = data.getExtras();
			boolean isRegister = extras.getBoolean("isRegister");
			// A successful registration skips saveUserLoginInfo; it only broadcasts the update and
			// closes.
			if (isRegister) {
				Intent intent = new Intent();
				intent.setAction("com.evvitix.soeasyessencedynamic.updateuserinfo");
				sendBroadcast(intent);

				finish();
			}
		}
	}

	protected void loadTitleBar() {
		TextView title = (TextView) findViewById(R.id.title_bar_text);
		Button btnBack = (Button) findViewById(R.id.title_bar_btn_back);

		ImageButton mShareBtn = (ImageButton) findViewById(R.id.title_btn_share);
		title.setText(getString(R.string.common_login));
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mShareBtn.setVisibility(View.GONE);
		setHeaderBackGroud(title);
	}

	/**
	 * 保存的登录信息
	 */
	class LoginInfo {
		String userName;
		String password;
	}

	/**
	 * Missing keys default to empty strings, so neither field is ever null.
	 */
	public LoginInfo getUserInfo() {
		LoginInfo loginInfo = new LoginInfo();
		SharedPreferences userInfo = this.getSharedPreferences("loginInfo", MODE_PRIVATE);

		loginInfo.userName = userInfo.getString("username", "");
		loginInfo.password = userInfo.getString("password", "");

		return loginInfo;
	}

	/**
	 * 保存系统登录的信息（只保存用户名，密码不存到本地）
	 */
	public void setUserInfo(LoginInfo loginInfo) {
		SharedPreferences loginset = this.getSharedPreferences("loginInfo", MODE_PRIVATE);
		SharedPreferences.Editor mEditor = loginset.edit();
		mEditor.putString("username", loginInfo.userName);
		// Removes any stored password, so getUserInfo returns an empty password after a login
		// through this path; commit writes the change synchronously.
		mEditor.remove("password");
		mEditor.commit();
	}
}
