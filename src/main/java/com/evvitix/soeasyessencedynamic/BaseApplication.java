/*
 * Process-wide application object: it keeps shared state in static fields that screens read and
 * write directly, and owns the update download service. onCreate records the singleton, fills
 * ConstData through AutoInitData before other code reads it, passes the SD-card folder name to
 * FileUtil and starts location tracking. startDownloadService both starts and binds the service;
 * stopDownloadService undoes both.
 */
package com.evvitix.soeasyessencedynamic;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.evvitix.soeasyessencedynamic.bean.AppInfo;
import com.evvitix.soeasyessencedynamic.bean.MapModel;
import com.evvitix.soeasyessencedynamic.bean.SettingSystem;
import com.evvitix.soeasyessencedynamic.bean.UserAccount;
import com.evvitix.soeasyessencedynamic.buibaimap.CommonLocationOverlay;
import com.evvitix.soeasyessencedynamic.service.DownloadService;
import com.evvitix.soeasyessencedynamic.util.FileUtil;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 程序的Application：全局数据、更新下载服务
 */
public class BaseApplication extends Application {

	// SD卡下的程序目录名
	public static final String PATH_ROOT = "doumenyizhong";

	/**
	 * Null until onCreate runs, so getInstance and MyGeneralListener depend on the application
	 * having been created.
	 */
	private static BaseApplication instance;

	public static UserAccount userAccount;
	public static SettingSystem settingSystem;
	// 标题栏背景颜色(或背景图片)、标题字体颜色
	public static String headerColor;
	public static String headerFontColor;
	// 刚提交的订单id
	public static long OrderId;
	// 当前位置
	public static MapModel mapModel;
	public static double x;
	public static double y;

	public BMapManager mBMapManager = null;

	private List<Activity> activityList = new LinkedList<Activity>();

	private Intent downloadIntent;
	private DownloadService.DownloadBinder binder;
	private boolean isDownload;

	/**
	 * binder is filled asynchronously once binding completes, so getBinder can still return null
	 * right after startDownloadService.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (DownloadService.DownloadBinder) service;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			binder = null;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that code run later in onCreate can already reach the application through
		// getInstance.
		instance = this;
		// 参数初始化，须在加载各service类之前
		new AutoInitData();
		new FileUtil(PATH_ROOT);
		// 定位
		new CommonLocationOverlay(this).startLocationClient();
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * 启动并绑定下载服务
	 */
	public void startDownloadService(AppInfo newInfo) {
		downloadIntent = new Intent(this, DownloadService.class);
		downloadIntent.putExtra("newInfo", newInfo);
		startService(downloadIntent);
		// Started as well as bound, so the service keeps running after unbinding until stopService
		// is called.
		bindService(downloadIntent, conn, Context.BIND_AUTO_CREATE);
	}

	public void stopDownloadService() {
		// A null intent means nothing was started, which makes a second call do nothing instead of
		// unbinding a connection that is not bound.
		if (downloadIntent != null) {
			unbindService(conn);
			stopService(downloadIntent);
			downloadIntent = null;
			binder = null;
		}
	}

	public DownloadService.DownloadBinder getBinder() {
		return binder;
	}

	public Intent getDownloadintent() {
		return downloadIntent;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	/**
	 * 百度地图的网络、授权状态
	 */
	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			// iError is ignored, so every error code shows the same toast through the application
			// instance.
			SystemUtil.showToast(instance, "您的网络出错啦！");
		}

		@Override
		public void onGetPermissionState(int iError) {
			SystemUtil.showToast(instance, "请输入正确的授权Key！");
		}
	}
}
