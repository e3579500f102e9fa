/*
 * Displays a destination on a Baidu map, draws walking or driving routes onto it, and hands off to
 * the Baidu Map app for navigation. The destination comes from the "MapModel" intent extra and the
 * start point from the static BaseApplication.mapModel; without the extra the activity finishes at
 * once. onCreate sets up the shared BMapManager, the MapView and an MKSearch, places a first
 * marker through the OverlayTest overlay, and requests reverse geocoding of the destination.
 * MyMKSearchListener receives every asynchronous search result: it replaces the markers with an
 * address marker, or adds a route overlay. Activity lifecycle callbacks are forwarded to the
 * MapView.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.bean.MapModel;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The View.OnClickListener implementation on the activity has an empty onClick; each button gets
 * its own anonymous listener instead.
 */
public class SoEasyEssenceItemizedOverlay extends BaseActivity implements View.OnClickListener{
	static final String TAG = "CommonItemizedOverlay";
	/**
	 * Stays null when onCreate finishes early for lack of the MapModel extra.
	 */
	MapView        mMapView = null;

	private Button btnWalk;
	private Button btnDriven;
	private Button btnBus;
	private MKSearch mSearch = null;	// 搜索模块，也可去掉地图模块独立使用
	/**
	 * mapend is the destination that centres the map; mapModelstart is the route start, read once
	 * from BaseApplication.mapModel and possibly null.
	 */
	private MapModel mapend;
	private MapModel mapModelstart;
	private TextView txtAddress;
	private String address;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			BaseApplication app = (BaseApplication) getApplication();
			// The manager is created lazily and kept on the application object, so later map
			// screens reuse it; this runs before setContentView, so it exists when the layout's
			// MapView is inflated.
			if (app.mBMapManager == null) {
				app.mBMapManager = new BMapManager(this);
				app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
						new BaseApplication.MyGeneralListener());
			}
			setContentView(R.layout.soeasy_baidumap);
			Bundle bundle=	getIntent().getExtras();
			if(bundle != null && bundle.containsKey("MapModel")){
			     mapend=(MapModel) bundle.get("MapModel");
			     mapModelstart=BaseApplication.mapModel;
				 Log.i(TAG, "map 经度 = "+mapend.getLongitude());
				 Log.i(TAG, "map 纬度 = "+mapend.getLatitude());
				 // Text for the address label; a missing "txtAddress1" key gives null.
				 address=(String) bundle.get("txtAddress1");
			}else{
				finish();
				return;
			}
			
			txtAddress=(TextView) findViewById(R.id.txt_common_address);
			btnWalk=(Button) findViewById(R.id.common_btnWalk);
			btnDriven=(Button) findViewById(R.id.common_btnDriven);
			btnBus=(Button) findViewById(R.id.common_btnBus);
			txtAddress.setText(address);
			
			mMapView = (MapView) findViewById(R.id.bmapView);
			mSearch = new MKSearch();
			// This single listener receives the results of every search issued through mSearch:
			// reverse geocoding, walking and driving.
			mSearch.init(app.mBMapManager, new MyMKSearchListener());
			initMapView();
			loadTitleBar();
			mMapView.getController().setZoom(18); 		    	//设置地图zoom级别
			mMapView.getController().enableClick(true);
			mMapView.setBuiltInZoomControls(true);
			
			Drawable marker = getResources().getDrawable(R.drawable.icon_markf);
			// Clearing first means the OverlayTest instance is the only overlay until a search
			// result changes the list.
			mMapView.getOverlays().clear();
			//自定义的一个ItemizedOverly类（显示地图标注和处理标注点击事件）
			ov = new OverlayTest(marker, this,mMapView);
			mMapView.getOverlays().add(ov);//添加ItemizedOverlay实例到mMapView
			/**
			 * 实现对地图移动、点击等相关操作的监听
			 */
			mMapListener = new MKMapViewListener(){
				@Override
				public void onMapMoveFinish() {
				}
				@Override
				public void onClickMapPoi(MapPoi mapPoiInfo) {
					if (mapPoiInfo != null){
						String title = mapPoiInfo.strText;
					}
				}
				@Override
				public void onGetCurrentMap(Bitmap bitmap) {
				}

				@Override
				public void onMapAnimationFinish() {
				}

			};
			
			/**
			 * 注册地图移动、点击等相关事件监听
			 */
			mMapView.regMapViewListener(BaseApplication.getInstance().mBMapManager, mMapListener);
			/**
			 * 设定中心点坐标
			 */
		   GeoPoint ptCenter = new GeoPoint((int) (mapend.getLatitude()*1E6), (int) (mapend.getLongitude()*1E6));
			/**
			 * 获取Overlay    保存下来location的值
			 */
			OverlayItem item = new OverlayItem(ptCenter, "item1", "item1");
			// The item is queued in mGeoList, and testItemClick below copies it into ov and
			// refreshes the map.
			mGeoList.add(item);
			
			// Runs asynchronously; onGetAddrResult later clears all overlays, ov included, and
			// draws an address marker in its place.
			mSearch.reverseGeocode(ptCenter);
			testItemClick();
			btnWalk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A null start point is reported as a location failure rather than sending a
					// search without a start.
					if(mapModelstart!=null){
						Log.e(TAG, "执行步行路线操作");
						MKPlanNode start = new MKPlanNode();
                          start.pt=new GeoPoint((int)(mapModelstart.getLatitude()*1E6),(int)(mapModelstart.getLongitude()*1E6));
                          MKPlanNode end = new MKPlanNode();
						end.pt = new GeoPoint((int)(mapend.getLatitude()*1E6),(int)(mapend.getLongitude()*1E6));
						mSearch.setDrivingPolicy(0);
						// The result arrives in onGetWalkingRouteResult, which draws the first
						// route of the first plan.
						mSearch.walkingSearch(null,start,null,end);
					}else{
						SystemUtil.showToast(SoEasyEssenceItemizedOverlay.this, "定位失败");
					}
				}
			});
			
			
			btnDriven.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mapModelstart!=null){
						Log.e(TAG, "执行驾车路线操作");
						MKPlanNode start = new MKPlanNode();
				         start.pt=new GeoPoint((int)(mapModelstart.getLatitude()*1E6),(int)(mapModelstart.getLongitude()*1E6));
                          MKPlanNode end = new MKPlanNode();
						end.pt = new GeoPoint((int)(mapend.getLatitude()*1E6),(int)(mapend.getLongitude()*1E6));
						mSearch.setDrivingPolicy(0);
						// The result arrives in onGetDrivingRouteResult; the route is added over
						// the existing overlays without clearing them.
						mSearch.drivingSearch(null,start,null,end);
					}else{
						SystemUtil.showToast(SoEasyEssenceItemizedOverlay.this, "定位失败");
					}
					
				}
			});
			
			
			btnBus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Unlike the walking and driving buttons, a null start point here does nothing
					// and shows no toast.
					if(mapModelstart!=null){
						int startlat=(int)(mapModelstart.getLatitude()*1E6);
						int startlong=(int)(mapModelstart.getLongitude()*1E6);
							GeoPoint startPoint = new GeoPoint(startlat, startlong);
							 int endlat=(int)(mapend.getLatitude()*1E6);
								int endlong=(int)(mapend.getLongitude()*1E6);
								GeoPoint endPoint = new GeoPoint(endlat, endlong);
							String startName = "从这里开始";//起点名称
							String endName = "到这里结束";//终点名称
							NaviPara para = new NaviPara();
							para.startPoint = startPoint;
							para.startName = startName;
							para.endPoint = endPoint;
							para.endName = endName;

							try {
								// Opens navigation in the Baidu Map app;
								// BaiduMapAppNotSupportNaviException is only printed, so the user
								// sees no message.
								BaiduMapNavigation.openBaiduMapNavi(para, SoEasyEssenceItemizedOverlay.this);
							} catch (BaiduMapAppNotSupportNaviException e) {
								e.printStackTrace();
							}

					}
					
				}
			});
			
			
		}
		
		
		/**
		 * Sets the title to "地图", makes the back button finish the activity, hides the share
		 * button, and applies the shared header background.
		 */
		protected void loadTitleBar() {
			TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
			Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
			ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);

			titleBarText.setText("地图");

			titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});

			titleBtnShare.setVisibility(View.GONE);
			setHeaderBackGroud(titleBarText);
		}
		
		
		
		@Override
		protected void onPause() {
			// The MapView is paused and resumed together with the activity.
			mMapView.onPause();
			super.onPause();
		}

		@Override
		protected void onResume() {
			mMapView.onResume();
			super.onResume();
		}

		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// The map's own state is stored in the same bundle and restored from it in
			// onRestoreInstanceState.
			mMapView.onSaveInstanceState (outState);
		}

		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			mMapView.onRestoreInstanceState (savedInstanceState);
		}

		@Override
		protected void onDestroy() {
			if (mMapView!=null) {// 没有地图参数时onCreate已提前结束
				mMapView.destroy();
			}
			super.onDestroy();
		}

    /**
     * Items waiting to be shown by ov; testItemClick consumes them in list order, using ov.size()
     * as the next index.
     */
    public List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	OverlayTest ov = null;
		
		/**
		 * 实现MKMapViewListener，可处理底图点击、地图移动完成等等操作
		 */
		public MKMapViewListener mMapListener = null;
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if(keyCode==KeyEvent.KEYCODE_BACK){
				this.finish();
			}
			return super.onKeyDown(keyCode, event);
		}

		

		private void initMapView() {
			mMapView.setLongClickable(true);
		}
		
	    /**
	     * Empties ov and redraws; nothing in this class calls it.
	     */
	    public void testRemoveAllItemClick(){
	    	ov.removeAll();
	    	mMapView.refresh();
	    };
	    
	    /**
	     * Adds at most one item per call: with ov empty and mGeoList holding one item, index 0 is
	     * added; a second call finds the sizes equal and only refreshes.
	     */
	    public void testItemClick(){
	    	if (ov.size() < mGeoList.size()){
	    		ov.addItem(mGeoList.get(ov.size()));
	    	}
	    	mMapView.refresh();	    	
	    }
	    
	    /**
	     * 定制itemoverly
	     * 可覆盖draw和onTap函数，在draw中ItemizedOverlay实现了marker的绘制，onTap实现了点击item的处理
	     */
	    class OverItemT extends ItemizedOverlay {
	    	/**
	    	 * This list belongs to the overlay and hides the activity's mGeoList of the same name.
	    	 */
	    	private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();

	    	public OverItemT(Drawable marker, Context context, GeoPoint pt, String title,MapView mMapView) {
	    		super(marker,mMapView);
	    		OverlayItem item = new OverlayItem(pt, title, null);
	    		mGeoList.add(item);

	    		addItem(item);
	    	}
	    }
	    
	    /**
	     * Only the address, driving, transit and walking callbacks act; the bus, POI and
	     * suggestion callbacks are empty.
	     */
	    class MyMKSearchListener implements MKSearchListener{

			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				// Any nonzero error shows its number in a long toast and returns, leaving the
				// existing markers in place.
				if (error != 0) {
					String str = String.format("错误号：%d", error);
					Toast.makeText(SoEasyEssenceItemizedOverlay.this, str, Toast.LENGTH_LONG)
							.show();
					return;
				}
				// 地图移动到该点
				mMapView.getController().animateTo(res.geoPt);
				Drawable marker = getResources().getDrawable(R.drawable.icon_markf);
				// The marker is given its intrinsic size as bounds before the overlay uses it.
				marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
				
				if (mMapView!=null) {
					// Removes ov and any route overlays, so the address marker stands alone after
					// each geocode result.
					mMapView.getOverlays().clear();
				}
				OverItemT overitem = new OverItemT(marker, SoEasyEssenceItemizedOverlay.this, res.geoPt, res.strAddr,mMapView);
				mMapView.getOverlays().add(overitem);
				mMapView.refresh();
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				// Only a null result is treated as failure, and a null result shows nothing to the
				// user.
				if(res!=null){
					Log.e(TAG, "驾车路线返回成功");
					RouteOverlay routeOverlay = new RouteOverlay(SoEasyEssenceItemizedOverlay.this, mMapView);
					// 此处仅展示一个方案作为示例
					routeOverlay.setData(res.getPlan(0).getRoute(0));
					mMapView.getOverlays().add(routeOverlay);
					mMapView.refresh();
				}
			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int error) {
			}

			@Override
			public void onGetPoiResult(MKPoiResult result, int type, int error) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult result, int error) {
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
				// A null result gets a toast; otherwise the first route of the first plan is added
				// over the existing overlays.
				if (res==null) {
					Log.e(TAG, "步行路线失败");
					SystemUtil.showToast(SoEasyEssenceItemizedOverlay.this, "抱歉，未找到步行结果");
					
				}else{
					Log.e(TAG, "步行路线返回成功");
					RouteOverlay routeOverlay = new RouteOverlay(SoEasyEssenceItemizedOverlay.this, mMapView);
					// 此处仅展示一个方案作为示例
					routeOverlay.setData(res.getPlan(0).getRoute(0));
					mMapView.getOverlays().add(routeOverlay);
					mMapView.refresh();
				}
				
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
				// A null result gets a toast; otherwise the first walking route is added on top of
				// whatever overlays are already there.
				if (res==null) {
					Log.e(TAG, "步行驾车失败");
					SystemUtil.showToast(SoEasyEssenceItemizedOverlay.this,"抱歉，未找到步行结果");
				}else{
					RouteOverlay routeOverlay = new RouteOverlay(SoEasyEssenceItemizedOverlay.this, mMapView);
					// 此处仅展示一个方案作为示例
					routeOverlay.setData(res.getPlan(0).getRoute(0));
					mMapView.getOverlays().add(routeOverlay);
					mMapView.refresh();
				}
			}
			
		}
		@Override
		public void onClick(View v) {
		}
	    
}
