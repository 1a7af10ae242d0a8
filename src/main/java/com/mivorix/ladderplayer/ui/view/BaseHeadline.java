/*
 * A reusable title bar that inflates its layout into itself and exposes setters for a left close
 * area, a right action area, a title, a mirror toggle and a network-error banner. All three
 * constructors run the same init, so the child views are found once. Several setters also make
 * their target visible as a side effect. This means a caller that sets a listener, icon or text
 * does not need a separate visibility call. Tapping the network-exception layout opens the system
 * settings through APPUtil.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.APPUtil;

public class BaseHeadline extends RelativeLayout {

    private RelativeLayout headlineBg,netView,networkAnomalyRelative;
    private RelativeLayout leftLayout, rightLayout;

    private RelativeLayout contentLayout;
    private ImageView closeImg, rightImg;
    public ImageView mIrror;
    public RelativeLayout relativeMirror;
    private TextView closeText,networkAnomaly, rightText, titleView;

    public BaseHeadline(Context context) {
        super(context);
        init(context);
    }

    public BaseHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseHeadline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * RelativeLayout, so the findViewById calls below search this view's own children.
     */
    private void init(Context context) {
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_commont_headline, this);
        headlineBg = findViewById(R.id.vc_headline_bg);
        netView = findViewById(R.id.vc_network_exception_layout);
        networkAnomalyRelative = findViewById(R.id.vc_network_anomaly_relative);
        leftLayout = findViewById(R.id.vc_back_close_layout);
        rightLayout = findViewById(R.id.vc_headline_opera_layout);
        contentLayout = findViewById(R.id.vc_headline_content_fragment);
        closeImg = findViewById(R.id.vc_close_img);
        rightImg = findViewById(R.id.vc_headline_opera_img);
        mIrror = findViewById(R.id.img_mirror);
        relativeMirror = findViewById(R.id.ll_mirror);
        closeText = findViewById(R.id.vc_close_txt);
        networkAnomaly = findViewById(R.id.vc_network_anomaly);
        rightText = findViewById(R.id.vc_headline_opera_text);
        titleView = findViewById(R.id.vc_headline_title);
        // The default action for the exception layout; setNetworkAnomalyClickListener sets the
        // listener on a different view.
        netView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                APPUtil.startToSettings(getContext());
            }
        });
    }

    public void addContentView(View view) {
        // The content container is revealed before adding, and each call appends another child
        // rather than replacing the current one.
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.addView(view);
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public void hindBringToFront() {
        // Raises only the header background in z-order among its siblings, for example above added
        // content.
        headlineBg.bringToFront();
    }

    /**
     * 设置表头背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor, so callers coloring this view color only the inner
        // header background.
        headlineBg.setBackgroundColor(color);
    }

    /**
     * 设置标题背景颜色
     */
    public void setBackgroundTitleColor(int color) {
        titleView.setBackgroundColor(color);
    }

    /**
     * 设置表头是否显示
     */
    public void setBarVisibility(int visibility) {
        headlineBg.setVisibility(visibility);
    }

    /**
     * 设置关闭按钮的图标
     */
    public void setLeftImageResource(int resId) {
        closeImg.setImageResource(resId);
    }

    /**
     * 设置关闭按钮的点击事件
     */
    public void setLeftLayoutClickListener(OnClickListener onClickListener) {
        // Setting a listener also reveals the left area, even if setLeftLayoutVisibility hid it
        // earlier.
        leftLayout.setVisibility(VISIBLE);
        leftLayout.setOnClickListener(onClickListener);
    }

    /**
     * 设置返回按钮的是否显示
     */
    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    /**
     * 设置关闭按钮的文字
     */
    public void setLeftTextResource(int resId) {
        closeText.setText(resId);
    }

    /**
     * 设置关闭按钮的文字
     */
    public void setLeftTextResource(String text) {
        closeText.setText(text);
    }

    /**
     * 设置返回按钮的文字是否显示
     */
    public void setLeftTextViewVisibility(int visibility) {
        closeText.setVisibility(visibility);
    }

    /**
     * 设置镜面翻转监听
     */
    public void setMirrorClickListener(OnClickListener onClickListener) {
        // The icon is made visible but the listener goes on the surrounding container, whose own
        // visibility is controlled by setVisibility(boolean) or setVisibilityIrror.
        mIrror.setVisibility(VISIBLE);
        relativeMirror.setOnClickListener(onClickListener);
    }

    /**
     * 设置网络异常提示是否隐藏，true 为隐藏
     */
    public void setNetView(boolean b) {
        // true hides both network views and false shows both, so the two always change together.
        if (b) {
            netView.setVisibility(GONE);
            networkAnomalyRelative.setVisibility(GONE);
        } else {
            networkAnomalyRelative.setVisibility(VISIBLE);
            netView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置网络异常按钮的点击事件
     */
    public void setNetworkAnomalyClickListener(OnClickListener onClickListener) {
        networkAnomalyRelative.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边视图的背景资源
     */
    public void setRightBackgroundResource(int resId) {
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.setBackgroundResource(resId);
    }

    /**
     * 设置右边按钮的图标
     */
    public void setRightImageResource(int resId) {
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(resId);
    }

    /**
     * 设置右边视图的点击事件
     */
    public void setRightLayoutClickListener(OnClickListener onClickListener) {
        rightLayout.setVisibility(VISIBLE);
        rightLayout.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边按钮的文字颜色
     */
    public void setRightTextColor(int colorRes) {
        // colorRes is a color resource id resolved through Context.getColor, not a color value.
        rightText.setTextColor(getContext().getColor(colorRes));
    }

    /**
     * 设置右边按钮的文字
     */
    public void setRightTextResource2(int resId) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(resId);
    }

    /**
     * 设置右边按钮的文字
     */
    public void setRightTextResource2(String resStr) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(resStr);
    }

    /**
     * 设置右边文字的大小
     */
    public void setRightTextSize(int size) {
        // TextView.setTextSize with a single argument interprets the size in scaled pixels.
        rightText.setTextSize(size);
    }

    /**
     * 设置右边视图的以及内容是否显示
     */
    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // A null title is ignored and the previous text stays, while an empty string does clear
        // it.
        if (title == null)
            return;
        titleView.setText(title);
    }

    /**
     * 设置镜面翻转按钮是否显示
     */
    public void setVisibility(boolean b) {
        // An overload taking a boolean, not an override of View.setVisibility, so it shows or
        // hides only the mirror container and never this view.
        if (b) {
            relativeMirror.setVisibility(VISIBLE);
        } else {
            relativeMirror.setVisibility(GONE);
        }
    }

    /**
     * 设置镜面翻转按钮是否显示
     */
    public void setVisibilityIrror(int visibility) {
        relativeMirror.setVisibility(visibility);
    }

    /**
     * 设置标题
     */
    public void setTitle(CharSequence title) {
        // The CharSequence overload keeps any styling spans in the text and follows the same null
        // rule.
        if (title == null)
            return;
        titleView.setText(title);
    }
}
