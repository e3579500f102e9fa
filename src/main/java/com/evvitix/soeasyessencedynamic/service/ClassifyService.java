/*
 * Wraps two calls to one remote product endpoint. Each builds a parameter list that starts with
 * app_id, fetches JSON text through the inherited getJsonData and maps it into model lists. The
 * paged product query reads a content array from an object, while the category query expects a
 * bare array whose items each carry a nested SubList array. Both methods catch every exception, so
 * a caller must handle a null result when the fetch fails and a partial list when parsing stops
 * early.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.Classify;
import com.evvitix.soeasyessencedynamic.bean.SearchModel;
import com.evvitix.soeasyessencedynamic.bean.SubClassify;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassifyService  extends WebService{
	/**
	 * The service path is appended to the base URL inherited from WebService, and both methods
	 * call this address.
	 */
	public final static String URL = URL_MARKET +"productWS.asmx";
	private final static String TAG = "ClassifyService";
	public final static String METHOD_get_product_type_list = "get_product_type_list";
	public final static String METHOD_get_products_list_bytype = "get_products_list_bytype";
	
	
	/**
	 * page_index, page_size and product_type are sent exactly as given, with no range check.
	 */
	public static List<SearchModel>get_products_list_bytype(int page_index,int page_size,int product_type){
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		//参数封装
		WebParameterModel appIdModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel pageIndexModel= new WebParameterModel("page_index", page_index);
		WebParameterModel pageSizeModel= new WebParameterModel("page_size", page_size);
		WebParameterModel productTypeModel= new WebParameterModel("product_type", product_type);
			//日志参数
			Log.v(TAG,"app_id = "+ConstData.APP_ID);
			Log.v(TAG,"page_index = "+page_index);
			Log.v(TAG,"page_size = "+page_size);
			Log.v(TAG,"product_type = "+product_type);
		//加入参数
		webModels.add(appIdModel);
		webModels.add(pageIndexModel);
		webModels.add(pageSizeModel);
		webModels.add(productTypeModel);
		// Stays null if getJsonData throws, because the list is created only after the fetch
		// returns.
		List<SearchModel> searchModels = null; 	
		try {
			//获取json 解析
			String strjson = getJsonData(METHOD_get_products_list_bytype,URL,webModels);
			JSONObject jso;
			JSONArray ja;
			// Created before parsing, so a malformed reply gives an empty list rather than null.
			// Items parsed before a bad one are kept: a failure at index 3 returns items 0 to 2.
			searchModels = new ArrayList<SearchModel>();
			jso = new JSONObject(strjson);
			ja = jso.getJSONArray("content");
			for (int i = 0; i < ja.length(); i++) {
				// Each element is parsed again from its string form. A missing Name, ImgUrl, AID
				// or Sale key throws and ends the whole loop.
				JSONObject jo = new JSONObject(
				ja.get(i).toString());
				SearchModel smodel = new SearchModel();
				smodel.setTitle(jo.getString("Name"));
				smodel.setImgUrl(jo.getString("ImgUrl"));
				smodel.setId(jo.getInt("AID"));
				smodel.setSale(jo.getDouble("Sale"));
				searchModels.add(smodel);
			}
		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		}
		return searchModels;
	}
	/**
	 * 获取商品分类
	 * @param type_id 一级分类ID
	 * @return 分类集合
	 */
	public static List<Classify> getProductTypeList(int type_id){
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		//参数封装
				WebParameterModel appIdModel = new WebParameterModel("app_id", ConstData.APP_ID);
				WebParameterModel typeIdModel = new WebParameterModel("type_id", type_id);
					//日志参数
				Log.v(TAG,"app_id = "+ConstData.APP_ID);
				Log.v(TAG,"type_id = "+type_id);
				//加入参数
				webModels.add(appIdModel);
				webModels.add(typeIdModel);
				// Same contract as the product query: null when the fetch fails, and an empty or
				// partial list when parsing fails.
				List<Classify> classifies = null; 
		try {
			//获取json 解析
			String strjson = getJsonData(METHOD_get_product_type_list,URL,webModels);
			JSONArray ja;
			classifies = new ArrayList<Classify>();
			ja = new JSONArray(strjson);
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = new JSONObject(ja.get(i).toString());
				Classify classify = new Classify();
				classify.setTypeName(jo.getString("TypeName"));
				classify.setImgUrl(jo.getString("ImgUrl"));
				classify.setId(jo.getInt("TypeID"));
				classify.setRemark(jo.getString("Remark"));
				// A failure anywhere in this sub-list drops the current category entirely and
				// stops reading any later ones.
				JSONArray jay=new JSONArray(jo.getString("SubList"));
				List<SubClassify> subClassifies=new ArrayList<SubClassify>();
				for (int j = 0; j < jay.length(); j++) {
					JSONObject jot = new JSONObject(jay.get(j).toString());
					SubClassify subClassify=new SubClassify();
					subClassify.setId(jot.getInt("TypeID"));
					subClassify.setTypeName(jot.getString("TypeName"));
					subClassify.setImgUrl(jot.getString("ImgUrl"));
					subClassifies.add(subClassify);
				}
				classify.setSubClassifies(subClassifies);
				classifies.add(classify);
			}
		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		}
		return classifies;
	}
}
