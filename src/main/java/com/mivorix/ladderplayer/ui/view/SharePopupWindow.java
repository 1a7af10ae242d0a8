/*
 * Bottom share sheet built on PopupWindow: the caller builds it from an Activity, fills in share
 * data through the setters, then calls show(), which dims the host window to half opacity and
 * shows the inflated layout at the bottom of the decor view. Each share row reads the current
 * field values when clicked, branches on the share type (0 for an image, any other value for a web
 * page) and hands them to the WxRelevantUtils singleton before dismissing. The dismiss listener
 * sets the window alpha back to 1, so share, cancel, save and outside taps all undo the dim. An
 * optional save row writes the bitmap through FileUtils and shows a toast.
 */
package com.mivorix.ladderplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.mivorix.ladderplayer.util.FileUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.WxRelevantUtils;
import com.netease.nim.musiceducation.R;

public class SharePopupWindow extends PopupWindow {
    private Context mContext;
    /**
     * show() sets this window's alpha to 0.5 and the dismiss listener sets it back to 1, so both
     * act on this same object.
     */
    private Window mWindow;// 获取Window对象
    private RelativeLayout mRelativeFC, mRelativeWX, mRelativeQQ, mRelativeSave;
    private LinearLayout mCancel;
    /**
     * 分享类型:0为分享图片,其他为分享网页
     */
    private int mShareType;
    private String mTitle;
    private String mContent;
    private String mWebUrl;
    /**
     * Read only by the mRelativeQQ handler, for both share types.
     */
    private String mImgUrl;
    /**
     * Passed to the mRelativeFC and mRelativeWX handlers and written by the save row; it is read
     * at click time, so it can be set after the window is built.
     */
    private Bitmap mBitmap;
    /**
     * In web-page mode the mRelativeQQ handler takes its link from this WebView's getUrl(), not
     * from mWebUrl.
     */
    private WebView mWebView;

    /**
     * 不显示下载图片:默认
     */
    public SharePopupWindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // The cast requires the Context to be an Activity; any other Context throws
        // ClassCastException here.
        mWindow = ((Activity) mContext).getWindow();
        View view = View.inflate(mContext, R.layout.layout_share_pop_view, null);
        // Passing false leaves the save and cancel rows at whatever visibility the layout
        // declares.
        initView(view, false);
        initEvent(view);
    }

    /**
     * 是否显示下载图片
     */
    public SharePopupWindow(Context mContext,boolean showSave) {
        super(mContext);
        this.mContext = mContext;
        mWindow = ((Activity) mContext).getWindow();
        View view = View.inflate(mContext, R.layout.layout_share_pop_view, null);
        initView(view, showSave);
        initEvent(view);
    }

    /**
     * Each handler reads the fields through the getters when clicked and ends with dismiss(),
     * which fires the listener that restores the window alpha.
     */
    private void initEvent(final View view) {
        setOnDismissListener(new OnDismissListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.alpha = 1f;
                mWindow.setAttributes(params);
                if (view != null) {
                    view.setSelected(false);
                }
            }
        });
        mRelativeFC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Type 0 sends only the bitmap; any other value also sends title, content and
                // mWebUrl as a web page. This row and mRelativeWX differ only in the integer
                // passed, 2 here and 1 there.
                if (getShareType() == 0) {
                    WxRelevantUtils.getInstance().shareImgToWx(mContext, 2,
                            getBitmap());
                } else {
                    WxRelevantUtils.getInstance().shareWebPageToWx(mContext,
                            2, getBitmap(), getTitle(), getContent(), getWebUrl());
                }
                dismiss();
            }
        });
        mRelativeWX.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getShareType() == 0) {
                    WxRelevantUtils.getInstance().shareImgToWx(mContext, 1,
                            getBitmap());
                } else {
                    WxRelevantUtils.getInstance().shareWebPageToWx(mContext,
                            1, getBitmap(), getTitle(), getContent(), getWebUrl());
                }
                dismiss();
            }
        });
        mRelativeQQ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getShareType() == 0) {
                    WxRelevantUtils.getInstance().shaerImageToQQ(mContext, getImgUrl());
                } else {
                    String webUrl = getWebView().getUrl();
                    WxRelevantUtils.getInstance().shareImageTextToQQ(mContext, getTitle(), getContent(), getImgUrl(), webUrl);
                }
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRelativeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current bitmap, then shows the toast and closes; this row is shown
                // only when the two-argument constructor gets true.
                final Bitmap bitmap = getBitmap();
                FileUtils.saveBitmap(mContext, bitmap);
                ToastUtils.showShort(mContext, "图片保存成功");
                dismiss();
            }
        });
    }

    private void initView(View view, boolean showSave) {
        mRelativeFC = (RelativeLayout) view.findViewById(R.id.share_faquan);
        mRelativeWX = (RelativeLayout) view.findViewById(R.id.share_wechat);
        mRelativeQQ = (RelativeLayout) view.findViewById(R.id.share_qq);
        mCancel = (LinearLayout) view.findViewById(R.id.linear_mCncel);
        mRelativeSave = (RelativeLayout) view.findViewById(R.id.share_save);
        // Only turns rows on and never hides them, so their default visibility comes from the
        // layout.
        if (showSave) {
            mRelativeSave.setVisibility(View.VISIBLE);
            mCancel.setVisibility(View.VISIBLE);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        // An empty background drawable together with outside-touchable and focusable lets a tap
        // outside the popup or the back key close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.share_pop_anim_style);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getContent() {
        return mContent;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getShareType() {
        return mShareType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public void setShareType(int shareType) {
        this.mShareType = shareType;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setWebUrl(String webUrl) {
        this.mWebUrl = webUrl;
    }

    public void setWebView(WebView webView) {
        this.mWebView = webView;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        // Dims the whole host window before showing; the dim is undone only through the dismiss
        // listener set in initEvent.
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = 0.5f;
        mWindow.setAttributes(params);
        // Anchored to the decor view with bottom gravity and zero offsets, so the full-width sheet
        // sits at the bottom of the screen.
        showAtLocation(mWindow.getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
