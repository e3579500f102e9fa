/*
 * Collects a guest-book message from a form, checks it on the device, and submits it on a
 * background thread. onCreate reads the title from the intent extras, builds the title bar and
 * binds the form. The send button runs checkMessage, which calls sendMessage only when every check
 * passes. sendMessage shows a loading dialog and posts the fields from an AsyncTask, then on the
 * UI thread closes the dialog, shows the server's message and finishes the screen on success.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.bean.ErrorInfo;
import com.evvitix.soeasyessencedynamic.service.SoEasyEssenceService;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.LoadingDialog;

/**
 * 留言板
 */
public class MessageBoardActivity extends BaseActivity {

	private Context mContext;
	private LoadingDialog mDialog;

	private EditText etName;
	private EditText etPhone;
	private EditText etAddress;
	private EditText etQQ;
	private EditText etMessage;
	private Button btnSend;
	private String titleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_board);
		mContext = this;
		Bundle bundle = getIntent().getExtras();
		// With no extras at all the screen closes; with extras but no titleName key, the title bar
		// and form stay unbound.
		if (bundle != null) {
			if (bundle.containsKey("titleName")) {
				titleName = bundle.getString("titleName");
				loadTitleBar();
				findView();
			}
		} else {
			finish();
		}
	}

	protected void loadTitleBar() {
		TextView title = (TextView) findViewById(R.id.title_bar_text);
		Button btnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton mShareBtn = (ImageButton) findViewById(R.id.title_btn_share);
		if (titleName != null) {
			title.setText(titleName);
		}
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mShareBtn.setVisibility(View.GONE);
		setHeaderBackGroud(title);
	}

	private void findView() {
		etName = (EditText) findViewById(R.id.et_msgboard_name);
		etPhone = (EditText) findViewById(R.id.et_msgboard_phone);
		etAddress = (EditText) findViewById(R.id.et_msgboard_address);
		etQQ = (EditText) findViewById(R.id.et_msgboard_qq);
		etMessage = (EditText) findViewById(R.id.et_msgboard_message);
		btnSend = (Button) findViewById(R.id.btn_msgboard_send);

		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkMessage();
			}
		});
	}

	private void sendMessage(final String name, final String phone, final String address, final String qq,
			final String message) {
		// The dialog field is shared with onPostExecute, which closes whichever dialog is current
		// when the request returns.
		mDialog = new LoadingDialog(mContext, R.style.loading_dialog, "提交中");
		if (mDialog != null) {
			mDialog.show();
		}

		new AsyncTask<Void, Void, ErrorInfo>() {

			@Override
			protected ErrorInfo doInBackground(Void... params) {

				// A guest with no logged-in account is sent as user id 0.
				int uid = 0;
				if (BaseApplication.userAccount != null) {
					uid = BaseApplication.userAccount.getuId();
				}

				// Runs off the UI thread, so it reads only the captured final strings and the
				// static account, never the views.
				return SoEasyEssenceService.addGuestbook(uid, name, phone, address, "", message, qq);
			}

			@Override
			protected void onPostExecute(ErrorInfo result) {
				// The dialog may already be gone, for example if it was cancelled, so it is closed
				// only while still showing.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.hide();
					mDialog.dismiss();
				}
				// A null result means no usable reply; a generic error toast is shown and the
				// screen stays open so the user can retry.
				if (result != null) {
					if (result.isTrue()) {
						SystemUtil.showToast(mContext, result.getErrMessage());
						finish();
					} else {
						SystemUtil.showToast(mContext, result.getErrMessage());
					}
				} else {
					SystemUtil.showToast(mContext, "出现未知错误");
				}
			}

		}.execute();
	}

	/**
	 * Checks run in order and the first failure shows a toast and returns, so at most one message
	 * shows. For example, name "Li" with an empty phone asks for the phone, and nothing is sent.
	 * Address and QQ are optional.
	 */
	private void checkMessage() {
		String name = etName.getText().toString();
		String phone = etPhone.getText().toString();
		String address = etAddress.getText().toString();
		String qq = etQQ.getText().toString();
		String message = etMessage.getText().toString();

		// Only a truly empty field fails here; whitespace-only text passes.
		if (name.equals("")) {
			SystemUtil.showToast(mContext, "请输入姓名");
			return;
		}

		if (phone.equals("")) {
			SystemUtil.showToast(mContext, "请输入手机号码");
			return;
		}

		if (!SystemUtil.isMobileNO(phone)) {
			SystemUtil.showToast(mContext, "请输入正确的手机号码");
			return;
		}

		if (message.equals("")) {
			SystemUtil.showToast(mContext, "请输入留言信息");
			return;
		}
		sendMessage(name, phone, address, qq, message);
	}
}
