/*
 * A toast-like dialog that shows a short message without dimming the screen. It closes itself
 * after 1.5 seconds, or earlier on back or an outside touch. Views are built in onCreate, so the
 * timer starts when the dialog is first shown.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

public class FilletToast extends Dialog {

    private TextView textView;

    private String msg;

    private Handler handler;

    private Runnable autoDismiss;

    public FilletToast(Context context,String msg) {
        super(context, R.style.fillet_toast);
        this.msg=msg;
    }

    private void initView() {
        setContentView(R.layout.toast_view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        textView=findViewById(R.id.content);

        getWindow().setDimAmount(0f);

        // An empty or null message keeps the layout's default text.
        if (!TextUtils.isEmpty(msg)){
            textView.setText(msg);
        }


        handler = new Handler();
        autoDismiss = new Runnable() {//1.5秒后自动消失
            @Override
            public void run() {
                dismiss();
            }
        };
        handler.postDelayed(autoDismiss,1500);
    }

    /**
     * Drops the pending auto-dismiss so it does not run after the window is gone.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacks(autoDismiss);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    /**
     * textView is assigned in onCreate, so this works only once the dialog has been shown.
     */
    public void setText(String msg){
        textView.setText(msg);
    }
}
