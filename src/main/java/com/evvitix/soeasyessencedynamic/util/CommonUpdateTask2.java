/*
 * Checks the server for a newer version, refreshes or deletes the locally stored startup image,
 * and shows an update dialog on the UI thread. When the user chooses to download, a progress
 * dialog opens and a separate thread streams the APK from the update URL into a fixed file,
 * updating shared fields. It posts progress messages to mHandler, which was created with the
 * looper of the thread that built the task. Those messages move the progress bar, and the
 * end-of-stream message launches the package installer. The progress dialog's cancel button sets
 * interceptFlag, which stops the copy loop before the next write, so no install is started.
 */
package com.evvitix.soeasyessencedynamic.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.AppInfo;
import com.evvitix.soeasyessencedynamic.service.MarketService;
import com.evvitix.soeasyessencedynamic.view.CommonUpdateDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CommonUpdateTask2 extends AsyncTask<Void, Integer, Boolean> {

    private static final String TAG = "UpdateTask";

    /**
     * Computed once when the class loads, so ConstData.SAVEPATH must already be set by then. A
     * null SAVEPATH yields "nullCityTime.apk" with the default save name.
     */
    private static final String saveFileName = ConstData.SAVEPATH + ConstData.UPDATE_SAVENAME;
    /**
     * The two message codes the download thread sends to mHandler.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;

    /**
     * Cleared when the user cancels the update dialog.
     */
    public boolean updateState = true;

    public int newVerCode = 0;

    public String newVerName = "";

    public String content = "";

    private Activity mActivity;

    private CommonUpdateDialog mUpdateDialog;

    private boolean showToast;

    private AsyncImageLoader mAsyncImageLoader;

    /**
     * Written on the UI thread by the cancel button and read by the download thread after each
     * write.
     */
    private boolean interceptFlag = false;
    private ProgressBar mProgress;
    private Dialog downloadDialog;
    /**
     * Percentage written by the download thread and read by mHandler when it handles DOWN_UPDATE.
     */
    private int progress;
    private Thread downLoadThread;

    private AppInfo newInfo;

    public CommonUpdateTask2(Activity activity, boolean showToast) {

        Log.v(TAG, "onCreate");

        this.mActivity = activity;

        this.showToast = showToast;

        mAsyncImageLoader = new AsyncImageLoader(activity);
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {

        try {
            newInfo = MarketService.getAppInfo(1);
            if (newInfo != null) {
                if (newInfo.isImgExpired()) {
                    String strFileName = ConstData.FILE_PATH_INDEX + ConstData.KEY_INDEX_OF_SHOW_HTML + ".+";
                    if (FileUtil.isExists(strFileName)) {
                        boolean deleted = FileUtil.deleteFile(strFileName);
                        if (deleted) {
                            Log.e(TAG, "删除开机图成功 ");
                        } else {
                            Log.e(TAG, "删除开机图失败 ");
                        }
                    } else {
                        Log.e(TAG, "没有开机图 ");
                    }
                } else {
                    String indexImageUrl = newInfo.getEnterUrl();
                    // Here the startup image is saved with a fixed ".jpg" extension.
                    String strFileName = ConstData.FILE_PATH_INDEX + ConstData.KEY_INDEX_OF_SHOW_HTML + ".jpg";
                    boolean downloaded = FileUtil.downImgByFullPath(indexImageUrl, strFileName);
                    if (downloaded) {
                        Log.e(TAG, "下载开机图成功 ");
                    } else {
                        Log.e(TAG, "下载开机图失败 ");
                    }
                }
                // These are filled whenever the server answered, even when no update follows.
                content = newInfo.getUpdateTip();
                newVerName = newInfo.getVersion();

            }

            if (newInfo != null) {
                Log.v(TAG, "最新版本号是 ： " + newInfo.getVersionNum() + "  Version = " + newInfo.getVersion());

                // Offers the update only for a strictly larger server number; a failed lookup in
                // getVerCode gives -1, so any non-negative server number counts as newer.
                if (newInfo.getVersionNum() > getVerCode()) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    protected void onPostExecute(Boolean result) {
        if (result) {
            showNoticeDialog();
        } else {
            if (showToast) {
                SystemUtil.showToast(mActivity, "已经是最新版本了！");
            }
        }
        super.onPostExecute(result);
    }

    /**
     * Performs a blocking GET with a 3 s connect and 4 s read timeout and reads the body as UTF-8
     * line by line. Each line gets "\n" appended, so non-empty content ends with a newline.
     * Returns "" when the response has no entity.
     */
    public String getContent(String path) throws Exception {
        StringBuilder sb = new StringBuilder();

        HttpClient client = new DefaultHttpClient();

        HttpParams httpParams = client.getParams();

        HttpConnectionParams.setConnectionTimeout(httpParams, 3000);

        HttpConnectionParams.setSoTimeout(httpParams, 4000);

        HttpGet get = new HttpGet(path);

        HttpResponse response = client.execute(get);

        HttpEntity entity = response.getEntity();

        if (entity != null) {

            BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(),
                    "UTF-8"), 8192);

            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            reader.close();
        }

        return sb.toString();
    }

    private CommonUpdateDialog.UpdateDialogInterface myUpdateInterface = new CommonUpdateDialog.UpdateDialogInterface() {

        @Override
        public void download() {
            mUpdateDialog.dismiss();
            showDownloadDialog();
        }

        @Override
        public void cancle() {
            updateState = false;
            mUpdateDialog.dismiss();
        }
    };

    /**
     * The dialog and mProgress are created before downloadApk starts the thread, so the bar exists
     * when the first DOWN_UPDATE message arrives.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(mActivity.getString(R.string.update));

        final LayoutInflater inflater = LayoutInflater.from(mActivity);
        View v = inflater.inflate(R.layout.progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);

        builder.setView(v);
        builder.setNegativeButton(mActivity.getString(R.string.cancle),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The copy loop checks this flag after each buffer write and exits without
                        // sending DOWN_OVER, so no install starts.
                        interceptFlag = true;
                    }
                });
        downloadDialog = builder.create();
        downloadDialog.show();
        downloadApk();
    }

    private void showNoticeDialog() {
        if (mUpdateDialog == null) {
            StringBuffer sb = new StringBuffer();
            // Fills the update_version resource with the installed version name, the new version
            // name, and the tip text on a new line.
            sb.append(String.format(mActivity.getString(R.string.update_version), getVersionName(), newVerName, "\n" + content));
            mUpdateDialog = new CommonUpdateDialog(mActivity, myUpdateInterface, sb.toString(), newInfo.getAppName(), newVerName);
            // Keeps a stray touch outside from closing the dialog without either callback running.
            mUpdateDialog.setCanceledOnTouchOutside(false);
        }
        mUpdateDialog.show();
    }

    public int getVerCode() {
        int verCode = -1;
        try {
            verCode = mActivity.getPackageManager().getPackageInfo(ConstData.PACKAGE_NAME, 0).versionCode;
            if (verCode == -1) {
                verCode = 1;
                Log.v(TAG, "获取verCode == -1  ，改变verCode = 1");
            }
            Log.v(TAG, "获取当前 AndroidManifest.xml 版本号：" + verCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "获取版本号失败 ，包名错误：" + e.getMessage());
        }
        return verCode;
    }

    public String getVersionName() {
        String versionName = "";
        try {
            versionName = mActivity.getPackageManager().getPackageInfo(ConstData.PACKAGE_NAME, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return versionName;
    }

    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    private void installApk() {
        File apkfile = new File(saveFileName);
        // Does nothing when the file is missing, for example after a failed download.
        if (!apkfile.exists()) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        // Points the installer at the saved file by file URI with the APK MIME type.
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        mActivity.startActivity(i);

    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.i(TAG, "更新下载APP 地址" + newInfo.getUpdateUrl());
                URL url = new URL(newInfo.getUpdateUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Example: after 1024 of 2048 bytes, progress is 1024 / 2048 * 100 = 50.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();

                File file = new File(ConstData.SAVEPATH);
                if (!file.exists()) {
                    // mkdir creates only the last directory of SAVEPATH, so its parent must
                    // already exist.
                    file.mkdir();
                }
                String apkFile = saveFileName;
                File ApkFile = new File(apkFile);
                FileOutputStream fos = new FileOutputStream(ApkFile);

                int count = 0;
                byte buf[] = new byte[1024];

                // Copy until the stream ends or the user cancels the download
                do {
                    // read returns -1 at end of stream; that branch sends DOWN_OVER, which
                    // triggers installApk.
                    int numread = is.read(buf);
                    count += numread;
                    progress = (int) (((float) count / length) * 100);

                    // Sent before each write, so the bar is updated once per buffer read.
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    if (numread <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }

                    fos.write(buf, 0, numread);
                } while (!interceptFlag);

                fos.close();
                is.close();
                fos.flush();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };
}
