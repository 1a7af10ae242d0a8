package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J15-J20 booking and paying lessons, master classes and plans; J59 the WeChat pay callback. */
public class BookingJobsTest extends AppTestBase {

    /** J59: WeChat hands its pay result to WXPayEntryActivity through the SDK's message channel. */
    @Test
    public void wechatPayResultIsToldAsItsCodeRoutesIt() {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        int[] codes = {0, -2, -1};
        String[] toasts = {"支付成功", "用户取消", "支付失败"};
        for (int i = 0; i < codes.length; i++) {
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            Bundle b = new Bundle();
            resp.toBundle(b);
            b.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.content = "weixin://sendresp";
            args.bundle = b;
            MMessageActV2.send(app, args);
            Intent sent = shadowOf(app).getNextStartedActivity();
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
            assertEquals(toasts[i], toast());
            assertTrue(entry.isFinishing());
        }
    }

    /** The latest toast's text, also for ToastUtils' toasts that carry their own TextView. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t != null && t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
