/*
 * Wraps a private SharedPreferences file from the application context, caching one wrapper per
 * file name in a static map so repeated getInstance calls share it. Every write goes through
 * apply, which updates memory at once and writes to disk in the background. Typed getters return
 * fixed defaults for missing keys, and the user and settlement beans are stored as fastjson text
 * under the keys user and infoBean.
 */
package com.mivorix.ladderplayer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivorix.ladderplayer.Entity.InfoBean;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences of the app context, one instance per file name.
 */
public class SPUtils {
    /** File of the teacher's master-class state, keyed by course id. */
    public static final String TEACHER_MASTER_STATE = "teacherMasterState";
    private static final String DEFAULT_NAME = "spUtils";
    /**
     * A plain HashMap, touched only inside the synchronized getInstance(String), which serializes
     * lookup and insert.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String name) {
        // Relies on MyApplication.getAppContext() being available at the first getInstance call
        // for each file name.
        sp = MyApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static synchronized SPUtils getInstance(String spName) {
        SPUtils utils = INSTANCES.get(spName);
        if (utils == null) {
            utils = new SPUtils(spName);
            INSTANCES.put(spName, utils);
        }
        return utils;
    }

    public void put(String key, String value) {
        // apply reports no failure, but a read straight after still sees the new value because the
        // in-memory copy is updated immediately.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, which getUserInfo and getInfoBean test with
        // TextUtils.isEmpty.
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /** 0 when unset ("state": teacher certification not submitted). */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    /** Stores the logged-in user and the fields read on their own (id, name, phone, IM token). */
    public void setUserInfo(RegisterData data) {
        // The JSON of the whole object and the four single fields go through one editor, so a
        // single apply commits them together.
        sp.edit().putString("user", JSON.toJSONString(data))
                .putString("userId", data.getId())
                .putString("userName", data.getUsername())
                .putString("userPhone", data.getPhone())
                .putString("rm_token", data.getImToken())
                .apply();
    }

    /** null when nobody is logged in. */
    public RegisterData getUserInfo() {
        String json = getString("user");
        // Each call parses a new object, so changes made to it are not stored until setUserInfo is
        // called again.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, RegisterData.class);
    }

    public void setInfoBean(InfoBean infoBean) {
        put("infoBean", JSON.toJSONString(infoBean));
    }

    /** An empty bean until the teacher's settlement record has been stored. */
    public InfoBean getInfoBean() {
        String json = getString("infoBean");
        // Unlike getUserInfo, a missing record yields a new InfoBean rather than null, so callers
        // need no null check.
        return TextUtils.isEmpty(json) ? new InfoBean() : JSON.parseObject(json, InfoBean.class);
    }
}
