/*
 * Fetches shop data from the market web services and maps the JSON replies into beans or plain
 * strings. Each method follows the same path: build a list of named parameters, log the call, pass
 * method name, URL and parameters to the inherited getJsonData, then parse the returned string
 * with org.json. The caller supplies the method name and URL for each call, and the constants here
 * hold those names and addresses. A missing key or wrong JSON type in a reply surfaces as a
 * JSONException from the parse step.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.AdvertModel;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetail;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class ShoppingListService extends WebService {

	/**
	 * 编写基础地址
	 */

	public static final String CHILD_URL_MARKET = URL_MARKET
			+ "productWS.asmx";

	private static final String TAG = "ShoppingListService";
	
	/**
	 * 活动页面的路径
	 */
	public static final String Preferential = URL_MARKET
			+ "preferentialWS.asmx";
	
	/********************************************************************************/
	/**
	 * 获取商城主页广告图片的URL（1）
	 */
	public static final String METHOD_GET_PRODUCT_HOME_ADS = "get_product_home_ads";

	/**
	 * 初始化化主页所有商品的List
	 */
	public static final String METHOD_GET_PRODUCT_INIT = "get_products_init";

	/**
	 * 根据商品的id显示对于的商品(1)
	 */
	public static final String METHOD_GET_PRODUCT_DETAILS = "get_product_details";

	/********************************************************************************/
	/**
	 * 活动界面的二级目录 获取活动的图片
	 */
	public static final String CHILD_URL_MARKET_PREFERENTIAL = URL_MARKET
			+ "preferentialWS.asmx";

	/**
	 * 查询优惠信息内容的方法名
	 */
	public static final String METHOD_GET_PREFERENTIAL_CONTENT = "get_preferential_content";

	/**
	 * 查询商品内容的方法名
	 */
	public static final String METHOD_GET_PRODUCT_CONTENT = "get_product_content";
	
	
	/**
	 * 获取商城主页广告图片的URL
	 * 
	 * @param methodName 要调用的Webservice的方法名称
	 * @param completeUrl 完整的WebService的网络链接
	 * @throws JSONException
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public static List<AdvertModel> getProductHomeAds(String methodName,String completeUrl)
			throws IOException, XmlPullParserException, JSONException {

		List<AdvertModel> advertModels = null;

		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		// The ad request carries only the app_id parameter.
		WebParameterModel webModel = new WebParameterModel("app_id",
				ConstData.APP_ID);
		webModels.add(webModel);
		Log.i(TAG, "MethodNmae" + methodName);
		Log.i(TAG, "CompleteURL" + completeUrl);
		String strjson = getJsonData(methodName, completeUrl, webModels);

		advertModels = new ArrayList<AdvertModel>();

		JSONObject jsonData = new JSONObject(strjson);
		JSONArray jArray = jsonData.getJSONArray("content");
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject jObject = jArray.getJSONObject(i);
			AdvertModel advertModel = new AdvertModel();
			advertModel.setImageid(jObject.getInt("AID"));
			advertModel.setTitle(jObject.getString("Name"));
			// The image URL is stored in the describes field rather than a dedicated image field,
			// so readers of AdvertModel must take it from there.
			advertModel.setDescribes(jObject.getString("ImgUrl"));
			advertModels.add(advertModel);
		}

		return advertModels;
	}

	/**
	 * 最为重要的返回方法：主要是获取首页所有商品的List(2)
	 * 
	 * @param methodName
	 * @param completeUrl
	 * @throws IOException
	 * @throws XmlPullParserException
	 * @throws JSONException
	 */
	public static Map<String, List<UserShopCar>> getProductsInitList(
			String methodName, String completeUrl) throws IOException,
			XmlPullParserException, JSONException {

		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();

		WebParameterModel webModel1 = new WebParameterModel("app_id", ConstData.APP_ID);
		// Seven type ids are sent as one comma-separated string, while the loop below separately
		// reads seven arrays, products_1 to products_7, so the two counts are kept in step by
		// hand.
		WebParameterModel webModel2 = new WebParameterModel("product_types","772,773,774,775,262,263,776");

		webModels.add(webModel1);
		webModels.add(webModel2);

		Log.i(TAG, "MethodNmae" + methodName);
		Log.i(TAG, "CompleteURL" + completeUrl);
		//将商品的数据List全部填充好
		String strjson = getJsonData(methodName, completeUrl,
				webModels);

		List<UserShopCar> shopCars = null;
		Map<String, List<UserShopCar>> ShopCarMaps = null;

		ShopCarMaps = new HashMap<String, List<UserShopCar>>();
		// Runs a from 1 to 7 and stores each list under "products_" + a; for example, a = 3 reads
		// and stores products_3. If any of the seven keys is missing from the reply, JSONException
		// is thrown and no map is returned.
		for (int a = 1; a <= 7; a++) 
		{
			JSONObject jsonData = new JSONObject(strjson);
			JSONArray jArray = jsonData.getJSONArray("products_" + a);
			// A fresh list on each pass keeps each key's products separate; reusing one list would
			// put every category's items under all seven keys.
			shopCars = new ArrayList<UserShopCar>();
			
			for (int i = 0; i < jArray.length(); i++) {

				JSONObject jObject = jArray.getJSONObject(i);

				UserShopCar userShopCar = new UserShopCar();
				userShopCar.setAid(jObject.getLong("AID"));
				userShopCar.setShop_name(jObject.getString("Name"));
				userShopCar.setUrl_img(jObject.getString("ImgUrl"));
				userShopCar.setPrice(jObject.getDouble("Sale"));

				shopCars.add(userShopCar);
			}

			ShopCarMaps.put("products_" + a, shopCars);

			// Logs the size of products_1 on every pass; that key is filled on the first pass, so
			// the lookup finds it here.
			Log.i(TAG, "ShopCarMaps 大小"
					+ ShopCarMaps.get("products_1").size());
		}

		return ShopCarMaps;

	}

	/**
	 * 通过商品ID 获取该种商品的详细信息
	 * 根据方法名、调用的网络方法即可得到该方法执行后的返回的伪json字符串,可以是实体类中的成员
	 * 即返回的字符串的内容包含下列方法使用到的所有的信息即可
	 * @param methodName 方法名
	 * @param completeUrl 连接名
	 * @param product_id 商品id信息
	 * @return 返回:与服务器交流获取到的数据
	 * @throws IOException 输入输出异常于读写相关
	 * @throws XmlPullParserException 解析异常
	 * @throws JSONException Json处理异常
	 */
	public static UserShopCarDetail getProductDetails(String methodName,
			String completeUrl, long product_id) throws IOException,
			XmlPullParserException, JSONException {
		
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		//这应该是调用webService方法所需要的字符串参数
		WebParameterModel webModel = new WebParameterModel("product_id",
				product_id);
		webModels.add(webModel);
		
		Log.i(TAG, "MethodNmae" + methodName);
		Log.i(TAG, "CompleteURL" + completeUrl);
		Log.i(TAG, "product_id" + product_id);
		
		String strjson = getJsonData(methodName, completeUrl, webModels);

		//返回的准备
		UserShopCarDetail shopCarDetail = null;

		{
			JSONObject jsonData = new JSONObject(strjson);
			//直接获取json对象！
			JSONObject jObject = jsonData.getJSONObject("content");
			//对实体类进行设置，最后返回
			shopCarDetail = new UserShopCarDetail();
			shopCarDetail.setAid(jObject.getInt("AID"));
			shopCarDetail.setName(jObject.getString("Name"));
			shopCarDetail.setThemeID(jObject.getInt("ThemeID"));
			shopCarDetail.setImgUrl(jObject.getString("ImgUrl"));
			shopCarDetail.setSale(jObject.getDouble("Sale"));
			shopCarDetail.setRemark(jObject.getString("Remark"));
			shopCarDetail.setStarId(jObject.getInt("StarId"));
			shopCarDetail.setBrief(jObject.getString("Brief"));

			// imgs is read from the top level of the reply, beside content rather than inside it,
			// so the reply must carry both keys; the string is parsed a second time to reach it.
			JSONArray imgsArray = new JSONObject(strjson).getJSONArray("imgs");
			//提醒一下，此处使用的都是jarray非jobject
			List<String> imgurls = new ArrayList<String>();
			// An empty imgs array gives an empty list, so setImgs is never handed null from here.
			for (int j = 0; j < imgsArray.length(); j++) 
			{
				String imgurl = imgsArray.getString(j);
				//将该信息存储到最终的数据集合中
				imgurls.add(imgurl);
				}
			shopCarDetail.setImgs(imgurls);
		}

		return shopCarDetail;

	}

	
	/**
	 * 根据公开方法的名称，调用其下一步的方法
	 * @param methodName 方法名称
	 * @param completeUrl 网络连接
	 * @param product_id
	 * @return 返回：与后台交互加载的json数据
	 * @throws IOException 输入输出异常
	 * @throws XmlPullParserException 解析异常
	 * @throws JSONException Json格式解析异常
	 */
	public static String getProductContent(String methodName,
			String completeUrl, long product_id) throws IOException,
			XmlPullParserException, JSONException {

		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel webModel = null;

		// methodName must not be null, since equals is called on it. It chooses the parameter
		// name: product content sends the id as product_id, and preferential content sends the
		// same value as activity_id.
		if (methodName.equals(METHOD_GET_PRODUCT_CONTENT)) 
		{
			//标准是【标识名，实际值】
			webModel = new WebParameterModel("product_id", product_id);
			Log.i(TAG, "product_id" + product_id);
		} 
		else if (methodName.equals(METHOD_GET_PREFERENTIAL_CONTENT)) 
		{
			webModel = new WebParameterModel("activity_id", product_id);
			Log.i(TAG, "activity_id" + product_id);
		}

		webModels.add(webModel);

		Log.i(TAG, "MethodNmae" + methodName);
		Log.i(TAG, "CompleteURL" + completeUrl);
		
		String strjson = getJsonData(methodName, completeUrl, webModels);

		String contnt_json = null;
		//上面的代码，我们已经取到了json数据包，那么接下来提取该包中想要的数据。
		{
			JSONObject jsonData = new JSONObject(strjson);
			// The content value is returned as a string for the caller to interpret; no further
			// parsing happens here.
			contnt_json = jsonData.getString("content");
		}
		return contnt_json;

	}

}
