/*
 * A loading dialog that inflates its own layout at construction and can replace the text in it
 * with a caller-supplied message.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;

public class LoadingDialog extends Dialog {

	// 调出对话框的Activity
	Context mContext;
	private ViewGroup.LayoutParams lp;
	private LayoutInflater inflater;
	String showFont;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
		ini();
	}
	
	public LoadingDialog(Context context , int theme,String showContent) {
		super(context, theme);
		this.mContext = context;
		// showFont must be set before ini runs, since ini reads it only once while inflating;
		// changing it later has no effect on the view.
		this.showFont=showContent;
		ini();
	}

	public LoadingDialog(Context context) {
		super(context);

		this.mContext = context;
		// 去掉默认title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ini();
	}

	private void ini() {
		inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.loading_dialog, null);
		TextView tv=(TextView)view.findViewById(R.id.txt_loading_dialog_content);
		// A null or empty message keeps the layout's default text.
		if(showFont!=null&&!showFont.equals("")){
			tv.setText(showFont);
		}
		
		setContentView(view);
	}

}
