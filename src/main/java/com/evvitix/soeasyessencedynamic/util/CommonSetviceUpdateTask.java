/*
 * Checks the server for a newer app version on a background thread and, on the UI thread, either
 * shows an update dialog or reports that the app is current. While checking, it deletes or
 * refreshes the locally stored startup image according to the server's expiry flag, and it makes
 * sure the application's download service has been started. The dialog's download button starts
 * that service's download through its binder. Every path that ends without a download stops the
 * service again: no update found, a failed check, or the user cancelling.
 */
package com.evvitix.soeasyessencedynamic.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.bean.AppInfo;
import com.evvitix.soeasyessencedynamic.service.DownloadService;
import com.evvitix.soeasyessencedynamic.service.MarketService;
import com.evvitix.soeasyessencedynamic.view.CommonUpdateDialog;

public class CommonSetviceUpdateTask extends AsyncTask<Void, Integer, Boolean> {

    private static final String TAG = "CommonSetviceUpdateTask";


    private DownloadService.DownloadBinder binder;


    public int newVerCode = 0;

    public String newVerName = "";

    public String content = "";

    private Context mContext;

    private CommonUpdateDialog mUpdateDialog;

    /**
     * When true, a toast confirms that no update exists; when false, that outcome is silent.
     */
    private boolean showToast;
    private AppInfo newInfo;

    private BaseApplication baseApplication;

    public CommonSetviceUpdateTask(Context activity, boolean showToast) {
        Log.v(TAG, "onCreate");
        this.mContext = activity;
        this.showToast = showToast;
        baseApplication = (BaseApplication) mContext.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        try {
            // Runs off the UI thread, so network and file work here do not block the UI.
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
                    String strFileName = ConstData.FILE_PATH_INDEX + ConstData.KEY_INDEX_OF_SHOW_HTML + ".+";
                    boolean downloaded = FileUtil.downImgByFullPath(indexImageUrl, strFileName);
                    if (downloaded) {
                        Log.e(TAG, "下载开机图成功 ");
                    } else {
                        Log.e(TAG, "下载开机图失败 ");
                    }
                }

                // Starts the service only when the application has no download intent recorded, so
                // repeated checks do not start it twice.
                if (baseApplication.getDownloadintent() == null) {
                    baseApplication.startDownloadService(newInfo);
                }
                binder = baseApplication.getBinder();

                Log.v(TAG, "最新版本号是 ： " + newInfo.getVersionNum() + "  Version = " + newInfo.getVersion());

                // The update is offered only when the server number is strictly greater, e.g. 12
                // against an installed 11. getVerCode returns -1 when the package lookup fails, so
                // any non-negative server number then counts as newer.
                if (newInfo.getVersionNum() > getVerCode()) {
                    appName = newInfo.getAppName();
                    newVerNumber = newInfo.getVersion();
                    content = newInfo.getUpdateTip();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed check returns false, which onPostExecute treats like "already up to date":
            // it may show the toast, and it stops the service.
            return false;
        }
        return false;
    }

    /**
     * Filled in doInBackground only when an update exists, and read when the dialog is built.
     */
    private String appName;
    private String newVerNumber;

    protected void onPostExecute(Boolean result) {
        if (result) {
            showNoticeDialog();
        } else {
            if (showToast) {
                SystemUtil.showToast(mContext, "已经是最新版本了！");
            }
            if (baseApplication!=null) {
                // Stops the service that doInBackground may have started, since nothing will
                // download.
                baseApplication.stopDownloadService();
            }
        }
        super.onPostExecute(result);
    }

    private CommonUpdateDialog.UpdateDialogInterface myUpdateInterface = new CommonUpdateDialog.UpdateDialogInterface() {

        @Override
        public void download() {
            mUpdateDialog.dismiss();
            // 服务是异步绑定的，点击下载时再取binder
            binder = baseApplication.getBinder();
            if (binder != null) {
                // The application's download flag keeps a second tap from starting a second
                // download. It is set before binder.start().
                if (baseApplication.isDownload()) {
                    SystemUtil.showToast(mContext, mContext.getString(R.string.downloading));
                    mUpdateDialog.dismiss();
                } else {
                    baseApplication.setDownload(true);
                    binder.start();
                }
            }
        }

        @Override
        public void cancle() {
            mUpdateDialog.dismiss();
            baseApplication.stopDownloadService();
        }
    };



    private void showNoticeDialog() {
        // The dialog is built once, so text from a later check is not shown if this same task
        // object shows it again.
        if(mUpdateDialog ==null) {
            StringBuffer sb = new StringBuffer();
            sb.append("更新内容:<br/>"+content);
            mUpdateDialog = new CommonUpdateDialog(mContext, myUpdateInterface, sb.toString(), appName, newVerNumber);
        }
        mUpdateDialog.show();
    }

    public int getVerCode() {
        int verCode = -1;
        try {
            verCode = mContext.getPackageManager().getPackageInfo(ConstData.PACKAGE_NAME, 0).versionCode;
            // Maps a reported versionCode of -1 to 1. A NameNotFoundException skips this step and
            // leaves -1.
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

    private String getVersionName() {
        String versionName = "";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(ConstData.PACKAGE_NAME, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return versionName;
    }
}
