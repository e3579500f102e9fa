/*
 * Displays a shop's address, phone and email and makes two of them act on a tap: the phone row
 * dials through SystemUtil and the address opens the map screen with the coordinates. onCreate
 * wires the title bar and the click listeners first and calls loadData last. loadData fetches a
 * ContactUsModel on a background thread and passes it to showData, which stores it in contactUs
 * for the listeners to read. Subclasses replace loadData to supply the model another way.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.ContactUsModel;
import com.evvitix.soeasyessencedynamic.bean.MapModel;
import com.evvitix.soeasyessencedynamic.service.SoEasyEssenceService;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

/**
 * 联系我们：地址（点击打开地图）、电话（点击拨打）、邮箱
 */
public class ContactUsActivity extends BaseActivity {

	private TextView txtAddress, txtPhone, txtEmail;
	/**
	 * Null until showData runs; both click handlers check it, so taps before the data arrives, or
	 * after a failed load, do nothing.
	 */
	private ContactUsModel contactUs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		loadTitleBar();
		txtAddress = (TextView) findViewById(R.id.txt_contact_us_address);
		txtPhone = (TextView) findViewById(R.id.txt_contact_us_phone);
		txtEmail = (TextView) findViewById(R.id.txt_contact_us_email);
		findViewById(R.id.rl_contact_us_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (contactUs != null) {
					SystemUtil.call(ContactUsActivity.this, contactUs.getTel());
				}
			}
		});
		txtAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (contactUs != null) {
					Intent intent = new Intent(ContactUsActivity.this, SoEasyEssenceItemizedOverlay.class);
					// The coordinates are copied into a MapModel because it is Serializable and
					// can travel as an Intent extra, which ContactUsModel cannot.
					MapModel mapMode = new MapModel();
					mapMode.setLatitude(contactUs.getLatitude());
					mapMode.setLongitude(contactUs.getLongitude());
					intent.putExtra("txtAddress1", contactUs.getAddress());
					intent.putExtra("MapModel", mapMode);
					startActivity(intent);
				}
			}
		});
		loadData();
	}

	/**
	 * 从服务器取联系方式
	 */
	void loadData() {
		new AsyncTask<Void, Void, ContactUsModel>() {

			@Override
			protected ContactUsModel doInBackground(Void... params) {
				try {
					// Any exception from the request is printed and turned into a null result, so
					// onPostExecute treats network errors and a null response the same way.
					return SoEasyEssenceService.getContactUs();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(ContactUsModel result) {
				// onPostExecute runs on the main thread, so the views can be updated here; a null
				// result leaves the fields unchanged and shows the network-error toast.
				if (result != null) {
					showData(result);
				} else {
					SystemUtil.showToast(ContactUsActivity.this, getString(R.string.nowork_unusual));
				}
			}
		}.execute();
	}

	/**
	 * The model is stored before the views are filled, so the click handlers act on the same data
	 * that is shown.
	 */
	void showData(ContactUsModel model) {
		contactUs = model;
		txtAddress.setText(model.getAddress());
		txtPhone.setText(model.getTel());
		txtEmail.setText(model.getEmail());
	}

	protected void loadTitleBar() {
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);

		titleBarText.setText("联系我们");
		titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		titleBtnShare.setVisibility(View.GONE);
		// ConstData.isShowBackContactUs is a shared one-shot switch: when it is false, the back
		// button is hidden for this opening and the flag is set back to true, so the next opening
		// shows the button again unless something clears the flag first.
		if (ConstData.isShowBackContactUs) {
			titleBarBtnBack.setVisibility(View.VISIBLE);
		} else {
			titleBarBtnBack.setVisibility(View.GONE);
			ConstData.isShowBackContactUs = true;
		}
		// 从菜单进入时用菜单名称，作为底部标签时用模块名称
		String titleName = getIntent().getStringExtra("titleName");
		if (titleName != null) {
			titleBarText.setText(titleName);
		} else if (ConstData.Title_ContactUs != null) {
			titleBarText.setText(ConstData.Title_ContactUs);
		}
		setHeaderBackGroud(titleBarText);
	}
}
