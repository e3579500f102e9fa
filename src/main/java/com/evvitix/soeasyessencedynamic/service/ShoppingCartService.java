/*
 * Writes each cart item's quantity and selection flag back to the local DiningTable SQLite table
 * in a single transaction, and reports whether every row was updated.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.sqldata.DiningTableHelper;

import java.util.List;

public class ShoppingCartService {

	private static final String TAG = "ShoppingCartService";
	/**
	 * List里面所有的数据进行更新
	 * @param mContext 上下文
	 * @param shopCars 购物车商品的LIST
	 * @return 返回布尔类型的操作结果
	 */
	public static boolean saveShoppingCartState(Context mContext,
			List<UserShopCar> shopCars) {
		Log.i(TAG, "保存购物车的状态：ShoppingCartService.saveShoppingCartState()");
		boolean result_state = false;
		DiningTableHelper helper = new DiningTableHelper(mContext);
		SQLiteDatabase sqlhelper = helper.getWritableDatabase();

		try {
			sqlhelper.beginTransaction();
			// Starting at -1 makes an empty list report false; otherwise the running minimum of
			// update counts falls to 0 when any id matches no row, so counts 1, 0, 1 give 0 and
			// false.
			int resultState_update = shopCars.isEmpty() ? -1 : 1;
			for (UserShopCar userShopCar : shopCars) 
			{
				Log.i(TAG,"id = "+userShopCar.getId()+"  number = "+userShopCar.getShop_number());
				//更新语句
				ContentValues values = new ContentValues();
				values.put("number", userShopCar.getShop_number());
				// Stored inverted: a selected item gets 0 and an unselected one gets 1.
				values.put("isSelect", userShopCar.isSelect()? 0: 1);
				//执行更新操作
				resultState_update = Math.min(resultState_update, sqlhelper.update("DiningTable", values, " id = ? ", new String[] { userShopCar.getId()+"" }));
			}
			// Committed even when some ids matched no row; only a thrown exception skips this, so
			// endTransaction rolls the changes back.
			sqlhelper.setTransactionSuccessful();
			if (resultState_update > 0) {
				result_state = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			sqlhelper.endTransaction();
			// The database is closed on every call, because a new helper is created for each call.
			sqlhelper.close();
		}
		return result_state;
	}
}
