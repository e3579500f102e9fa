/*
 * Static helpers used across screens for toasts, network and input checks, image loading, WebView
 * content, intents, files and view sizing. The image helpers pass AsyncImageLoader a URL and a
 * cache path ending in the URL's last segment, then apply the drawable in its callback. The only
 * state is the static exitTime, shared by every screen that calls DoubleClickExit.
 */
package com.evvitix.soeasyessencedynamic.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统工具类
 */
public class SystemUtil {

	/**
	 * Time of the last back press that showed the hint; starting at 0 means the first press always
	 * shows it.
	 */
	private static long exitTime = 0;

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean isConnectInternet(Context context) {
		// getActiveNetworkInfo is null when no network is active, which both checks report as
		// false.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 当前网络是否为wifi
	 */
	public static boolean isWifi(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5 + 0.5, giving 5
		// px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		// Same rounding: 5 px at density 1.5 is 3.33 + 0.5, giving 3 dp.
		return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	// 手机号码
	public static boolean isMobileNO(String mobiles) {
		// Eleven digits: 1, then 3 to 9, then nine more. Like the other validators here it calls
		// matches on the argument, so null throws NullPointerException.
		return mobiles.matches("^1[3-9]\\d{9}$");
	}

	// 座机号码
	public static boolean isZhouJiNO(String phone) {
		// 0 plus two or three area digits, an optional hyphen, then seven or eight digits.
		return phone.matches("^0\\d{2,3}-?\\d{7,8}$");
	}

	// 用户名：英文或数字，以字母开头
	public static boolean isUserName(String name) {
		return name.matches("^[a-zA-Z][a-zA-Z0-9]*$");
	}

	public static boolean isEmail(String email) {
		return email.matches("^[\\w.-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	// 不带协议的网址，如www.xxx.com
	public static boolean isHtppUrlNO(String url) {
		// Dotted labels ending in two or more letters, with optional port and path; anything with
		// a scheme fails, because the colon is not allowed in a label.
		return url.matches("^([\\w-]+\\.)+[a-zA-Z]{2,}(:\\d+)?(/\\S*)?$");
	}

	public static String getFromHtmlString(String html) {
		return Html.fromHtml(html).toString();
	}

	/**
	 * 异步加载图片并设为view的背景
	 */
	@SuppressWarnings("deprecation")
	public static void setImage(Context context, String url, final View view) {
		// A null or empty URL leaves the view as it is.
		if (url == null || url.equals("")) {
			return;
		}
		// Cached under images/infor/ by the text after the last slash; a URL with no slash uses
		// the whole string, since lastIndexOf gives -1.
		new AsyncImageLoader(context).loadDrawable(url, "images/infor/" + url.substring(url.lastIndexOf("/") + 1),
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						view.setBackgroundDrawable(imageDrawable);
					}
				}, null);
	}

	/**
	 * 列表中异步加载图片，ImageView的tag为图片地址，加载完成后按tag找回ImageView
	 */
	public static void setImage(int defaultResId, final ImageView imageView, String url, String filePath,
			AsyncImageLoader loader, boolean isShowDefault, final ListView listView, LinearLayout loadingLayout) {
		// The tag is set before the empty check, so a recycled row always drops its old URL and
		// the callback can tell whether the row still wants this image.
		imageView.setTag(url);
		if (isShowDefault) {
			imageView.setImageResource(defaultResId);
		}
		if (url == null || url.equals("")) {
			return;
		}
		loader.loadDrawable(url, filePath + url.substring(url.lastIndexOf("/") + 1),
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						// With a listView the row is looked up again by tag, since the ImageView
						// passed in may now show another URL; the tag comparison drops images that
						// arrive too late.
						ImageView view = listView == null ? imageView : (ImageView) listView.findViewWithTag(imageUrl);
						if (view != null && imageUrl.equals(view.getTag())) {
							view.setImageDrawable(imageDrawable);
						}
					}
				}, loadingLayout);
	}

	/**
	 * 先显示默认图片，再异步加载图片
	 */
	public static void initImages(Context context, String url, final ImageView imageView, AsyncImageLoader loader,
			String filePath, int defaultResId) {
		// The default image shows at once and stays when the URL is null or empty.
		imageView.setImageResource(defaultResId);
		if (url == null || url.equals("")) {
			return;
		}
		loader.loadDrawable(url, filePath + url.substring(url.lastIndexOf("/") + 1),
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						imageView.setImageDrawable(imageDrawable);
					}
				}, null);
	}

	/**
	 * 在WebView中显示html，点击图片时用showClass浏览图片
	 */
	public static void setWebviewData(Context context, WebView webView, String html, Class<?> showClass) {
		// Each match of ConstData.REGEX_IMAGE becomes an img tag whose onclick passes its index,
		// and group 1 is stored at that index: the first image gets showImage(0) because
		// images.size() is read before add.
		List<String> images = new ArrayList<String>();
		Matcher matcher = Pattern.compile(ConstData.REGEX_IMAGE).matcher(html);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			// quoteReplacement makes any $ or backslash in the markup literal instead of a group
			// reference.
			matcher.appendReplacement(sb, Matcher.quoteReplacement("<img onclick=\"jsObj.showImage(" + images.size()
					+ ")\"" + matcher.group().substring(4)));
			images.add(matcher.group(1));
		}
		matcher.appendTail(sb);
		// Script must be on for the onclick handlers, and the subclass adds @JavascriptInterface,
		// without which newer Android hides showImage from the page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JsObj(context, images, showClass) {
			@JavascriptInterface
			@Override
			public void showImage(int indexUrl) {
				super.showImage(indexUrl);
			}
		}, "jsObj");
		webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
	}

	/**
	 * 分享
	 */
	public static void shareApp(Context context, String content, String appName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		// The chooser dialog uses appName as its title as well as the subject.
		context.startActivity(Intent.createChooser(intent, appName));
	}

	/**
	 * 拨号
	 */
	public static void call(Context context, String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; it places no call.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	/**
	 * 清空目录
	 */
	public static void clearFile(String path) {
		// listFiles is null when the path is missing or not a folder, and then nothing happens.
		// Subfolders are emptied first because File.delete fails on a folder with contents; the
		// folder at path itself is kept.
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					clearFile(file.getPath());
				}
				file.delete();
			}
		}
	}

	/**
	 * 压缩图片：按比例缩小到480*800以内
	 */
	public static Bitmap comp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Re-encodes at full JPEG quality, then decodes with a sample size from the larger ratio:
		// 1080x1920 gives max(2.25, 2.4), rounded up to 3. Images already inside 480x800 keep size
		// 1.
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = Math.max(1, (int) Math.ceil(Math.max(image.getWidth() / 480f, image.getHeight() / 800f)));
		return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), options);
	}

	/**
	 * 按子项总高度设置ListView高度(用于ScrollView中)
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int totalHeight = 0;
		// Needs an adapter and layout params already set. Each row is built with a null
		// convertView and measured unconstrained; dividers add count - 1 gaps, so 3 rows of 40 px
		// with 1 px dividers give 122.
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * 再按一次退出
	 */
	public static void DoubleClickExit(Activity activity, long nowTime, int interval, String msg) {
		// With interval 2000, a press at 10000 shows msg and a press at 11500 finishes the
		// activity; a press at 12500 would show msg again.
		if (nowTime - exitTime > interval) {
			showToast(activity, msg);
			exitTime = nowTime;
		} else {
			activity.finish();
		}
	}
}
