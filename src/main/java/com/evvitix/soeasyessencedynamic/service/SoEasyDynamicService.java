/*
 * Fetches a home-screen layout description as JSON from a web service, turns it into a
 * DynamicIndexBean tree, and caches the raw text in a file under FileUtil's root path so the same
 * layout can be rebuilt without the network. getAppDynamicHomeMenus downloads, parses and then
 * writes the cache; getAppDynamicHomeMenusForLoacl reads the cache back and runs it through the
 * same parser. Both report failure by returning null rather than throwing. Parsing also sets the
 * global ConstData.IS_SHOW_PAY flag as a side effect. A separate call fetches payment settings
 * into an AlipayInfo.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.AlipayInfo;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Ads_0_Info;
import com.evvitix.soeasyessencedynamic.dynamic.bean.DynamicIndexBean;
import com.evvitix.soeasyessencedynamic.dynamic.bean.FooterBean;
import com.evvitix.soeasyessencedynamic.dynamic.bean.FooterMiddleBean;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Menus_0_Info;
import com.evvitix.soeasyessencedynamic.dynamic.bean.MiddleBean;
import com.evvitix.soeasyessencedynamic.dynamic.bean.TopBean;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Top_InfoBean;
import com.evvitix.soeasyessencedynamic.parser.CommonParserForJson;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.FileUtil;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoEasyDynamicService extends WebService {

	/**
	 * Appended directly to FileUtil.getRootPath() with no separator added, so the file lands
	 * inside that directory only if the root path ends with one.
	 */
	public static final String DynamicTxt = "dynamic.txt";

	private static final String TAG = "SoEasyDynamicService";
	protected static final String METHOD_get_app_dynamic_home_menus_v2 = "get_app_dynamic_home_menus_v2";

	/**
	 * Both endpoints are built on the inherited URL_MARKET base; the layout call and the payment
	 * call go to different services.
	 */
	protected static final String URL = URL_MARKET + "newsws.asmx";

	protected static final String ALIPAY_URL = URL_MARKET + "appInfoWS.asmx";

	private static final String METHOD_GET_ALIPAY_INFO = "get_alipay_info";

	/**
	 * 将获取的信息保存到本地
	 * 
	 * @param json
	 * @throws java.io.IOException
	 */
	private static synchronized void writesonTxt(String json) throws IOException {
		// 创建一个文件夹
		File wenjianjia = new File(FileUtil.getRootPath());
		// The directory must exist first, because createNewFile throws an IOException when the
		// parent directory is missing.
		if (!wenjianjia.exists()) {
			wenjianjia.mkdirs();
		}
		// 创建一个文件
		File file = new File(FileUtil.getRootPath() + DynamicTxt);
		if (!file.exists()) {
			file.createNewFile();
		}
		// FileWriter opens without append mode, so each save replaces the whole previous cache.
		// The method shares the class lock with readJsonTxt, so a read never interleaves with this
		// write.
		FileWriter fileWriter = new FileWriter(file);
		fileWriter.write(json);
		fileWriter.close();
	}

	/**
	 * 读取
	 * 
	 * @return json
	 * @throws java.io.IOException
	 */
	private static synchronized String readJsonTxt() throws IOException {

		// Holds the same class lock as writesonTxt, so the text read here is never half of a save
		// in progress.
		File file = new File(FileUtil.getRootPath() + DynamicTxt);
		if (file.exists()) {
			FileReader fileReader = new FileReader(file);
			BufferedReader br = new BufferedReader(fileReader);
			String s = null;
			StringBuffer sb = null;
			// Lines are joined with no separator; newlines in JSON are only whitespace between
			// tokens, so the parse result does not change.
			while ((s = br.readLine()) != null) {
				if (sb == null) {
					sb = new StringBuffer(s);
				} else {
					sb.append(s);
				}
			}
			br.close();
			// An existing but empty file gives the same empty result as a missing one.
			return sb == null ? "" : sb.toString();

		} else {
			return "";
		}
	}

	/**
	 * 读取本地保存的初始化界面JSON数据并解析
	 */
	public static DynamicIndexBean getAppDynamicHomeMenusForLoacl() {
		DynamicIndexBean dynamicInfo = null;
		try {
			String strjson = readJsonTxt();
			// With no usable cache, analyze throws a JSONException that is caught here, so callers
			// must handle a null result.
			dynamicInfo = analyze(strjson);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "JSON 解析错误");
		}
		return dynamicInfo;

	}

	/**
	 * 链接网络，获取初始化界面的JSON数据，保存到本地
	 */
	public static DynamicIndexBean getAppDynamicHomeMenus() {
		Log.v(TAG, "URL = " + URL);
		String token = "YOUR_TOKEN";

		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel model2 = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel model3 = new WebParameterModel("token", token);
		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		webModels.add(model2);
		webModels.add(model3);

		DynamicIndexBean dynamicInfo = null;
		try {
			String strjson = getJsonData(METHOD_get_app_dynamic_home_menus_v2, URL, webModels);

			// Parsing runs before the write, so text that fails to parse throws first and leaves
			// the previous cache untouched; the cache therefore only receives text that parsed.
			dynamicInfo = analyze(strjson);

			writesonTxt(strjson);
		} catch (Exception e) {
			// A write failure after a successful parse also ends up here and discards the parsed
			// result.
			dynamicInfo = null;
			e.printStackTrace();
			Log.e(TAG, "JSON 解析错误");
		}
		return dynamicInfo;
	}

	/**
	 * 解析Json
	 * 
	 * @param strjson
	 * @throws org.json.JSONException
	 */
	private static DynamicIndexBean analyze(String strjson) throws JSONException {
		// Each getString, getInt, getJSONArray and getJSONObject call throws a JSONException on a
		// missing key. The top-level keys Footer_bg, Header_bg, Head_font_color, Page_bg, Pay,
		// Middle and Footer are therefore all required.
		JSONObject jsonObject = new JSONObject(strjson);
		DynamicIndexBean dynamicInfo = new DynamicIndexBean();

		// Footer_bg is stored without trim(), unlike the next three values.
		dynamicInfo.setControl_bg(jsonObject.getString("Footer_bg"));

		dynamicInfo.setHeader_bg(jsonObject.getString("Header_bg").trim());

		dynamicInfo.setHead_font_color(jsonObject.getString("Head_font_color").trim());
		
		dynamicInfo.setPage_bg(jsonObject.getString("Page_bg").trim());
		
		// Global side effect of every parse that gets this far, whether from the network or the
		// cache; only the value 1 turns payment display on.
		ConstData.IS_SHOW_PAY = jsonObject.getInt("Pay") == 1 ? true : false;

		JSONArray middleJson = jsonObject.getJSONArray("Middle");
		// An empty Middle array leaves the middle bean unset on dynamicInfo.
		if (middleJson != null && !(middleJson.length() == 0)) {
			MiddleBean middleBean = new MiddleBean();
			List<FooterMiddleBean> footerMiddleBeans = new ArrayList<FooterMiddleBean>();
			List<String> sortList = new ArrayList<String>();
			for (int i = 0; i < middleJson.length(); i++) {
				JSONObject jo = middleJson.getJSONObject(i);
				CommonParserForJson parserForJson = new CommonParserForJson(FooterMiddleBean.class);
				FooterMiddleBean footerMiddleBean = (FooterMiddleBean) parserForJson.parse(jo.toString().getBytes());
				String modelName = jo.getString("Module_id");
				// Keeps the text before the last underscore, so "Menus_0" gives "Menus" and
				// "Ads_1_2" gives "Ads_1". An id with no underscore makes substring(0, -1) throw,
				// which fails the whole parse.
				modelName = modelName.substring(0, modelName.lastIndexOf("_"));
				// Only the Menus and Ads prefixes get their Data items parsed. Any other prefix
				// keeps the bean without item lists, but its name is still recorded.
				if (modelName.equals("Menus")) {
					List<Menus_0_Info> menus_0_Infos = new ArrayList<Menus_0_Info>();
					JSONArray dataJson = jo.getJSONArray("Data");
					if (dataJson == null || (dataJson.length() == 0)) {
					} else {
						for (int k = 0; k < dataJson.length(); k++) {
							CommonParserForJson parser2 = new CommonParserForJson(Menus_0_Info.class);
							Menus_0_Info menus_0_Info = (Menus_0_Info) parser2.parse(dataJson.getJSONObject(k).toString()
									.getBytes());
							menus_0_Infos.add(menus_0_Info);
						}
					}
					footerMiddleBean.setMenus_0_Infos(menus_0_Infos);
				} else if (modelName.equals("Ads")) {
					List<Ads_0_Info> ads_0_Infos = new ArrayList<Ads_0_Info>();
					JSONArray dataJson = jo.getJSONArray("Data");
					if (dataJson == null || (dataJson.length() == 0)) {
					} else {
						for (int k = 0; k < dataJson.length(); k++) {
							CommonParserForJson parser2 = new CommonParserForJson(Ads_0_Info.class);
							Ads_0_Info ads_0_Info = (Ads_0_Info) parser2.parse(dataJson.getJSONObject(k).toString()
									.getBytes());
							ads_0_Infos.add(ads_0_Info);
						}
					}
					footerMiddleBean.setAds_0_Infos(ads_0_Infos);
				}
				// sortList and footerMiddleBeans grow together, so the same index in both refers
				// to the same module, in server order.
				sortList.add(modelName);
				footerMiddleBeans.add(footerMiddleBean);
			}
			middleBean.setSortList(sortList);
			middleBean.setMiddleBeans(footerMiddleBeans);
			dynamicInfo.setMiddleBean(middleBean);
		}
		// Each Footer entry repeats the Middle parsing for itself and may also carry a Top
		// section.
		List<FooterBean> footerBeans = new ArrayList<FooterBean>();
		JSONArray footerJson = jsonObject.getJSONArray("Footer");

		if (footerJson == null || (footerJson.length() == 0)) {
		} else {
			for (int i = 0; i < footerJson.length(); i++) {
				CommonParserForJson parserForJson = new CommonParserForJson(FooterBean.class);
				FooterBean footerBean = (FooterBean) parserForJson.parse(footerJson.getJSONObject(i).toString()
						.getBytes());
				List<String> sortList = new ArrayList<String>();
				List<FooterMiddleBean> footerMiddleBeans = new ArrayList<FooterMiddleBean>();
				// Every footer item must carry a Middle array, or getJSONArray throws.
				JSONArray fMiddleJson = footerJson.getJSONObject(i).getJSONArray("Middle");
				if (fMiddleJson == null || (fMiddleJson.length() == 0)) {
				} else {
					for (int j = 0; j < fMiddleJson.length(); j++) {
						CommonParserForJson parser = new CommonParserForJson(FooterMiddleBean.class);
						FooterMiddleBean footerMiddleBean = (FooterMiddleBean) parser.parse(fMiddleJson
								.getJSONObject(j).toString().getBytes());
						String modelName = fMiddleJson.getJSONObject(j).getString("Module_id");
						modelName = modelName.substring(0, modelName.lastIndexOf("_"));
						if (modelName.equals("Menus")) {
							List<Menus_0_Info> menus_0_Infos = new ArrayList<Menus_0_Info>();
							JSONArray dataJson = fMiddleJson.getJSONObject(j).getJSONArray("Data");
							if (dataJson == null || (dataJson.length() == 0)) {
							} else {
								for (int k = 0; k < dataJson.length(); k++) {
									CommonParserForJson parser2 = new CommonParserForJson(Menus_0_Info.class);
									Menus_0_Info menus_0_Info = (Menus_0_Info) parser2.parse(dataJson
											.getJSONObject(k).toString().getBytes());
									menus_0_Infos.add(menus_0_Info);
								}
							}
							footerMiddleBean.setMenus_0_Infos(menus_0_Infos);
						} else if (modelName.equals("Ads")) {
							List<Ads_0_Info> ads_0_Infos = new ArrayList<Ads_0_Info>();
							JSONArray dataJson = fMiddleJson.getJSONObject(j).getJSONArray("Data");
							if (dataJson == null || (dataJson.length() == 0)) {
							} else {
								for (int k = 0; k < dataJson.length(); k++) {
									CommonParserForJson parser2 = new CommonParserForJson(Ads_0_Info.class);
									Ads_0_Info ads_0_Info = (Ads_0_Info) parser2.parse(dataJson.getJSONObject(k)
											.toString().getBytes());
									ads_0_Infos.add(ads_0_Info);
								}
							}
							footerMiddleBean.setAds_0_Infos(ads_0_Infos);
						}
						sortList.add(modelName);
						footerMiddleBeans.add(footerMiddleBean);
					}
				}
				footerBean.setMiddleBeans(footerMiddleBeans);
				footerBean.setSortList(sortList);
				JSONObject topObject = footerJson.getJSONObject(i).getJSONObject("Top");
				// An empty Top object, printed as "{}", leaves the footer's top bean unset. A
				// non-empty Top must contain a Data array.
				if (topObject == null || topObject.toString().equals("{}")) {
				} else {
					CommonParserForJson parser2 = new CommonParserForJson(TopBean.class);
					TopBean topBean = (TopBean) parser2.parse(topObject.toString().getBytes());
					JSONArray fTopJson = topObject.getJSONArray("Data");
					List<Top_InfoBean> topBeans = new ArrayList<Top_InfoBean>();
					for (int k = 0; k < fTopJson.length(); k++) {
						CommonParserForJson parser3 = new CommonParserForJson(Top_InfoBean.class);
						Top_InfoBean top_InfoBean = (Top_InfoBean) parser3.parse(fTopJson.getJSONObject(k).toString()
								.getBytes());
						topBeans.add(top_InfoBean);
					}
					topBean.setTop_InfoBeans(topBeans);
					footerBean.setTopBean(topBean);
				}
				footerBeans.add(footerBean);
			}
		}
		// Whenever parsing reaches this point, the footer list is set, possibly as an empty list,
		// while the middle bean may still be unset.
		dynamicInfo.setFooterBeans(footerBeans);
		return dynamicInfo;
	}

	/**
	 * Declares JSONException but catches every exception itself. It returns null when the request
	 * fails or any of the five upper-case keys is missing.
	 */
	public static AlipayInfo getAlipayInfo() throws JSONException {

		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel model2 = new WebParameterModel("app_id", ConstData.APP_ID);
		WebParameterModel model3 = new WebParameterModel("token", ConstData.TOHEN);
		Log.v(TAG, "app_id = " + ConstData.APP_ID);
		webModels.add(model2);
		webModels.add(model3);

		AlipayInfo alipayInfo = null;
		try {
			String strjson = getJsonData(METHOD_GET_ALIPAY_INFO, ALIPAY_URL, webModels);
			alipayInfo = new AlipayInfo();
			JSONObject jsonObject = new JSONObject(strjson);
			alipayInfo.setPartner(jsonObject.getString("PARTNER"));
			alipayInfo.setRsa_private(jsonObject.getString("RSA_PRIVATE"));
			alipayInfo.setAlipay_plugin_name(jsonObject.getString("ALIPAY_PLUGIN_NAME"));
			alipayInfo.setSeller(jsonObject.getString("SELLER"));
			alipayInfo.setRsa_alipay_public(jsonObject.getString("RSA_ALIPAY_PUBLIC"));
		} catch (Exception e) {
			alipayInfo = null;
			e.printStackTrace();
			Log.e(TAG, "JSON 解析错误");
		}
		return alipayInfo;
	}



}
