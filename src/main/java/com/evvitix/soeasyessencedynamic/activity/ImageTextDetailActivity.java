/*
 * Shows the content of one preferential item in a WebView, keyed by the int extra
 * "preferentialId". onCreate finishes the activity when the extras or the key are absent, or when
 * the id is 0. loadData sets up the title bar, finds the WebView and fetches the content string on
 * a background thread. On the UI thread it then passes that string to SystemUtil.setWebviewData
 * together with SoEasyShowImagesActivity.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.service.PreferentialService;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

public class ImageTextDetailActivity extends BaseActivity {

    /**
     * Stays 0 unless the extra supplies a value, and onCreate treats 0 as invalid.
     */
    int preferentialId = 0;

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_text_detail);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("preferentialId")) {
                preferentialId = bundle.getInt("preferentialId");
                if (preferentialId == 0) {
                    finish();
                }
                loadData();
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    void loadData() {
        loadTitleBar();
        // Found before the task starts, so onPostExecute can use it on the UI thread.
        mWebView = (WebView) findViewById(R.id.wv_content);

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {

                return PreferentialService.getPreferentialContent(preferentialId);
            }

            @Override
            protected void onPostExecute(String result) {
                // Null or empty content leaves the WebView unchanged.
                if (result != null && !result.equals("")) {
                    SystemUtil.setWebviewData(ImageTextDetailActivity.this, mWebView, result,
                            SoEasyShowImagesActivity.class);
                }
            }

        }.execute();
    }

    protected void loadTitleBar() {
        TextView title = (TextView) findViewById(R.id.title_bar_text);
        Button btnBack = (Button) findViewById(R.id.title_bar_btn_back);

        ImageButton mShareBtn = (ImageButton) findViewById(R.id.title_btn_share);
        // The title is fixed, whatever item is shown.
        title.setText("图片详情");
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
