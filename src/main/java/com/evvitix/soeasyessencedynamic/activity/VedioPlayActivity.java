/*
 * Plays one video whose path or URI arrives in the "vedioPath" intent extra, and closes the screen
 * at once if the extras, that key or its value are missing or empty. onCreate shows a loading
 * dialog, attaches a MediaController to the custom video view, sets the URI and starts playback,
 * then registers two listeners: preparation dismisses the dialog, and a playback error shows a
 * toast and finishes the activity.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.LoadingDialog;
import com.evvitix.soeasyessencedynamic.view.MyVideoView;

public class VedioPlayActivity extends BaseActivity{

    private String vedioPath;
    private String videoUri ;
    private MyVideoView myVideoView;
    private MediaController mController;
    private LoadingDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vedio_play);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            finish();
            return;
        }

        if (!bundle.containsKey("vedioPath")){
            finish();
            return;
        }

        vedioPath = bundle.getString("vedioPath");
        if (vedioPath == null || vedioPath.equals("")){
            finish();
            return;
        }

        // The dialog stays up until the prepared callback closes it or the activity finishes on
        // error.
        mDialog = new LoadingDialog(this, R.style.loading_dialog, "视频加载中");
        mDialog.show();
        myVideoView = (MyVideoView)findViewById(R.id.myvideoview_play);
        mController = new MediaController(this);
        videoUri = vedioPath;
        Uri vedioUrl = Uri.parse(videoUri);
        myVideoView.setMediaController(mController);
        myVideoView.setVideoURI(vedioUrl);
        myVideoView.start();

        myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The null and isShowing check lets a repeated prepared callback pass without
                // touching an already dismissed dialog.
                if (mDialog != null && mDialog.isShowing()){
                    mDialog.hide();
                    mDialog.dismiss();
                }
            }
        });
        myVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                SystemUtil.showToast(VedioPlayActivity.this, "该视频不能播放");
                finish();
                // Returning true tells the player the error was handled here.
                return true;
            }
        });

    }


}
