/*
 * Receives WeChat Pay results and reports them. On success it shows a toast, posts an OrderEvent
 * carrying "finish" on EventBus and closes; a cancel (-2) or any other error code only shows a
 * toast before closing. Results arriving through onCreate or onNewIntent both go through
 * handleIntent to onResp.
 */
package com.mivorix.ladderplayer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wf_share_activity_empty);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

        Log.v("debug", String.valueOf(baseReq.openId));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // errCode 0 means success, and -2 means the user cancelled.
        if (baseResp.errCode == 0) {
            ToastUtils.showShort(this, "支付成功");
            EventBus.getDefault().post(new OrderEvent("finish"));
            finish();
        } else if (baseResp.errCode == -2) {
            Toast.makeText(this, "用户取消", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }


}
