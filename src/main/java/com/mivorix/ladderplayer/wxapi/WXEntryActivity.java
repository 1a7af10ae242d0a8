/*
 * Receives WeChat callbacks for login and share: handleIntent in onCreate routes the result to
 * onResp, which reacts and always closes the activity. A successful login hands the returned
 * authorization code to requestAccessToken. That method exchanges the code over HTTP for an access
 * token and openid and posts them as a WxLoginEvent on EventBus. A successful share posts the
 * string "shareSuccess", and a cancel shows a toast.
 */
package com.mivorix.ladderplayer.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.mivorix.ladderplayer.Entity.WxLoginEvent;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    // 微信返回的请求类型：登录
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    // 微信返回的请求类型：分享
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    private final String className = WXEntryActivity.class.getSimpleName();
    private IWXAPI api;


    private void requestAccessToken(String code) {
        // Builds the OAuth access_token GET URL under Constant.WX_API_URL, filling appid, secret
        // and the one-time code in that order, with grant_type authorization_code.
        @SuppressLint("DefaultLocale") String url = String.format(Constant.WX_API_URL + "sns/oauth2/access_token?appid=%s" +
                   "&secret=%s" +
                   "&code=%s" +
                   "&grant_type=authorization_code","YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET",code);
        // The request runs asynchronously, so onResp has already called finish by the time a
        // callback runs; the toasts therefore use the application context.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(getApplicationContext(), "登录失败");
            }

            @Override
            public void onResponse(String response, int id) {


                try {
                    JSONObject json = new JSONObject(response);
                    // A reply lacking openid or access_token throws JSONException and ends in the
                    // failure toast instead of an event.
                    String openId = json.getString("openid").trim() ;
                    String accessToken = json.getString("access_token").trim();
                    EventBus.getDefault().post(new WxLoginEvent(accessToken,openId));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getApplicationContext(), "登录失败");
                }


            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Parses the launching intent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // A denied authorization closes silently, with no toast.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Type 2 is a share; any other type, login included, is reported as a cancelled
                // login.
                if (RETURN_MSG_TYPE_SHARE == resp.getType()){
                    ToastUtils.showShort(this,"分享失败");
                } else
                    ToastUtils.showShort(this,"登录取消");
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Types other than login and share are ignored.
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        requestAccessToken(((SendAuth.Resp)resp).code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:


                        EventBus.getDefault().post("shareSuccess");
                        break;
                }
                break;
        }

        finish();
    }

}
