/*
 * Fills the global settings in ConstData when constructed: app id and name, package, database
 * version, the update folder on external storage and the screen that push messages return to.
 * WEBSERVECE_ROOT is null when the soeasy.webservice property is unset.
 */
package com.evvitix.soeasyessencedynamic;

import android.os.Environment;

import com.evvitix.soeasyessencedynamic.util.ConstData;

/**
 * 参数初始化：对APP_ID等全局参数赋值
 */
public class AutoInitData {

	public AutoInitData() {
		ConstData.APP_ID = 1;
		// webservice根地址，以'/'结尾，由系统属性soeasy.webservice给出
		ConstData.WEBSERVECE_ROOT = System.getProperty("soeasy.webservice");
		// 应用包名
		ConstData.PACKAGE_NAME = "com.evvitix.doumenyizhong";
		// 更新包的保存目录
		ConstData.SAVEPATH = Environment.getExternalStorageDirectory() + "/" + BaseApplication.PATH_ROOT + "/";
		ConstData.SQL_DATA_VERSION = 1;
		ConstData.APP_NAME = "斗门易种";
		// 推送页面返回的主界面
		ConstData.JPUSH_MAIN_PACK_NAME = "com.evvitix.soeasyessencedynamic.activity.DynamicMainActivity";
	}
}
