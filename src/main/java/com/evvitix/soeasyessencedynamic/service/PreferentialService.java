/*
 * Fetches promotional-activity data from a remote web service and turns the JSON replies into a
 * string, a Preferential, or a list of Preferential objects. Each of the three static methods
 * builds a list of named parameters and passes it, with a method name and the shared URL, to
 * WebService.getJsonData. Each then reads the reply's "content" field. Errors thrown by the call
 * or by parsing are caught and logged, so callers get null or a possibly partial list instead of
 * an exception.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.Preferential;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreferentialService  extends WebService{

	/**
	 * Endpoint built from the inherited base URL_MARKET; all three methods send their requests
	 * here and differ only by the method name they pass.
	 */
	public static final String URL = URL_MARKET + "preferentialWS.asmx";
	private static final String METHOD_GET_PREFERENTIAL_CONTENT = "get_preferential_content";
	private static final String METHOD_GET_PREFERENTIAL_DETAILS = "get_preferential_details";
	private static final String METHOD_GET_PREFERENTIAL_LIST = "get_preferential_list";

	private static final String TAG = "PreferentialService";

	/**
	 * Returns the raw "content" string for one activity, or null if the request or the JSON
	 * parsing throws.
	 */
	public static String getPreferentialContent(int activity_id)
	{
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel webModel = new WebParameterModel("activity_id", activity_id);
		webModels.add(webModel);

		Log.v(TAG, "getPreferentialContent");
		Log.v(TAG, "activity_id = " + activity_id);

		String content = null;
		try 
		{
			String strjson = WebService.getJsonData(METHOD_GET_PREFERENTIAL_CONTENT, URL, webModels);
			JSONObject jsonData = new JSONObject(strjson);
			// getString throws when the key is absent, which lands in the catch below and leaves
			// content null.
			content = jsonData.getString("content");
		} 
		catch (Exception e) 
		{
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		}

		return content;
	}


	/**
	 * The reply holds a JSON object encoded as a string under "content", and beside it, under
	 * "imgs", a JSON-array string of image URLs.
	 */
	public static Preferential getPreferentialDetails(int activity_id)
	{
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel webModel = new WebParameterModel("activity_id", activity_id);
		webModels.add(webModel);

		Log.v(TAG, "getPreferentialDetails");
		Log.v(TAG, "activity_id = " + activity_id);
		Preferential preferential = null;

		try 
		{
			String strjson = WebService.getJsonData(METHOD_GET_PREFERENTIAL_DETAILS, URL, webModels);
			JSONObject jsonData = new JSONObject(strjson);
			String product_details = jsonData.getString("content");

			// A second parse is needed because "content" holds JSON text rather than an embedded
			// object.
			JSONObject jsonDetails = new JSONObject(product_details);
			preferential = new Preferential();
			preferential.setAid(jsonDetails.getInt("AID"));
			preferential.setName(jsonDetails.getString("Name"));
			preferential.setAddress(jsonDetails.getString("Address"));
			preferential.setBeginTime(jsonDetails.getString("BeginTime"));
			preferential.setEndTime(jsonDetails.getString("EndTime"));
			preferential.setX(jsonDetails.getDouble("X"));
			preferential.setY(jsonDetails.getDouble("Y"));
			preferential.setBrief(SystemUtil.getFromHtmlString(jsonDetails.getString("Brief")));
			// The shop id comes from the "StarID" key.
			preferential.setShopId(jsonDetails.getInt("StarID"));
			preferential.setNumber(jsonDetails.getString("Number"));

			List<String> images = new ArrayList<String>();
			String img_imgs = jsonData.getString("imgs");
			JSONArray jsonImgs = new JSONArray(img_imgs);
			for (int i=0; i < jsonImgs.length(); i++)
			{
				String imageUrl = jsonImgs.getString(i);
				images.add(imageUrl);
			}

			// Images are attached only after every array element was read without error.
			preferential.setImages(images);
		} 
		catch (Exception e) 
		{
			// Reset so a half-filled object is never returned; for example, a reply missing
			// "Number" yields null rather than a Preferential without a number.
			preferential = null;
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		}
		return preferential;
	}

	/**
	 * get 获取优惠活动列表
	 * @param page_index 页码索引
	 * @param page_size 每页大小
	 */
	public static List<Preferential> getPreferentialList(int page_index, int page_size)
	{
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		// The app id from ConstData is sent with every list request alongside the paging values.
		WebParameterModel webModel1 = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel webModel2 = new WebParameterModel("page_index", page_index);
		WebParameterModel webModel3 = new WebParameterModel("page_size", page_size);
		webModels.add(webModel1);
		webModels.add(webModel2);
		webModels.add(webModel3);

		Log.v(TAG, "getPreferentialList");
		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		Log.v(TAG, "page_index = " + page_index);
		Log.v(TAG, "page_size = " + page_size);
		// Created before the try, so the caller never gets null; if element 3 fails to parse,
		// elements 0 to 2 are still returned.
		List<Preferential> list = new ArrayList<Preferential>();
		try
		{
			String strjson = WebService.getJsonData(METHOD_GET_PREFERENTIAL_LIST, URL, webModels);
			JSONObject jsonData = new JSONObject(strjson);
			String preferential_list_json = jsonData.getString("content");
			JSONArray jsonArray = new JSONArray(preferential_list_json);
			for(int i=0; i<jsonArray.length(); i++)
			{
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Preferential preferential = new Preferential();
				// List entries carry only these four fields; address, times, coordinates and
				// images come from getPreferentialDetails.
				preferential.setAid(jsonObject.getInt("AID"));
				preferential.setName(jsonObject.getString("Name"));
				preferential.setCreateTime(jsonObject.getString("CreateTime"));
				preferential.setImgUrl(jsonObject.getString("ImgUrl"));
				list.add(preferential);
			}
		} 
		catch (Exception e) 
		{
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		}

		return list;
	}
}
