/*
 * Launches a caller-supplied activity to show a list of image URLs, starting at a given position,
 * using the context, list and activity class fixed at construction.
 */
package com.evvitix.soeasyessencedynamic.util;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class JsObj {
	private static final String TAG = "JsObj";
	private Context context;
	private Class showClass;
	private List<String> images;

	public JsObj(Context context, List<String> images, Class showClass) {
		this.context = context;
		this.images = images;
		this.showClass = showClass;
	}

	/**
	 * 显示图片 需要一个展示类，建议一个无切换的pagerView page集成WebView ，页面集成传入List<String>
	 * <String> images 当前图片位置 即：url
	 */
	public void showImage(int indexUrl) {
		// Does nothing when no activity class is set or the list is null or empty; indexUrl is
		// passed on without a range check.
		if (showClass != null && images != null && images.size() > 0) {
			Intent intent = new Intent();
			// NEW_TASK lets the launch work from a context that is not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, showClass);
			// The cast requires the constructor's list to be an ArrayList, otherwise a
			// ClassCastException is thrown here.
			intent.putStringArrayListExtra("images", (ArrayList<String>) images);
			intent.putExtra("index", indexUrl);
			context.startActivity(intent);
		}
	}

}
