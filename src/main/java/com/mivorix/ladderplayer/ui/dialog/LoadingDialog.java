/*
 * A modal spinner dialog that shows an optional message and an image rotating at constant speed.
 * The constructors store the message, image and cancel flag, and onCreate applies them when it
 * builds the views and starts the animation. dismiss stops the animation before closing. By
 * default neither back nor an outside touch can cancel it.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.R;

/**
 *  自定义LoadingDialog，通过加载图片转圈圈提高交互体验
 */

public class LoadingDialog extends Dialog {

    private static final String TAG = LoadingDialog.class.getCanonicalName();
    //判断加载框上可以消失
    private boolean mCancelable = false;
    //加载框信息
    private String mMessage;
    //加载框图片
    private int mImageId;
    /**
     * Created in onCreate, so it is null until the dialog is first shown; dismiss checks for that.
     */
    private Animation operatingAnim;

    /**
     * Each shorter constructor uses the dialog style and no cancelling. Where an argument is
     * absent it passes an empty message and image 0, which keep the layout's defaults.
     */
    public LoadingDialog(@NonNull Context context, String message, int imageId) {
        this(context, R.style.dialog, message, imageId, false);
    }

    public LoadingDialog(@NonNull Context context, String message) {
        this(context, R.style.dialog, message, 0, false);
    }

    public LoadingDialog(@NonNull Context context) {
        this(context,R.style.dialog,"",0,false);
    }

    public LoadingDialog(@NonNull Context context, boolean cancelable) {
        this(context, R.style.dialog, "",0, cancelable);
    }

    public LoadingDialog(@NonNull Context context, int themeResId, String message, int imageId, boolean cancelable) {
        super(context, themeResId);
        mMessage = message;
        mImageId = imageId;
        mCancelable = cancelable;
    }

    @Override
    public void dismiss() {
        if (operatingAnim != null) {
            operatingAnim.cancel();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_loading);
        setCancelable(mCancelable);
        setCanceledOnTouchOutside(mCancelable);
        LinearLayout layout = (LinearLayout) findViewById(R.id.dialog_loading_view);
        // The whole panel is drawn at 80% opacity.
        layout.setAlpha(0.8f);
        TextView textView = (TextView) findViewById(R.id.loading_tvMessage);
        ImageView imageView = (ImageView) findViewById(R.id.loading_ivProgress);
        if (!TextUtils.isEmpty(mMessage)) {
            textView.setText(mMessage);
        }
        // 0 means no custom image, so the layout's own progress image stays.
        if(mImageId != 0) {
            imageView.setImageResource(mImageId);
        }
        operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        // A linear interpolator keeps the rotation speed even, with no slowing at the end of each
        // turn.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imageView.startAnimation(operatingAnim);
    }

    /**
     * When cancelling is off, back returns false without calling super, so Dialog's own back
     * handling never sees the press. Other keys go to super unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mCancelable && super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
