/*
 * A centered popup that renders an HTML string in a WebView and dims the host window while it is
 * open. show lowers the host window's alpha to 0.5 before displaying the popup. The dismiss
 * listener sets the alpha back to 1, so the window is restored however the popup closes: the
 * cancel text, an outside touch or back.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

public class InvitationRuleWindow extends PopupWindow {

    /**
     * Its attributes are changed by show and put back by the dismiss listener.
     */
    private final Window mWindow;
    private  TextView mTxt;
    private  WebView mWebView;
    private  TextView mCancel;
    private Context mContext;

    /**
     * html is loaded once here, and the popup wraps its content in both dimensions.
     */
    public InvitationRuleWindow(Context context, Window window, String html) {
        super(context);
        mContext = context;
        this.mWindow = window;

        View view = View.inflate(context, R.layout.window_invitation_rule, null);
        mWebView = (WebView) view.findViewById(R.id.webview);
        mCancel = (TextView) view.findViewById(R.id.cancel_rule);

        //设置是否支持缩放
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);//设置webview推荐使用的窗口，使html界面自适应屏幕
        settings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式，也设置为true
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setAllowFileAccess(true);//设置允许访问文件数据
        settings.setBuiltInZoomControls(false);//是否支持缩放
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持打开新窗口
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);//DOM Storage
        settings.setDatabaseEnabled(true);

        settings.setBlockNetworkImage(false); //设置网络图像，如果设置为true则不请求网络图像资源
        settings.setSavePassword(false); //不保存密码

        settings.setDefaultFontSize(42);//设置默认的字体大小
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT); //设置popupwindow的尺寸
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a null base URL the page loads as about:blank, so relative links and image paths in
        // html have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);//设置与html标签的关联

        setOutsideTouchable(true);//设置点击PopupWindow外面区域，进行消失
        setFocusable(true); //设置PopupWindow设置捕获触屏点击事件
        setContentView(view);
        // A non-null background is what lets an outside touch dismiss a PopupWindow on older
        // platform releases.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
                layoutParams.alpha = 1f;
                mWindow.setAttributes(layoutParams);
            }
        });
        setAnimationStyle(R.style.popup_window_anim);  //设置popupWindow动画

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * parent only supplies the window token; the popup is centered with no offset.
     */
    public void show(View parent) {
        // Alpha fades the whole host window, content included, not just a scrim behind the popup.
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.alpha = 0.5f; //设置灰度
        mWindow.setAttributes(layoutParams);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
