/*
 * Handles JPush broadcasts: each one is logged with its extras, and when the user opens a
 * notification its JSON extra is parsed to start a matching detail screen. onReceive dispatches on
 * the intent action. Only the notification-opened branch goes on to showActivity, which takes its
 * intent from getTargetIntent. Custom messages are only checked for a title and message, and their
 * extra is logged.
 */
package com.evvitix.soeasyessencedynamic.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.evvitix.soeasyessencedynamic.AutoInitData;
import com.evvitix.soeasyessencedynamic.IndexActivity;
import com.evvitix.soeasyessencedynamic.activity.CampaignDeatailActivity;
import com.evvitix.soeasyessencedynamic.activity.PreferentialDetailActivity;
import com.evvitix.soeasyessencedynamic.activity.SoEasyDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationReceiver extends BroadcastReceiver{
	private static final String TAG = "MyNotificationReceiver";
	
	private NotificationManager mNotificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			 
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

			if (bundle == null || !bundle.containsKey(JPushInterface.EXTRA_TITLE) || !bundle.containsKey(JPushInterface.EXTRA_MESSAGE)) {
				// 不包含标题或则内容返回
				return;
			}

			bundle.getString(JPushInterface.EXTRA_TITLE);
			bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.v(TAG, "extra:" + extra);
			bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
			 
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			// 自定义通知
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// 用户点击自定义打开通知，通过extra发送intent
			if (bundle != null && bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				Log.v(TAG, "extra:" + extra);
			
				// Reached only when the opened notification carries an extra; without one no
				// activity is started.
				showActivity(context, extra);
			}
			
		} else if (JPushInterface.ACTION_RESTOREPUSH.equals(intent.getAction()) || JPushInterface.ACTION_STOPPUSH.equals(intent.getAction())) {
		
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		if (bundle == null) {
			// A null bundle yields an empty string, so the log line just ends after "extras: ".
			return sb.toString();
		}
		for (String key : bundle.keySet()) {
			sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			
		}
		return sb.toString();
	}
	private void showActivity(Context context, String extra) {
		context.startActivity(getTargetIntent(context, extra));
	}
	
	private Intent getTargetIntent(Context context, String extra) {
		Intent intent = new Intent();
		// The receiver's context is not an activity, so starting an activity from it needs a new
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, IndexActivity.class);// 缺省打开首页：extra无法解析或类型未知时
		JSONObject jo;
		try {
			new AutoInitData();
			// All of type, id and flag must be present. For example, {"type":1,"id":5} has no
			// flag, so getInt throws and the default home screen opens.
			jo = new JSONObject(extra);
			int type=jo.getInt("type");//1 优惠券 8大促 9首页 10资讯文章
			long id=jo.getLong("id");//优惠券ID  和 活动大促ID
			int flag=jo.getInt("flag");//文章类型
			Log.v(TAG, "type:"+type);
			Log.v(TAG, "id:"+id);
			Log.v(TAG, "flag:"+flag);
		// Type values outside 1, 8, 9 and 10, such as 3, keep the default home screen set above.
		switch (type) {
		case 9://9首页
			intent.setClass(context,
			IndexActivity.class);
			break;
		
		case 1://优惠券
			intent.setClass(context,
					PreferentialDetailActivity.class).putExtra("isJpush",true).putExtra("preferentialId",(int)id);
			break;
		case 8://大促
			intent.setClass(context,
					CampaignDeatailActivity.class).putExtra("isJpush", true).putExtra("aid",id);
			break;
		case 10://咨询文章
			intent.setClass(context,
					SoEasyDetailsActivity.class).putExtra("isJpush", true).putExtra("InfoId", (int)id)
					.putExtra("flag", flag);
			break;
		
	}
	
		} catch (JSONException e) {
			// The error is only printed; the intent still goes out with the class set before the
			// failure.
			e.printStackTrace();
		}

		return intent;
	} 
}
