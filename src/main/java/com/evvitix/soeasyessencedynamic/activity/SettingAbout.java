/*
 * Shows a web page in a WebView beneath a title bar, with the about page as the default. Optional
 * "title" and "url" extras replace the string resource title and the default page, and they are
 * read only when both are present. The default address carries ConstData.APP_ID_FINAL, or
 * ConstData.APP_ID when that value is 0. A loading overlay stays visible until the WebViewClient
 * reports a finished page.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.util.ConstData;

public class SettingAbout extends BaseActivity {

	private WebView wvAbout;
	private FrameLayout rlLoad;
	
	private String title = null;
	private String url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about);
		
		//启动activity时传递的参数
		Bundle bundle = this.getIntent().getExtras();
		if (bundle!=null) {
			// Both keys are required; if only one is present, title and url both stay null and the
			// defaults are used.
			if (bundle.containsKey("title") && bundle.containsKey("url")) {
				 title = bundle.getString("title");
				 url = bundle.getString("url");
			}
		}

		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
		
		// A null or empty title falls back to the setting_about string resource.
		if(title!=null && !title.equals("")){	
			titleBarText.setText(title);
		}else{
			titleBarText.setText(R.string.setting_about);
		}
		
		
		titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();

			}
		});
		
		titleBtnShare.setVisibility(View.GONE);
		//动态设置头部背景样式
		setHeaderBackGroud(titleBarText);

		rlLoad = (FrameLayout) findViewById(R.id.rl_load);
		wvAbout = (WebView) findViewById(R.id.wv_setting_about_content);
		WebSettings webSettings = wvAbout.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wvAbout.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs on every finished page, including pages reached through links, so the
				// overlay is hidden after the first one.
				rlLoad.setVisibility(View.GONE);
				Log.d("SettingAbout ", "onPageFinished 结束");
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.d("SettingAbout ", "onPageStarted 开始");
				super.onPageStarted(view, url, favicon);
			}

		});
		if(url!=null && !url.equals("")){
			wvAbout.loadUrl(url);
		}else{
			// The id uses APP_ID_FINAL whenever it is nonzero; for example, with APP_ID_FINAL 0
			// the value of APP_ID is sent, and type is always 1.
			wvAbout.loadUrl("http://app.app-host.example/aboutApp.aspx?id="+
					((ConstData.APP_ID_FINAL==0)?ConstData.APP_ID:ConstData.APP_ID_FINAL)+"&type=1");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
}
