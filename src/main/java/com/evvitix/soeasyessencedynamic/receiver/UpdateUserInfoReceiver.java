/*
 * Forwards each received broadcast to the single callback held in a static field, or logs when
 * none has been set.
 */
package com.evvitix.soeasyessencedynamic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UpdateUserInfoReceiver extends BroadcastReceiver{
	private static final String TAG = "UpdateBroadcastReceiver"; 
	static IUpdateData updateData;
	@Override
	public void onReceive(Context context, Intent intent) {
		if(updateData==null){
    		Log.i(TAG, "updateData == null");
    	}else{
    		updateData.updateData();
    	}
	}
	
	/**
	 * Replaces any earlier callback rather than adding to a list as the order receiver does;
	 * passing null makes later broadcasts only log.
	 */
	public static void setIUpdateData(IUpdateData updateData){
		UpdateUserInfoReceiver.updateData = updateData;
	}
	
	public interface IUpdateData{
		public void updateData();
	}
}
