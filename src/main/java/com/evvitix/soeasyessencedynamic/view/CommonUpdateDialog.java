/*
 * Shows an update prompt whose title joins the app name and the new version number, and whose body
 * renders the given content as HTML. The download and cancel buttons only forward to the callback
 * interface. The dialog does not dismiss itself in this code, so the callback must close it if
 * that is wanted.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;

public class CommonUpdateDialog extends AlertDialog {

	private String content;
	private TextView tvTitle;
	private UpdateDialogInterface mInterface;
	private String appName;
	private String newVerNumber;

	public CommonUpdateDialog(Context context, UpdateDialogInterface mInterface, String content, String appName, String newVerNumber) {
		super(context);
		this.content = content;
		this.mInterface = mInterface;
		this.appName = appName;
		this.newVerNumber = newVerNumber;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.update);

		tvTitle = (TextView) findViewById(R.id.txt_title);
		tvTitle.setText(appName + "发现新版本" + newVerNumber);
		TextView txtContent = (TextView) findViewById(R.id.txt_content);
		// Tags in content are rendered as formatting instead of being shown as text.
		txtContent.setText(Html.fromHtml(content));

		Button btnDownload = (Button) findViewById(R.id.btn_download);
		btnDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null callback makes the button a no-op; the same holds for cancel.
				if (mInterface != null) {
					mInterface.download();
				}
			}
		});

		Button cancel =(Button) findViewById(R.id.btnCancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mInterface != null) {
					mInterface.cancle();
				}
			}
		});

		// Touching outside no longer closes the dialog, so it stays up until a button or the back
		// key acts.
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * 窗体对象更新回调接口
	 */
	public interface UpdateDialogInterface {
		public void download();
		public void cancle();
	}
}
