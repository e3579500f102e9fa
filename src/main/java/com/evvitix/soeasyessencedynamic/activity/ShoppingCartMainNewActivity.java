/*
 * Shows a shopping cart fragment found by tag once the layout is set, passing it a back-button
 * flag from intent extras and a callback that finishes this activity; each resume reloads its data
 * and destroy closes its database.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.os.Bundle;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.frament.ShoppingCartFragment;

public class ShoppingCartMainNewActivity extends BaseActivity{

	boolean isShowBack;
	ShoppingCartFragment fragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart_new);
		Bundle mBudle=getIntent().getExtras();
		if(mBudle!=null){
			isShowBack=mBudle.getBoolean("isShowBack");
			// The lookup runs only when extras exist, so without extras the fragment stays null
			// and onResume and onDestroy skip their calls.
			fragment=(ShoppingCartFragment)getSupportFragmentManager().findFragmentByTag("ShoppingCartFragment");
		fragment.showBack(isShowBack);
		fragment.setIshoppingCar(new ShoppingCartFragment.IShoppingCar() {
			
			@Override
			public void finish() {
				ShoppingCartMainNewActivity.this.finish();
				
			}
		});
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		if(fragment!=null){
			fragment.reLoadData();
		}
	}
	@Override
	protected void onDestroy() {
		if(fragment!=null){
			// Runs before super.onDestroy().
			fragment.closeDB();
		}
		super.onDestroy();
	}

}
