/*
 * Fetches the branch stores of a main shop, sending a position with the request, from the market
 * commonWS endpoint. Each entry of the reply's "list" array goes through the byte-based JSON
 * parser into a BranchStoreBean, and any failure yields null instead of a partial list.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.BranchStoreBean;
import com.evvitix.soeasyessencedynamic.parser.CommonParserForJson;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SoEasyQiJianBanService extends WebService {
	// 设置日志输出标记  
	private static final String TAG = "SoEasyQiJianBanService";
	
	/**
	 * Built on URL_MARKET inherited from WebService, not on ConstData.WEBSERVECE_ROOT.
	 */
	public static final String URLCOMMON = URL_MARKET + "commonWS.asmx";
	public static final String METHOD_get_branch_list = "get_branch_list";
	
	
	//分店
	
	/**
	 * 获取指定主店铺id的所有分店列表
	 * main_shopid int 店铺id 
	 * x decimal 经度
	 * y decimal 纬度
	 */
	public static List<BranchStoreBean> getBranchList(int main_shopid,double x,double y) {
		
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		// APP_ID_FINAL is used when it is nonzero; with APP_ID_FINAL = 0 the ordinary APP_ID is
		// sent instead.
		WebParameterModel appIdModel = new WebParameterModel("app_id", ConstData.APP_ID_FINAL==0?ConstData.APP_ID:ConstData.APP_ID_FINAL);
		WebParameterModel mainShopIdModel = new WebParameterModel("main_shopid", main_shopid);
		// Coordinates are sent as their Double.toString text, so 113.25 becomes "113.25".
		WebParameterModel xModel = new WebParameterModel("x", x+"");
		WebParameterModel yModel = new WebParameterModel("y", y+"");
		
		Log.v(TAG, "app_id = " + (ConstData.APP_ID_FINAL==0?ConstData.APP_ID:ConstData.APP_ID_FINAL));
		Log.v(TAG, "main_shopid = " + main_shopid);
		Log.v(TAG, "x = " + x);
		Log.v(TAG, "y = " + y);

		webModels.add(appIdModel);
		webModels.add(mainShopIdModel);
		webModels.add(xModel);
		webModels.add(yModel);
		
		List<BranchStoreBean> beans = null;
		try {
			String strjson = WebService.getJsonData(METHOD_get_branch_list, URLCOMMON, webModels);

			// The list is created only after getJsonData returns.
			beans = new ArrayList<BranchStoreBean>();
			JSONObject jo = new JSONObject(strjson);
			JSONArray jsonArray = jo.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				BranchStoreBean bean;
				CommonParserForJson<BranchStoreBean> parserForJson = new CommonParserForJson<BranchStoreBean>(BranchStoreBean.class);
				// get(i).toString() re-serialises each element, and a new parser is built for
				// every element.
				bean = parserForJson.parse(jsonArray.get(i).toString().getBytes());
				beans.add(bean);
			}

		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
			// Resetting to null discards items already parsed. Callers see null for any failure,
			// and an empty list only when the reply's "list" is empty.
			beans = null;
		} 

		return beans;
	}
	
	
	
}
