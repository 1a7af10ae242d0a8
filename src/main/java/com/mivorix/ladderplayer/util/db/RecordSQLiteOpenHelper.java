/*
 * Opens the SQLite database acy.search.db, version 3, whose single records table holds an
 * auto-numbered id and a name.
 */
package com.mivorix.ladderplayer.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    // 数据库名
    private static final String DB_NAME = "acy.search.db";
    // 数据库版本
    private static final int DB_VERSION = 3;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 建表语句，参数：主键名、名称
        String sql = "CREATE TABLE IF NOT EXISTS records"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);";
        // IF NOT EXISTS keeps this from failing when the table is already present; onUpgrade
        // leaves existing rows as they are when the version changes.
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
