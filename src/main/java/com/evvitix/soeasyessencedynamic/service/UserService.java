/*
 * Wraps remote web-service calls for accounts and orders: registering, logging in, listing a
 * user's orders, reading one order's details, cancelling an order and marking one paid. Each
 * public static method builds an ordered list of named parameters. It passes that list, a method
 * name and an endpoint URL to the inherited getJsonData, then maps the returned JSON string into a
 * bean. cancelOrder, userRegister and userLogin catch every exception and may return null. The
 * other three let network, XML and JSON exceptions reach the caller.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.ErrorInfo;
import com.evvitix.soeasyessencedynamic.bean.Product;
import com.evvitix.soeasyessencedynamic.bean.UserAccount;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetails;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class UserService extends WebService {

	private static final String TAG = "UserService";
	/**
	 * Endpoint for order calls, used by cancelOrder, getMyBookList, getBookDetailsCars and
	 * UpdateOrder.
	 */
	protected static final String USER_URL = ConstData.WEBSERVECE_ROOT + "bookws.asmx";
	protected static final String METHOD_GET_BOOK_DETAILS = "get_book_details";
	protected static final String METHOD_update_order = "update_pay_status";

	/**
	 * Endpoint for account calls; only userRegister and userLogin post here.
	 */
	protected static final String USER_URL_Login = ConstData.WEBSERVECE_ROOT + "userws.asmx";
	protected static final String METHOD_REGISTER = "register";

	protected static final String METHOD_USER_LOGIN = "user_login";
	protected static final String METHOD_cancel_order = "cancel_order";
	protected static final String METHOD_GetMy_Book_List = "get_my_book_list";
	
	/**
	 * 取消订单
	 */
	public static ErrorInfo cancelOrder(int order_id)
	{
		Log.v(TAG, "CHILD_URL_MARKET = " + METHOD_USER_LOGIN);

		// 设置参数
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		// order_id is sent as an int here, while getBookDetailsCars and UpdateOrder send it as a
		// long.
		WebParameterModel orderIdModel = new WebParameterModel("order_id", order_id);
		WebParameterModel tokenModel = new WebParameterModel("token", ConstData.TOHEN);
		// APP_ID_FINAL is sent whenever it is non-zero, and APP_ID only when it is zero:
		// APP_ID_FINAL 0 with APP_ID 12 sends 12, and APP_ID_FINAL 7 sends 7.
		WebParameterModel appIdModel = new WebParameterModel("app_id",
				ConstData.APP_ID_FINAL == 0 ? ConstData.APP_ID : ConstData.APP_ID_FINAL);

		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		Log.v(TAG, "order_id = " + order_id);
		
		webModels.add(orderIdModel);
		webModels.add(tokenModel);
		webModels.add(appIdModel);

		// Stays null if the call or the JSON parse fails before the next object is created, so
		// callers must check for null.
		ErrorInfo err = null;

		try {
			String strjson = getJsonData(METHOD_cancel_order, USER_URL, webModels);
			JSONObject jo = new JSONObject(strjson);
			err = new ErrorInfo();
			// ErrorInfo already exists at this point, so a missing key or wrong type from here on
			// returns a partly filled object rather than null.
			err.setTrue(jo.getBoolean("IsTrue"));
			err.setErrMessage(jo.getString("ErrMessage"));
			err.setCode(jo.getInt("Code"));
			err.setValue(jo.getString("Value"));

		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		}
		return err;
	}
	
	/**
	 * 注册
	 * 
	 * @return
	 */
	public static ErrorInfo userRegister(String name, String email, String password) {

		Log.v(TAG, "CHILD_URL_MARKET = " + METHOD_USER_LOGIN);

		// 设置参数
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		// Parameters are added in the order name, email, password, token, app_id, and getJsonData
		// adds them to the request in list order.
		WebParameterModel nameModel = new WebParameterModel("name", name);
		WebParameterModel emailModel = new WebParameterModel("email", email);
		WebParameterModel passwordModel = new WebParameterModel("password", password);
		WebParameterModel tokenModel = new WebParameterModel("token", ConstData.TOHEN);
		WebParameterModel appIdModel = new WebParameterModel("app_id",
				ConstData.APP_ID_FINAL == 0 ? ConstData.APP_ID : ConstData.APP_ID_FINAL);

		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		Log.v(TAG, "name = " + name);
		Log.v(TAG, "email = " + email);

		webModels.add(nameModel);
		webModels.add(emailModel);
		webModels.add(passwordModel);
		webModels.add(tokenModel);
		webModels.add(appIdModel);

		ErrorInfo err = null;

		try {
			// Registration goes to the account endpoint, unlike cancelOrder.
			String strjson = getJsonData(METHOD_REGISTER, USER_URL_Login, webModels);
			JSONObject jo = new JSONObject(strjson);
			// Parsing is the same as in cancelOrder: a failure before this line returns null, and
			// a missing key after it returns a partly filled ErrorInfo.
			err = new ErrorInfo();
			err.setTrue(jo.getBoolean("IsTrue"));
			err.setErrMessage(jo.getString("ErrMessage"));
			err.setCode(jo.getInt("Code"));
			err.setValue(jo.getString("Value"));

		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		}
		return err;
	}

	/**
	 * 用户登陆
	 * 
	 * @return
	 */
	public static UserAccount userLogin(String user_name, String password) {

		Log.v(TAG, "CHILD_URL_MARKET = " + METHOD_USER_LOGIN);

		// 设置参数
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		// No token is sent with the login call, unlike the other calls in this class.
		WebParameterModel userNameModel = new WebParameterModel("user_name", user_name);
		WebParameterModel passwordModel = new WebParameterModel("password", password);
		
		// The key here is appID rather than app_id, with the same APP_ID_FINAL-then-APP_ID choice.
		WebParameterModel appIdModel = new WebParameterModel("appID",
				ConstData.APP_ID_FINAL == 0 ? ConstData.APP_ID : ConstData.APP_ID_FINAL);

		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		Log.v(TAG, "user_name = " + user_name);

		webModels.add(userNameModel);
		webModels.add(passwordModel);
		webModels.add(appIdModel);

		UserAccount userAccount = null;

		try {
			String strjson = getJsonData(METHOD_USER_LOGIN, USER_URL_Login, webModels);
			JSONObject oj = new JSONObject(strjson);
			// An empty content string yields null, and so does a response with no content key,
			// because the thrown exception is caught below.
			if(oj.getString("content").equals("")){
				userAccount = null;
			}else{
				// content holds a JSON object encoded as a string, so it is parsed a second time.
				JSONObject jObject = new JSONObject(oj.getString("content"));
				// The account is created before any field is read, so a missing key from here on
				// returns a partly filled account rather than null.
				userAccount = new UserAccount();
				userAccount.setuId(jObject.getInt("UID"));
				userAccount.setUserName(jObject.getString("UserName"));
				userAccount.setMyToken(jObject.getString("MyToken"));
				userAccount.setDiminutive(jObject.getString("Diminutive"));
				userAccount.setRealName(jObject.getString("RealName"));
				userAccount.setMobile(jObject.getString("Mobile"));
				userAccount.setEmail(jObject.getString("Email"));
				userAccount.setAge(jObject.getString("Age"));
				userAccount.setAvatar(jObject.getString("Avatar"));
				userAccount.setSign(jObject.getString("Sign"));
				
				// collection is also a string holding JSON; its product, activity and brand counts
				// fill the three liked totals.
				JSONObject jObject2 = new JSONObject(oj.getString("collection"));
				userAccount.setLikeProduct(jObject2.getInt("product"));
				userAccount.setLikePreferential(jObject2.getInt("activity"));
				userAccount.setLikeBrand(jObject2.getInt("brand"));
			}
		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		}
		return userAccount;
	}
	
	
	/**
	 * 获取已购列表
	 * 
	 * @param page_index
	 * @param app_id
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 * @throws JSONException
	 */

	public static List<UserShopCar> getMyBookList(int page_index, int app_id, int user_id, int status,
			int page_size) throws IOException, XmlPullParserException, JSONException {
		// Paging and status values are passed through unchecked; the server decides how they are
		// interpreted.
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel appIdModel = new WebParameterModel("app_id", app_id);
		WebParameterModel userIdModel = new WebParameterModel("user_id", user_id);
		WebParameterModel pageIndexModel = new WebParameterModel("page_index", page_index);
		WebParameterModel pageSizeModel = new WebParameterModel("page_size", page_size);

		WebParameterModel statusModel = new WebParameterModel("status", status);
		WebParameterModel tokenModel = new WebParameterModel("token",ConstData.TOHEN);

		webModels.add(appIdModel);
		webModels.add(pageIndexModel);
		webModels.add(pageSizeModel);
		webModels.add(userIdModel);
		webModels.add(statusModel);
		webModels.add(tokenModel);

		Log.d(TAG, "app_id = " + app_id);
		Log.d(TAG, "user_id = " + user_id);
		Log.d(TAG, "page_index = " + page_index);
		Log.d(TAG, "page_size = " + page_size);
		Log.d(TAG, "status = " + status);
		Log.d(TAG, "token = " + ConstData.TOHEN);


		String strjson = getJsonData(METHOD_GetMy_Book_List, USER_URL, webModels);

		List<UserShopCar> userShopCars = new ArrayList<UserShopCar>();

		// The response must be a top-level JSON array. An empty array yields an empty list, and a
		// parse error propagates as JSONException.
		JSONArray joList = new JSONArray(strjson);

		for (int i = 0; i < joList.length(); i++) {
			JSONObject jObject = joList.getJSONObject(i);
			UserShopCar userShopCar = new UserShopCar();
			// order_sn is read as a long here but as a string for the order in getBookDetailsCars.
			userShopCar.setOrder_id(jObject.getLong("order_id"));
			userShopCar.setOrder_sn(jObject.getLong("order_sn"));
			userShopCar.setOrder_amount(jObject.getDouble("order_amount"));
			userShopCar.setAdd_time(jObject.getString("add_time"));
			userShopCar.setOrder_status(jObject.getInt("order_status"));
			userShopCars.add(userShopCar);
		}
		return userShopCars;
	}

	/**
	 * 获取订单详情
	 * 
	 * @param order_id
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 * @throws JSONException
	 */
	
	public static UserShopCarDetails getBookDetailsCars(long order_id) throws IOException, XmlPullParserException,
			JSONException {
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel orderIdModel = new WebParameterModel("order_id", order_id);
		WebParameterModel tokenModel = new WebParameterModel("token",ConstData.TOHEN);

		webModels.add(orderIdModel);
		webModels.add(tokenModel);

		Log.d(TAG, "order_id = " + order_id);
		Log.d(TAG, "token = " + ConstData.TOHEN);

		String strjson = getJsonData(METHOD_GET_BOOK_DETAILS, USER_URL, webModels);

		UserShopCarDetails shopCarDetails = new UserShopCarDetails();

		List<Product> products = new ArrayList<Product>();

		// The response must hold both a product_list array and an order object; a missing key
		// throws JSONException to the caller.
		JSONObject jsonobject = new JSONObject(strjson);
		JSONArray ShopCarDetailsjsonArray = jsonobject.getJSONArray("product_list");

		// One Product is built per array element; an empty product_list leaves the details with an
		// empty list, not null.
		for (int i = 0; i < ShopCarDetailsjsonArray.length(); i++) {
			JSONObject jObject = ShopCarDetailsjsonArray.getJSONObject(i);
			Product product = new Product();
			product.setImgurl(jObject.getString("imgurl"));
			product.setAdd_time(jObject.getString("add_time"));
			product.setGoods_id(jObject.getInt("goods_id"));
			product.setGoods_number(jObject.getInt("goods_number"));
			product.setGoods_name(jObject.getString("goods_name"));
			product.setSale_price(jObject.getDouble("sale_price"));
			product.setOrder_sn(jObject.getLong("order_sn"));

			products.add(product);
		}

		shopCarDetails.setProducts(products);

		// Order-level fields come from the nested order object, read after the product list is
		// attached.
		JSONObject jsonObject2 = jsonobject.getJSONObject("order");
		shopCarDetails.setTo_buyer(jsonObject2.getString("to_buyer"));
		shopCarDetails.setAddress(jsonObject2.getString("address"));
		shopCarDetails.setContact(jsonObject2.getString("contact"));
		shopCarDetails.setOrder_amount(jsonObject2.getDouble("order_amount"));

		shopCarDetails.setOrder_status(jsonObject2.getInt("order_status"));
		shopCarDetails.setPostscript(jsonObject2.getString("postscript"));

		shopCarDetails.setDelivery_time(jsonObject2.getString("delivery_time"));
		shopCarDetails.setOrder_sn(jsonObject2.getString("order_sn"));

		return shopCarDetails;

	}

	/**
	 * 支付完成更新
	 * 
	 * @param order_id
	 * @param order_sn
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 * @throws JSONException
	 */

	public static ErrorInfo UpdateOrder(long order_id, String order_sn) throws IOException, XmlPullParserException,
			JSONException {
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		// Unlike the other calls, app_id here is always ConstData.APP_ID, with no APP_ID_FINAL
		// choice.
		WebParameterModel appIdModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel orderIdModel = new WebParameterModel("order_id", order_id);
		WebParameterModel orderSnModel = new WebParameterModel("order_sn", order_sn);
		WebParameterModel tokenModel = new WebParameterModel("token",ConstData.TOHEN);

		webModels.add(appIdModel);
		webModels.add(orderIdModel);
		webModels.add(orderSnModel);
		webModels.add(tokenModel);

		Log.d(TAG, "app_id = " + ConstData.APP_ID);
		Log.d(TAG, "order_id = " + order_id);
		Log.d(TAG, "order_sn = " + order_sn);
		Log.d(TAG, "token = " + ConstData.TOHEN);

		String strjson = getJsonData(METHOD_update_order, USER_URL, webModels);
		JSONObject jsonObject = new JSONObject(strjson);
		// There is no try/catch here, so every failure reaches the caller and a returned ErrorInfo
		// is never null.
		ErrorInfo errorInfo = new ErrorInfo();
		errorInfo.setCode(jsonObject.getInt("Code"));
		errorInfo.setTrue(jsonObject.getBoolean("IsTrue"));
		errorInfo.setErrMessage(jsonObject.getString("ErrMessage"));
		errorInfo.setValue(jsonObject.getString("Value"));

		return errorInfo;

	}
}
