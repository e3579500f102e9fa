// 代替百度定位 SDK 的 LocationClient：普通替身（plain stand-in），没有定位设备。
// start() 和 requestPoi() 在主线程把一次定位结果交给注册的监听器，位置取自系统属性 soeasy.location（"经度,纬度"）；
// 没有设置该属性时定位失败：交给监听器的结果坐标为 0、定位类型不是 GPS/网络定位（CommonLocationOverlay 以定位类型判断失败）。
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;
	private Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is discarded, so settings such as the scan span change nothing here; Baidu's
	 * client applies them to its fixes.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					for (BDLocationListener listener : listeners) {
						listener.onReceiveLocation(getLocation());
					}
				}
			}
		});
	}

	public int requestPoi() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					for (BDLocationListener listener : listeners) {
						listener.onReceivePoi(getLocation());
					}
				}
			}
		});
		return 0;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	private static BDLocation getLocation() {
		String position = System.getProperty("soeasy.location");
		if (position == null) {
			return new BDLocation(0, 0, 0);
		}
		String[] xy = position.split(",");
		return new BDLocation(Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim()), BDLocation.TypeNetWorkLocation);
	}
}
