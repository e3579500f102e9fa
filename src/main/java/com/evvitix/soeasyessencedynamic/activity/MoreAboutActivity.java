/*
 * Shows the app's about page in a WebView, with a loading overlay that stays visible until the
 * page finishes. The title bar gets a fixed title, a back button that closes the screen, and a
 * hidden share button.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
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

/**
 * 关于应用
 */
public class MoreAboutActivity extends BaseActivity {

    private Context mContext;
    private FrameLayout rlLoad;
    private WebView wvAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about);
        loadTitleBar();
        rlLoad = (FrameLayout) findViewById(R.id.rl_load);

        mContext = getApplicationContext();
        wvAbout = (WebView) findViewById(R.id.wv_setting_about_content);
        WebSettings webSettings = wvAbout.getSettings();
        // JavaScript and single-column layout are set before loadUrl, so they apply to this load.
        webSettings.setJavaScriptEnabled(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The client must be attached before loadUrl so its callbacks fire for the first page
        // load. onPageFinished hides the overlay, and onPageStarted only logs.
        wvAbout.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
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
        // The page is chosen by the app id constant with type fixed at 1.
        wvAbout.loadUrl("http://app.appvendor.example/aboutApp.aspx?id=" + ConstData.APP_ID + "&type=1");
    }

    private void loadTitleBar() {
        TextView title = (TextView) findViewById(R.id.title_bar_text);
        Button btnBack = (Button) findViewById(R.id.title_bar_btn_back);

        ImageButton mShareBtn = (ImageButton) findViewById(R.id.title_btn_share);
        title.setText("关于应用");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShareBtn.setVisibility(View.GONE);
        setHeaderBackGroud(title);
    }
}
