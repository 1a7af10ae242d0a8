/*
 * Stores and reads UserMsg rows through the ORMLite Dao from AppUserMsgOpenHelpe, behind one
 * shared instance. Writes that set an identity also save a user type in AuthPreferences: 1 when
 * the identity is "teacher", 0 otherwise. Several writes call queryAll afterwards, which logs the
 * whole table. SQLExceptions are printed and swallowed, so each method falls back to a default
 * result instead of throwing.
 */
package com.mivorix.ladderplayer.util.db;

import android.content.Context;

import com.mivorix.ladderplayer.Entity.UserMsg;
import com.mivorix.ladderplayer.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.netease.nim.musiceducation.AuthPreferences;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserMsgDao implements DaoImpl<UserMsg> {

    private Context mContext;
    private AppUserMsgOpenHelpe mHelper;
    private Dao dao;
    private static UserMsgDao instance;// 单例

    private UserMsgDao(Context context){
        mContext = context;
        try {
            mHelper = AppUserMsgOpenHelpe.getHelper(mContext);
            // The exception is only printed, leaving dao null if either step fails.
            dao = mHelper.getNFDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static UserMsgDao getInstance(Context context){
        if(instance == null){
            // Locks on the UserMsg class; the second null check stops two threads that both passed
            // the first check from building two instances.
            synchronized (UserMsg .class){

                if(instance == null){
                    instance = new UserMsgDao(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void insert(UserMsg msg) {
        try {
            // createOrUpdate inserts the row or, if its id already exists, updates it. A null
            // identity throws NullPointerException, which the SQLException catch does not stop.
            dao.createOrUpdate(msg);
            if (msg.getIdentity().equals("teacher")){
                AuthPreferences.saveUserType(1);
            }else {
                AuthPreferences.saveUserType(0);
            }

            queryAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void update(UserMsg msg) {
        try {
            dao.createOrUpdate(msg);
            if (msg.getIdentity().equals("teacher")){
                AuthPreferences.saveUserType(1);
            }else {
                AuthPreferences.saveUserType(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void delete(String photo)  {
        try {
            // Matches rows on the photo column and deletes them one by one; with no match the list
            // is empty and nothing is deleted.
            ArrayList<UserMsg> userMsgs = (ArrayList<UserMsg>)dao.queryForEq("photo", photo);
            if(userMsgs!=null){
                for (UserMsg msg:userMsgs) {
                    dao.delete(msg);
                }
                queryAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }


    }

    @Override
    public ArrayList<UserMsg> queryId(int id) {
        return null;
    }

    @Override
    public ArrayList<UserMsg> queryAll() {
        ArrayList<UserMsg> userMsgs = null;
        try {
            // userMsgs stays null when the query fails, and null is what callers get back.
            userMsgs = (ArrayList<UserMsg>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if(userMsgs != null){
            LogUtil.tag("缓存数据",userMsgs.toString());
        }
        return userMsgs;
    }

    @Override
    public long queryCount() {
        long count = 0;
        try {
            count = dao.queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public int deleteAll() {
        // -1 marks a failed delete; otherwise this holds the number of rows removed.
        int i = -1 ;
        try {
            i = dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    public void insert(ArrayList<UserMsg> userMsg)
    {
        try {
            // Replaces the whole table with the given list; deleteAll catches its own errors, so
            // create still runs even if clearing failed.
            deleteAll();
            dao.create(userMsg);
            queryAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String queryPhone(String phone) {
        List<UserMsg> userMsg = queryAll();
        String type ="";
        if(userMsg==null){
            return "";
        }
        // Scanning goes on after a match, so with duplicate accounts the identity of the last
        // matching row wins; no match returns an empty string.
        for (UserMsg msg:userMsg) {
            if(phone.equals(msg.getAccount())){
              type =  msg.getIdentity();
            }
        }
        return type;
    }

    @Override
    public void update(String phone,String identity) {
        List<UserMsg> userMsg = queryAll();
        if(userMsg==null){
            return;
        }
        for (UserMsg msg:userMsg) {
            if(phone.equals(msg.getAccount())){
                msg.setIdentity(identity);
                try {
                    // Every row with this account is deleted, so the row created below ends up the
                    // only one for it. Example: rows for account a with identities student and
                    // teacher are both removed, then one row for a with the new identity is
                    // created.
                    dao.delete(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            UserMsg msg = new UserMsg();
            msg.setAccount(phone);
            msg.setIdentity(identity);
            // The new row carries only account and identity; other fields of the deleted rows are
            // not carried over.
            dao.createOrUpdate(msg);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if(identity.equals("teacher")){
            AuthPreferences.saveUserType(1);
        }else {
            AuthPreferences.saveUserType(0);
        }

    }
}
