/*
 * Static calls to an app's content web services. Each method first puts the configured app_id into
 * a list of WebParameterModel name/value pairs, then adds its own parameters. It hands the remote
 * method name, the endpoint and that list to WebService.getJsonData, and maps the JSON text that
 * comes back onto beans. The guestbook, media-detail and list lookups catch every exception and
 * return null or whatever list they have built so far. The menu/advert and contact lookups let IO,
 * XML-pull and JSON exceptions reach the caller. No state is shared between calls beyond the
 * constants.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.AdvertModel;
import com.evvitix.soeasyessencedynamic.bean.ContactUsModel;
import com.evvitix.soeasyessencedynamic.bean.ErrorInfo;
import com.evvitix.soeasyessencedynamic.bean.ImageBean;
import com.evvitix.soeasyessencedynamic.bean.MenusMode;
import com.evvitix.soeasyessencedynamic.bean.MenusModeAdsLists;
import com.evvitix.soeasyessencedynamic.bean.VedioDetailBean;
import com.evvitix.soeasyessencedynamic.parser.CommonParserForJson;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class SoEasyEssenceService extends WebService {
	
	// 设置日志输出标记  
	private static final String TAG = "SoEasyEssenceService";
	/**
	 * Endpoint for the newsws service: only getAppMenusAds posts here, and every other method in
	 * this class uses URL_commonWS.
	 */
	protected static final String URL = ConstData.WEBSERVECE_ROOT + "newsws.asmx";
	protected static final String URL_commonWS = ConstData.WEBSERVECE_ROOT + "commonWS.asmx";
	/**
	 * Remote method names, passed to getJsonData together with an endpoint. Each constant is used
	 * by exactly one method below.
	 */
	protected static final String METHOD_GET_APP_MENUS = "get_app_home_menus";
	protected static final String METHOD_contact_us = "contact_us";
	protected static final String METHOD_get_album_list = "get_album_list";
	protected static final String METHOD_get_images_by_album = "get_images_by_album";
	protected static final String METHOD_get_video_list = "get_video_list";
	protected static final String METHOD_get_media_details = "get_media_details";
	protected static final String METHOD_add_guestbook = "add_guestbook";

	/**
	 * 发表留言
	 */
	public static ErrorInfo addGuestbook(int user_id,String realName,String mobile,String address,String email,String content,String qq) {
		// Nine parameters are sent: app_id, the seven caller values from user_id to qq, and the
		// token from ConstData.
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel appIdModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel userIdModel = new WebParameterModel("user_id", user_id);
		WebParameterModel realNameModel = new WebParameterModel("realName", realName);
		WebParameterModel mobileModel = new WebParameterModel("mobile", mobile);
		WebParameterModel addressModel = new WebParameterModel("address", address);
		WebParameterModel emailModel = new WebParameterModel("email", email);
		WebParameterModel contentModel = new WebParameterModel("content", content);
		WebParameterModel qqModel = new WebParameterModel("qq", qq);
		// Only this call sends the token; the other lookups in this class send app_id and their
		// query values alone.
		WebParameterModel tokenModel = new WebParameterModel("token", ConstData.TOHEN);
		
		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		Log.v(TAG, "media_id = " + user_id);
		Log.v(TAG, "realName = " + realName);
		Log.v(TAG, "mobile = " + mobile);
		Log.v(TAG, "address = " + address);
		Log.v(TAG, "email = " + email);
		Log.v(TAG, "content = " + content);
		Log.v(TAG, "qq = " + qq);

		webModels.add(appIdModel);
		webModels.add(userIdModel);
		webModels.add(realNameModel);
		webModels.add(mobileModel);
		webModels.add(addressModel);
		webModels.add(emailModel);
		webModels.add(contentModel);
		webModels.add(qqModel);
		webModels.add(tokenModel);

		// Stays null when the request or parsing throws, so callers must check for null before
		// reading the result.
		ErrorInfo bean = null;
		try {
			String strjson = WebService.getJsonData(METHOD_add_guestbook, URL_commonWS, webModels);
			JSONObject jo = new JSONObject(strjson);
			
			CommonParserForJson<ErrorInfo> commonParserForJson = new CommonParserForJson<ErrorInfo>(ErrorInfo.class);
			// The whole response object, not a nested key, is mapped onto ErrorInfo. It is
			// re-serialised and turned into bytes in the platform default charset because parse
			// takes a byte array.
			bean = commonParserForJson.parse(jo.toString().getBytes());
		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		} 

		return bean;
	}
	
	/**
	 * 获取视频详情
	 */
	public static VedioDetailBean getMediaDetails(int media_id) {
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel appIdModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel mediaIdModel = new WebParameterModel("media_id", media_id);
		
		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		Log.v(TAG, "media_id = " + media_id);

		webModels.add(appIdModel);
		webModels.add(mediaIdModel);

		// As in addGuestbook, null is the result of any failure.
		VedioDetailBean bean = null;
		try {
			String strjson = WebService.getJsonData(METHOD_get_media_details, URL_commonWS, webModels);
			JSONObject joo = new JSONObject(strjson);
			// Unlike addGuestbook, the bean data sits under the "content" key. A reply without it
			// throws JSONException, which the catch below turns into a null result.
			JSONObject jo = joo.getJSONObject("content");

			CommonParserForJson<VedioDetailBean> commonParserForJson = new CommonParserForJson<VedioDetailBean>(VedioDetailBean.class);
			bean = commonParserForJson.parse(jo.toString().getBytes());
		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		} 

		return bean;
	}
	
	/**
	 * 获取相册中的图片列表
	 */
	public static List<ImageBean> getImagesByAlbum(int album_id, int page_index, int page_size) {
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel appIdModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel albumIdModel = new WebParameterModel("album_id", album_id);
		WebParameterModel pageIndexModel = new WebParameterModel("page_index", page_index);
		WebParameterModel pageSizeModel = new WebParameterModel("page_size", page_size);
		
		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		Log.v(TAG, "page_index = " + page_index);
		Log.v(TAG, "page_size = " + page_size);
		Log.v(TAG, "album_id = " + album_id);

		// The list order differs from the construction order: the page fields go before album_id,
		// and getJsonData receives them in this list order.
		webModels.add(appIdModel);
		webModels.add(pageIndexModel);
		webModels.add(pageSizeModel);
		webModels.add(albumIdModel);

		// Created before the request, so a failure returns an empty list rather than null. If
		// array.getJSONObject(3) throws on a five-item array, items 0 to 2 stay in the list and
		// the rest are dropped.
		List<ImageBean> beans = new ArrayList<ImageBean>();
		try {
			String strjson = WebService.getJsonData(METHOD_get_images_by_album, URL_commonWS, webModels);
			JSONObject jo = new JSONObject(strjson);
			JSONArray array = jo.getJSONArray("list");
			
			// One parser instance is reused for every element of the array.
			CommonParserForJson<ImageBean> commonParserForJson = new CommonParserForJson<ImageBean>(ImageBean.class);
			for (int i =0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				// Each element is re-serialised to text and then to bytes so it can go through the
				// byte-based parser.
				ImageBean bean = commonParserForJson.parse(jsonObject.toString().getBytes());
				beans.add(bean);
			}
		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		} 

		return beans;
	}
	
	/**
	 * 获取相册列表
	 */
	public static List<ImageBean> getAlbumList(int page_index,int page_size) {
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel appIdModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel pageIndexModel = new WebParameterModel("page_index", page_index);
		WebParameterModel pageSizeModel = new WebParameterModel("page_size", page_size);
		
		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		Log.v(TAG, "page_index = " + page_index);
		Log.v(TAG, "page_size = " + page_size);

		webModels.add(appIdModel);
		webModels.add(pageIndexModel);
		webModels.add(pageSizeModel);

		// Same request and parsing as getImagesByAlbum minus album_id; albums are returned as
		// ImageBean objects too.
		List<ImageBean> beans = new ArrayList<ImageBean>();
		try {
			String strjson = WebService.getJsonData(METHOD_get_album_list, URL_commonWS, webModels);
			JSONObject jo = new JSONObject(strjson);
			JSONArray array = jo.getJSONArray("list");
			
			CommonParserForJson<ImageBean> commonParserForJson = new CommonParserForJson<ImageBean>(ImageBean.class);
			for (int i =0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				ImageBean bean = commonParserForJson.parse(jsonObject.toString().getBytes());
				beans.add(bean);
			}
		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		} 

		return beans;
	}
	
	/**
	 * 获取视频列表
	 */
	public static List<ImageBean> getVideoList(int page_index,int page_size) {
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel appIdModel = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel pageIndexModel = new WebParameterModel("page_index", page_index);
		WebParameterModel pageSizeModel = new WebParameterModel("page_size", page_size);
		
		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		Log.v(TAG, "page_index = " + page_index);
		Log.v(TAG, "page_size = " + page_size);

		webModels.add(appIdModel);
		webModels.add(pageIndexModel);
		webModels.add(pageSizeModel);

		// Videos also come back as ImageBean; only the remote method name differs from
		// getAlbumList.
		List<ImageBean> beans = new ArrayList<ImageBean>();
		try {
			String strjson = WebService.getJsonData(METHOD_get_video_list, URL_commonWS, webModels);
			JSONObject jo = new JSONObject(strjson);
			JSONArray array = jo.getJSONArray("list");
			
			CommonParserForJson<ImageBean> commonParserForJson = new CommonParserForJson<ImageBean>(ImageBean.class);
			for (int i =0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				ImageBean bean = commonParserForJson.parse(jsonObject.toString().getBytes());
				beans.add(bean);
			}
		} catch (Exception e) {
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
		} 

		return beans;
	}
	
	/**
	 * 获取全部栏目和广告
	 */
	public static MenusModeAdsLists getAppMenusAds() throws IOException, XmlPullParserException, JSONException {
		// There is no try/catch here: whatever getJsonData throws, and any JSONException from a
		// missing or mistyped key, propagates to the caller.
		Log.v(TAG, "URL = " + URL);
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel appIdModel = new WebParameterModel("app_id", ConstData.APP_ID);
		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		
		webModels.add(appIdModel);
		
		// Both lists are set only after their loops finish, so a returned result always carries
		// the menus and the adverts together.
		MenusModeAdsLists modeAdsLists = new MenusModeAdsLists();
		List<MenusMode> list = new ArrayList<MenusMode>();
		List<AdvertModel> advertModels = new ArrayList<AdvertModel>();

			String strjson = WebService.getJsonData(METHOD_GET_APP_MENUS, URL, webModels);
			JSONObject jo = new JSONObject(strjson);

			JSONArray jArray = jo.getJSONArray("menus");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject = jArray.getJSONObject(i);
				MenusMode mode = new MenusMode();
				// getInt and getString throw JSONException if a key is absent or cannot be
				// converted, so one incomplete menu entry fails the whole call.
				mode.setId(jObject.getInt("TypeID"));
				mode.setName(jObject.getString("TypeName"));
				mode.setParentId(jObject.getInt("ParentID"));
				mode.setImgUrl(jObject.getString("Logo"));
				mode.setFlag(jObject.getInt("Flag"));
				mode.setOnePage(jObject.getString("OnePage"));
				mode.setUrlSite(jObject.getString("UrlSite"));
				list.add(mode);
			}
			modeAdsLists.setMenusModes(list);
			
			// The "ads" array is required just like "menus": an empty array gives an empty list,
			// but a missing key throws.
			JSONArray adsjson = jo.getJSONArray("ads");
			for (int i = 0; i < adsjson.length(); i++) {
				JSONObject adsObjet = adsjson.getJSONObject(i);
				AdvertModel adsmodel = new AdvertModel();
				adsmodel.setFlag(adsObjet.getInt("Flag"));
				// The advert's InforID is stored as its image id.
				adsmodel.setImageid(adsObjet.getInt("InforID"));
				adsmodel.setImagePath(adsObjet.getString("Logo"));
				adsmodel.setTitle(adsObjet.getString("Title"));
				
				advertModels.add(adsmodel);
			}
			modeAdsLists.setAdvertModels(advertModels);

		return modeAdsLists;
	}

	/**
	 * Reads the single "content" object of the contact_us reply into a ContactUsModel. Failures
	 * throw to the caller instead of returning null.
	 */
	public static ContactUsModel getContactUs() throws IOException, XmlPullParserException, JSONException {
		Log.v(TAG, "URL_commonWS = " + URL_commonWS);
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel model = new WebParameterModel("app_id", ConstData.APP_ID);
		
		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		
		webModels.add(model);

			String strjson = WebService.getJsonData(METHOD_contact_us, URL_commonWS, webModels);
			JSONObject jo = new JSONObject(strjson);
			JSONObject jObject = jo.getJSONObject("content");
			ContactUsModel mode = new ContactUsModel();
			mode.setStarName(jObject.getString("StarName"));
			// X maps to longitude and Y to latitude. getDouble also accepts numeric strings such
			// as "116.4" and throws JSONException for anything else.
			mode.setLongitude(jObject.getDouble("X"));
			mode.setLatitude(jObject.getDouble("Y"));
			mode.setAddress(jObject.getString("Address"));
			mode.setTel(jObject.getString("Tel"));
			mode.setEmail(jObject.getString("Email"));

		return mode;
	}

}
