// 代替 zxing 扫码模块的 com.zxing.activity.CaptureActivity：普通替身（plain stand-in），没有摄像头。
// 要识别的图片取自 intent 的 "imagePath"，没有时取系统属性 soeasy.scan.image（文件路径），用 com.google.zxing:core 解码；
// 像素用 JVM 的 javax.imageio 读出：Robolectric 默认（旧式）图形下 BitmapFactory 解出的位图没有像素，
// 原生图形下 decodeFile 又要 JVM 开放 java.io，两种模式、arm64 与 x86 上都能用的是 imageio。
// 然后完成应用的扫码流程：ScanCodeDialog 显示结果并鸣叫（有 raw/beep 时），确认后打开 ScanCodeSuccessActivity。
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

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
		String result = null;
		try {
			// Unlike the camera-driven scanner, one still image is decoded once; ImageIO.read
			// gives null for a format it cannot read, which then counts as no code found.
			BufferedImage image = path == null ? null : ImageIO.read(new File(path));
			if (image != null) {
				int width = image.getWidth();
				int height = image.getHeight();
				int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
				((ImageView) findViewById(R.id.preview_view)).setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
				result = decode(width, height, pixels);
			}
		} catch (IOException e) {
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
	private String decode(int width, int height, int[] pixels) {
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
