/*
 * Shows a second-level confirmation dialog whose title, content, sure and cancel texts are set
 * through chainable setters, with clicks reported through the shared common OnDialogClick. The
 * constructor runs initView, so the views exist before any setter is called. show and dismiss use
 * the static isShow flag as a guard. While one instance of this class is showing, further show
 * calls on any instance are ignored until dismiss clears the flag.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.common.OnDialogClick;

public class ConfirmationSecondLevelDialog extends Dialog {

    public static final int DIALOG_NO_CANCEL = 2008;

    public static final int DIALOG_NORAML = 2009;

    private OnDialogClick onDialogClick;

    private TextView tvContent;
    private TextView tvTitle;
    private TextView tvSure;
    private TextView tvCancel;

    private View viewVerticalLine;

    private boolean cancelable = true;
    private int dialogStyle;
    private Context context;

    public static boolean isShow = false;


    public ConfirmationSecondLevelDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public void addOnClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }


    private void initView() {
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // The field is true at this point, so the dialog starts cancelable.
        setCancelable(cancelable);
        setContentView(R.layout.dialog_confirmation_second_level);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        viewVerticalLine = findViewById(R.id.view_vertical_line);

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

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
    }

    @Override
    public void show() {
        // For example, dialog A shows and sets isShow; B.show() then does nothing until
        // A.dismiss() resets the flag.
        if (!isShow) {
            isShow = true;
            super.show();
        }
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public ConfirmationSecondLevelDialog setSure(String sure) {
        tvSure.setText(sure);
        return this;
    }

    public ConfirmationSecondLevelDialog setDialogContent(CharSequence content) {
        tvContent.setText(content);
        return this;
    }


    public ConfirmationSecondLevelDialog setDialogTitle(CharSequence title) {
        tvTitle.setText(title);
        return this;
    }

    public ConfirmationSecondLevelDialog setCancel(String cencel) {
        tvCancel.setText(cencel);
        return this;
    }


    @Override
    public void setCancelable(boolean cancelable) {
        // The field is updated before the superclass call, so isCancelable returns the new value.
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    public ConfirmationSecondLevelDialog setStyle(int style) {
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
        // Clearing the flag after super.dismiss lets show work again for every instance.
        super.dismiss();
        isShow = false;
    }
}
