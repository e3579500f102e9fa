/*
 * Stores the same-city shopping cart in the CityShoppingCar SQLite table and reads it back. Each
 * public method is synchronized on the helper, opens its own handle through getWritableDatabase
 * and closes it before returning. Rows are written from UserShopCarDetail by
 * getCityShoppingCarDataValues. They are read back by column position into UserShopCar or
 * UserShopCarDetail, and getCityShopCarData groups the UserShopCar rows by store. The isSelect
 * column holds 0 for a selected item and 1 otherwise. Caught exceptions are printed and turned
 * into false, -1, or a partial or empty list rather than thrown.
 */
package com.evvitix.soeasyessencedynamic.sqldata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.CityShopCar;
import com.evvitix.soeasyessencedynamic.bean.UserShopCar;
import com.evvitix.soeasyessencedynamic.bean.UserShopCarDetail;
import com.evvitix.soeasyessencedynamic.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城  购物车
 */
public class CityShoppingCarDataHelper extends DatabaseHelper{

    private static final String TAG = "CityShoppingCarDataHelper";

    public CityShoppingCarDataHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, NAME, factory, version);
        getWritableDatabase();
    }
    /**
     * Calls getWritableDatabase once at construction, so the database is opened before any cart
     * method runs.
     */
    public CityShoppingCarDataHelper(Context context) {
        super(context);
        getWritableDatabase();
    }

    /**
     * 插入购物车条目（默认选中）
     */
    public synchronized boolean insertCityShoppingCar(UserShopCarDetail shopCarDetail) {
        if (shopCarDetail == null) {
            return false;
        }
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            // Every inserted item is marked selected, so getCityShoppingCarDataValues stores its
            // isSelect as 0.
            shopCarDetail.setSelect(true);
            db = getWritableDatabase();
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, so only a positive
            // id counts as success.
            long id = db.insert("CityShoppingCar", null, getCityShoppingCarDataValues(shopCarDetail));
            if (id > 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return result;
    }

    /**
     * Deletes every row with the item's aid and returns how many rows went; a null item or an
     * exception gives -1.
     */
    public synchronized int deleteCityShoppingCar(UserShopCarDetail shopCarDetail) {
        if (shopCarDetail == null) {
            return -1;
        }
        int success = -1;
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            success = db.delete("CityShoppingCar", " aid = ?", new String[]{"" + shopCarDetail.getAid()});
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return success;
    }
    /**
     * Matches the row id column, not aid. It returns 1 once the statement runs, even when no row
     * matched, and -1 when id is -1 or the statement throws.
     */
    public synchronized int deleteCityShoppingCar(int id) {
        if (id == -1) {
            return id;
        }
        int success = -1;
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.execSQL("delete from CityShoppingCar where id = ?",new Object[] { id });
            success = 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return success;
    }
    /**
     * Same as the id variant but matches the aid column, so every cart row for that aid is
     * removed.
     */
    public synchronized int deleteCityShoppingCarByAId(int aid) {
        if (aid == -1) {
            return aid;
        }
        int success = -1;
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.execSQL("delete from CityShoppingCar where aid = ?",new Object[] { aid });
            success = 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return success;
    }

    /**
     * Returns null when no row matches. Otherwise it returns one CityShopCar per distinct store
     * id, in the order each store first appears in the createTime-descending rows.
     */
    public synchronized List<CityShopCar> getCityShopCarData(int stauts,int isSelect){
        List<UserShopCar> temps = getUserShopCarData(stauts,isSelect);
        if(temps == null ||temps.size() == 0 ){
            return null;
        }
        for(UserShopCar shopCar : temps){

        }
        List<CityShopCar> cityShopCars = new ArrayList<>();
        List<Integer> storeIds = new ArrayList<>();
        // Collects distinct store ids; the Integer is unboxed for ==, so values are compared, not
        // references. Example: rows with store ids 7, 3, 7 give storeIds [7, 3].
        for(UserShopCar car : temps){
            int tempId = car.getStoreId();
            boolean isExist = false;
            for(Integer integer : storeIds){
                if(integer == tempId){
                    isExist = true;
                    break;
                }
            }
            if(!isExist){
                storeIds.add(tempId);
            }
        }
        for(Integer integer : storeIds){
            Log.i(TAG,"integer = "+integer);
            CityShopCar cityShopCar = new CityShopCar();
            List<UserShopCar> tempCar = new ArrayList<>();
            // For store 7 in the example above, the first and third rows are collected. Store id,
            // logo and name are copied from each matching row, so the last matching row's logo and
            // name are the ones kept.
            for(UserShopCar car : temps ){
                if(integer == car.getStoreId()){
                    cityShopCar.setStoreId(car.getStoreId());
                    cityShopCar.setStoreLogo(car.getStoreLogo());
                    cityShopCar.setStoreName(car.getStoreName());
                    tempCar.add(car);
                }
            }
            cityShopCar.setUserShopCar(tempCar);
            cityShopCars.add(cityShopCar);
        }
        for(CityShopCar cityShopCar : cityShopCars)
        Log.i(TAG,"cityShopCar = "+cityShopCar.toString());
        return cityShopCars;
    }
    /**
     * stauts filters the status column. An isSelect of -1 skips the selection filter; 0 returns
     * only selected items and 1 only unselected ones, since 0 means selected.
     */
    public synchronized List<UserShopCar> getUserShopCarData(int stauts,int isSelect){
        List<UserShopCar> shopCars = new ArrayList<UserShopCar>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cs = null;
        try {
            if(isSelect == -1) {
                cs = db.rawQuery("select * from CityShoppingCar where status = ? order by createTime desc", new String[]{String.valueOf(stauts)});
            }else{
                cs = db.rawQuery("select * from CityShoppingCar where status = ? and isSelect = ? order by createTime desc", new String[]{String.valueOf(stauts),String.valueOf(isSelect)});
            }
            // If the query or a row read throws, the rows read so far are returned, possibly none.
            while (cs.moveToNext()) {
                shopCars.add(getUserShopCarCursor(cs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cs != null) {
                cs.close();
            }
            db.close();
        }
        for(UserShopCar userShopCar : shopCars){
            Log.v(TAG,"数据库取出的userShopCar："+userShopCar.toString());
        }
        return shopCars;
    }
    /**
     * Same read as getUserShopCarData but with no selection filter, ordered by aid and mapped to
     * UserShopCarDetail.
     */
    public synchronized List<UserShopCarDetail> getUserShopCarDetailData(int stauts){
        List<UserShopCarDetail> shopCars = new ArrayList<UserShopCarDetail>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cs = null;
        try {
            cs = db.rawQuery("select * from CityShoppingCar where status = ? order by aid", new String[]{String.valueOf(stauts)});
            while (cs.moveToNext()) {
                shopCars.add(getUserShopCarDetailCursor(cs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cs != null) {
                cs.close();
            }
            db.close();
        }
        for(UserShopCarDetail userShopCar : shopCars){
            Log.v(TAG,"数据库取出的UserShopCarDetail："+userShopCar.toString());
        }
        return shopCars;
    }
    /**
     * 判断 该 aid 是否已经存在（状态为0）
     */
    public synchronized boolean is_UserShopCar(int aid) {
        // Only the first matching row is read, so any status-0 row with this aid makes the result
        // true.
        boolean flg = false;
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = null;
        try {
            String sql = "select *  from CityShoppingCar where aid=? and status=0";
            c = db.rawQuery(sql, new String[]{String.valueOf(aid)});
            if (c.moveToFirst()) {
                UserShopCar shoppingCar = getUserShopCarCursor(c);
                if (shoppingCar != null) {
                    flg = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return flg;
    }
    /**
     * 按条件更新购物车条目
     */
    public synchronized boolean updateDiningTableData(ContentValues values, String whereClause, String[] whereArgs) {
        // Runs the update inside a transaction and returns true only when at least one row
        // changed. whereClause and whereArgs go to SQLiteDatabase.update as given, so a null
        // whereClause updates every row.
        boolean result = false;
        SQLiteDatabase sqlhelper = getWritableDatabase();
        try {
            sqlhelper.beginTransaction();
            int i = sqlhelper.update("CityShoppingCar", values, whereClause, whereArgs);
            sqlhelper.setTransactionSuccessful();
            if (i > 0) {
                result = true;
            }
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            sqlhelper.endTransaction();
            sqlhelper.close();
        }
        return result;
    }
    /**
     * 更新购物车条目的选中状态和数量
     */
    public synchronized boolean updateShoppingCarIsSelectAndNumberData(UserShopCar userShopCar) {
        boolean result = false;
        SQLiteDatabase sqlhelper = getWritableDatabase();
        try {
            sqlhelper.beginTransaction();
            // Writes isSelect as 0 for a selected item, matching the readers, and matches rows by
            // aid. The result is true once the statement runs, even if no row matched.
            String sql = "update CityShoppingCar set isSelect=" + (userShopCar.isSelect()?0:1) + ",number=" + userShopCar.getShop_number() + " where aid=" + userShopCar.getAid();
            sqlhelper.execSQL(sql);
            sqlhelper.setTransactionSuccessful();
            result = true;
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            sqlhelper.endTransaction();
            sqlhelper.close();
        }
        return result;
    }
    /**
     * 按 aid 更新购物车条目的状态
     */
    public synchronized boolean updateDiningTableData(int aid, int status) {
        // No transaction here: a single update sets the status from setValues, and the result is
        // true when at least one row with this aid changed.
        boolean result = false;
        SQLiteDatabase sqlhelper = getWritableDatabase();
        try {
            ContentValues values = setValues(status);
            int i = sqlhelper.update("CityShoppingCar", values, " aid = ? ", new String[]{String.valueOf(aid)});
            if (i > 0) {
                result = true;
            }
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            sqlhelper.close();
        }
        return result;
    }
    /**
     * 批量更新购物车条目的状态、数量和时间
     */
    public synchronized boolean updateDiningTableDataByList(List<UserShopCar> shopCars, int status) {
        boolean result = false;
        SQLiteDatabase sqlhelper = getWritableDatabase();
        try {
            // Every listed row is updated in one transaction, so an exception part-way rolls back
            // earlier updates and returns false; a null list fails the same way. Each row is
            // matched by id and gets the new status, its current number and a fresh createTime,
            // which moves it to the top of createTime-descending reads.
            sqlhelper.beginTransaction();
            for (UserShopCar userShopCar : shopCars) {
                ContentValues values = setValues(status);
                values.put("createTime", DateUtil.getStringDate());
                values.put("number", userShopCar.getShop_number());
                sqlhelper.update("CityShoppingCar", values, " id = ? ", new String[]{String.valueOf(userShopCar.getId())});
            }
            sqlhelper.setTransactionSuccessful();
            result = true;
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            sqlhelper.endTransaction();
            sqlhelper.close();
        }
        return result;
    }
    /**
     * 生成只含状态的 ContentValues
     */
    private ContentValues setValues(long status) {
        // status arrives as a long, so int callers are widened before the value is stored.
        ContentValues values = new ContentValues();
        values.put("status", status);
        return values;
    }
    /**
     * 删除列表中状态为0的购物车条目，全部删除成功才返回 true
     */
    public synchronized boolean delete(List<UserShopCar> userShopCars) {
        // Each listed aid is deleted only where its row has status 0. The transaction is committed
        // even when some aid matched nothing; the result only reports whether every entry removed
        // a row. Example: for aids [5, 8] where only 5 has a status-0 row, 5 is deleted and false
        // is returned. A repeated aid deletes nothing the second time, so it also gives false, as
        // does a null or empty list.
        boolean result = false;
        SQLiteDatabase sqlhelper = getWritableDatabase();
        try {
            sqlhelper.beginTransaction();
            if(userShopCars!=null && userShopCars.size()!=0) {
                int isWan = 0;
                for(int i=0;i<userShopCars.size();i++){
                    int count = sqlhelper.delete("CityShoppingCar", " aid = ? and status=0", new String[]{String.valueOf(userShopCars.get(i).getAid())});
                    if(count>0){
                        isWan = isWan+1;
                    }
                }
                if(isWan==userShopCars.size()){
                    result =true;
                }
            }

            sqlhelper.setTransactionSuccessful();
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            sqlhelper.endTransaction();
            sqlhelper.close();
        }
        return result;
    }
    /**
     * Reads columns by position, so it depends on the table's column order. Position 11 holds
     * isSelect, and position 5 goes to recId here, while getUserShopCarDetailCursor reads the same
     * position as status.
     */
    protected UserShopCar getUserShopCarCursor(Cursor cs) {
        UserShopCar shopCar = new UserShopCar();
        shopCar.setId(cs.getInt(0));
        shopCar.setAid(cs.getLong(1));
        shopCar.setShop_name(cs.getString(2));
        shopCar.setShop_number(cs.getInt(3));
        shopCar.setPrice(cs.getDouble(4));
        shopCar.setRecId(cs.getInt(5));
        shopCar.setUrl_img(cs.getString(6));
        shopCar.setTime(cs.getString(7));
        shopCar.setStoreId(cs.getInt(8));
        shopCar.setStoreLogo(cs.getString(9));
        shopCar.setStoreName(cs.getString(10));
        int select = cs.getInt(11);
        // 0 表示选中
        shopCar.setSelect(select == 0);
        return shopCar;
    }
    /**
     * Uses the same positional layout as getUserShopCarCursor, but reads aid as an int rather than
     * a long.
     */
    protected UserShopCarDetail getUserShopCarDetailCursor(Cursor cs) {
        UserShopCarDetail shopCar = new UserShopCarDetail();
        shopCar.setId(cs.getInt(0));
        shopCar.setAid(cs.getInt(1));
        shopCar.setName(cs.getString(2));
        shopCar.setNumber(cs.getInt(3));
        shopCar.setSale(cs.getDouble(4));
        shopCar.setStatus(cs.getInt(5));
        shopCar.setImgUrl(cs.getString(6));
        shopCar.setCreateTime(cs.getString(7));
        shopCar.setStoreId(cs.getInt(8));
        shopCar.setStoreLogo(cs.getString(9));
        shopCar.setStoreName(cs.getString(10));
        int select = cs.getInt(11);
        shopCar.setSelect(select == 0);
        return shopCar;
    }
    /**
     * createTime is always the current time from DateUtil, not a value carried by the item, and
     * isSelect is stored as 0 for selected and 1 otherwise.
     */
    private ContentValues getCityShoppingCarDataValues(UserShopCarDetail shopCarDetail) {
        ContentValues cv = new ContentValues();
        cv.put("aid", shopCarDetail.getAid());
        cv.put("name", shopCarDetail.getName());
        cv.put("number", shopCarDetail.getNumber());
        cv.put("price", shopCarDetail.getSale());
        cv.put("status", shopCarDetail.getStatus());
        cv.put("imgUrl", shopCarDetail.getImgUrl());
        cv.put("createTime", DateUtil.getStringDate());
        cv.put("isSelect", shopCarDetail.isSelect()?0:1);
        cv.put("store_id",shopCarDetail.getStoreId());
        cv.put("store_logo",shopCarDetail.getStoreLogo());
        cv.put("store_name",shopCarDetail.getStoreName());
        return cv;
    }
}
