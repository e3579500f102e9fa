/*
 * Fans each received broadcast out to every callback registered through the static setIUpdateData
 * list. The list is process-wide and shared by all instances of this receiver, so a callback
 * registered once is called on every later broadcast.
 */
package com.evvitix.soeasyessencedynamic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UpdateMyOrderReceiver  extends BroadcastReceiver{
	private static final String TAG = "UpdateMyOrderReceiver"; 
	/**
	 * Callbacks are only ever added and never removed, so registering the same object twice makes
	 * it run twice per broadcast, and every registered object stays referenced.
	 */
	static List<IUpdateMyOrderData> updateMyOrderDatas=new ArrayList<IUpdateMyOrderData>();
	@Override
	public void onReceive(Context context, Intent intent) {
		// The list is created when the class loads, so in practice this branch is reached only
		// when it is empty, and then it just logs.
		if(updateMyOrderDatas==null||updateMyOrderDatas.size()==0 ){
    		Log.i(TAG, "updateData == null");
    	}else{
    		for (IUpdateMyOrderData updateMyOrderData : updateMyOrderDatas) {
    			updateMyOrderData.updateData();
			}
    	}
	}
	
	public static void setIUpdateData(IUpdateMyOrderData updateData){
		updateMyOrderDatas.add(updateData);
	}
	
	public interface IUpdateMyOrderData{
		public void updateData();
	}
}
