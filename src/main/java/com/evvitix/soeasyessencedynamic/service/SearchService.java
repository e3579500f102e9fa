/*
 * Runs a keyword product search against the product web service and turns the JSON reply into
 * SearchModel beans. getProductsSearch builds the request parameters, passes them with the method
 * name and service URL to the inherited getJsonData, then reads each element of the reply's
 * content array into one bean.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.SearchModel;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class SearchService extends WebService {
	/**
	 * 编写基础地址
	 */

	public static final String CHILD_URL_MARKET = URL_MARKET + "productWS.asmx";
	private static final String TAG = "SearchService";
	public static final String METHOD_GET_PRODUCT_SEARCH = "product_search";

	//主要是进行商品的搜索操作（1）
	public static List<SearchModel> getProductsSearch(int page_index,String keywords) throws IOException,
	XmlPullParserException, JSONException {

		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();

		WebParameterModel webModel1 = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel webModel2 = new WebParameterModel("page_index",page_index);
		//设置每页显示的商品个数，此处大家可根据美工,或者界面设计要求更改此处的数值
		WebParameterModel webModel3 = new WebParameterModel("page_size",10);
		WebParameterModel webModel4 = new WebParameterModel("keywords",keywords);


		// Parameters go into the list in the order app_id, page_index, page_size, keywords, and
		// the list is handed to getJsonData in that order.
		webModels.add(webModel1);
		webModels.add(webModel2);
		webModels.add(webModel3);
		webModels.add(webModel4);


		Log.i(TAG, "MethodNmae" + METHOD_GET_PRODUCT_SEARCH);
		Log.i(TAG, "page_index" + page_index);
		Log.i(TAG, "keywords" + keywords);
		//将商品的数据List全部填充好
		String strjson = getJsonData(METHOD_GET_PRODUCT_SEARCH,CHILD_URL_MARKET,
				webModels);

		List<SearchModel> searchModels = null;


		searchModels = new ArrayList<SearchModel>();
		// The reply must be a JSON object holding a content array; malformed text or a missing key
		// throws JSONException to the caller instead of producing an empty list.
		JSONObject jsonData = new JSONObject(strjson);
		JSONArray jArray = jsonData.getJSONArray("content");

		// An empty content array yields an empty, non-null list. Each element needs AID, Name,
		// ImgUrl, MaxCount and Sale, or the matching getter throws JSONException.
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject jObject = jArray.getJSONObject(i);

			SearchModel searchModel = new SearchModel();
			searchModel.setId(jObject.getInt("AID"));
			searchModel.setTitle(jObject.getString("Name"));
			searchModel.setImgUrl(jObject.getString("ImgUrl"));
			searchModel.setMaxCount(jObject.getDouble("MaxCount"));
			searchModel.setSale(jObject.getDouble("Sale"));

			searchModels.add(searchModel);
		}

		return searchModels;

	}

}
