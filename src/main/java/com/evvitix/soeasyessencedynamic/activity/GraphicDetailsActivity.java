/*
 * Shows a product's image-and-text detail page. onCreate reads product_id from the extras,
 * finishing when there are none, sets up the title bar and starts load_ImageTextData. That task
 * fetches the content in the background and hands it to SystemUtil.setWebviewData, or shows a
 * network error toast when nothing came back.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.service.ShoppingListService;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <pre>图文详情</pre>
 */
public class GraphicDetailsActivity extends BaseActivity {
	private WebView contentWebView;//图文详情
	private int product_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_detail_graphic_details);
		loadTitleBar();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt returns 0 when "product_id" is absent, so a bundle without that key still
			// starts a load for id 0.
			product_id = bundle.getInt("product_id");
			contentWebView = (WebView) findViewById(R.id.wv_graphic_details_info);
			new load_ImageTextData().execute();
		} else {
			finish();
		}
		
	}
	private void loadTitleBar() {
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
		
		titleBarText.setText(getString(R.string.title_imagetextdetail));
		titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		titleBtnShare.setVisibility(View.GONE);
		setHeaderBackGroud(titleBarText);
	}
	/**
	 * <pre>加载图文详情信息</pre>
	 * 
	 */
	class load_ImageTextData extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			// IOException, XmlPullParserException and JSONException are each printed and leave
			// null, which onPostExecute reports as a network error.
			String str_Content = null;
			try {
				str_Content = ShoppingListService.getProductContent("get_product_content",
						ShoppingListService.CHILD_URL_MARKET, product_id);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return str_Content;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				SystemUtil.setWebviewData(GraphicDetailsActivity.this, contentWebView, result, SoEasyShowImagesActivity.class);
			} else {
				SystemUtil.showToast(GraphicDetailsActivity.this, getString(R.string.nowork_unusual));
			}
		}
	}
}
