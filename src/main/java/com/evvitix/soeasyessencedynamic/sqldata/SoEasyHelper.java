/*
 * Keeps the user's favorites in a local table keyed by InforID: it looks up one entry, inserts
 * one, deletes by id or lists them all, mapping each row to a HomePageModel. It extends the
 * dining-table helper, so one database, opened with the superclass NAME and VERSION 1, serves both
 * tables. As in the parent, every public method is synchronized, opens the writable database
 * itself and closes it before returning.
 */
package com.evvitix.soeasyessencedynamic.sqldata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.HomePageModel;

import java.util.ArrayList;
import java.util.List;

public class SoEasyHelper extends DiningTableHelper {

	private static final String TAG = "SoEasyHelper";

	/**
	 * Schema version handed up to the superclass constructor; changing it changes the version the
	 * database is opened with.
	 */
	private static final int VERSION = 1;

	private Context mContext;

	public SoEasyHelper(Context context) {
		super(context, NAME, null, VERSION);
		mContext = context;
	}

	/**
	 * <h5>
	 * 我的收藏表
	 * */
	// 判断本地数据库是否有数据 如果有则取出返回 没有则返回null
	public synchronized HomePageModel is_Collection(int aid) {
		HomePageModel homePageModel = null;
		Cursor c = null;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String sql = "select *  from " + TABLE_MyCollection
					+ " where InforID=? ";
			c = db.rawQuery(sql, new String[] { String.valueOf(aid) });
			// Only the first matching row is used; null is returned when no row has this InforID
			// or the query throws.
			if (c.moveToFirst()) {
				homePageModel = getHomePageModelCursor(c);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}
		return homePageModel;
	}

	/**
	 * 插入用 我的收藏信息
	 * 
	 * @param info
	 *            要插入的收藏信息，插入有返回值
	 */
	public synchronized boolean insertHomePageModel(HomePageModel info) {
		boolean result = false;
		if (info != null) {
			SQLiteDatabase db = this.getWritableDatabase();
			try {
				long re = db.insert(TABLE_MyCollection, null,
						getHomePageModelValues(info));
				// A positive row id means success; insert returns -1 on failure, which keeps
				// result false.
				if (re > 0) {
					result = true;
				} else {
					result = false;
				}
			} catch (Exception e) {
				Log.e(TAG, "insertHomePageModel() 插入数据失败");
				e.printStackTrace();
			} finally {
				db.close();
			}
		} else {
			Log.e(TAG, "insertHomePageModel()  info == null");
		}
		return result;
	}

	/**
	 * 删除
	 * 
	 * @param id
	 *            根据InforID对数据进行删除
	 */
	public synchronized int deleteHomePageModel(int id) {
		int result = 0;
		// An id of 0 is treated as missing: nothing is deleted and 0 is returned, the same value
		// as when no row matched.
		if (id != 0) {
			SQLiteDatabase db = this.getWritableDatabase();
			try {
				result = db.delete(TABLE_MyCollection, "InforID = ?",
						new String[] { id + "" });
			} catch (Exception e) {
				Log.e(TAG, "deleteHomePageModel() 删除数据失败");
				e.printStackTrace();
			} finally {
				db.close();
			}
		} else {
			Log.e(TAG, "deleteHomePageModel()  id == 0");
		}
		return result;
	}

	/**
	 * 查询全部我的收藏
	 * 
	 * @return
	 */
	public synchronized List<HomePageModel> getHomePageModels() {
		SQLiteDatabase db = this.getWritableDatabase();
		List<HomePageModel> list = new ArrayList<HomePageModel>();
		Cursor cs = null;
		try {
			// No filter or ordering is applied, so rows come back in whatever order SQLite returns
			// them.
			String sql = "select * from " + TABLE_MyCollection;
			cs = db.rawQuery(sql, null);
			while (cs.moveToNext()) {
				list.add(getHomePageModelCursor(cs));
			}
		} catch (Exception e) {
			Log.e(TAG, "getHomePageModels() 查询出现异常");
			e.printStackTrace();
		} finally {
			if (cs != null) {
				cs.close();
			}
			db.close();
		}
		return list;
	}

	/**
	 * Columns are read by position 0 to 8, in the same order as the names written by
	 * getHomePageModelValues, so the table's column order must follow that sequence.
	 */
	protected HomePageModel getHomePageModelCursor(Cursor cs) {
		HomePageModel temp = new HomePageModel();
		temp.setInforId(cs.getInt(0));
		temp.setTitle(cs.getString(1));
		temp.setLogo(cs.getString(2));
		temp.setSmallLogo(cs.getString(3));
		temp.setTypeId(cs.getInt(4));
		temp.setCreatTime(cs.getString(5));
		temp.setContent(cs.getString(6));
		temp.setTypeName(cs.getString(7));
		temp.setFlag(cs.getInt(8));
		return temp;
	}

	/**
	 * 根据业务取出ContentValues
	 * 
	 * @param info
	 * @return
	 */
	private ContentValues getHomePageModelValues(HomePageModel info) {
		ContentValues cv = new ContentValues();
		// Some bean fields map to differently named columns: typeId to I_TypeID and content to
		// Description.
		cv.put("InforID", info.getInforId());
		cv.put("Title", info.getTitle());
		cv.put("Logo", info.getLogo());
		cv.put("SmallLogo", info.getSmallLogo());
		cv.put("I_TypeID", info.getTypeId());
		cv.put("CreateTime", info.getCreatTime());
		cv.put("Description", info.getContent());
		cv.put("TypeName", info.getTypeName());
		cv.put("flag", info.getFlag());
		return cv;
	}

}
