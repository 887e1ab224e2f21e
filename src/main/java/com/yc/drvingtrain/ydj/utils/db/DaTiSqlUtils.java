/*
 * Wraps one SQLite database file holding a favourites table of exam questions, opened through a
 * nested SQLiteOpenHelper. The constructor only creates the helper; openDB must run before inist,
 * deleteData or queryData, since db stays null until then. The data methods take a table name, so
 * they act on any table in the file, and closeDB and onDestory both close the same handle.
 */
package com.yc.drvingtrain.ydj.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DaTiSqlUtils {
    private DaTiSqlHelp DBHelper;
    private SQLiteDatabase db;
    private Context context;

    public static final String DATABASE_NAME = "dati.db";
    public static final int DATABASE_VERSION = 1;
    public static final String KeMuType = "KeMuType";    //科目
    public static final String QuestionsType = "questionsType";  //考试类型
    public static final String RowNumber = "rowNumber"; // 题号
    public static final String QuestionsName = "questionsName";  //现在题目
    public static final String QuestionsImagePath = "imaPath"; //图片路径
    public static final String QuestionsItem_A = "item_a"; //item_a
    public static final String QuestionsItem_B = "item_b"; //item_b
    public static final String QuestionsItem_C = "item_c"; //item_c
    public static final String QuestionsItem_D = "item_d"; //item_d
    public static final String QuestionsIsAsion = "isAson"; //是否有子题
    public static final String COLLECTION_TABLE_NAME = "COLLECTION_TABLE";  //收藏
    /**
     * Columns after id are declared without types, so SQLite stores whatever each ContentValues
     * entry holds; id is assigned automatically.
     */
    private static final String Collection_TABLE = "create table " + COLLECTION_TABLE_NAME + "("
            + "id integer primary key autoincrement," + KeMuType + "," + QuestionsType + ","
            + RowNumber + "," + QuestionsName + "," + QuestionsImagePath + ","
            + QuestionsItem_A + "," + QuestionsItem_B + "," + QuestionsItem_C + ","
            + QuestionsItem_D + "," + QuestionsIsAsion
            + ")";

    public static class DaTiSqlHelp extends SQLiteOpenHelper {

        // 構造函數
        public DaTiSqlHelp(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not yet exist, creating the favourites table.
            db.execSQL(Collection_TABLE);
        }

        /**
         * Left empty, so raising DATABASE_VERSION keeps the existing table and data as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
        }

    }

    //---打开---
    public DaTiSqlUtils openDB() throws SQLException {
        // getWritableDatabase creates the file and calls onCreate on first use; returning this
        // lets opening chain into a query.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---关闭---
    public void closeDB() {
        db.close();
    }

    public DaTiSqlUtils(Context context) {
        this.context = context;
        DBHelper = new DaTiSqlHelp(context);
    }

    /****************插入数据*******************/
    public void inist(String tableName, ContentValues initialValues) {
        db.insert(tableName, null, initialValues);
    }

    /****************删除数据*******************/
    public void deleteData(String tableName, String columnName, String[] args) {
        // Builds the clause columnName=?, so args needs exactly one value; every row whose column
        // matches it is removed.
        db.delete(tableName, columnName + "=?", args);
    }

    /**
     * 查询数据
     *
     * @param sql
     * @return
     */
    public Cursor queryData(String sql, String[] sting) {
        // The caller owns the returned cursor and must close it.
        Cursor cursor = db.rawQuery(sql, sting);
        return cursor;
    }


    /**
     * 关闭数据库
     */
    public void onDestory() {
        db.close();
    }



}
