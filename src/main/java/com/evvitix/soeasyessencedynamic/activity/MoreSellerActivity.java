/*
 * Collects seller details in a form and lets the user pick a license photo from the device. The
 * select button opens an image picker with request code 0. onActivityResult looks up the file path
 * of the returned content URI through MediaStore and uses it as the key into a cache of
 * soft-referenced, compressed bitmaps. The resulting bitmap is shown in ivLicense. The store-type
 * spinner is filled by StoreTypeSpinnerAdapter using the application context.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.StoreTypeSpinnerAdapter;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class MoreSellerActivity extends BaseActivity{

	private static final String TAG = "SettingSellerActivity";
 	/** 以软引用的方式对一个Bitmap对象的实例进行引用 */
 	private Map<String, SoftReference<Bitmap>> bitmapLicense = null;  //照片
 	private EditText etSellerName,etSellerAddress,etSellerContacts,etSellerPhone,etShopTime,etSllerDescribe;
 	private Spinner spinnerType;
 	private Button btnSelectImage;
 	private ImageView ivLicense;
 	private Context mContext;
 	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_seller);
		mContext = getApplicationContext();
		findView();
	}
	
	private void findView() {
		
		btnSelectImage = (Button) findViewById(R.id.btn_setting_seller_selectImage);
		ivLicense = (ImageView) findViewById(R.id.iv_setting_seller_license);
		etSellerName = (EditText) findViewById(R.id.et_setting_seller_sellerName);
		etSellerAddress = (EditText) findViewById(R.id.et_setting_seller_sellerAddress);
		etSellerContacts = (EditText) findViewById(R.id.et_setting_seller_sellerContacts);
		etSellerPhone = (EditText) findViewById(R.id.et_setting_seller_sellerPhone);
		etShopTime = (EditText) findViewById(R.id.et_setting_seller_shopTime);
		etSllerDescribe = (EditText) findViewById(R.id.et_setting_seller_sellerDescribe);
		spinnerType = (Spinner) findViewById(R.id.spinner_setting_seller_sellerType);
		init();
	}
	
	private void init()
	{
		setClickListener();
		spinnerType.setAdapter(new StoreTypeSpinnerAdapter(mContext));
	}
	
	private void setClickListener()
	{
		btnSelectImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开图片选择器
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				intent.putExtra("return-data", true);
				// Any app that can open image content may answer, and the chosen image comes back
				// through onActivityResult.
				startActivityForResult(intent, 0);
			}
		});
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 外界的程序访问ContentProvider所提供的数据 可以通过ContentResolver接口
		if (data == null) {
			return;
        }
 
        Uri originalUri = data.getData(); // 获得图片的uri
        System.out.println("originalUri = " + originalUri);
        ContentResolver resolver = getContentResolver();
        if (originalUri != null) {
        	// bitMap stays null until it is taken from the cache or decoded. Any exception in the
        	// query or decode below is swallowed, so the view keeps its earlier image.
        	Bitmap bitMap = null;
        	boolean bitnapIsRecycled = false; 
	        // 得到bitmap图片
	        try {
		    	// 解析文件路径
		        String[] proj = {MediaStore.Images.Media.DATA};
		        // Queries only the DATA column for the picked URI and reads its first row to get
		        // the file path that serves as the cache key.
		        Cursor actualimagecursor = managedQuery(originalUri,proj,null,null,null);
		        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		        actualimagecursor.moveToFirst();
		        String uploadPhotPath = actualimagecursor.getString(actual_image_column_index);
		        Log.i(TAG, "相册图片的地址 = " + uploadPhotPath);
		        
		        if(bitmapLicense == null)
		        {
		        	bitmapLicense = new HashMap<String, SoftReference<Bitmap>>();
		        }
		        
		        if(bitnapIsRecycled)
	        	{
	        		bitMap.recycle();
	        	}
		        
		        // A repeat pick of the same path reuses the cached bitmap while its soft reference
		        // is still alive.
		        if(bitmapLicense.containsKey(uploadPhotPath))
		        {
		        	bitMap = bitmapLicense.get(uploadPhotPath).get();
		        	Log.i(TAG, "bitmapLicense  从软引用里拿图片");
		        }
		        if(bitMap == null)// 不在缓存里，或软引用已被回收时重新读取
		        {
		        	// Decodes the full image through the content resolver, compresses it with
		        	// SystemUtil.comp and caches it under the path, replacing any cleared entry.
		        	bitMap = SystemUtil.comp(MediaStore.Images.Media.getBitmap(resolver, originalUri));// 压缩
		        	bitmapLicense.put(uploadPhotPath, new SoftReference<Bitmap>(bitMap));//加入到Map结构中
		        }

	        	ivLicense.setImageBitmap(null);
	            ivLicense.setImageBitmap(bitMap);
	        } 
	        catch (Exception e) {
	        }
        }   
	}	
}
