/*
 * Shows a startup image, restores saved settings and the signed-in user, then opens the main
 * screen and closes itself, all synchronously inside onCreate. The image path is built from
 * ConstData constants and checked with FileUtil before it is decoded. The two restore calls run
 * before the main screen starts, so that screen sees their state.
 */
package com.evvitix.soeasyessencedynamic;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.BaseActivity;
import com.evvitix.soeasyessencedynamic.activity.DynamicMainActivity;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.FileUtil;

/**
 * 启动页：显示开机图，恢复设置和登录用户，进入首页
 */
public class IndexActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
		// 开机图
		String indexImage = ConstData.FILE_PATH_INDEX + ConstData.KEY_INDEX_OF_SHOW_HTML + ".+";
		if (FileUtil.isExists(indexImage)) {
			((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeFile(FileUtil.getRootPath() + indexImage));
		}
		getSettingSystem();
		readUserInfo();
		startActivity(new Intent(this, DynamicMainActivity.class));
		// Finishing removes this screen from the back stack, so Back on the main screen does not
		// return here.
		finish();
	}
}
