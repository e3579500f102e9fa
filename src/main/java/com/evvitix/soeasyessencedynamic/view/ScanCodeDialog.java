/*
 * Shows a two-button prompt inflated from a layout, optionally replacing its text, and reports the
 * choice through ConfirmDialogInterface, passing back the result string given at construction.
 * Each constructor stores its arguments and then calls init, which builds the view and installs it
 * as the content.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;

public class ScanCodeDialog extends Dialog {

	private Context mContext;
	private LayoutInflater inflater;
	private String showContent;
	private String resultString;
	private ConfirmDialogInterface mInterface;

	public ScanCodeDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		init();
	}

	public ScanCodeDialog(Context context, int theme, String showContent,
			String resultString, ConfirmDialogInterface mInterface) {
		super(context, theme);
		mContext = context;
		this.showContent = showContent;
		this.resultString = resultString;
		this.mInterface = mInterface;
		init();
	}

	public ScanCodeDialog(Context context) {
		super(context);
		mContext = context;

		// This must come before init, because a window feature has to be requested before
		// setContentView runs.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		init();
	}

	private void init(){
		inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.voice_remind_dialog, null);
		TextView textView = (TextView) view
				.findViewById(R.id.txt_loading_dialog_content);
		// A null or empty message leaves whatever text the layout defines.
		if (showContent != null && !showContent.equals("")) {
			textView.setText(showContent);
		}

		((Button) view.findViewById(R.id.mm_alert_ok_btn))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						// With the constructors that take no callback, mInterface stays null, so
						// both buttons do nothing; neither handler dismisses the dialog.
						if (mInterface != null)
							mInterface.confirm(resultString);

					}
				});
		((Button) view.findViewById(R.id.mm_alert_cancel_btn))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						if(mInterface != null)
							mInterface.cancel();
					}
				});
		this.setContentView(view);
		
	}
	/**
	 * 扫码后确认addWaresDialog 对接口
	 */
	public interface ConfirmDialogInterface {
		/**
		 * 确认
		 */
		void confirm(String string);

		/**
		 * 取消
		 */
		void cancel();

	}
}
