/*
 * Builds a warning alert with an info icon, the given message and two buttons, and passes each
 * button press to the caller's IDialogAction. Both constructors store the context, message and
 * callback before calling init, because init reads the message and resource strings through those
 * fields.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evvitix.doumenyizhong.R;

public class MyAlertDialog extends AlertDialog {
	
	/**
	 * Receives both button presses; it is set once in the constructor and read only when a button
	 * is clicked.
	 */
	private IDialogAction action;
	
	private Context mContext;
	
	private String content;

	public MyAlertDialog(Context context,String content,IDialogAction action) {
		super(context);
		mContext=context;
		this.action=action;
		this.content=content;
		init();
	}
	
	public MyAlertDialog(Context context, int theme,String content,IDialogAction action) {
		super(context, theme);
		mContext=context;
		this.action=action;
		this.content=content;
		init();
	}
	
	private void init(){
		this.setTitle(mContext.getResources().getString(
				R.string.warn));
		this.setIcon(android.R.drawable.ic_dialog_info);
		this.setMessage(content);
		this.setButton(mContext.getResources().getString(
				R.string.Ensure),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// There is no null check, so action must be non-null or a press here
						// throws.
						action.confirm();
					}
				});
		this.setButton2(mContext.getResources().getString(
				R.string.cancle),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						action.cancel();
					}
				});
	}
	
	/**
	 * 动作接口
	 */
	public interface IDialogAction{
		
		public void confirm();
		
		public void cancel();
		
	}
	
}
