/*
 * Variant of JsonCallback that returns the whole cleaned response body instead of the parsed data
 * field. It still parses the envelope and rejects a non-zero errcode with a "code-message"
 * Exception. Otherwise it returns the body cast to T, so T is expected to be String. onError uses
 * its own message table, stays silent for NullPointerException and JSONException, and logs every
 * error. The loading dialog still comes from JsonCallback's onBefore and onAfter.
 */
package com.mivorix.ladderplayer.util;

import android.app.Activity;

import com.mivorix.ladderplayer.Entity.HttpResult;
import com.mivorix.ladderplayer.ui.dialog.FilletToast;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.security.auth.login.LoginException;

import okhttp3.Call;
import okhttp3.Response;

public class JsonIntactCallback<T> extends JsonCallback<T> {

    /**
     * Holds its own copy of the Activity, because JsonCallback's fields are private.
     */
    private Activity mContext;

    public JsonIntactCallback(Activity mContext, boolean isShowDialog) {
        super(mContext, isShowDialog);
        this.mContext = mContext;
    }

    /**
     * 解析时候的错误
     **/
    private void setErrCode(String mErrcode) {
        // Same code table and toast choice as JsonCallback.setErrCode, repeated here because that
        // method is private.
        String[] error = mErrcode.split("-", -1);
        String errCode = error[0];
        int toType = -1;

        switch (errCode) {
            case "0":
                toType = 5;
                break;
            case "10003":
                toType = 0;
                break;
            case "10007":
                toType = 2;
                break;
            case "10009":
                toType = 3;
                break;
            case "10020":
                toType = 1;
                break;
            case "10040":
                toType = 4;
                break;
            default:
                toType = -1;
                break;
        }

        switch (toType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                new FilletToast(mContext, error[1]).show();
                break;
            case 5:
                break;
            default:
                ToastUtils.showShort(mContext, mErrcode.substring(mErrcode.indexOf("-") + 1, mErrcode.length()));
                break;
        }
    }

    @Override
    public void onResponse(T response, int id) {

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) { //网络连接错误
            ToastUtils.showShort(mContext, "网络连接失败，请连接网络....");
        } else if (e instanceof SocketTimeoutException) { //网络请求超时
            ToastUtils.showShort(mContext, "网络请求超时");
        } else if (e instanceof HttpRetryException) { //服务器拒绝请求
            ToastUtils.showShort(mContext, "服务器拒绝请求");
        } else if (e instanceof SocketException) { //网络请求取消
            ToastUtils.showShort(mContext, "网络请求取消！");
        } else if (e instanceof LoginException) {
            ToastUtils.showShort(mContext, e.getMessage());
        } else if (e instanceof IOException) {
            ToastUtils.showShort(mContext, "请求服务器失败，请稍后重试!!!");
        } else if (e instanceof NullPointerException || e instanceof JSONException) {
            // no toast for empty data or parse errors
        } else {
            // Only exceptions not matched above reach setErrCode, such as the errcode Exception
            // from parseNetworkResponse.
            setErrCode(e.getMessage());
        }
        // Logged for every error, after any toast.
        LogUtil.e("请求失败", e.getMessage() );
    }

    /**
     * 数据解析过程
     **/
    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        // First turns an escaped, quoted string value back into a plain one: raw "\"abc\"" becomes
        // "abc". It then strips the remaining backslashes and unwraps quoted arrays, as
        // JsonCallback does.
        body = body.replace("\"\\\"", "\"").replace("\\\"\"", "\"")
                .replace("\\", "")
                .replace("]\"","]")
                .replace("\"[","[");
        LogUtil.tag("请求数据", body);
        HttpResult<String> mResult = JSON.parseObject(body, new TypeReference<HttpResult<String>>() {});
        // The envelope is parsed only to check errcode. The cleaned body is returned, not data.
        if (mResult.getErrcode() != 0) {
            throw new Exception(mResult.getErrcode() + "-" + mResult.getErrmsg());
        } else {
            return (T) body;
        }
    }

}
