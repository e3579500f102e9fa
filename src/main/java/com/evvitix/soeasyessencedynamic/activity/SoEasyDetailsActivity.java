/*
 * Shows one information item by fetching its full record and rendering the content in a WebView.
 * onCreate accepts either bare ids (InfoId, flag, titleName, optional isJpush) or a HomePageModel
 * already loaded by a list, and typeId records which. findView must run before init, because init
 * and the background task write into the views findView looks up. init fills the header from the
 * list model when there is one, checks the local collection store and starts
 * LoadHomePageDetailData, whose onPostExecute fills in whatever the intent did not supply. Back,
 * from the title bar or the key, either finishes or, after a push launch, finishes and opens the
 * main class named in ConstData.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.HomePageModel;
import com.evvitix.soeasyessencedynamic.service.SoEasyServie;
import com.evvitix.soeasyessencedynamic.sqldata.SoEasyHelper;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 详情里面包括精彩活动、攻略达人、今日特价等详情
 */
public class SoEasyDetailsActivity extends BaseActivity{

	private static final String TAG="SoEasyDetailsActivity";
	private ImageView detailIamge;
	private TextView titleView;
	private WebView contentWebView;
	private TextView titleBarView;
	private FrameLayout ivLoadView;
	private Button btnBack;

	private Context mContext;
	private SoEasyHelper easyHelper;
	//ID标识
	private int InfoId;
	private String titleName;
	private HomePageModel pageModel;
	/**
	 * TYPE_INIT means header, image and title come from the network result; TYPE_HAVE_INIT means
	 * pageModel already supplied them.
	 */
	private String typeId;//判断是否已有列表传过来的数据
	private static final String TYPE_INIT="init";
	private static final String TYPE_HAVE_INIT="haveinit";
	/**
	 * Sent to SoEasyServie.getNewsDetails together with InfoId; it comes from the "flag" extra, or
	 * the background task replaces it with pageModel.getFlag().
	 */
	private int flg=0;
	private AsyncImageLoader mAsyncImageLoader;
	private boolean isCollect;
	private ImageButton titleImageShare;
	private LinearLayout titleLayout;
	private boolean isJpush;//是否是Jpush推送
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.so_easy_detail);
		Bundle bundle = this.getIntent().getExtras();
		mAsyncImageLoader=new AsyncImageLoader(this);
		if(bundle!=null){
			// Any one of the three keys selects this path; Bundle getters give null for a missing
			// titleName and 0 for a missing InfoId or flag.
			if(bundle.containsKey("InfoId")||bundle.containsKey("flag")||bundle.containsKey("titleName")){
				if(bundle.containsKey("isJpush")){//其是推送进来的跳转
					isJpush=	bundle.getBoolean("isJpush");
				}
				Log.e(TAG, "没有列表数据");
				titleName=	bundle.getString("titleName");
				InfoId=bundle.getInt("InfoId");
				flg=bundle.getInt("flag");
				typeId=TYPE_INIT;
				findView();
				init();
			}else if(bundle.containsKey("pageModel")){//以下是前面列表传过来的
				// titleName stays null on this path, so findView first shows "资讯详情" and init then
				// replaces it with the model's type name.
				typeId=TYPE_HAVE_INIT;
				pageModel=	(HomePageModel) bundle.get("pageModel");
				if(pageModel!=null){
					Log.e(TAG, "列表传过来的值==="+pageModel.toString());
					InfoId= 	pageModel.getInforId();
					findView();
					init();

				}
			}else{
				finish();
			}
		}
	}
	/**
	 * Requires findView to have run, since with TYPE_HAVE_INIT it writes the list model's type
	 * name, logo and title into those views before the detail request starts.
	 */
	private void init(){
		easyHelper=new SoEasyHelper(this);
		if(typeId.equals(TYPE_HAVE_INIT)){
			titleBarView.setText(pageModel.getTypeName());
			SystemUtil.initImages(this, pageModel.getLogo(), detailIamge,mAsyncImageLoader,"images/infor/",R.drawable.default_activity);
			titleView.setText(pageModel.getTitle());

		}
		// isCollect is true exactly when is_Collection returns a non-null result for this InfoId.
		if (easyHelper.is_Collection(InfoId)!=null) {
			isCollect=true;
		} else {
			isCollect=false;
		}
		new LoadHomePageDetailData().execute();
	}


	private void findView(){
		titleLayout=(LinearLayout)  findViewById(R.id.so_easy_title_layout);
		detailIamge=(ImageView) findViewById(R.id.iv_easy_detail_iamge);
		titleView=(TextView) findViewById(R.id.txt_easy_detail_title);
		contentWebView=(WebView) findViewById(R.id.txt_easy_detail_content);

		titleBarView=(TextView) findViewById(R.id.title_bar_text);
		btnBack = (Button)findViewById(R.id.title_bar_btn_back);
		titleImageShare=(ImageButton)findViewById(R.id.title_btn_share);
		ivLoadView=(FrameLayout)findViewById(R.id.ivLoadView);

		if(titleName==null){
			titleName="资讯详情";
		}
		titleBarView.setText(titleName);
		titleImageShare.setVisibility(View.GONE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The main class is looked up by name each time; if lookup fails and isJpush is
				// set, the click neither finishes nor starts anything.
				Class pack=null;
				try {
					pack = Class.forName(ConstData.JPUSH_MAIN_PACK_NAME);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				if(isJpush){
					if(pack!=null){
						finish();
						Intent intent = new Intent(SoEasyDetailsActivity.this, pack);
						startActivity(intent);
					}
				}else{
					finish();
				}
			}
		});
		setHeaderBackGroud((TextView) findViewById(R.id.title_bar_text));
	}


	/**
	 * Loads the detail record off the main thread and applies it on the main thread; a null result
	 * is the only failure signal.
	 */
	class LoadHomePageDetailData extends AsyncTask<Void,Void,HomePageModel>{

		@Override
		protected HomePageModel doInBackground(Void... params) {
			HomePageModel detailModel=null;
			try {
				if(pageModel!=null){
					// On the list path the model's own flag replaces whatever flg held.
					flg=	pageModel.getFlag();
				}
				Log.e(TAG, "flg的值 == == ="+flg+"    InfoId"+InfoId);
				// An IOException, XmlPullParserException or JSONException is only printed and
				// leaves detailModel null.
				detailModel=	SoEasyServie.getNewsDetails(InfoId,flg);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return detailModel;
		}

		@Override
		protected void onPostExecute(HomePageModel result) {
			if(result!=null){
				// Only the id path takes header, image and title from the result, and the result
				// is then kept as pageModel.
				if(typeId.equals(TYPE_INIT)){
					titleBarView.setText(result.getTypeName());
					SystemUtil.initImages(SoEasyDetailsActivity.this, result.getLogo(), detailIamge,mAsyncImageLoader,"images/infor/",R.drawable.default_activity);
					titleView.setText(result.getTitle());
					setLoadWebViewData(result);
					pageModel=result;
				}else if(typeId.equals(TYPE_HAVE_INIT)){
					setLoadWebViewData(result);
				}

			}else{
				// On failure a network error toast appears and the loading overlay is hidden,
				// leaving the header as findView or init set it.
				SystemUtil.showToast(SoEasyDetailsActivity.this, getString(R.string.nowork_unusual));
				ivLoadView.setVisibility(View.GONE);
			}
		}

		/**
		 * Hands the result's content and the SoEasyShowImagesActivity class to
		 * SystemUtil.setWebviewData, then removes the loading overlay.
		 */
		private void setLoadWebViewData(HomePageModel result) {
			SystemUtil.setWebviewData(SoEasyDetailsActivity.this, contentWebView, result.getContent(), SoEasyShowImagesActivity.class);
			ivLoadView.setVisibility(View.GONE);
		}

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Class pack=null;
			try {
				pack = Class.forName(ConstData.JPUSH_MAIN_PACK_NAME);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			if(isJpush){
				if(pack!=null){
					finish();
					Intent intent = new Intent(this, pack);
					startActivity(intent);
				}
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
