/*
 * Declares the storage operations a record Dao offers: single and bulk insert, updates, deletes by
 * key or all, and queries by id, all, count or phone.
 */
package com.mivorix.ladderplayer.util.db;

import java.util.ArrayList;

public interface DaoImpl<T> {
    void insert(T msg);
    void update(T msg);
    void delete(String photo);
    ArrayList<T> queryId(int id);
    ArrayList<T> queryAll();
    long queryCount();
    int deleteAll();
    void insert(ArrayList<T> phoneNum);
    String queryPhone(String phone);
    void update(String phone,String identity);
}
