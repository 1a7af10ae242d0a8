/*
 * Turns an okhttp-utils response into a typed result and reports failures as toasts.
 * parseNetworkResponse cleans the raw body and reads it as an HttpResult<String> envelope. If
 * errcode is non-zero it throws an Exception with the message "code-message"; otherwise it parses
 * data into T. onError maps network exceptions to fixed messages and hands any other exception to
 * setErrCode, which reads the code back out of that message. An optional LoadingDialog is created
 * in the constructor, shown in onBefore and dismissed in onAfter.
 */
package com.mivorix.ladderplayer.util;

import android.app.Activity;

import com.mivorix.ladderplayer.Entity.HttpResult;
import com.mivorix.ladderplayer.ui.dialog.FilletToast;
import com.mivorix.ladderplayer.ui.dialog.LoadingDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.security.auth.login.LoginException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class JsonCallback<T> extends Callback<T> {
    /**
     * Runtime class name of the concrete subclass, used as the log tag.
     */
    private String tag = this.getClass().getName();

    private LoadingDialog loadingDialog;
    private boolean mIsShowDialog;
    private Activity mContext;
    /**
     * Set only by the three-argument constructor. When true, parseNetworkResponse keeps \n escapes
     * while stripping the other backslashes.
     */
    private boolean mShouldReplace;

    public JsonCallback(Activity context, boolean isShowDialog) {
        this.mContext = context;
        this.mIsShowDialog = isShowDialog;
        if (this.mIsShowDialog) initDialog();
    }

    private void initDialog() {
        loadingDialog = new LoadingDialog(mContext);
    }

    /**
     * 解析时候的错误
     **/
    private void setErrCode(String mErrcode) {

        // The message format is "code-text". A limit of -1 keeps trailing empty parts, so
        // "10007-msg" gives ["10007", "msg"].
        String[] error = mErrcode.split("-", -1);
        String errCode = error[0];

        int toType = -1;

        // The listed codes map to toast styles 0 to 4, code 0 maps to 5 (no toast), and anything
        // else maps to -1.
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
                // Known codes show error[1] in a FilletToast. error[1] stops at the next hyphen,
                // so "10007-a-b" shows "a".
                new FilletToast(mContext, error[1]).show();
                break;
            case 5:
                break;
            default:
                // Unknown codes show everything after the first hyphen, so "500-busy-retry" shows
                // "busy-retry". A message with no hyphen has indexOf -1 and is shown whole.
                ToastUtils.showShort(mContext, mErrcode.substring(mErrcode.indexOf("-") + 1, mErrcode.length()));
                break;
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // dismiss is guarded because the Activity may already be gone when the request ends; any
        // exception is only printed.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        if (mIsShowDialog) {
            // Shows the dialog only while the Activity is not finishing. The dialog exists only if
            // mIsShowDialog was true at construction.
            if (mContext instanceof Activity && !mContext.isFinishing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtil.e(tag, "onError:" + e.getMessage() + "-----id:" + id);
        // ConnectException extends SocketException, and all of these are IOExceptions. The
        // specific checks therefore come first and the general IOException branch last.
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
            ToastUtils.showShort(mContext, "哎呀，请求出错啦，请重新尝试!!!");
        } else {
            // Everything else goes to setErrCode, including the "code-message" Exception thrown by
            // parseNetworkResponse.
            setErrCode(e.getMessage());
        }
    }

    /**
     * Empty by default. Callers override it to receive the parsed T, which is null when data was
     * empty.
     */
    @Override
    public void onResponse(T response, int id) {
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        // Hides literal \n sequences behind the marker *-n, strips the other backslashes, unwraps
        // quoted arrays, then restores \n. For example, {"d":"[1]","m":"a\nb"} becomes
        // {"d":[1],"m":"a\nb"}. Without the flag, \n would become a plain n.
        if (mShouldReplace) {
            body = body.replace("\\n", "*-n")
                    .replace("\\", "")
                    .replace("]\"","]")
                    .replace("\"[","[")
                    .replace("*-n", "\\n");
        } else {
            body = body.replace("\\", "")
                    .replace("]\"","]")
                    .replace("\"[","[");
        }
        LogUtil.tag(tag, "response:" + body);
        // The envelope is read with data as a String so that its target type can be chosen
        // afterwards.
        HttpResult<String> mResult = JSON.parseObject(body, new TypeReference<HttpResult<String>>() {
        });

        // Reads T from the generic superclass. This works only when the callback is created as a
        // subclass that fixes T, such as new JsonCallback<User>(activity, true) { ... }.
        Type dataType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        // A non-zero errcode becomes an Exception with the message "errcode-errmsg", which
        // setErrCode later splits.
        if (mResult.getErrcode() != 0) {
            throw new Exception(mResult.getErrcode() + "-" + mResult.getErrmsg());
        }
        if (mResult.getData() != null && !"".equals(mResult.getData())) {
            T parsedData;
            // A String target gets data unchanged; any other type is parsed from the data string.
            if (dataType.equals(String.class)) {
                parsedData = (T) mResult.getData();
            } else {
                parsedData = JSON.parseObject(mResult.getData(), dataType);
            }
            if (parsedData == null || parsedData == "") {
                throw new NullPointerException(mResult.getErrcode() + "-" + mResult.getErrmsg());
            }
            return parsedData;
        } else {
            // Null or empty data yields a null result without an error.
            return null;
        }
    }

    /**
     * Same as the two-argument constructor, plus the shouldReplace flag for newline handling.
     */
    public JsonCallback(Activity context, boolean isShowDialog, boolean shouldReplace) {
        this.mContext = context;
        this.mIsShowDialog = isShowDialog;
        this.mShouldReplace = shouldReplace;
        if (this.mIsShowDialog) initDialog();
    }
}
