// 代替 zxing 扫码模块的 com.zxing.activity.CaptureActivity：普通替身（plain stand-in），没有摄像头。
// 要识别的图片取自 intent 的 "imagePath"，没有时取系统属性 soeasy.scan.image（文件路径），用 com.google.zxing:core 解码；
// 然后完成应用的扫码流程：ScanCodeDialog 显示结果并鸣叫（有 raw/beep 时），确认后打开 ScanCodeSuccessActivity。
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.ScanCodeSuccessActivity;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.ScanCodeDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class CaptureActivity extends Activity {
	private ScanCodeDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		String path = getIntent().getStringExtra("imagePath");
		if (path == null) {
			path = System.getProperty("soeasy.scan.image");
		}
		Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
		String result = null;
		if (bitmap != null) {
			((ImageView) findViewById(R.id.preview_view)).setImageBitmap(bitmap);
			result = decode(bitmap);
		}
		if (result == null || result.equals("")) {
			Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		playBeep();
		dialog = new ScanCodeDialog(this, R.style.scan_code_dialog, result, result,
				new ScanCodeDialog.ConfirmDialogInterface() {
					@Override
					public void confirm(String string) {
						dialog.dismiss();
						Intent intent = new Intent(CaptureActivity.this, ScanCodeSuccessActivity.class);
						if (string.startsWith("http://") || string.startsWith("https://")) {
							intent.putExtra("URL", string);
						} else if (SystemUtil.isHtppUrlNO(string)) {
							intent.putExtra("URL", "http://" + string);
						} else {
							intent.putExtra("resultString", string);
						}
						startActivity(intent);
						finish();
					}

					@Override
					public void cancel() {
						dialog.dismiss();
						finish();
					}
				});
		dialog.show();
	}

	/** 读出图片中的条码文字，没有条码时返回 null */
	private String decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			return new MultiFormatReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
		} catch (NotFoundException e) {
			return null;
		}
	}

	/** 扫码成功的提示音（raw/beep 不存在时不响） */
	private void playBeep() {
		int beep = getResources().getIdentifier("beep", "raw", getPackageName());
		if (beep == 0) {
			return;
		}
		MediaPlayer player = MediaPlayer.create(this, beep);
		if (player != null) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
		}
	}
}
