/*
 * Shows a settings screen with two toggles and an image-cache clear row, all working on the shared
 * BaseApplication.settingSystem object. onCreate loads that object through getSettingSystem before
 * findView, so init can copy its values into the toggles. Each toggle click flips its view and
 * stores the new state in the shared object. Clearing images runs in the background and shows a
 * toast when done, and the settings are written back through setSettingSystem in onDestroy.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.util.FileUtil;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

public class MoreSettingActivity extends BaseActivity{

	private static final String TAG = "SettingSystemActivity";
	private CheckedTextView ctvImageLoadMode,ctvMessagePush;
	private RelativeLayout rlSystemMessage,rlImageClear;
	private Context mContext;
	
	int idImageLoadMode = R.id.ctv_setting_system_imageLoadMode;
	int idMessagePush = R.id.ctv_setting_system_messagePush;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		mContext = this;
		// This must run before findView, because init reads settingSystem to set the toggles'
		// starting states.
		BaseApplication.settingSystem = getSettingSystem();
		showSettingSystem();
		findView();
	}
	
	private void findView()
	{
		ctvImageLoadMode = (CheckedTextView) findViewById(R.id.ctv_setting_system_imageLoadMode);
		ctvMessagePush = (CheckedTextView) findViewById(R.id.ctv_setting_system_messagePush);
		rlSystemMessage = (RelativeLayout) findViewById(R.id.rl_setting_system_systemMessage);
		rlImageClear = (RelativeLayout) findViewById(R.id.rl_setting_system_imageClear);
		init();
	}
	
	private void init()
	{
		setClickListener();
		ctvImageLoadMode.setChecked(BaseApplication.settingSystem.isWifiLoadImage());
		ctvMessagePush.setChecked(BaseApplication.settingSystem.isMessagePush());
	}
	
	private void setClickListener()
	{
		ctvImageLoadMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view is flipped first, so the isChecked call on the next line returns the
				// new state, and that is what gets stored.
				setCheckedTextViewState(ctvImageLoadMode);
				BaseApplication.settingSystem.setWifiLoadImage(ctvImageLoadMode.isChecked());				
			}
		});
		
		ctvMessagePush.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//消息推送
				setCheckedTextViewState(ctvMessagePush);
				BaseApplication.settingSystem.setMessagePush(ctvMessagePush.isChecked());
			}
		});
		
		rlImageClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						// File deletion runs in doInBackground, off the UI thread, on the root
						// path plus "images/infor/".
						SystemUtil.clearFile(FileUtil.getRootPath()+"images/infor/");
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						// onPostExecute runs on the UI thread, which is why the toast is shown
						// here.
						SystemUtil.showToast(mContext, "清除成功");
					}
				}.execute();
			}
		});
	}
	
	/**
	 * Inverts the current checked state: a checked view becomes unchecked and an unchecked one
	 * becomes checked.
	 */
	private void setCheckedTextViewState(CheckedTextView checkedTextView)
	{
		if(checkedTextView.isChecked())
		{
			checkedTextView.setChecked(false);
		}else
		{
			checkedTextView.setChecked(true);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 保存设置
		setSettingSystem(BaseApplication.settingSystem);
		SystemUtil.showToast(this, "保存设置成功！");
	}
}
