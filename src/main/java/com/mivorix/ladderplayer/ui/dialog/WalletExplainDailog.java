/*
 * A full-screen popup that shows a fixed, numbered explanation of the prepaid course-fee balance
 * over a dimmed host screen. The Window passed in is shared state: show() lowers its alpha to 0.5
 * before displaying the popup, and the dismiss listener sets it back to 1.0. Dimming and restoring
 * therefore stay paired however the popup closes.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

public class WalletExplainDailog extends PopupWindow {

    /**
     * Host activity window whose alpha is changed to dim the screen behind the popup; it must be
     * the window the anchor view belongs to.
     */
    private final Window mWindow;
    private TextView mCancel;
    private TextView mDesc;
    private Context mContext;

    public WalletExplainDailog(Context context, Window window) {
        super(context);
        mContext = context;
        mWindow = window;
        View view = View.inflate(context, R.layout.dialog_wallet_explain, null);
        mCancel =  view.findViewById(R.id.cancel);
        mDesc = view.findViewById(R.id.tv_desc);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mDesc.setText("1.说明：此金额为学生预支付的课程费用\n2.上课：完成课程后课时费及服务费会在此金额中扣除\n3.取消课程：取消当节课程的费用会从此金额中扣除并返还给学生");
        setOutsideTouchable(false);
        setFocusable(false);
        setContentView(view);
        setBackgroundDrawable(new BitmapDrawable());
        // Restoring alpha here rather than in the cancel handler covers every dismiss path,
        // including a direct dismiss() call from outside.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            layoutParams.alpha = 1.0f;
            mWindow.setAttributes(layoutParams);
        });
        setAnimationStyle(R.style.dropMenuAnim);
        mCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * The anchor view only supplies the window token and must already be attached; the popup is
     * centered whatever the view's position.
     */
    public void show(View view) {
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.alpha = 0.5f;
        mWindow.setAttributes(layoutParams);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
