/*
 * Wraps the Tencent open SDKs for WeChat login, sharing and payment and for QQ sharing. The static
 * IWXAPI and Tencent clients are created lazily by initIwxapi and initTecnet on first use, then
 * reused with whatever context created them. Most entry points first check that the target client
 * app is installed, stopping with a toast if not, then fill an SDK request or Bundle and hand it
 * to the client. The URL variant of shareImgToWx downloads the image through getBitmap on a worker
 * thread before building the same request as the Bitmap variant.
 */
package com.mivorix.ladderplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.mivorix.ladderplayer.R;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class WxRelevantUtils {

    /**
     * Values for mShareType, read from the launching Intent in initWeiBo.
     */
    public final static int SHARE_CLIENT = 1;

    public final static int SHARE_ALL_IN_ONE = 2;

    /**
     * Edge in pixels of the square thumbnail; images are scaled to 150 by 150 without keeping
     * their aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Values for the code argument of the WeChat share methods: 1 picks a chat session, 2 the
     * friends' timeline.
     */
    public final static int SHARE_FRIEND = 1;

    public final static int SHARE_FRIEND_CIRCLE = 2;

    public final static String KEY_SHARE_TYPE = "key_share_type";

    /**
     * Created once by initIwxapi. shareWXMiniProgram uses it without creating it, so another
     * WeChat method must have run first.
     */
    public static IWXAPI iwxapi;

    /**
     * Created once by initTecnet from the application context.
     */
    public static Tencent mTencent;

    public static WxRelevantUtils mShareUtils;

    /**
     * 分享到调用该界面的app
     */
    private int mShareType = SHARE_CLIENT;


    /**
     * Request id made of the type plus the current time in milliseconds, e.g. "img" followed by
     * the millisecond digits. Two calls with the same type in one millisecond get the same id, and
     * a null type yields just the digits.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 判断packageName消息app是否安装
     */
    private boolean checkAppInstalled(Context context, String packageName) {
        // A null or empty name can match no package, so it returns false without querying the
        // package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        PackageManager pm = context.getPackageManager();
        // Flags 0 return basic package info, enough to compare packageName in a linear scan.
        List<PackageInfo> infoList = pm.getInstalledPackages(0);
        if (infoList == null || infoList.isEmpty())
            return false;
        for (int i = 0; i < infoList.size(); i++) {
            PackageInfo info = infoList.get(i);
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true when the WeChat client is missing, after showing the message, so callers return
     * early on true.
     */
    private static boolean checkWeixinApp(Context context) {
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showShort(context, "很抱歉，您没有安装微信客户端");
            return true;
        }
        return false;
    }

    public static WxRelevantUtils getInstance() {
        // Double-checked lazy creation: the lock is taken only while the instance is still null.
        if (mShareUtils == null) {
            synchronized (WxRelevantUtils.class) {
                if (mShareUtils == null) {
                    mShareUtils = new WxRelevantUtils();
                }
            }
        }
        return mShareUtils;
    }


    /**
     * 初始化微信对象
     */
    private void initIwxapi(Context context) {
        // The first context to arrive creates and registers the client; later contexts are
        // ignored.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
            iwxapi.registerApp("YOUR_WX_APP_ID");
        }
    }

    /**
     * 初始化腾讯对象
     */
    private void initTecnet(Context context) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        }
    }

    private void initWeiBo(final Context context) {
        boolean isInstallSinaWeibo = checkAppInstalled(context, "com.sina.weibo");
        if (!isInstallSinaWeibo) {
            ToastUtils.showShort(context, "您还没有安装微博客户端");
        } else {
            // Needs context to be an Activity. The share type comes from its Intent extra and
            // defaults to SHARE_CLIENT.
            mShareType = ((Activity) context).getIntent().getIntExtra(KEY_SHARE_TYPE, SHARE_CLIENT);
        }
    }

    //判断用户的手机是否安装了qq
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Either of the two QQ package names counts, compared ignoring case.
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    public void loginByWx(Context context) {
        initIwxapi(context);
        // Here the install check only shows its message; the auth request is sent in either case.
        checkWeixinApp(context);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The SDK returns the state with the login response, so the reply can be matched to this
        // request.
        req.state = "sample_wx_login";
        iwxapi.sendReq(req);
    }

    /**
     * Shares a local image: url is a file path placed under the local-image key. context must be
     * an Activity because shareToQQ takes one.
     */
    public void shaerImageToQQ(Context context, String url) {
        if (!isQQClientAvailable(context)) {
            ToastUtils.showShort(context, "您还没有安装QQ客户端");
            return;
        }
        initTecnet(context);
        Bundle bundle = new Bundle();
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, url);
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name));
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        bundle.putString(QQShare.SHARE_TO_QQ_EXT_INT, "");
        // BaseUIListener receives the share result from the QQ client.
        mTencent.shareToQQ((Activity) context, bundle, new BaseUIListener(context));

    }

    /**
     * Shares a titled link card: targetUrl opens on tap, and imageUrl supplies the preview
     * picture.
     */
    public void shareImageTextToQQ(Context context, String title, String summary, String targetUrl, String imageUrl) {
        if (!isQQClientAvailable(context)) {
            ToastUtils.showShort(context, "您还没有安装QQ客户端");
            return;
        }
        initTecnet(context);
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name));
        mTencent.shareToQQ((Activity) context, bundle, new BaseUIListener(context));
    }

    public void shareImgToWx(Context context, final int code, String url) {
        initIwxapi(context);
        boolean checkWx = checkWeixinApp(context);
        if (checkWx) {
            return;
        }

        // The download runs off the main thread, since Android forbids network access there. A
        // failed download ends the thread without telling the user.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = getBitmap(url);
                if (bmp == null) {
                    return;
                }
                //初始化WXImageObject并设置图片二进制数据
                WXImageObject imgObj = new WXImageObject(bmp);

                //初始化WXMediaMessage并赋值WXImageObject对象
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                //设置消息的缩略图
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                msg.thumbData = BitmapUtils.bitmap2Bytes(thumb, true);

                //SendMessageToWX通过Transaction来标识一个唯一的请求
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");

                //设置分享的消息对象，可以是WXTextObject, WXImageObject, WXLocationObject, WXVideoObject等对象
                req.message = msg;

                // Any code other than the two constants leaves scene at the request's default.
                if (code == SHARE_FRIEND) {
                    //发送给朋友
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if (code == SHARE_FRIEND_CIRCLE) {
                    //分享到朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                //发送请求
                iwxapi.sendReq(req);
            }
        }).start();

    }

    /**
     * Returns null on any failure (bad URL, connection or decode error); the exception is only
     * printed.
     */
    public Bitmap getBitmap(String url) {
        URL imgUrl = null;
        Bitmap bitmap = null;
        HttpURLConnection httpConn = null;
        InputStream is = null;
        try {
            imgUrl = new URL(url);
            URLConnection conn = imgUrl.openConnection();
            httpConn = (HttpURLConnection) conn;
            // The length sizes the stream buffer. If the server sends no length, getContentLength
            // returns -1 and the default buffer size is used.
            int length = httpConn.getContentLength();
            // getContentLength has already opened the connection, so this connect call is ignored.
            conn.connect();
            is = conn.getInputStream();
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block also releases the stream and the connection when reading or
            // decoding throws midway.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Same link-card share as shareImageTextToQQ; the keys are put in a different order, which
     * does not change the bundle.
     */
    public void shaerImageToQQ(Context context, String title, String summary, String url, String imageUrl) {
        if (!isQQClientAvailable(context)) {
            ToastUtils.showShort(context, "您还没有安装QQ客户端");
            return;
        }
        initTecnet(context);
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name));
        mTencent.shareToQQ((Activity) context, bundle, new BaseUIListener(context));

    }

    /**
     * 微信分享图片
     *
     * @param code      SHARE_FRIEND -分享到朋友    SHARE_FRIEND_CIRCLE -朋友圈
     * @param bitmap 要分享的图片
     */
    public void shareImgToWx(Context context, final int code, Bitmap bitmap) {
        initIwxapi(context);
        boolean checkWx = checkWeixinApp(context);
        if (checkWx) {
            return;
        }
        // Unlike the URL variant, this one runs on the calling thread and tells the user when the
        // bitmap is null.
        if (bitmap == null) {
            ToastUtils.showShort(context, "图片为空，分享失败！");
            return;
        }
        //初始化WXImageObject并设置图片二进制数据
        WXImageObject imgObj = new WXImageObject(bitmap);

        //初始化WXMediaMessage并赋值WXImageObject对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置消息的缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtils.bitmap2Bytes(thumb, true);

        //SendMessageToWX通过Transaction来标识一个唯一的请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");

        //设置分享的消息对象，可以是WXTextObject, WXImageObject, WXLocationObject, WXVideoObject等对象
        req.message = msg;

        if (code == SHARE_FRIEND) {
            //发送给朋友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (code == SHARE_FRIEND_CIRCLE) {
            //分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        //发送请求
        iwxapi.sendReq(req);

    }

    /**
     * 分享小程序
     */
    public void shareWXMiniProgram(
            String fallback,
            String userName,
            String path,
            String title,
            String description,
            Bitmap bitmap) {
        // Shares a mini program card to a chat session only; fallback is the web page used where
        // the client cannot open mini programs.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = fallback; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName; // 小程序原始id
        miniProgramObj.path = path; //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title; // 小程序消息title
        msg.description = description; // 小程序消息desc

        // bitmap must be non-null, as it is scaled without a check.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtils.bitmap2Bytes(thumb, true);  // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }

    /**
     * 分享到微信网页
     */
    public void shareWebPageToWx(Context context, int code, Bitmap bitmap, String title, String description, String url) {
        initIwxapi(context);
        boolean checkWx = checkWeixinApp(context);
        if (checkWx) {
            return;
        }
        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The thumbnail is optional here; bitmap2Bytes gets false, where the image shares pass
        // true.
        if (bitmap != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = BitmapUtils.bitmap2Bytes(thumb, false);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        // Message, scene and titles are set only for SHARE_FRIEND and SHARE_FRIEND_CIRCLE; for the
        // timeline the description also serves as the title.
        if (code == SHARE_FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = msg;
            msg.title = title;
            msg.description = description;
        } else if (code == SHARE_FRIEND_CIRCLE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            req.message = msg;
            msg.title = description;
            msg.description = description;
        }
        iwxapi.sendReq(req);

    }

    /**
     * 微信支付
     */
    public void startWxPay(Context context, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        initIwxapi(context);
        boolean checkWx = checkWeixinApp(context);
        if (checkWx) {
            return;
        }
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // The payment parameters come from the caller, while packageValue is the fixed value the
        // SDK expects for app pay.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp + "";
        request.sign = sign;
        // checkArgs validates the filled fields locally; only a passing request reaches the
        // client, otherwise a parameter-error toast is shown.
        boolean iswxay = request.checkArgs();
        if (iswxay) {

            iwxapi.sendReq(request);
        } else {
            ToastUtils.showShort(context, "参数错误");
        }

    }

    /**
     * Result callbacks for the Tencent UI; all three methods leave their argument unused.
     */
    class MyIUiListener implements IUiListener {

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object response) {

        }
    }

}
