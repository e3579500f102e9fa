/*
 * Asks the market web service for the latest version record of this app and turns the JSON reply
 * into an AppInfo. getAppInfo sends app_id, client_type and version_num through the inherited
 * getJsonData. It returns null on any request or parse error, so callers such as
 * DownloadBinder.isNewVersion treat null as failure.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.AppInfo;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MarketService extends WebService {

	public static final String URL = URL_MARKET + "appInfoWS.asmx";
	private static final String METHOD_GET_APP_INFO = "get_app_info";

	private static final String TAG = "MarketService";

	public static AppInfo getAppInfo(int version_num) {
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		// APP_ID_FINAL is used unless it is 0, in which case APP_ID is sent.
		WebParameterModel webModel1 = new WebParameterModel("app_id",
				ConstData.APP_ID_FINAL == 0 ? ConstData.APP_ID
						: ConstData.APP_ID_FINAL);
		int client_type=1;
		WebParameterModel webModel3 = new WebParameterModel("client_type", client_type);
		WebParameterModel webModel4 = new WebParameterModel("version_num", version_num);
		
		webModels.add(webModel1);
		webModels.add(webModel3);
		webModels.add(webModel4);

		Log.v(TAG, "getBookList");
		Log.v(TAG, "app_id = "
				+ (ConstData.APP_ID_FINAL == 0 ? ConstData.APP_ID
						: ConstData.APP_ID_FINAL));
		Log.v(TAG, "client_type = "
				+ client_type);
		Log.v(TAG, "version_num = "
				+ version_num);
		AppInfo appInfo = null;
		try {
			String strjson = getJsonData(METHOD_GET_APP_INFO, URL, webModels);
			// The reply is parsed twice: the outer object's "content" field holds a second JSON
			// object with the app fields. A missing key throws, and the catch sets the result back
			// to null, so a partly filled AppInfo is never returned.
			JSONObject object = new JSONObject(strjson);
			String content = object.getString("content");
			object = new JSONObject(content);
			appInfo = new AppInfo();
			
			appInfo.setAppId(object.getInt("T_SID"));
			appInfo.setAppName(object.getString("AppName"));
			appInfo.setVersionNum(object.getInt("VersionNum"));
			appInfo.setVersion(object.getString("Version"));
			appInfo.setUpdateTip(object.getString("UpdateTip"));
			appInfo.setUpdateUrl(object.getString("UpdateUrl"));
			appInfo.setEnterUrl(object.getString("EnterUrl"));
			appInfo.setHomeUrl(object.getString("HomeUrl"));
			appInfo.setImgExpired(object.getBoolean("Img_expired"));
		} catch (Exception e) {
			appInfo = null;
			Log.e(TAG,"解析json出现错误！");
			e.printStackTrace();
		}
		return appInfo;
	}

}
