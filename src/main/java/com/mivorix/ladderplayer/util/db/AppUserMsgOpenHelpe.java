/*
 * Opens the SQLite database acy_apply.db through ORMLite, with one UserMsg table, and hands out
 * one shared helper plus a cached Dao for that table. Callers get the helper with getHelper, then
 * the Dao with getNFDao. close drops the cached Dao, so the next getNFDao call asks ORMLite for it
 * again.
 */
package com.mivorix.ladderplayer.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mivorix.ladderplayer.Entity.UserMsg;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class AppUserMsgOpenHelpe extends OrmLiteSqliteOpenHelper{
    private Dao<UserMsg, Integer>                applicationReceiptDao;

    private static final int DATABASE_VERSION = 3;												    // 数据库版本号
    private static final String DATABASE_NAME = "acy_apply.db";									    // 数据库名称
    private static AppUserMsgOpenHelpe instance;// 单例


    public AppUserMsgOpenHelpe(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // 单例获取该Helper
    public static synchronized AppUserMsgOpenHelpe getHelper(Context context)
    {
        // The first caller's Context builds the helper; contexts passed on later calls are
        // ignored.
        if (instance == null)
        {
            synchronized (AppUserMsgOpenHelpe.class)
            {
                if (instance == null)
                    instance = new AppUserMsgOpenHelpe(context);
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
        // Cleared so the next getNFDao call fetches a new Dao rather than returning the old one.
        applicationReceiptDao = null;
    }

    /***
     * 获取Dao
     *
     * @return UserMsg的Dao<br>
     * @throws SQLException
     */
    public Dao<UserMsg, Integer> getNFDao() throws SQLException {
        if (applicationReceiptDao == null) {
            // Built only on first use and reused afterwards; a failure propagates as SQLException
            // and leaves the field null, so a later call tries again.
            applicationReceiptDao = getDao(UserMsg.class);
        }
        return applicationReceiptDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UserMsg.class);
        } catch (SQLException e) {
            // Errors are only printed, so a failed create leaves the database without the UserMsg
            // table.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Every upgrade drops the table, ignoring errors if it is missing, and rebuilds it
            // empty, so stored UserMsg rows are lost whenever DATABASE_VERSION rises.
            TableUtils.dropTable(connectionSource,UserMsg.class,true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
