package com.evvitix.soeasyessencedynamic.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

/**
 * 显示web页面的activity
 */
public class ScanCodeSuccessActivity extends BaseActivity {
	private String resultString;
	private WebView webView1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_code_success);
		// 启动activity时传递的参数
		Bundle bundle = this.getIntent().getExtras();
		// "resultString" is checked first, so when both extras are present the "URL" branch never
		// runs; with neither key the layout shows with no title set and nothing loaded.
		if (bundle != null) {
			if (bundle.containsKey("resultString")) {
				resultString = bundle.getString("resultString");
				// 设置标题
				loadTitleBar();
				webView1 = (WebView) this.findViewById(R.id.webView1);
				// 不带协议的网址包装成链接
				if (SystemUtil.isHtppUrlNO(resultString)) {
					resultString = "<a href=http://" + resultString + ">"+ resultString + "</a>";
				}

				// 点击链接时在当前WebView中打开
				webView1.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url); // 加载新的URL到当前WebView中
						return true; // 返回true，表示由本程序处理url的跳转动作，而不是由系统响应。
					}
				});
				SystemUtil.setWebviewData(this, webView1, resultString, null);
			}else if (bundle.containsKey("URL")) {
				this.loadTitleBar();
				webView1 = (WebView)this.findViewById(R.id.webView1);
				webView1.loadUrl(bundle.getString("URL"));
				webView1.getSettings().setJavaScriptEnabled(true);
				  // Only addresses outside the app's own host get a client that keeps navigation
				  // in this view; pages on that host keep the WebView's default link handling.
				  if(!bundle.getString("URL").contains("http://app.app-host.example/")){
					  webView1.setWebViewClient(new WebViewClient(){
			                @Override
			                public boolean shouldOverrideUrlLoading(WebView view, String url){
			                    view.loadUrl(url);
			                    return true;
			                }
			            });
				  }
				
			}
		} else {
			this.finish();
		}

	}

	/**
	 * 
	 * 设置当前页的标题样式
	 */
	private void loadTitleBar() {
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);

		titleBarText.setText("");

		// 设置标题栏点击方法
		titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScanCodeSuccessActivity.this.finish();
			}
		});

		titleBtnShare.setVisibility(View.GONE);
		// 动态设置头部背景样式
		setHeaderBackGroud(titleBarText);
	}

}
