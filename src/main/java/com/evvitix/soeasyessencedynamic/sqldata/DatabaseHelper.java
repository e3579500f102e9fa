/*
 * Owns the app's local SQLite file: on first open it creates five tables, and when the stored
 * schema version is older than VERSION it drops all of them and builds them again empty. Callers
 * either pass raw SQL to update or delete, which run it on the writable database, or take the
 * database from getConnection and release it later with closeConnection. A schema change here
 * reaches installed copies only if VERSION in ConstData is raised.
 */
package com.evvitix.soeasyessencedynamic.sqldata;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evvitix.soeasyessencedynamic.util.ConstData;

/**
 * 描述：数据库操作的帮助类
 * 
 * */
public class DatabaseHelper extends SQLiteOpenHelper
{
	private static final String TAG = "DatabaseHelper";
	/**
	 * Passed to SQLiteOpenHelper; raising it makes onUpgrade run on existing installs, which
	 * discards every stored row.
	 */
	private static final int VERSION = ConstData.SQL_DATA_VERSION;//升级数据库版本
	public static String NAME = "base.db";//数据库名称
	public final static String TABLE_DINING_TABLE = "DiningTable";// 购物车表
	protected final static String TABLE_Classify = "Classify";// 一级分类
	protected final static String TABLE_SubClassify = "SubClassify";// 二级分类
	protected final static String TABLE_MyCollection = "MyCollection";// 我的收藏表
	protected final static String TABLE_CityShoppingCar = "CityShoppingCar";//同城购
	private  Context mContext;

	public DatabaseHelper(Context context)
	{
		super(context, NAME, null, VERSION);
		// Field initializers, including dbHelper = null further down, run right after super(), so
		// this later assignment is the value that sticks.
		this.dbHelper = this;
		mContext= context;
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)

	{
		super(context, NAME, factory, VERSION);
		this.dbHelper = this;
		mContext= context;
	}
	
	/**
	 * 因系统第一次安装后只调用一次
	 * */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		Log.i(TAG,"DiningTableHelper onCreate() 方法调用");
//		建表语句
		String sql5 = "CREATE TABLE "+TABLE_CityShoppingCar+"(id integer primary key autoincrement,aid INT,name VARCHAR(80), number INT, price NUMERIC( 5, 2 ), status INT,imgUrl VARCHAR(250), createTime datetime default (datetime()), store_id INT, store_logo VARCHAR(250), store_name VARCHAR(80) ,isSelect INT)";
		// The city table repeats these columns and adds store fields. NUMERIC(5,2) only gives
		// numeric affinity in SQLite, and createTime defaults to the current UTC time as text.
		String sql = "CREATE TABLE "+TABLE_DINING_TABLE+"(id integer primary key autoincrement,aid INT,name VARCHAR(80), number INT, price NUMERIC( 5, 2 ), status INT,imgUrl VARCHAR(250), createTime datetime default (datetime()), isSelect INT)";
		// id has no key constraint, so repeated ids are accepted.
		String sql2 = "CREATE TABLE "+TABLE_Classify+" (id integer ,typeName VARCHAR(80), imgUrl VARCHAR(350), remark VARCHAR(150))";
		String sql3 = "CREATE TABLE "+TABLE_SubClassify+" (id integer ,typeName VARCHAR(80), imgUrl VARCHAR(350), classify_id integer NOT NULL CONSTRAINT fk_subclass_id REFERENCES "+TABLE_Classify+"(id))";
		String sql4 = "CREATE TABLE "+TABLE_MyCollection+"(InforID INT,Title VARCHAR(100), Logo VARCHAR(250), SmallLogo VARCHAR(250), I_TypeID INT,CreateTime VARCHAR(80), Description VARCHAR(250),TypeName VARCHAR(80),flag INT)";
		// All five CREATE statements share one transaction: if any throws, endTransaction rolls
		// back the earlier ones and the error is only logged, leaving no tables.
		try {
			db.beginTransaction();
			db.execSQL(sql);
			db.execSQL(sql2);
			db.execSQL(sql3);
			db.execSQL(sql4);
			db.execSQL(sql5);
			db.setTransactionSuccessful();
		 Log.v(TAG, "创建数据库 " + NAME + " 成功");
		 Log.v(TAG, "创建表  DiningTable 成功");
		 Log.v(TAG, "创建表  Classify 成功");
		 Log.v(TAG, "创建表  SubClassify 成功");
		 Log.v(TAG, "创建表  MyCollection 成功");
		 Log.v(TAG, "创建表  CityShoppingCar 成功");
		} catch (SQLException e) {
		 Log.v(TAG, "创建数据库 " + NAME + " 失败");
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		try{
			// The drops commit together; if one fails they all roll back, the tables remain, and
			// the onCreate call after this block fails on its first CREATE TABLE and only logs it.
			db.beginTransaction();
			db.execSQL("DROP TABLE IF EXISTS "+TABLE_DINING_TABLE+";");
			 db.execSQL("DROP TABLE IF EXISTS "+TABLE_Classify+";");
			 db.execSQL("DROP TABLE IF EXISTS "+TABLE_SubClassify+";");
			 db.execSQL("DROP TABLE IF EXISTS "+TABLE_MyCollection+";");
			 db.execSQL("DROP TABLE IF EXISTS "+TABLE_CityShoppingCar+";");
			 Log.v(TAG, "drop Table DiningTable ok");
			 Log.v(TAG, "drop Table Classify ok");
			 Log.v(TAG, "drop Table SubClassify ok");
			 Log.v(TAG, "drop Table MyCollection ok");
			 Log.v(TAG, "drop Table CityShoppingCar ok");
			 db.setTransactionSuccessful();
		}catch(SQLException  ex){
			ex.printStackTrace();
		}finally{
			db.endTransaction();
		}
//		删除原表后 创建新表
		 onCreate(db);
	}
	protected  DatabaseHelper dbHelper = null;
	
	/**
	 * 更新方法
	 * */
	public  void update(String sql)
	{
		// Runs the string as given with no bind arguments, so callers must build and escape it; an
		// SQLException from execSQL reaches the caller.
		getWritableDatabase().execSQL(sql);
		Log.v(TAG, sql);
	}
	
	/**
	 * 删除方法
	 * */
	public  void delete(String sql)
	{
		// Same body as update; only the name differs.
		getWritableDatabase().execSQL(sql);
		Log.v(TAG, sql);
	}
	
	public SQLiteDatabase getConnection()
	{
		// Returns the helper's writable database, opening it and running onCreate or onUpgrade on
		// first use.
		return dbHelper.getWritableDatabase();
	}
	
	public void closeConnection()
	{
		// Closes the open database, so any SQLiteDatabase obtained earlier from getConnection must
		// not be used afterwards.
		dbHelper.close();
	}
}
