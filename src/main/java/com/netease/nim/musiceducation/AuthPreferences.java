/*
 * Stores the login account, token, user type and room info, one key each, in the private
 * SharedPreferences file "musiceducation", reached through AppCache's context. Each save uses
 * apply(), which updates the in-memory values at once and writes to disk later, so a get right
 * after a save already sees the new value. A missing string reads as "".
 */
package com.netease.nim.musiceducation;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.musiceducation.app.AppCache;

/**
 * The IM login (account, token), the user type and the room info, kept in SharedPreferences.
 */
public class AuthPreferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_TYPE = "userType";
    private static final String KEY_ROOM_INFO = "roomInfo";

    public static void saveUserAccount(String account) {
        prefs().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getUserAccount() {
        return prefs().getString(KEY_USER_ACCOUNT, "");
    }

    public static void saveUserToken(String token) {
        prefs().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return prefs().getString(KEY_USER_TOKEN, "");
    }

    /** @param type 0 student, 1 teacher, -1 logged out */
    public static void saveUserType(int type) {
        prefs().edit().putInt(KEY_USER_TYPE, type).apply();
    }

    /** -1 until a user type is saved. */
    public static int getKeyUserType() {
        return prefs().getInt(KEY_USER_TYPE, -1);
    }

    public static void saveRoomInfo(String roomInfo) {
        prefs().edit().putString(KEY_ROOM_INFO, roomInfo).apply();
    }

    private static SharedPreferences prefs() {
        // The file is looked up again on every call through AppCache's context; nothing is cached
        // in this class.
        return AppCache.getContext().getSharedPreferences("musiceducation", Context.MODE_PRIVATE);
    }
}
