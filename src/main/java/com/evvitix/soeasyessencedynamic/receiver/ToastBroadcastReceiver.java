/*
 * On receiving any broadcast, shows a fixed toast and calls the stopcancel callback passed to the
 * constructor, so the owner can halt its work.
 */
package com.evvitix.soeasyessencedynamic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvitix.soeasyessencedynamic.util.SystemUtil;

public class ToastBroadcastReceiver  extends BroadcastReceiver{
	public interface StopDownloadInterface{
		public void stopcancel();
	}
	private StopDownloadInterface deliverInterface;

	public ToastBroadcastReceiver(StopDownloadInterface deliverInterface){
		this.deliverInterface = deliverInterface;
	}
	public ToastBroadcastReceiver() {
		super();
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// The no-argument constructor leaves the callback null, and such an instance shows no
		// toast and does nothing.
		if(deliverInterface!=null){
			SystemUtil.showToast(context, "已取消下载");
			deliverInterface.stopcancel();
		}
		
	}
}
