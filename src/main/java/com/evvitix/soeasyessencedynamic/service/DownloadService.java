/*
 * Downloads an update package named by an AppInfo and shows its progress in an ongoing
 * notification. A bound client gets a DownloadBinder and calls start(), which runs a thread that
 * posts the notification and then streams the file to disk. The volatile cancelled flag is shared
 * by the binder, the notification-tap callback, onDestroy and the download loop, which checks it
 * before every read. Results reach the main thread through two Handlers: handler updates or
 * removes the notification and opens the installer, and handMessage shows failure toasts and then
 * has handler drop the notification. newInfo must be set before start(), either from the start
 * intent's "newInfo" extra or by isNewVersion().
 */
package com.evvitix.soeasyessencedynamic.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.bean.AppInfo;
import com.evvitix.soeasyessencedynamic.receiver.ToastBroadcastReceiver;
import com.evvitix.soeasyessencedynamic.util.ConstData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends Service {

	private static final int NOTIFY_OK_ID = 1;
	private static final int NOTIFY_DOW_ID = 0;
	private static final String TAG = "DownloadService";

	private ProgressBar mProgress;
	/**
	 * The service itself serves as the Context for notifications, receiver registration, toasts
	 * and dialogs.
	 */
	private Context mContext = this;
	private Dialog downloadDialog;
	private int downSize;
	private int readSize;
	private int fileSize;
	private int progress;
	private static final String saveFileName = ConstData.SAVEPATH + ConstData.UPDATE_SAVENAME;
	private File downFile;
	/**
	 * Written from binder calls, the download thread, the notification callback and onDestroy, and
	 * read by the download loop, so it is volatile.
	 */
	private volatile boolean cancelled;
	private AppInfo newInfo;

	private NotificationManager mNotificationManager;
	private android.app.Notification mNotification;

	private ToastBroadcastReceiver receiver;
	private DownloadBinder binder = new DownloadBinder();

	@Override
	public void onCreate() {
		super.onCreate();
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Starts true so that isCancelled() reports no running download until start() clears it.
		cancelled = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// If the intent has no extras, newInfo keeps its earlier value, and start() needs
				// it non-null because both the notification text and the download URL come from
				// it.
				newInfo = (AppInfo) bundle.get("newInfo");
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelled = true;
	}

	private void createNotification(int notifyId) {
		PendingIntent updatePendingIntent;
		switch (notifyId) {
		// Builds the ongoing download notification; its custom RemoteViews is kept in
		// mNotification so that handler case 0 can later update the rate and progress views.
		case NOTIFY_DOW_ID: {
			int icon = R.drawable.upte_download;
			CharSequence tickerText = "开始下载";
			long when = System.currentTimeMillis();
			mNotification = new android.app.Notification(icon, tickerText, when);
			mNotification.flags = android.app.Notification.FLAG_ONGOING_EVENT;
			RemoteViews contentView = new RemoteViews(mContext
					.getPackageName(), R.layout.download_notification_layout);
			contentView.setTextViewText(R.id.fileName, "正在下载："
					+ newInfo.getAppName());
			mNotification.contentView = contentView;

			// A new receiver is registered for every download start; stopcancel sets the flag the
			// download loop checks, so the loop stops before its next read and deletes the partial
			// file.
			receiver = new ToastBroadcastReceiver(
					new ToastBroadcastReceiver.StopDownloadInterface() {

						@Override
						public void stopcancel() {

							DownloadService.this.binder.cancel();
							mNotificationManager.cancel(NOTIFY_DOW_ID);
							if (mContext.getApplicationContext() != null) {
								((BaseApplication) mContext.getApplicationContext())
										.setDownload(false);
							}
						}
					});
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.xhb.updatetasktest.action.TOASTRECEIVER");
			mContext.registerReceiver(receiver, filter);
			Intent intent=new Intent("com.xhb.updatetasktest.action.TOASTRECEIVER");
			// Request code 0 with FLAG_UPDATE_CURRENT, so tapping the notification broadcasts the
			// same action the receiver above listens for.
			PendingIntent contentIntent=PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);  
			mNotification.contentIntent = contentIntent;

			break;
		}

		case NOTIFY_OK_ID:
			int icon = R.drawable.upte_download;
			CharSequence tickerText = "下载完毕";
			long when = System.currentTimeMillis();
			mNotification = new android.app.Notification(icon, tickerText, when);
			mNotification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
			File apkfile = new File(saveFileName);
			// With no saved file the method returns before notify, so no completion notification
			// is shown.
			if (!apkfile.exists()) {
				return;
			} else {
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(Uri.parse("file://"
						+ apkfile.toString()),
						"application/vnd.android.package-archive");
				updatePendingIntent = PendingIntent.getActivity(mContext, 0,
						installIntent, 0);
				mNotification.setLatestEventInfo(mContext, "下载完成",
						"文件已下载完毕", updatePendingIntent);
				this.stopSelf();
				Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
				cancelled = true;
			}
			break;
		}
		// Posted under notifyId, so the download (0) and completion (1) notifications have
		// separate ids.
		mNotificationManager.notify(notifyId, mNotification);
	}

	public class DownloadBinder extends Binder {
		/**
		 * The flag is cleared before the thread starts, so isCancelled() is false at once; the
		 * thread sets it back to true after startDownload returns, whatever the outcome.
		 */
		public void start() {
			cancelled = false;
			new Thread() {

				@Override
				public void run() {
					createNotification(NOTIFY_DOW_ID);
					startDownload();
					cancelled = true;
				}
			}.start();
		}

		/**
		 * This is the last percentage sent to handler, not a live figure, because sendMessage only
		 * stores values that jump by more than one point.
		 */
		public int getProgress() {
			return progress;
		}

		public void cancel() {
			cancelled = true;
		}

		public boolean isCancelled() {
			return cancelled;
		}
		
		public void unregisterReceiver() {
			if (receiver != null) {
				mContext.unregisterReceiver(receiver);
			}
		}

		/**
		 * Returns 0 when the server's VersionNum is greater than the installed versionCode (server
		 * 5, installed 3 gives 0), 1 when it is not, and -1 when no info comes back or an
		 * exception occurs; newInfo is replaced in every case.
		 */
		public int isNewVersion() {
			int isNewVersion = 1;
			try {
				newInfo = MarketService.getAppInfo(1);
				if (newInfo != null) {
					Log.v(TAG, "最新版本号是 ： " + newInfo.getVersionNum()
							+ "  Version = " + newInfo.getVersion());
					if (newInfo.getVersionNum() > getVerCode()) {
						isNewVersion = 0;
					}
				} else {
					isNewVersion = -1;
				}
			} catch (Exception e) {
				Log.e("DownloadService", "解析json出现错误！");
				isNewVersion = -1;
			}

			return isNewVersion;
		}

	}

	/**
	 * Created as a field, so it runs on the looper of the thread that builds the service. what 0
	 * updates progress, 1 handles success and 2 handles cancel or failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:


				// Reuses the RemoteViews set up by createNotification(NOTIFY_DOW_ID), which must
				// have run first.
				RemoteViews contentView = mNotification.contentView;
				contentView.setTextViewText(R.id.rate, msg.arg1 + "%");
				contentView.setProgressBar(R.id.progress, 100, msg.arg1, false);

				mNotificationManager.notify(NOTIFY_DOW_ID, mNotification);

				break;
			case 1:
				mNotificationManager.cancel(NOTIFY_DOW_ID);
				DownloadService.this.stopSelf();
				openFile(downFile);
				break;
			case 2:
				mNotificationManager.cancel(NOTIFY_DOW_ID);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * what 0 covers bad URLs and unexpected errors, and what 1 covers IOExceptions.
	 */
	private Handler handMessage = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				Toast.makeText(mContext, "服务器连接失败，请稍后再试！",
						Toast.LENGTH_SHORT).show();

				break;
			case 1:
				Toast.makeText(mContext, "服务器端文件不存在，下载失败！",
						Toast.LENGTH_SHORT).show();

				break;
			default:
				break;
			}
			// After any failure toast, handler removes the download notification.
			handler.sendEmptyMessage(2);
		}
	};

	private void startDownload() {
		String dowUrl = newInfo.getUpdateUrl();

		URL myURL;
		URLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		// The counters are reset so that a restarted download begins again at 0%.
		fileSize = 0;
		readSize = 0;
		downSize = 0;
		progress = 0;
		try {
			myURL = new URL(dowUrl);
			conn = myURL.openConnection();
			conn.connect();
			// When the server gives no length this is -1, the computed percentage is negative, and
			// no progress message is sent.
			fileSize = conn.getContentLength();
			is = conn.getInputStream();
			if (is == null) {
				Log.d("tag", "error");
				throw new RuntimeException("stream is null");
			}
			// downFile is the save directory here, not the package; mkdir creates only its last
			// path level.
			downFile = new File(ConstData.SAVEPATH);
			if (!downFile.exists()) {
				downFile.mkdir();
			}
			File ApkFile = new File(saveFileName);
			fos = new FileOutputStream(ApkFile);
			byte[] buf = new byte[1024 * 1024];

			// The flag is checked before each read, so a cancel takes effect after at most one
			// more 1 MiB chunk; the loop also ends when read returns -1 at end of stream.
			while ((!cancelled) && (readSize = is.read(buf)) > 0) {
				fos.write(buf, 0, readSize);
				downSize += readSize;
				Log.d("DownloadService", "正在下载sendMessage(0);");
				sendMessage(0);
			}
			// A cancelled download deletes the partial file and only removes the notification; a
			// finished one triggers the install path through what 1.
			if (cancelled) {
				handler.sendEmptyMessage(2);
				ApkFile.delete();
			} else {
				handler.sendEmptyMessage(1);
			}
		} catch (MalformedURLException e) {
			handMessage.sendEmptyMessage(0);

		} catch (IOException e) {
			handMessage.sendEmptyMessage(1);

		} catch (Exception e) {
			handMessage.sendEmptyMessage(0);

		} finally {
			// Both streams are closed whether the download finished, was cancelled or failed.
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();

			}
		}
	}

	/**
	 * The percentage comes from downSize over fileSize, and it is sent only when it exceeds the
	 * stored progress by more than one. For example, 250000 of 1000000 bytes gives 25; with
	 * progress at 25, a 26 is skipped and a 27 is sent.
	 */
	public void sendMessage(int what) {

		int num = (int) ((double) downSize / (double) fileSize * 100);
		if (num > this.progress + 1) {
			this.progress = num;
			Message msg0 = handler.obtainMessage();
			msg0.what = what;
			msg0.arg1 = this.progress;
			this.handler.sendMessage(msg0);
		}

	}

	/**
	 * Always opens the package at saveFileName. FLAG_ACTIVITY_NEW_TASK is needed because the
	 * activity is started from a Service context.
	 */
	private void openFile(File f) {

		File apkfile = new File(saveFileName);
		if (apkfile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			startActivity(intent);
		}
	}

	/**
	 * Returns the installed versionCode of ConstData.PACKAGE_NAME, turns a reported -1 into 1, and
	 * returns -1 only if the package is not found.
	 */
	public int getVerCode() {
		int verCode = -1;
		try {
			verCode = mContext.getPackageManager().getPackageInfo(
					ConstData.PACKAGE_NAME, 0).versionCode;
			if (verCode == -1) {
				verCode = 1;
				Log.v(TAG, "获取verCode == -1  ，改变verCode = 1");
			}
			Log.v(TAG, "获取当前 AndroidManifest.xml 版本号：" + verCode);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "获取版本号失败 ，包名错误：" + e.getMessage());
		}
		return verCode;
	}

	private void showDownloadDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.update));

		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progress);

		builder.setView(v);
		builder.setNegativeButton(mContext.getString(R.string.cancle),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// The dialog cannot be dismissed by a touch outside it, only by its cancel button.
		// startDownload then runs on the calling thread.
		downloadDialog = builder.create();
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();

		startDownload();
	}

}
