/*
 * Runs the QR scanner on images written to temporary PNG files, with each file's path put in the
 * system property soeasy.scan.image before the scanner is built. qr encodes text with ZXing into a
 * 200x200 black-and-white image, and image saves it. The scanner shows the decoded text in a
 * dialog; OK opens ScanCodeSuccessActivity, whose WebView is checked for a loaded URL or loaded
 * data, while cancel or a codeless image closes the scanner.
 */
package com.evvitix.soeasyessencedynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.ScanCodeSuccessActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.activity.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: the QR scanner (tile 16, the More page's row), fed QR images written as PNG files. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest extends AppHost {

	@After
	public void tearDown() {
		// Clearing the property stops a later test's scanner from decoding this test's image.
		System.clearProperty("soeasy.scan.image");
	}

	@Test
	public void scanAWebAddressFromTheMorePage() throws Exception {
		System.setProperty("soeasy.scan.image", qr("http://www.example.com/shop?id=8"));
		Activity home = StoreJobsTest.home();
		StoreJobsTest.clickTile(home, "更多");
		Activity more = AppHost.follow(home);
		more.findViewById(R.id.rl_setting_main_BarCode).performClick();
		CaptureActivity scanner = AppHost.follow(more);
		// The scanner shows the decoded text in a dialog before any page opens, and the dialog's
		// content view holds the raw text.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("http://www.example.com/shop?id=8", ((TextView) dialog.findViewById(R.id.txt_loading_dialog_content)).getText().toString());
		dialog.findViewById(R.id.mm_alert_ok_btn).performClick();
		// Confirming finishes the scanner and starts the result page.
		assertTrue(scanner.isFinishing());
		ScanCodeSuccessActivity page = AppHost.follow(scanner);
		// A full http address is loaded unchanged as a URL.
		assertEquals("http://www.example.com/shop?id=8", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	/** A bare host becomes an http:// address, other text is shown as text, cancel and an image without a code close the scanner. */
	@Test
	public void scannedTextAndCancel() throws Exception {
		System.setProperty("soeasy.scan.image", qr("www.example.com/tea"));
		assertEquals("http://www.example.com/tea", shadowOf(confirm()).getLastLoadedUrl());

		System.setProperty("soeasy.scan.image", qr("会员卡 NO.8"));
		WebView text = confirm();
		// Text that is not an address is never loaded as a URL. It goes through
		// loadDataWithBaseURL instead, with the scanned text itself as the data.
		assertNull(shadowOf(text).getLastLoadedUrl());
		assertEquals("会员卡 NO.8", shadowOf(text).getLastLoadDataWithBaseURL().data);

		// The property still names the member-card image from above, and cancel must close the
		// scanner without starting any page.
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.mm_alert_cancel_btn).performClick();
		assertTrue(scanner.isFinishing());
		assertNull(shadowOf(scanner).getNextStartedActivity());

		// A fresh TYPE_INT_RGB image is all zeros, that is all black, so it holds no code; the
		// scanner must show the toast and finish.
		System.setProperty("soeasy.scan.image", image(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)));
		scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
		assertTrue(scanner.isFinishing());
	}

	/** Tile 16's intent (no extras), confirmed in the dialog: the WebView of the page it opens. */
	private static WebView confirm() {
		// Built with no intent, so the scanner's only input is the image named by the property.
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.mm_alert_ok_btn).performClick();
		return (WebView) AppHost.follow(scanner).findViewById(R.id.webView1);
	}

	private static String qr(String text) throws Exception {
		// The UTF-8 hint lets the Chinese text be encoded, because ZXing's default character set
		// cannot hold it.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < m.getWidth(); x++) {
			for (int y = 0; y < m.getHeight(); y++) {
				// A true bit is a dark module and is painted 0x000000; false is painted white,
				// which gives the decoder full contrast.
				image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		return image(image);
	}

	private static String image(BufferedImage image) throws Exception {
		// Each image gets its own temp file, so every property value names a distinct file, and
		// deleteOnExit removes it when the JVM ends.
		File file = File.createTempFile("scan", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		return file.getPath();
	}
}
