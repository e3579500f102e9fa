/*
 * Wraps a Baidu LocationClient that is configured to request a fix every 5000 ms. The first
 * successful fix is published to static fields on BaseApplication, and then the client stops
 * itself. The constructor only configures the client, so nothing happens until startLocationClient
 * is called. Failed fixes show a toast and leave the client running, so it keeps retrying.
 */
package com.evvitix.soeasyessencedynamic.buibaimap;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.bean.MapModel;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

public class CommonLocationOverlay {

	private static final String TAG = "CommonLocationOverlay";
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListenner();
	
	private MapModel mapModel;
	private Context context;
	private BaseApplication application;
	private LocationManager alm;
	
	public CommonLocationOverlay(Context context) {
		this.context = context;
		application = (BaseApplication) context.getApplicationContext();
		alm=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		InitLocation();
	}
	
	
	/**
	 * The client gets its options here but is not started. disableCache asks the SDK not to serve
	 * cached fixes.
	 */
	private void InitLocation(){
		mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");//返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setScanSpan(5000);//设置发起定位请求的间隔时间为5000ms
		option.disableCache(true);
		option.setPoiNumber(5);
		option.setPoiDistance(1000.0F);
		option.setPoiExtraInfo(true);
		mLocationClient.setLocOption(option);
	}
	
	public void stopLocationClient(){
		if(mLocationClient != null)
			mLocationClient.stop();
	}
	
	public void startLocationClient(){
		if(mLocationClient != null)
			mLocationClient.start();
	}
	
	public void onDestroy() {
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}
	
	/**
	 * Runs the SDK callbacks and writes results into BaseApplication, which is state shared across
	 * the app.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Because && binds tighter than ||, this reads as: location is null, or its type is
			// neither GPS nor network.
			if (location == null || location.getLocType() != BDLocation.TypeGpsLocation
					&& location.getLocType() != BDLocation.TypeNetWorkLocation) {// 定位失败时结果带错误码，坐标无效，继续定位
				SystemUtil.showToast(context, "获取当前位置失败!");
			}else {
				mapModel = new MapModel();
				mapModel.setLongitude(location.getLongitude());
				mapModel.setLatitude(location.getLatitude());
				BaseApplication.mapModel = mapModel;
				Log.i(TAG, "定位成功 :纬度"+mapModel.getLatitude()+"经度 :   "+mapModel.getLongitude());
				
				// The same coordinates are also copied into the separate static x (longitude) and
				// y (latitude) fields.
				BaseApplication.x = mapModel.getLongitude();
				BaseApplication.y = mapModel.getLatitude();
				// Stopping here keeps later 5000 ms ticks from overwriting the stored fix. Call
				// startLocationClient again to refresh it.
				stopLocationClient();
			}
			
		}

		@Override
		public void onReceivePoi(BDLocation location) {
			// Points of interest are requested only while the client is started, so no POI request
			// follows a successful fix that stopped it.
			if (mLocationClient != null && mLocationClient.isStarted()) {
				mLocationClient.requestPoi();
			}
		}

	}
	
	
}
