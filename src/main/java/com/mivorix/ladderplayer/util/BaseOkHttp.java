/*
 * Sends the app's HTTP requests asynchronously through OkHttp and hands the raw response text back
 * through two single-method callback interfaces. Public overloads fill in defaults and delegate to
 * private GET and form-POST workers, while a JSON POST and a multipart upload stand alone. The
 * GET, form-POST and upload paths share one token step: a non-empty token from SPUtils is parsed
 * as a date, regenerated through EncryptUtils when the current time is later, then attached as a
 * query parameter, form field or multipart field. Except on the GET path, a response reaches the
 * success callback only when it validates as JSON whose HttpResult errcode is 0. When a
 * LoadingDialog is passed, it is dismissed in both the failure and the response callbacks.
 */
package com.mivorix.ladderplayer.util;

import android.content.Context;
import android.text.TextUtils;

import com.mivorix.ladderplayer.Entity.HttpResult;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * description： 网络请求
 */
public class BaseOkHttp {

    /**
     * Lazily created single instance; it keeps no other state, because every request builds its
     * own client.
     */
    private static BaseOkHttp mInstance;

    /**
     * Receives the full response body as text; the POST and upload paths call it only after the
     * body validated as JSON with errcode 0, while the GET path calls it with any body.
     */
    public interface BaseHttpSuccess {
        void onSuccess(String jsonStr);
    }

    /**
     * Receives the IOException message on network failure; the Context-less form POST also passes
     * the server's errmsg or a fixed parse-error message here.
     */
    public interface BaseHttpFailure{
        void onFailure(String message);
    }

    /**
     * Builds a fresh client per call with 10 s connect and write timeouts and a 30 s read timeout;
     * the two form POST workers do not use it and run with OkHttp's default timeouts instead.
     */
    private OkHttpClient taken() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return okHttpClient;
    }

    /**
     * Creates the instance on first use and returns that same instance afterwards.
     */
    public static BaseOkHttp getInstance() {
        if (mInstance == null) {
            mInstance = new BaseOkHttp();
        }
        return mInstance;
    }

    /**http 请求*/
    public void doPostJson(String url, String json, final String tag,
                           final LoadingDialog loadingDialog,
                           final BaseHttpSuccess baseHttpSuccess,
                           final BaseHttpFailure baseHttpFailure) {
        // The json string is posted unchanged as an application/json body; unlike the other paths,
        // no token is added to it.
        OkHttpClient mOkHttpClient = taken();

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json);
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)//发送json格式参数
                .build();
        final Call call = mOkHttpClient.newCall(request);
        // Both the URL and the full JSON payload are logged under the caller's tag.
        LogUtil.tag(tag, url);
        LogUtil.tag(tag, json);
        // The callbacks run on an OkHttp worker thread after enqueue has returned, so this method
        // returns before any result arrives.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.tag(tag,"onFailure: ");
                if (baseHttpFailure !=null){
                    baseHttpFailure.onFailure(e.getMessage());
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                // Parsing is attempted only when JsonUtils.validate accepts the text; anything
                // else leaves httpResult null, so neither callback runs and no toast appears,
                // while the dialog below is still dismissed.
                HttpResult httpResult = JsonUtils.validate(responseBody) ? JsonUtils.fromJson(responseBody, HttpResult.class) : null;
                // An errcode of 0 marks success; the callback gets the raw body rather than the
                // parsed HttpResult.
                if (httpResult != null && httpResult.getErrcode() == 0) {
                    if (baseHttpSuccess != null) {
                        baseHttpSuccess.onSuccess(responseBody);
                    }
                } else if (httpResult != null) {
                    ToastUtils.makeText(httpResult.getErrmsg());
                }

                // The status line and every header are logged after the callbacks, whatever the
                // outcome.
                LogUtil.tag(tag, response.protocol() + " " + response.code() + " " + response.message());
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    LogUtil.tag(tag, headers.name(i) + ":" + headers.value(i));
                }

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * get 请求
     *
     * @param url                 地址
     */
    public void getOkHttpClient(String url, String method, LoadingDialog loadingDialog, BaseHttpSuccess baseHttpSuccess, BaseHttpFailure baseHttpFailure) {
        // Defaults isToken to true, so the stored token is attached whenever one exists.
        getBaseOkHttpClient(url, method, true, loadingDialog, baseHttpSuccess, baseHttpFailure);
    }

    /**
     * get 请求
     *
     * @param url                 地址
     */
    public void getOkHttpClient(String url, String method, boolean isToken, LoadingDialog loadingDialog, BaseHttpSuccess baseHttpSuccess, BaseHttpFailure baseHttpFailure) {
        // Same as the overload above, but lets the caller switch the token off.
        getBaseOkHttpClient(url, method, isToken, loadingDialog, baseHttpSuccess, baseHttpFailure);
    }

    /**
     * get 请求(回调无失败和异常)
     *
     * @param url                 地址
     */
    public void getOkHttpClient(String url, String method, LoadingDialog loadingDialog, BaseHttpSuccess baseHttpSuccess) {
        // Passes no failure callback, so network errors only reach the log and the dialog.
        getBaseOkHttpClient(url, method, true, loadingDialog, baseHttpSuccess, null);
    }

    /**
     * get 请求(回调无失败和异常)
     *
     * @param url                 地址
     */
    public void getOkHttpClient(String url, String method, LoadingDialog loadingDialog, boolean isToken, BaseHttpSuccess baseHttpSuccess) {
        // Here isToken comes after the dialog, a different argument order from the overload above;
        // the failure callback is again null.
        getBaseOkHttpClient(url, method, isToken, loadingDialog, baseHttpSuccess, null);
    }

    /**
     * Shared GET worker: optionally appends the token to the URL, then enqueues a plain GET whose
     * body is passed on without any JSON or errcode check.
     */
    private void getBaseOkHttpClient(String url, final String method, boolean isToken, final LoadingDialog loadingDialog, final BaseHttpSuccess baseHttpSuccess, final BaseHttpFailure baseHttpFailure) {
        // Stays empty unless a token is added below.
        String urlString = "";
        OkHttpClient mOkHttpClient = taken();
        // logged before the token is appended
        LogUtil.tag(method, url);
        // The token step runs only when isToken is set and SPUtils holds a non-empty token; with
        // no stored token the URL is sent unchanged.
        if (isToken && !TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            String token = SPUtils.getInstance().getString("token");
            long time = System.currentTimeMillis();
            // The stored token text is parsed by TimeUtils.string2Date and its time is compared
            // with the current time in milliseconds.
            long getTime = TimeUtils.string2Date(token).getTime();
            // When the current time is later, EncryptUtils.JWTGenerate is called with a name from
            // APPUtil.generateFileName and the current milliseconds, and the token is then read
            // again from SPUtils; the value read back is what gets sent.
            if ( time > getTime){
                String newKey = APPUtil.generateFileName();
                String directKey = System.currentTimeMillis() + "";

                EncryptUtils.JWTGenerate(newKey, directKey, "", 1);

                token = SPUtils.getInstance().getString("token");
            }
            // Example: url "api/list" with stored token "abc" becomes "api/list?token=abc".
            urlString = "?token=" + token;
            url = url + urlString;

        }
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The dialog is dismissed first here, before the failure callback, the reverse of
                // the order in the POST paths.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                LogUtil.tag(method, "onFailure: ");
                if (baseHttpFailure != null) {
                    baseHttpFailure.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissing before the body is read means the dialog closes even if reading the
                // body throws.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // the body can only be read once
                String responseBody = response.body().string();
                // Any body, including an error payload or non-JSON text, goes straight to the
                // success callback.
                if (baseHttpSuccess != null) {
                    baseHttpSuccess.onSuccess(responseBody);
                }
                LogUtil.tag(method, "onResponse: " + responseBody);
            }
        });
    }


    /**
     * Context-carrying overload: its worker shows errmsg through ToastUtils.showShort with that
     * context and takes no dialog.
     */
    public void postOkHttpClient(Context context, String url, HashMap map, String method, final BaseHttpSuccess baseHttpSuccess, final BaseHttpFailure baseHttpFailure) {
        postBaseOkHttpClient(context, url, map, method, true, baseHttpSuccess, baseHttpFailure);
    }

    /**
     * Token on by default, with both a dialog and a failure callback.
     */
    public void postOkHttpClient(String url, HashMap map, String method, final LoadingDialog loadingDialog, final BaseHttpSuccess baseHttpSuccess, final BaseHttpFailure baseHttpFailure) {
        postBaseOkHttpClient(url, map, method, true, loadingDialog, baseHttpSuccess, baseHttpFailure);
    }

    /**
     * Token on by default, with no failure callback.
     */
    public void postOkHttpClient(String url, HashMap map, String method, final LoadingDialog loadingDialog, final BaseHttpSuccess baseHttpSuccess) {
        postBaseOkHttpClient(url, map, method, true, loadingDialog, baseHttpSuccess, null);
    }

    /**
     * Lets the caller choose whether the token is attached.
     */
    public void postOkHttpClient(String url, HashMap map, String method, boolean isToken, final LoadingDialog loadingDialog, final BaseHttpSuccess baseHttpSuccess, final BaseHttpFailure baseHttpFailure) {
        postBaseOkHttpClient(url, map, method, isToken, loadingDialog, baseHttpSuccess, baseHttpFailure);
    }

    public void postOkHttpClient(String url, HashMap map, String method, boolean isToken, final LoadingDialog loadingDialog, final BaseHttpSuccess baseHttpSuccess) {
        postBaseOkHttpClient(url, map, method, isToken, loadingDialog, baseHttpSuccess, null);
    }

    /**
     * Form POST worker for the Context overload; it never dismisses a dialog, because none is
     * passed in.
     */
    private void postBaseOkHttpClient(final Context context, String url, HashMap<String, String> map, final String method, boolean isToken, final BaseHttpSuccess baseHttpSuccess, final BaseHttpFailure baseHttpFailure) {
        FormBody.Builder builder = new FormBody.Builder();
        // The same token step as the GET path, but the token travels as a form field named token.
        if (isToken && !TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            long time = System.currentTimeMillis();
            String token = SPUtils.getInstance().getString("token");
            long getTime = TimeUtils.string2Date(token).getTime();
            if ( time > getTime){
                String newKey = APPUtil.generateFileName();
                String directKey = System.currentTimeMillis() + "";
                EncryptUtils.JWTGenerate(newKey, directKey, "", 1);
                token = SPUtils.getInstance().getString("token");
            }
            // A null map is replaced so the token still has somewhere to go; a caller's non-null
            // map receives the token entry itself.
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("token", token);
        }
        // Each map entry becomes one form field; with no token and a null map, the body is an
        // empty form.
        if (map != null) {
            for (String key : map.keySet()) {
                builder.add(key, map.get(key));
            }
        }

        LogUtil.tag(method, url);
        // the token is kept out of the log
        HashMap<String, String> logMap = map == null ? null : new HashMap<>(map);
        if (logMap != null) {
            logMap.remove("token");
        }
        LogUtil.tag(method, String.valueOf(logMap));
        RequestBody formBody = builder.build();
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // A default OkHttpClient, not the one from taken(), so the timeouts set there do not
        // apply.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.tag(method, "onFailure: ");
                if (baseHttpFailure != null) {
                    baseHttpFailure.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                // Same success rule as doPostJson: valid JSON with errcode 0 reaches onSuccess, a
                // nonzero errcode shows a toast through the given context, and invalid JSON leads
                // only to the header log.
                HttpResult httpResult = JsonUtils.validate(responseBody) ? JsonUtils.fromJson(responseBody, HttpResult.class) : null;
                if (httpResult != null && httpResult.getErrcode() == 0) {
                    if (baseHttpSuccess != null) {
                        baseHttpSuccess.onSuccess(responseBody);
                    }
                } else if (httpResult != null) {
                    ToastUtils.showShort(context, httpResult.getErrmsg());
                }
                // Headers are logged here, but the status line and body are not.
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    LogUtil.tag(method, headers.name(i) + ":" + headers.value(i));
                }
            }
        });
    }

    /**
     * Form POST worker for the Context-less overloads; unlike the other POST paths, it also
     * reports server errors and unparseable bodies to the failure callback.
     */
    private void postBaseOkHttpClient(String url, HashMap<String, String> map, final String method, boolean isToken, final LoadingDialog loadingDialog, final BaseHttpSuccess baseHttpSuccess, final BaseHttpFailure baseHttpFailure) {
        FormBody.Builder builder = new FormBody.Builder();
        // The URL is logged before any token is added.
        LogUtil.tag(method, url);
        if (isToken && !TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            long time = System.currentTimeMillis();
            String token = SPUtils.getInstance().getString("token");
            long getTime = TimeUtils.string2Date(token).getTime();
            if ( time > getTime){
                String newKey = APPUtil.generateFileName();
                String directKey = System.currentTimeMillis() + "";
                EncryptUtils.JWTGenerate(newKey, directKey, "", 1);
                token = SPUtils.getInstance().getString("token");
            }
            // As above, a caller's non-null map gains the token entry directly.
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("token", token);
        }
        if (map != null) {
            for (String key : map.keySet()) {
                builder.add(key, map.get(key));
            }
        }

        // the token is kept out of the log
        HashMap<String, String> logMap = map == null ? null : new HashMap<>(map);
        if (logMap != null) {
            logMap.remove("token");
        }
        LogUtil.tag(method, String.valueOf(logMap));
        RequestBody formBody = builder.build();
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // Also a default client rather than the one from taken().
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.tag(method, "onFailure: ");
                if (baseHttpFailure != null) {
                    baseHttpFailure.onFailure(e.getMessage());
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                // The JSON check picks one of the two branches below, and each branch dismisses
                // the dialog itself.
                boolean validate = JsonUtils.validate(responseBody);
                if (validate) {
                    // The body is logged only when it is valid JSON, together with the status code
                    // and message.
                    LogUtil.tag(method, responseBody + " " + response.code() + " " + response.message());
                    HttpResult httpResult = JsonUtils.fromJson(responseBody, HttpResult.class);
                    // errcode 0 goes to the success callback; any other errcode goes to the
                    // failure callback first and then to a toast with errmsg.
                    if (httpResult != null && httpResult.getErrcode() == 0) {
                        if (baseHttpSuccess != null) {
                            baseHttpSuccess.onSuccess(responseBody);
                        }
                    } else if (httpResult != null) {
                        if (baseHttpFailure != null) {
                            baseHttpFailure.onFailure(httpResult.getErrmsg());
                        }
                        ToastUtils.makeText(httpResult.getErrmsg());
                    }
                    Headers headers = response.headers();
                    for (int i = 0; i < headers.size(); i++) {
                        LogUtil.tag(method, headers.name(i) + ":" + headers.value(i));
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } else {
                    // Non-JSON text ends here with a fixed parse-error message; the log line and
                    // the callback are both skipped when no failure callback was given.
                    if (baseHttpFailure != null) {
                        LogUtil.tag(method, "数据解析异常");
                        baseHttpFailure.onFailure("数据解析异常");
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

            }
        });
    }

    /**
     * Multipart upload: the token step always runs when a token is stored, because this path has
     * no isToken flag.
     */
    public void uploadFile(String url, File file, String fileName, String method, Map<String, String> params, final LoadingDialog loadingDialog, final BaseHttpSuccess baseHttpSuccess, final BaseHttpFailure baseHttpFailure) {
        OkHttpClient mOkHttpClient = taken();

        // The FORM type makes the body multipart/form-data, with one part per param plus the file
        // part.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);
        //追加参数
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            long time = System.currentTimeMillis();
            String token = SPUtils.getInstance().getString("token");
            long getTime = TimeUtils.string2Date(token).getTime();
            if ( time > getTime){
                String newKey = APPUtil.generateFileName();
                String directKey = System.currentTimeMillis() + "";

                EncryptUtils.JWTGenerate(newKey, directKey, "", 1);
                token = SPUtils.getInstance().getString("token");
            }
            // As with the form map, a caller's non-null params map gains the token entry itself.
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("token", token);
        }
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }

        //追加文件
        builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // The file is sent as a part named file, with the given fileName and an
        // application/octet-stream type; OkHttp reads its bytes when it writes the request, not at
        // this point.
        MultipartBody multipartBody = builder.build();
        //创建请求
        final Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        LogUtil.tag(method, url);
        // the token is kept out of the log
        Map<String, String> logParams = params == null ? null : new HashMap<>(params);
        if (logParams != null) {
            logParams.remove("token");
        }
        LogUtil.tag(method, String.valueOf(logParams));
        // Uses the client from taken(), with its timeouts, unlike the form POST paths.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.tag(method, "onFailure: " + e);
                if (baseHttpFailure != null) {
                    baseHttpFailure.onFailure(e.getMessage());
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                // Same success rule as doPostJson: only valid JSON with errcode 0 reaches the
                // success callback, a nonzero errcode is shown as a toast, and the failure
                // callback is used only for network errors.
                HttpResult httpResult = JsonUtils.validate(responseBody) ? JsonUtils.fromJson(responseBody, HttpResult.class) : null;
                if (httpResult != null && httpResult.getErrcode() == 0) {
                    if (baseHttpSuccess != null) {
                        baseHttpSuccess.onSuccess(responseBody);
                    }
                } else if (httpResult != null) {
                    ToastUtils.makeText(httpResult.getErrmsg());
                }

                // The status line and headers are logged after the callbacks, whatever the
                // outcome.
                LogUtil.tag(method, response.protocol() + " " + response.code() + " " + response.message());
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    LogUtil.tag(method, headers.name(i) + ":" + headers.value(i));
                }

                // The dialog is dismissed last, after logging, on every response path.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
