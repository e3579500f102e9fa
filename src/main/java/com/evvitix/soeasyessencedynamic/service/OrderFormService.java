/*
 * Submits an order to the book web service and reports whether the server accepted it. addBook
 * returns false with no network call when userId is 0. Otherwise it sends nine named parameters,
 * including shop_id from ConstData.APP_ID and the token. It reads "IsTrue" from the reply and
 * stores "Value" in the static BaseApplication.OrderId.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderFormService extends WebService {

	public static final String URL = URL_MARKET + "bookws.asmx";
	private static final String TAG = "OrderFormService";

	
	protected static final String METHOD_ADD_BOOK = "add_book";
	
	/**
	 * Any exception during the request or parsing yields false.
	 */
	public static boolean addBook(int userId, String product_data,
			String to_buyer, String contact, String address, String postscript,
			String delivery_time){
		boolean isTrue = false;
		if(userId==0){
			return isTrue;
		}
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel webModel1 = new WebParameterModel("shop_id",
				ConstData.APP_ID);
		WebParameterModel webModel2 = new WebParameterModel("user_id",userId);
		WebParameterModel webModel3 = new WebParameterModel("product_data",product_data);
		WebParameterModel webModel4 = new WebParameterModel("to_buyer",to_buyer);
		WebParameterModel webModel5 = new WebParameterModel("contact",contact);
		WebParameterModel webModel6 = new WebParameterModel("address",address);
		WebParameterModel webModel7 = new WebParameterModel("postscript",postscript);
		WebParameterModel webModel8 = new WebParameterModel("token",ConstData.TOHEN);
		WebParameterModel webModel9 = new WebParameterModel("delivery_time",delivery_time);
		webModels.add(webModel1);
		webModels.add(webModel2);
		webModels.add(webModel3);
		webModels.add(webModel4);
		webModels.add(webModel5);
		webModels.add(webModel6);
		webModels.add(webModel7);
		webModels.add(webModel8);
		webModels.add(webModel9);

		Log.v(TAG, "shop_id = "+ConstData.APP_ID);
		Log.v(TAG, "user_id = "+userId);
		Log.v(TAG, "product_data = "+product_data);
		Log.v(TAG, "to_buyer = "+to_buyer);
		Log.v(TAG, "contact = "+contact);
		Log.v(TAG, "address = "+address);
		Log.v(TAG, "postscript = "+postscript);
		Log.v(TAG, "delivery_time = "+delivery_time);
		try {
			String strjson = getJsonData(METHOD_ADD_BOOK, URL, webModels);
			JSONObject object = new JSONObject(strjson);
			// IsTrue is read before Value. If Value is missing or not a number, the catch resets
			// the result to false and BaseApplication.OrderId keeps its previous value.
			isTrue = object.getBoolean("IsTrue");
			BaseApplication.OrderId = object.getLong("Value");
		} catch (Exception e) {
			isTrue = false;
			e.printStackTrace();
		}
		return isTrue;
	}
	
	
}
