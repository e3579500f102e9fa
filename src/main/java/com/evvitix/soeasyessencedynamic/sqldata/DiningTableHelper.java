/*
 * Stores and reads dining-table cart rows in a local SQLite table. Items are inserted with a
 * timestamp, read back by status, have their status, number and time updated, and are deleted by
 * aid or by id. Every public method is synchronized on the helper, opens the writable database
 * itself and closes it before returning, so no connection is held between calls. Two row mappers
 * read columns by position into UserShopCar or UserShopCarDetail, while getDingingTableDataValues
 * builds insert values by column name. The isSelect column is stored inverted, with 0 meaning
 * selected.
 */
package com.evvitix.soeasyessencedynamic.sqldata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetail;
import com.evvitix.soeasyessencedynamic.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DiningTableHelper extends DatabaseHelper{

	private static final String TAG = "DiningTableHelper";
	private DiningTableHelper mDbHelper = this;
	private Context context;
	
	public DiningTableHelper(Context context,String name,
            SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		// The writable database is opened here, at construction, so it is ready before the first
		// call; each method still opens it again on its own.
		getWritableDatabase();
	}
	
	public DiningTableHelper(Context context) {
		super(context);
		getWritableDatabase();
	}
	/**
	* 插入用户堂吃信息
	*/
	public synchronized boolean   insertDingingTable(UserShopCarDetail  shopCarDetail){
		SQLiteDatabase db = null;
		boolean  result = false;
		if(shopCarDetail != null){
			try{
				db = this.getWritableDatabase();
				// Forcing select to true makes every inserted row store isSelect 0, which both
				// mappers read back as selected.
				shopCarDetail.setSelect(true);
				long  re  = db.insert(TABLE_DINING_TABLE, null, getDingingTableDataValues(shopCarDetail));
				// insert returns the new row id, or -1 when SQLite rejects the row, so only a
				// positive id counts as success.
				if(re > 0){
					result = true;
				}else{
					result = false;
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				db.close();
			}
		}
		return result;
	}
	/**
	* 删除用户堂吃信息
	*/
	public synchronized int  deleteDingingTable(UserShopCarDetail  shopCarDetail){
		SQLiteDatabase db = null;
		int delDingTable = -1;
		if(shopCarDetail != null){
			try{
				db = this.getWritableDatabase();
				// Removes every row with this aid whatever its status and returns the count
				// removed; -1 remains when the argument is null or the delete throws.
				delDingTable = db.delete(TABLE_DINING_TABLE, " aid = ?", new String[]{shopCarDetail.getAid()+""});
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				if(db != null){
					db.close();
				}
			}
		}
		return delDingTable;
	}
	/**
	* 删除用户堂吃信息
	*/
	public synchronized int   deleteDingingTable(int id){
		SQLiteDatabase db = null;
		int result = -1;
		// -1 is taken as no id, and the method then returns -1 without touching the database.
		if(-1 != id){
			try{
				db = this.getWritableDatabase();
				db.execSQL("delete from "+ TABLE_DINING_TABLE +" where id = ?",new Object[]{id});
				// execSQL gives no row count, so 1 is returned whenever the statement runs, even
				// if no row had this id.
				result =  1;
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				if(db != null){
					db.close();
				}
			}
		}
		return result;
	}
	/**
	* 删除用户堂吃信息
	*/
	public synchronized int  deleteDingingTableByAId( int aid){
		SQLiteDatabase db = null;
		int result = -1;
		// Same contract as the id version: -1 skips the delete, and 1 means the statement ran, not
		// that a row matched.
		if(-1 != aid){
			try{
				db = this.getWritableDatabase();
				db.execSQL("delete from "+ TABLE_DINING_TABLE +" where aid = ?",new Object[]{aid});
				result =  1;
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				if(db != null){
					db.close();
				}
			}
		}
		return result;
	}
	
	/**
	 * 获取本地数据库UserShopCar信息
	 */
	public synchronized List<UserShopCar> getUserShopCarData(int stauts){
		List<UserShopCar> shopCars = new ArrayList<UserShopCar>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cs = null;
		try{
			// Rows come back newest first because they are ordered by createTime descending; the
			// status argument is bound as a string.
			cs = db.rawQuery("select * from "+TABLE_DINING_TABLE+" where status = ? order by createTime desc",new String[]{String.valueOf(stauts)});
			while(cs.moveToNext()){
				shopCars.add(getDiningCursor(cs));
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cs != null){
				cs.close();
			}
			if(db != null&&db.isOpen()){
				db.close();
			}
		}
		for(UserShopCar userShopCar:shopCars){
			Log.v(TAG, "数据库取出的userShopCar："+userShopCar.toString());
		}
		return shopCars;
	}
	/**
	 * 获取本地数据库UserShopCarDetail信息
	 */
	public synchronized List<UserShopCarDetail> getUserShopCarDetailData(int stauts){
		List<UserShopCarDetail> shopCars = new ArrayList<UserShopCarDetail>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cs = null;
		try{
			// Unlike getUserShopCarData, rows are ordered by aid and mapped with the detail
			// mapper, which reads different column positions than getDiningCursor.
			cs = db.rawQuery("select * from "+TABLE_DINING_TABLE+" where status = ? order by aid",new String[]{String.valueOf(stauts)});
			while(cs.moveToNext()){
				shopCars.add(getUserShopCarDetailCursor(cs));
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cs != null){
				cs.close();
			}
			db.close();
		}
		for(UserShopCarDetail userShopCar:shopCars){
			Log.v(TAG, "数据库取出的UserShopCarDetail："+userShopCar.toString());
		}
		
		return shopCars;
	}
	
	public synchronized boolean  is_UserShopCar(int aid){
		
		  boolean flg = false;
		  Cursor c = null;
		  SQLiteDatabase db = this.getWritableDatabase();
		  try{
		   // Only rows with status 0 count, so an item whose status was changed to a nonzero value
		   // no longer makes this return true.
		   String sql = "select *  from "+TABLE_DINING_TABLE+" where aid=? and status=0";
		   c = db.rawQuery(sql, new String[]  { String.valueOf(aid)});
		   if(c.moveToFirst()){
		     if(getDiningCursor(c) != null){
		   flg = true;
		     }
		   }
		  }catch(Exception ex){
		   ex.printStackTrace();
		  }finally{
			  if(c != null){
				  c.close();
			  }
			  db.close();
		 }
		  return flg;
	}
	/**
	* 修改购物车信息
	*/
	public synchronized boolean updateDiningTableData(ContentValues values,
			String whereClause, String[] whereArgs) {
		SQLiteDatabase sqlhelper = this.getWritableDatabase();
		boolean  result = false;
		try{
			// The update runs in a transaction; whereClause and whereArgs go straight to SQLite,
			// so a null clause updates every row.
			sqlhelper.beginTransaction();
			int i = sqlhelper.update(TABLE_DINING_TABLE, values, whereClause, whereArgs);
			sqlhelper.setTransactionSuccessful();
			// True only when at least one row matched; an exception leaves result false, and
			// endTransaction rolls back because setTransactionSuccessful was not reached.
			if(i> 0){
				result = true;
			}
		} catch (Exception ex) {
			result = false;
			ex.printStackTrace();
		}finally{
			sqlhelper.endTransaction();
			sqlhelper.close();
		}
		return result;
	}
	/**
	* 修改购物车信息
	*/
	public synchronized boolean updateDiningTableData(int aid,int status){
		SQLiteDatabase sqlhelper = this.getWritableDatabase();
		boolean  result = false;
		try{
			ContentValues values = setValues(status);
			// Only the status column changes, for all rows sharing this aid; a single statement
			// needs no transaction.
			int i = sqlhelper.update(TABLE_DINING_TABLE, values, " aid = ? ", new String[]{String.valueOf(aid)});
			if(i> 0){
				result = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			sqlhelper.close();
		}
		return result;
			
	}
	/**
	* 完成订单事务
	*/
	public synchronized boolean updateDiningTableDataByList(List<UserShopCar> shopCars,int status){
		SQLiteDatabase sqlhelper = this.getWritableDatabase();
		boolean  result = false;
		try{
			sqlhelper.beginTransaction();
			// Each car is matched by its row id, not its aid, and gets the new status, the current
			// time and its own number.
			for(UserShopCar userShopCar : shopCars){
				ContentValues values = setValues(status);
				values.put("createTime", DateUtil.getStringDate());//时间
				values.put("number", userShopCar.getShop_number());
				sqlhelper.update(TABLE_DINING_TABLE, values, " id = ? ", new String[]{String.valueOf(userShopCar.getId())});
			}
			sqlhelper.setTransactionSuccessful();
			// result is true once the loop finishes, even if some updates matched no row; an
			// exception before setTransactionSuccessful rolls back every update in the list.
			result = true;
		} catch (Exception ex) {
			result = false;
			ex.printStackTrace();
		}finally{
			sqlhelper.endTransaction();
			sqlhelper.close();
		}
		return result;
	}
	/*
	 * 更新字段转化
	 */
	private ContentValues setValues(long status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		return values;
	}
	/**
	 * 订单完成事物删除
	 */
	public synchronized boolean delete(List<UserShopCar> userShopCars){
		boolean result = false;
		SQLiteDatabase sqlhelper = this.getWritableDatabase();
		try{
			sqlhelper.beginTransaction();
			// A null or empty list leaves result false, yet the empty transaction is still marked
			// successful.
			if(userShopCars != null && userShopCars.size() != 0){
				int isWan = 0;
				for(int i = 0;i < userShopCars.size();i++){
					// Only pending rows (status 0) are removed, and each aid counts once if its
					// delete removed at least one row.
					int count  = sqlhelper.delete(TABLE_DINING_TABLE, " aid = ? and status=0",new String[]{String.valueOf(userShopCars.get(i).getAid())});
					if(count>0){
						isWan++;
					}
				}
				// Example: with three cars where one aid has no pending row, isWan is 2, so the
				// result is false. The other two deletions are still committed, because the
				// transaction is marked successful below. A duplicate aid also gives false, since
				// its second delete finds nothing.
				if(isWan == userShopCars.size()){
					result = true;
				}
			}
			sqlhelper.setTransactionSuccessful();
		} catch (Exception ex) {
			result = false;
			ex.printStackTrace();
		}finally{
			sqlhelper.endTransaction();
			sqlhelper.close();
		}
		return result;
	}
	
	

	/**
	 * Reads columns 0 to 8 by position, so it relies on the table's column order; isSelect 0 maps
	 * to selected, matching the inverted value written on insert.
	 */
	protected UserShopCar  getDiningCursor(Cursor cs){
		UserShopCar shopCar = new UserShopCar();
		shopCar.setId(cs.getInt(0));
		shopCar.setAid(cs.getLong(1));
		shopCar.setShop_name(cs.getString(2));
		shopCar.setShop_number(cs.getInt(3));
		shopCar.setPrice(cs.getDouble(4));
		shopCar.setRecId(cs.getInt(5));
		shopCar.setUrl_img(cs.getString(6));
		shopCar.setTime(cs.getString(7));
		int select = cs.getInt(8);
		shopCar.setSelect(select ==0);
		return shopCar;
	}
	
	
	/**
	 * Reads columns 0 to 7 by position, taking column 5 as status and column 7 as the select flag,
	 * with 0 meaning selected.
	 */
	protected UserShopCarDetail  getUserShopCarDetailCursor(Cursor cs){
		UserShopCarDetail shopCar = new UserShopCarDetail();
			shopCar.setId(cs.getInt(0));
			shopCar.setAid(cs.getInt(1));
			shopCar.setName(cs.getString(2));
			shopCar.setNumber(cs.getInt(3));
			shopCar.setSale(cs.getDouble(4));
			shopCar.setStatus(cs.getInt(5));
			shopCar.setImgUrl(cs.getString(6));
			int select = cs.getInt(7);
			shopCar.setSelect(select == 0);
		return shopCar;
	}
	
	
	
	
	/**
	 * 根据业务取出ContentValues
	 * 
	 * @param shopCarDetail
	 * @return
	 */
	private ContentValues getDingingTableDataValues(UserShopCarDetail shopCarDetail)
	{
		ContentValues cv = new ContentValues();
		cv.put("aid", shopCarDetail.getAid());//id
		cv.put("name", shopCarDetail.getName());//名称
		cv.put("number", shopCarDetail.getNumber());//数量
		cv.put("price", shopCarDetail.getSale());//价格
		cv.put("status", shopCarDetail.getStatus());//状态
		cv.put("imgUrl", shopCarDetail.getImgUrl());//图片
		// createTime is always the current time from DateUtil, not a value from the bean, and it
		// is the column getUserShopCarData sorts by.
		cv.put("createTime", DateUtil.getStringDate());//时间
		// isSelect is written as 0 for selected and 1 otherwise, the reverse of a plain boolean;
		// the mappers undo it with select == 0.
		cv.put("isSelect", shopCarDetail.isSelect()? 0: 1);//isSelect
		return cv;
	}
}
