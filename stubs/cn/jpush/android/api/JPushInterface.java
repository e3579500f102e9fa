// 代替极光推送 JPush SDK 的 JPushInterface：普通替身（plain stand-in），没有推送服务器。
// 提供 MyNotificationReceiver 比较的广播 action 和 extra 键（清单中为该接收器注册），stopPush/resumePush 保存推送的开关状态。
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RESTOREPUSH = "cn.jpush.android.intent.RESTOREPUSH";
	public static final String ACTION_STOPPUSH = "cn.jpush.android.intent.STOPPUSH";

	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";

	private static boolean pushStopped;

	/** 停止推送 */
	public static void stopPush(Context context) {
		// This stub only sets a flag; in the real JPush SDK, stopPush also stops the push service
		// and resumePush restarts it.
		pushStopped = true;
	}

	/** 恢复推送 */
	public static void resumePush(Context context) {
		pushStopped = false;
	}

	public static boolean isPushStopped() {
		return pushStopped;
	}
}
