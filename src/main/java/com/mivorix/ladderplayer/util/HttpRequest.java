/*
 * Sends GET, POST, file-upload, JSON and download requests through the OkHttpUtils library, and by
 * default attaches a JWT token to them. getInstance installs a shared OkHttpClient, so it must run
 * before any request method. Most methods call getToken, which builds the token from the user data
 * stored in SPUtils and the local user database. Each method then puts the token into the URL
 * query, the parameter map or a form field, and hands the request to OkHttpUtils with the caller's
 * callback.
 */
package com.mivorix.ladderplayer.util;

import android.text.TextUtils;

import com.mivorix.ladderplayer.MyApplication;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class HttpRequest {

    /**
     * Value in minutes, used for the connect, read and write timeouts and for connection-pool idle
     * eviction.
     */
    public static final int HTTP_TIME = 3;
    public static HttpRequest httpRequest;

    /**
     * Creates the shared instance on the first call only. Every call, however, builds a new
     * OkHttpClient and installs it globally, so these settings apply to requests made after the
     * call.
     */
    public static HttpRequest getInstance() {
        if (httpRequest == null) {
            httpRequest = new HttpRequest();
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(HTTP_TIME, TimeUnit.MINUTES)
                .readTimeout(HTTP_TIME, TimeUnit.MINUTES)
                .writeTimeout(HTTP_TIME, TimeUnit.MINUTES)
                .connectionPool(new ConnectionPool(32, HTTP_TIME, TimeUnit.MINUTES))
                .build();

        OkHttpUtils.initClient(okHttpClient);

        return httpRequest;
    }

    public void get(String url, JsonCallback callback) {
        String token = getToken(true);
        if (!TextUtils.isEmpty(token)) {
            url += "?" + "token" + "=" + token;
        }
        OkHttpUtils
                .get().url(url).build().execute(callback);
    }

    public void getNoToken(String url, boolean needToken, StringCallback callback) {
        OkHttpUtils
                .get().url(url).build().execute(callback);
    }

    public void get(String url, Map<String, String> params, JsonCallback callback) {
        String token = getToken(true);
        if (!TextUtils.isEmpty(token)) {
            if (params == null) {
                // A null map is replaced so the token can still be added. A non-null map from the
                // caller gets the "token" entry written into it.
                params = new HashMap<String, String>();
            }
            params.put("token", token);
        }
        OkHttpUtils
                .get().url(url).params(params).build().execute(callback);
    }

    public void get(String url, Map<String, String> params, boolean needToken, String tag, JsonCallback callback) {
        // With needToken false, getToken returns "", so no token parameter is added.
        String token = getToken(needToken);
        if (!TextUtils.isEmpty(token)) {
            if (params == null) {
                params = new HashMap<String, String>();
            }
            params.put("token", token);
        }
        LogUtil.tag(tag, url + "\n" + String.valueOf(params));
        OkHttpUtils
                .get().url(url).params(params).build().execute(callback);
    }

    public void get(String url, boolean needToken, String tag, JsonCallback callback) {
        String token = getToken(needToken);
        if (!TextUtils.isEmpty(token)) {
            url += "?" + "token" + "=" + token;
        }
        LogUtil.tag(tag, url);
        OkHttpUtils
                .get().url(url).build().execute(callback);
    }


    /**
     * 下载文件
     */
    public void downloadFile(String url, String fileId, String path, FileCallBack callback) {
        // The FileCallBack receives the response body.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(callback);
    }


    /**
     * post
     */
    public void post(String url, Map<String, String> params, JsonCallback callback) {
        String token = getToken(true);
        if (!TextUtils.isEmpty(token)) {
            if (params == null) {
                params = new HashMap<String, String>();
            }
            params.put("token", token);
        }
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * post
     */
    public void post(String url, Map<String, String> params, boolean needToken, JsonCallback callback) {
        String token = getToken(needToken);
        if (!TextUtils.isEmpty(token)) {
            if (params == null) {
                params = new HashMap<String, String>();
            }
            params.put("token", token);
        }
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * post
     */
    public void post(String url, Map<String, String> params, String tag, JsonCallback callback) {
        String token = getToken(true);
        if (!TextUtils.isEmpty(token)) {
            if (params == null) {
                params = new HashMap<String, String>();
            }
            params.put("token", token);
        }
        LogUtil.tag(tag, url + "\n" + String.valueOf(params));
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * post
     */
    public void postFile(String url, File filePath, JsonCallback callback) {
        String token = getToken(true);
        // The token goes in the URL because the request body carries only the raw file.
        if (!TextUtils.isEmpty(token)) {
            url += "?" + "token" + "=" + token;
        }
        OkHttpUtils.postFile()
                .url(url)
                .file(filePath)
                .build()
                .execute(callback);
    }

    public void postFileFormBody(String url, File file, JsonCallback callback) {
        String token = getToken(true);
        // Sends a multipart form whose file part is named "file" with filename "test", and the
        // token goes in as a form field rather than in the URL.
        OkHttpUtils.post()
                .url(url)
                .addFile("file", "test", file)
                .addParams("token", token)
                .build()
                .execute(callback);
    }

    /**
     * 提交json格式字符串
     */
    public void postJsonContent(String url, Object content, JsonCallback callback) {
        String token = getToken(true);
        if (!TextUtils.isEmpty(token)) {
            url += "?" + "token" + "=" + token;
        }


        // Serializes content with JsonUtils.toJson and sends it as a UTF-8 application/json body.
        OkHttpUtils
                .postString()
                .url(url)
                .content(JsonUtils.toJson(content))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * post
     */
    public void postFile(String url, File filePath, boolean needToken, JsonCallback callback) {
        String token = getToken(needToken);
        if (!TextUtils.isEmpty(token)) {
            url += "?" + "token" + "=" + token;
        }
        OkHttpUtils.postFile()
                .url(url)
                .file(filePath)
                .build()
                .execute(callback);
    }

    /**
     * Same as the two-argument form-body upload, with an extra "type" form field.
     */
    public void postFileFormBody(String url, File filePath, String type, JsonCallback callback) {
        String token = getToken(true);
        OkHttpUtils.post()
                .url(url)
                .addFile("file", "test", filePath)
                .addParams("token", token)
                .addParams("type", type)
                .build()
                .execute(callback);
    }

    /**
     * Returns "" when needToken is false. Otherwise it returns the stored "token", or a JWT newly
     * generated from the stored id, phone, referral code and role.
     */
    public String getToken(boolean needToken) {
        String phone = SPUtils.getInstance().getString("userPhone");
        String id = SPUtils.getInstance().getString("userId");
        // 1 for anyone who is not stored as a teacher, 2 for a teacher
        int role = 2;
        String invite = "";
        String token = "";
        if (needToken) {
            // Uses an empty string when the user has no referral code.
            invite = StringUtils.isEmpty(SPUtils.getInstance().getUserInfo().getReferral_code()) ? "" : SPUtils.getInstance().getUserInfo().getReferral_code();
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                // Role drops to 1 unless the local user database records this phone as "teacher".
                if (!UserMsgDao.getInstance(MyApplication.getAppContext()).queryPhone(phone).equals("teacher")) {
                    role = 1;
                } else {
                    role = 2;
                }
                token = EncryptUtils.JWTGenerate(id, phone, invite, role);
            } else {
                token = SPUtils.getInstance().getString("token");
                // "time" is read as an expiry in epoch milliseconds. For example, with time 1000
                // and a current time of 1500, a new token is generated and returned. That token is
                // not written back to SPUtils here.
                long expTime = SPUtils.getInstance().getLong("time");
                if (System.currentTimeMillis() > new Date(expTime).getTime()) {
                    // Role still starts at 2 in this branch, so the same teacher rule gives the
                    // same role as in the no-token branch.
                    if (!UserMsgDao.getInstance(MyApplication.getAppContext()).queryPhone(phone).equals("teacher")) {
                        role = 1;
                    }
                    token = EncryptUtils.JWTGenerate(id, phone, invite, role);
                }
            }
        }
        // Logs "***" in place of a non-empty token, and "" otherwise.
        LogUtil.tag("tag", "????token==" + (TextUtils.isEmpty(token) ? "" : "***"));
        return token;
    }
}
