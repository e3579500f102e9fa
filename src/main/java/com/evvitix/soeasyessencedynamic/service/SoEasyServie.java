/*
 * Fetches news data for the app from one web service endpoint and turns the JSON replies into bean
 * objects. Every public method follows the same path: it builds an ordered list of
 * WebParameterModel name/value pairs, always including the app id, passes it with an operation
 * name and the URL to getJsonData, and then reads fixed keys from the returned JSON. Only static
 * constants are kept, so no state is shared between calls and the methods can be called in any
 * order. Failure handling differs: getAppMenus, getOneNewsByType and newsSearch log the error and
 * return what they have, getNewsBothTab returns null, and getNewsDetails and getHomeNews let
 * exceptions reach the caller.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.AdvertModel;
import com.evvitix.soeasyessencedynamic.bean.CommonComment;
import com.evvitix.soeasyessencedynamic.bean.HomePageModel;
import com.evvitix.soeasyessencedynamic.bean.ListAndAds;
import com.evvitix.soeasyessencedynamic.bean.ListHomePageAds;
import com.evvitix.soeasyessencedynamic.bean.MenusMode;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * All members are static, and getJsonData is called unqualified from the WebService superclass, so
 * callers never need an instance.
 */
public class SoEasyServie extends WebService {
	private static final String TAG = "SoEasyServie";
	/**
	 * Every request goes to this single endpoint under the configured root, and the METHOD_
	 * constants below select the operation on it.
	 */
	protected static final String URL = ConstData.WEBSERVECE_ROOT +  "newsws.asmx";
	protected static final String METHOD_GET_APP_MENUS = "get_app_menus";
	protected static final String METHOD_GET_NEWS_BOTH_TAB = "get_news_both_tab";
	protected static final String METHOD_GET_NEWS_DETAILS = "get_news_details";
	protected static final String METHOD_GET_ONE_NEWS_BY_TYPE = "get_one_news_by_type";
	protected static final String METHOD_NEWS_SERACH = "news_search";
	/**
	 * This holds the same operation name as METHOD_GET_NEWS_DETAILS, so getHomeNews and
	 * getNewsDetails call one remote method and differ only in the parameters they send.
	 */
	protected static final String METHOD_GET_HOME_NEWS = "get_news_details";
	
	
	/**
	 * 得到主页头部目录
	 * 
	 * @return MenusMode列表对象
	 */
	public static List<MenusMode> getAppMenus() {
		Log.v(TAG,"URL = " + URL);
		// The request carries app_id and nothing else.
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel weApp_idModel = new WebParameterModel("app_id", ConstData.APP_ID);
		Log.v(TAG,"app_id = " + ConstData.APP_ID);
		webModels.add(weApp_idModel);
		List<MenusMode> list = new ArrayList<MenusMode>();
		try {
			// A failure here or during parsing is caught below. Entries are added one at a time,
			// so an error partway through returns the menus parsed so far, and an error before the
			// loop returns an empty list, never null.
			String  strjson = getJsonData(METHOD_GET_APP_MENUS, URL, webModels);
			JSONObject jo = new JSONObject(strjson);
			// "content" is read as text and parsed again into an array, so it works whether the
			// service sends a JSON array or a string holding array JSON.
			JSONArray jArray = new JSONArray(jo.getString("content"));
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject = jArray.getJSONObject(i);
				MenusMode mode = new MenusMode();
				// Every key is required: getInt and getString throw when a key is missing, and
				// that stops the loop for the rest of the list.
				mode.setId(jObject.getInt("TypeID"));
				mode.setName(jObject.getString("TypeName"));
				mode.setParentId(jObject.getInt("ParentID"));
				mode.setImgUrl(jObject.getString("ImgUrl"));
				mode.setFlag(jObject.getInt("Flag"));
				mode.setOnePage(jObject.getString("OnePage"));
				list.add(mode);
            }
		} catch (Exception e) {
			Log.e(TAG,"解析json出现错误！");
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 得到tab头资讯列表
	 * 
	 * @param news_type
	 *            类型ID
	 * @param client_type
	 *            移动客户端类别
	 * @param page_index
	 *            第几页
	 * @param page_size
	 *            每页记录数
	 * @param flag
	 *            标志
	 * @return ListAndAds对象(包含了资讯和广告)，出错时内容可能不完整
	 */
	public static ListAndAds getNewsBothTab(int news_type, int client_type,
			int page_index, int page_size, int flag) {
		Log.v(TAG,"URL = " + URL);
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel weApp_idModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel weNews_typeModel = new WebParameterModel("news_type",
				news_type);
		WebParameterModel weClient_typeModel = new WebParameterModel(
				"client_type", client_type);
		WebParameterModel wePage_indexModel = new WebParameterModel(
				"page_index", page_index);
		WebParameterModel wePage_sizeModel = new WebParameterModel("page_size",
				page_size);
		WebParameterModel weFlagModel = new WebParameterModel("flag", flag);
		Log.v(TAG,"news_type = " + news_type);
		Log.v(TAG,"client_type = " + client_type);
		Log.v(TAG,"flag = " + flag);
		Log.v(TAG,"page_index = " + page_index);
		Log.v(TAG,"page_size = " + page_size);
		// Parameters are added in this order: app_id, news_type, client_type, page_index,
		// page_size, flag.
		webModels.add(weApp_idModel);
		webModels.add(weNews_typeModel);
		webModels.add(weClient_typeModel);
		webModels.add(wePage_indexModel);
		webModels.add(wePage_sizeModel);
		webModels.add(weFlagModel);
		ListAndAds ads = null;

		try {
			// The result is created inside the try so the catch can reset it, and callers get
			// either both lists filled or null.
			ads = new ListAndAds();
			List<CommonComment> comments = new ArrayList<CommonComment>();
			String strjson = getJsonData(METHOD_GET_NEWS_BOTH_TAB, URL, webModels);
			JSONObject jObject = new JSONObject(strjson);  //list部分
			// Unlike getAppMenus, "list" must arrive as a real JSON array here, because
			// getJSONArray does not re-parse text.
			JSONArray joList = jObject.getJSONArray("list");
			for (int i = 0; i < joList.length(); i++) {
				JSONObject jObjectTmp = joList.getJSONObject(i);
				CommonComment comment = new CommonComment();
				// InforID is read as a long for CommonComment, while the other methods read it as
				// an int.
				comment.setCid(jObjectTmp.getLong("InforID"));
				comment.setTitle(jObjectTmp.getString("Title"));
				comment.setLogo(jObjectTmp.getString("Logo"));
				comment.setSmallLogo(jObjectTmp.getString("SmallLogo"));
				comment.setI_TypeID(jObjectTmp.getInt("I_TypeID"));
				comment.setCommentTime(jObjectTmp.getString("CreateTime"));
				// The service's Description field is stored as the comment content.
				comment.setContent(jObjectTmp.getString("Description"));
				comment.setTypeName(jObjectTmp.getString("TypeName"));
				comments.add(comment);
			}
			ads.setComments(comments);
			
			
			List<AdvertModel> advertModels = new ArrayList<AdvertModel>();    //广告部分
			// The same response text is parsed a second time to reach "ads". A missing "ads" key
			// throws, which discards the comments already parsed as well.
			jObject = new JSONObject(strjson);
			JSONArray joAds = jObject.getJSONArray("ads");
			for (int i = 0; i < joAds.length(); i++) {
				JSONObject jObjectTmp = joAds.getJSONObject(i);
				AdvertModel advertModel = new AdvertModel();
				advertModel.setTitle(jObjectTmp.getString("Title"));
				// For these adverts, ModuleID is stored as the image id and ImgUrl as the image
				// path.
				advertModel.setImageid(jObjectTmp.getInt("ModuleID"));
				advertModel.setImagePath(jObjectTmp.getString("ImgUrl"));
				advertModels.add(advertModel);
			}
			ads.setAdvertModels(advertModels);
		} catch (Exception e) {
			ads = null;
			Log.e(TAG,"解析json出现错误！");
			e.printStackTrace();
		}

		return ads;

	}

	/**
	 * 查询单个资讯的内容
	 * 
	 * @param news_id
	 *            资讯的ID
	 * @param flag
	 *            标志
	 * @return 资讯的HomePageModel对象，内容为空时返回null
	 * @throws JSONException
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static HomePageModel getNewsDetails(int news_id, int flag)
			throws IOException, XmlPullParserException, JSONException {
		Log.v(TAG,"URL = " + URL);
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel weNews_idModel = new WebParameterModel("news_id",
				news_id);
		WebParameterModel weApp_idModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel weFlagModel = new WebParameterModel("flag", flag);
		Log.v(TAG,"app_id = " + ConstData.APP_ID);
		Log.v(TAG,"news_id = " + news_id);
		Log.v(TAG,"flag = " + flag);
		webModels.add(weNews_idModel);
		webModels.add(weApp_idModel);
		webModels.add(weFlagModel);
		HomePageModel mode = null;
		// Exceptions from the request and from parsing are not caught in this method; they reach
		// the caller as declared.
		String strjson = getJsonData(METHOD_GET_NEWS_DETAILS, URL, webModels);
		JSONObject jo = new JSONObject(strjson);
		String con = jo.getString("content");
		// Blank content such as "" or "   " yields null instead of a model. Any other value must
		// be a JSON object, or the getJSONObject call below throws JSONException.
		String temp = con.trim();
		if(temp.equals("")){
			return mode;
		}
		JSONObject jObject = jo.getJSONObject("content");
		mode = new HomePageModel();
		mode.setInforId(jObject.getInt("InforID"));
		mode.setTitle(jObject.getString("Title"));
		mode.setSmallLogo(jObject.getString("SmallLogo"));
		mode.setLogo(jObject.getString("Logo"));
		mode.setTypeId(jObject.getInt("I_TypeID"));
		// Content is the full body here, whereas the list methods fill the same setter from
		// Description.
		mode.setContent(jObject.getString("Content"));
		mode.setCreatTime(jObject.getString("CreateTime") );
		mode.setTypeName(jObject.getString("TypeName"));
		return mode;
	}
	
	
	/**
	 * 首页获取新闻列表
	 * 
	 * @param page_index
	 *            第几页
	 * @return 首页的ListHomePageAds对象(包含了广告和新闻)
	 * @throws JSONException
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static ListHomePageAds getHomeNews(int page_index) throws IOException, XmlPullParserException,JSONException {
		Log.v(TAG,"URL = " + URL);
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel weApp_idModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel weNews_idModel = new WebParameterModel("page_index", page_index);
		// Page size is fixed at 10, and only app_id, page_index and page_size are sent.
		WebParameterModel wePage_idModel = new WebParameterModel("page_size", 10);
		Log.e(TAG,"app_id = " + ConstData.APP_ID);
		Log.e(TAG,"news_type = 0");
		Log.e(TAG,"client_type = 0");
		Log.e(TAG,"page_index = " + page_index);
		Log.e(TAG,"page_size = 10");
		webModels.add(weApp_idModel);
		webModels.add(weNews_idModel);
		webModels.add(wePage_idModel);
		ListHomePageAds list = new ListHomePageAds();
		// Nothing is caught here: a missing "list" or "ads" key or a missing item field throws
		// JSONException to the caller.
		String strjson = getJsonData(METHOD_GET_HOME_NEWS, URL, webModels);
		JSONObject jo = new JSONObject(strjson);
		JSONArray jArray = jo.getJSONArray("list");
		List<HomePageModel> pageModels = new ArrayList<HomePageModel>();
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject jObject = jArray.getJSONObject(i);
			HomePageModel mode = new HomePageModel();
			mode.setInforId(jObject.getInt("InforID"));
			mode.setTitle(jObject.getString("Title"));
			mode.setSmallLogo(jObject.getString("SmallLogo"));
			mode.setLogo(jObject.getString("Logo"));
			mode.setTypeId(jObject.getInt("I_TypeID"));
			mode.setContent(jObject.getString("Description"));
			mode.setCreatTime(jObject.getString("CreateTime"));
			mode.setTypeName(jObject.getString("TypeName"));
			// Each list item also carries a Flag, which getNewsDetails does not read.
			mode.setFlag(jObject.getInt("Flag"));
			pageModels.add(mode);
        }
		JSONArray jArrayads = jo.getJSONArray("ads");
		List<AdvertModel> advertModels = new ArrayList<AdvertModel>();
		for (int i = 0; i < jArrayads.length(); i++) {
			JSONObject jObject = jArrayads.getJSONObject(i);
			AdvertModel advertModel = new AdvertModel();
			// These adverts map differently from getNewsBothTab: InforID becomes the image id,
			// Logo the image path and TypeID the module id.
			advertModel.setImageid(jObject.getInt("InforID"));
			advertModel.setTitle(jObject.getString("Title"));
			advertModel.setImagePath(jObject.getString("Logo"));
			advertModel.setModuleID(jObject.getInt("TypeID"));
			advertModel.setFlag(jObject.getInt("Flag"));
			advertModels.add(advertModel);
        }
		// Both lists are set only after both arrays have parsed, so any object that is returned is
		// complete.
		list.setPageModels(pageModels);
		list.setAdvertModels(advertModels);
		return list;

	}
	
	/**
	 * 按类型查询单个资讯的内容
	 * 
	 * @param news_type
	 *            资讯的类型
	 * @return String 资讯的内容，出错时返回null
	 */
	public static String getOneNewsByType(int news_type) {
		Log.v(TAG,"URL = " + URL);
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		// The news_type argument is sent under the parameter name "news_id", and no flag is added.
		WebParameterModel weNews_idModel = new WebParameterModel("news_id",
				news_type);
		WebParameterModel weApp_idModel = new WebParameterModel("app_id", ConstData.APP_ID);
		Log.v(TAG,"app_id = " + ConstData.APP_ID);
		Log.v(TAG,"news_type = " + news_type);
		webModels.add(weNews_idModel);
		webModels.add(weApp_idModel);
		List<HomePageModel> list = new ArrayList<HomePageModel>();
		String temp = null;
		try {
			String strjson = getJsonData(METHOD_GET_ONE_NEWS_BY_TYPE, URL, webModels);
			JSONObject jo = new JSONObject(strjson);
			// The content text is returned as is, without further parsing. temp stays null if the
			// request or the JSON parsing fails, and the error is only logged.
			temp = jo.getString("content");
        } catch (Exception e) {
        	Log.e(TAG,"解析json出现错误！");
        	e.printStackTrace();
        }
       
        return temp;
	}
	
	
	/**
	 * 按关键字搜索资讯
	 * 
	 * @param page_index
	 *            第几页
	 * @param page_size
	 *            每页记录数
	 * @param keywords
	 *            关键字
	 * @return HomePageModel列表对象
	 */
	public static List<HomePageModel> newsSearch(int page_index  , int page_size , String keywords) {
		Log.v(TAG,"URL = " + URL);
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel weApp_idModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel weNews_page_indexModel = new WebParameterModel("page_index", page_index);
		WebParameterModel weNews_page_sizeModel = new WebParameterModel("page_size", page_size);
		// keywords is passed through as given; this method does no trimming and no empty or null
		// check.
		WebParameterModel weNews_keywordsModel = new WebParameterModel("keywords", keywords);
		Log.v(TAG,"app_id = " + ConstData.APP_ID);
		Log.v(TAG,"page_index = " + page_index);
		Log.v(TAG,"page_size = " + page_size);
		Log.v(TAG,"keywords = " + keywords);
		webModels.add(weApp_idModel);
		webModels.add(weNews_page_indexModel);
		webModels.add(weNews_page_sizeModel);
		webModels.add(weNews_keywordsModel);
		 
		List<HomePageModel> list = new ArrayList<HomePageModel>();
		try {
			String strjson = getJsonData(METHOD_NEWS_SERACH, URL, webModels);
			JSONObject jo = new JSONObject(strjson);
			// As in getAppMenus, "list" is read as text and re-parsed. A failure partway keeps the
			// results already added, and an early failure yields an empty list rather than null.
			JSONArray jArray = new JSONArray(jo.getString("list"));
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject = jArray.getJSONObject(i);
				HomePageModel mode = new HomePageModel();
				mode.setInforId(jObject.getInt("InforID"));
				mode.setTitle(jObject.getString("Title"));
				mode.setSmallLogo(jObject.getString("SmallLogo"));
				mode.setLogo(jObject.getString("Logo"));
				mode.setTypeId(jObject.getInt("I_TypeID"));
				mode.setContent(jObject.getString("Description"));
				mode.setCreatTime(jObject.getString("CreateTime"));
				mode.setTypeName(jObject.getString("TypeName"));
				mode.setFlag(jObject.getInt("Flag"));
				list.add(mode);
			}
		} catch (Exception e) {
			Log.e(TAG,"解析json出现错误！");
			e.printStackTrace();
		}

		return list;
	}
}
