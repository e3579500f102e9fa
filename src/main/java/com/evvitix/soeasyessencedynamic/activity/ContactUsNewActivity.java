/*
 * Reuses the contact screen for a branch store by replacing loadData, so the model is built
 * synchronously from the BranchStoreBean in the "branchStoreBean" extra instead of being fetched
 * from the server.
 */
package com.evvitix.soeasyessencedynamic.activity;

import com.evvitix.soeasyessencedynamic.bean.BranchStoreBean;
import com.evvitix.soeasyessencedynamic.bean.ContactUsModel;

/**
 * 分店详情：同联系我们，数据取自传入的分店
 */
public class ContactUsNewActivity extends ContactUsActivity {

	@Override
	void loadData() {
		BranchStoreBean bean = (BranchStoreBean) getIntent().getSerializableExtra("branchStoreBean");
		ContactUsModel model = new ContactUsModel();
		model.setAddress(bean.getAddress());
		model.setTel(bean.Tel);
		model.setEmail(bean.Email);
		// The bean's X is the longitude and Y is the latitude, matching its field comments.
		model.setLongitude(bean.X);
		model.setLatitude(bean.Y);
		showData(model);
	}
}
