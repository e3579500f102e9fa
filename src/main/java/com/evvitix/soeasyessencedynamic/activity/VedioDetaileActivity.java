/*
 * Fetches one media item by the id passed in the intent and shows its image, description and a
 * play button. onCreate validates the id, binds the views and starts loadData; the background task
 * stores the result in vedioDetailBean and then init fills the views, so init must run only after
 * that field is set. The loading overlay made visible in findView is hidden once the data has been
 * applied.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.VedioDetailBean;
import com.evvitix.soeasyessencedynamic.service.SoEasyEssenceService;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;

public class VedioDetaileActivity extends BaseActivity{

    private ImageView showImage,videoPaly;
    private TextView vedioContent;
    private Context mContext;
    private FrameLayout loadView;
    private AsyncImageLoader mAsyncImageLoader;
    private static final String TAG = "VedioDetaileActivity";
    private int id;
    private VedioDetailBean vedioDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vedio_detaile);
        mContext = this;
        mAsyncImageLoader = new AsyncImageLoader(mContext);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null){
            finish();
            return;
        }

        // A missing id or the value -1 closes the activity before any view is set up.
        if (!mBundle.containsKey("id")){
            finish();
            return;
        }

        id = mBundle.getInt("id");
        if (id == -1){
            finish();
            return;
        }

        loadTitleBar();
        findView();
        loadData();
    }

    private void loadData(){
        new AsyncTask<Void, Void, VedioDetailBean>(){

            @Override
            protected VedioDetailBean doInBackground(Void... params) {
                return SoEasyEssenceService.getMediaDetails(id);
            }

            @Override
            protected void onPostExecute(VedioDetailBean vedioDetailBean) {

                // The outer field is set before init because init reads it rather than this
                // parameter.
                VedioDetaileActivity.this.vedioDetailBean = vedioDetailBean;
                init();
                if (loadView != null){
                    loadView.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    private void init(){
        String imagePath = vedioDetailBean.getIco();
        // An empty icon path skips the image load and leaves the ImageView as laid out.
        if (!imagePath.equals("")){
            // Takes the text between the last slash and the last dot and appends ".+": for a path
            // ending in /pic.jpg the name is pic.+, cached under images/infor/pic.+.
            String fileName = imagePath.substring(imagePath.lastIndexOf("/")+1,imagePath.lastIndexOf("."))+".+";
            // A default drawable shows until the loader's callback replaces it with the fetched
            // image.
            showImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.default_activity));
            mAsyncImageLoader.loadDrawable(imagePath, "images/infor/"+fileName, new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    showImage.setBackgroundDrawable(imageDrawable);
                }
            },null);
        }

        videoPaly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player gets the media source from the fetched bean under the vedioPath
                // extra.
                Intent intent = new Intent(mContext, VedioPlayActivity.class);
                intent.putExtra("vedioPath", vedioDetailBean.getSrc());
                startActivity(intent);
            }
        });


        vedioContent.setText(vedioDetailBean.getRemark());
    }

    protected void loadTitleBar(){
        TextView titleBarText = (TextView) this.findViewById(R.id.title_bar_text);
        Button titleBarBtnBack = (Button) this.findViewById(R.id.title_bar_btn_back);
        ImageButton titleBtnShare = (ImageButton) this.findViewById(R.id.title_btn_share);
        titleBarText.setText("视频详情");
        titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        titleBtnShare.setVisibility(View.GONE);

        setHeaderBackGroud(titleBarText);
    }

    private void findView(){
        loadView = (FrameLayout)findViewById(R.id.fl_load_view);
        loadView.setVisibility(View.VISIBLE);
        showImage = (ImageView)findViewById(R.id.image_video_showImage);
        videoPaly = (ImageView)findViewById(R.id.image_video_paly);
        vedioContent = (TextView)findViewById(R.id.txt_sports_vedio_content);
    }
}
