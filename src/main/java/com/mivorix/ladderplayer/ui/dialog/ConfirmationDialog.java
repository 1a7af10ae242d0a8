/*
 * Provides a two-button confirm dialog whose title, content, button texts and style are set
 * through chainable setters after construction. Clicks are reported through its own nested
 * OnDialogClick. The constructor runs initView, which finds the views and wires both buttons to
 * call the listener first and then dismiss. setStyle and setDialogVisibility both hide or show the
 * cancel button with its divider, and setDialogVisibility also swaps the sure button's background
 * to match. dismiss resets the static isShow flag, which is shared by every instance.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

/**
 * 多功能对话框
 * 1.可选择确定按钮或者更多的按钮
 */
public class ConfirmationDialog extends Dialog {

    public static final int DIALOG_NO_CANCEL = 2008;                 //只能点击确定的对话框

    public static final int DIALOG_NORAML = 2009;                    //既能选择确定、也能选择取消

    /**
     * A nested interface, separate from com.mivorix.ladderplayer.common.OnDialogClick used by the
     * other dialogs.
     */
    private OnDialogClick onDialogClick;                             //没啥，就是个点击事件

    private TextView tvTitle;                                        //标题
    private TextView tvSure;                                         //确定
    private TextView tvCancel;                                       //取消

    private View viewVerticalLine;                                   //垂直的线

    private TextView mContent;                                      //内容文字

    private RelativeLayout mRelativeLayout;                        //父布局

    /**
     * Kept in step with Dialog by the setCancelable override so isCancelable can report it.
     */
    private boolean cancelable = true;

    public static boolean isShow = false;


    public ConfirmationDialog(Context context) {
        super(context);
        initView();
    }

    public void addOnClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    private void initView() {
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // cancelable is already true here, because field initializers run before the constructor
        // body calls initView.
        setCancelable(cancelable);
        setContentView(R.layout.dialog_conrimation);         //加载自身布局到当前Dialog中
        tvTitle = findViewById(R.id.tv_title);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        mRelativeLayout = findViewById(R.id.relative_content);
        mContent = findViewById(R.id.tv_content);
        viewVerticalLine = findViewById(R.id.view_vertical_line);             //垂直的线

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClick != null) {
                    onDialogClick.onCancel();
                }
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClick != null) {
                    onDialogClick.onSure();
                }
                dismiss();
            }
        });

        setOnShowListener(new OnShowListener() {                              //设置dialog的显示监听器
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
    }


    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * 设置确定按钮文字
     */
    public ConfirmationDialog setSure(String sure) {
        tvSure.setText(sure);
        return this;
    }

    /**
     * 对话框标题
     */
    public ConfirmationDialog setDialogTitle(CharSequence title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * 显示内容文字
     */
    public ConfirmationDialog setContentVisibity(String content) {
        // The content container is made visible together with setting its text.
        mRelativeLayout.setVisibility(View.VISIBLE);
        mContent.setText(content);
        return this;
    }

    public void setDialogVisibility(int visibiliy) {
        tvCancel.setVisibility(visibiliy);
        viewVerticalLine.setVisibility(visibiliy);
        Drawable d;
        // Only VISIBLE takes the first branch; for example, passing View.GONE hides the cancel
        // button and divider and gives the sure button dialog_btn_right_selector.
        if (visibiliy != View.GONE && visibiliy != View.INVISIBLE) {
            d = getContext().getDrawable(R.drawable.dialog_sure_selector);
        } else {
            d = getContext().getDrawable(R.drawable.dialog_btn_right_selector);
        }
        tvSure.setBackground(d);
    }

    /**
     * 设置取消按钮文字
     */
    public ConfirmationDialog setCancel(String cencel) {
        tvCancel.setText(cencel);
        return this;
    }


    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    /**
     * Unlike setDialogVisibility, this leaves the sure button's background unchanged; any style
     * other than DIALOG_NO_CANCEL shows the cancel button.
     */
    public ConfirmationDialog setStyle(int style) {
        if (style == DIALOG_NO_CANCEL) {
            viewVerticalLine.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else {
            viewVerticalLine.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // isShow is static, so clearing it here affects all instances of this class.
        isShow = false;
    }

    public interface OnDialogClick {
        void onSure();

        void onCancel();
    }
}
