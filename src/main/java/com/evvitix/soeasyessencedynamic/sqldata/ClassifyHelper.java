/*
 * Keeps first-level categories (Classify) and their second-level categories (SubClassify) in two
 * SQLite tables. insertListClassifyData replaces both tables with a new list and links each
 * sub-category to its parent through classify_id. getListClassifyData rebuilds that tree with one
 * query for the parents and one per parent for its children. Both methods are synchronized and
 * open and close their own database handle.
 */
package com.evvitix.soeasyessencedynamic.sqldata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evvitix.soeasyessencedynamic.bean.Classify;
import com.evvitix.soeasyessencedynamic.bean.SubClassify;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库中一级分类 与 二级分类 的操作
 */
public class ClassifyHelper extends DiningTableHelper{

    private static final String TAG="ClassifyHelper";

    public ClassifyHelper(Context context) {
        super(context);
        getWritableDatabase();
    }

    public synchronized void insertListClassifyData(List<Classify> classifies){
        // A null or empty list returns before anything is touched, so the stored categories stay
        // as they are.
        if(classifies == null || classifies.size() == 0){
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // Clearing and refilling both tables share one transaction. If any step throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, leaving the old
            // categories in place.
            db.beginTransaction();
            //先清除表中数据
            db.delete("Classify",null,null);
            db.delete("SubClassify",null,null);
            for(Classify classify : classifies){
                db.insert("Classify",null,getClassifyTableDataValues(classify));
                if(classify.getSubClassifies() != null && classify.getSubClassifies().size()!=0) {
                    for (SubClassify subClassify : classify.getSubClassifies()) {
                        // Sets each sub-category's classifyId to its parent's id before the
                        // insert; this also changes the caller's objects.
                        subClassify.setClassifyId(classify.getId());
                        db.insert("SubClassify", null, getSubClassifyTableDataValues(subClassify));
                    }
                }

            }
            db.setTransactionSuccessful();
            Log.i(TAG,"分类 插入数据库插入成功");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,"分类 插入数据库插入失败");
        } finally {
            if (db != null && db.isOpen()){
                db.endTransaction();
                db.close();
            }

        }
    }
    /**
     * Returns an empty list when the Classify table has no rows. After an exception it returns the
     * parents read so far, with sub-categories attached only to those handled before the failure.
     */
    public synchronized List<Classify> getListClassifyData(){
        List<Classify> classifies = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cs = null;
        try {
            db = getWritableDatabase();
            cs = db.rawQuery("select * from Classify",null);
            if(cs.getCount() == 0){
                cs.close();
            }else{
                while(cs.moveToNext()){
                    classifies.add(getClassifyCursor(cs));
                }

                if(cs != null){
                    cs.close();
                }
            }

            if(classifies == null || classifies.size() == 0){

            }else{
                for(Classify classify : classifies){
                    List<SubClassify> subClassifies = new ArrayList<>();
                    // One query per parent, matched on classify_id, which insertListClassifyData
                    // fills from the parent's id.
                    cs = db.rawQuery("select * from SubClassify where classify_id = ?",new String[]{classify.getId()+""});
                    while(cs.moveToNext()){
                        subClassifies.add(getSubClassifyCursor(cs));
                    }
                    cs.close();
                    // The list is attached only when it is non-empty, so a parent with no
                    // sub-categories keeps the value a new Classify starts with.
                    if(subClassifies == null || subClassifies.size() == 0){

                    }else{
                        classify.setSubClassifies(subClassifies);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
                Log.d(TAG, "getListClassifyData db 关闭了");
            }
            if (cs != null) {
                cs.close();
                Log.d(TAG, "getListClassifyData cs 关闭了");
            }
        }
        Log.i(TAG,"数据库查出来的条数 ： = "+classifies.size());
        return classifies;
    }

    /**
     * Reads by position, so SubClassify columns must be ordered id, typeName, imgUrl, classify_id.
     */
    private SubClassify getSubClassifyCursor(Cursor cs) {
        SubClassify subClassify = new SubClassify();
        subClassify.setId(cs.getInt(0));
        subClassify.setTypeName(cs.getString(1));
        subClassify.setImgUrl(cs.getString(2));
        subClassify.setClassifyId(cs.getInt(3));
        return subClassify;
    }

    private ContentValues getSubClassifyTableDataValues(SubClassify subClassify) {
        ContentValues cv = new ContentValues();
        cv.put("id",subClassify.getId());
        cv.put("typeName",subClassify.getTypeName());
        cv.put("imgUrl",subClassify.getImgUrl());
        cv.put("classify_id",subClassify.getClassifyId());
        return cv;
    }

    /**
     * Reads by position, so Classify columns must be ordered id, typeName, imgUrl, remark.
     */
    private Classify getClassifyCursor(Cursor cs) {
        Classify classify = new Classify();
        classify.setId(cs.getInt(0));
        classify.setTypeName(cs.getString(1));
        classify.setImgUrl(cs.getString(2));
        classify.setRemark(cs.getString(3));
        return classify;
    }

    private ContentValues getClassifyTableDataValues(Classify classify) {
        ContentValues cv = new ContentValues();
        cv.put("id",classify.getId());
        cv.put("typeName",classify.getTypeName());
        cv.put("imgUrl",classify.getImgUrl());
        cv.put("remark",classify.getRemark());
        return cv;
    }
}
