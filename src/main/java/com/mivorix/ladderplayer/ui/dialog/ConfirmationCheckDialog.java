/*
 * Builds a confirm dialog with title, content text, sure and cancel buttons, plus a tappable check
 * row whose state is saved to the "onceProperty" SPUtils store under spName. The constructor finds
 * the views and attaches listeners through initView, so the setters can be called right after
 * construction and before show. Clicks are reported through the shared common OnDialogClick, and
 * setStyle hides the cancel button and its divider for DIALOG_NO_CANCEL. The dialog ends up
 * non-cancelable because initView calls setCancelable(false) after the earlier
 * setCancelable(cancelable).
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.common.OnDialogClick;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;

/**
 * 多功能对话框
 */
public class ConfirmationCheckDialog extends Dialog {

    public static final int DIALOG_NO_CANCEL = 2008;                 //只能选择确定按钮的对话框

    public static final int DIALOG_NORAML = 2009;                    //既能选择确定,也能选择取消按钮的对话框

    private OnDialogClick onDialogClick;

    private TextView tvTitle;                                        //声明一个标题
    private TextView tvSure;                                         //声明一个赞同按钮
    private TextView tvCancel;                                       //声明一个取消按钮
    private TextView mCheckText;                                     //复选文字说明

    private View viewVerticalLine;                                   //一个垂直线。用于分隔视窗，美化UI

    private TextView mContent;                                      //内容文本

    /**
     * Mirrors the last value passed to setCancelable; after construction it is false.
     */
    private boolean cancelable = true;

    public static boolean isShow = false;

    /**
     * Starts false on each new dialog, so the first tap on the check row stores true.
     */
    private boolean isCheck = false;                                  //是否选择

    /**
     * A null or empty value turns off saving; it is set by the two-argument constructor after
     * initView.
     */
    private String spName;                                           //SharedPreferences 键名

    private RelativeLayout checkRelative;                            //点击能选择的文字。父布局

    private ImageView mCheck;                                        //是否选择的按钮


    public ConfirmationCheckDialog(Context context) {
        super(context);
        initView();
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    private void initView() {
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // setCancelable is overridden below to store the field and pass it on to the Dialog.
        setCancelable(cancelable);
        setContentView(R.layout.dialog_confirmation_check);         //初始化视窗界面
        tvTitle = findViewById(R.id.tv_title);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        mContent = findViewById(R.id.tv_content);
        mCheck = findViewById(R.id.check);
        mCheckText = findViewById(R.id.check_text);
        checkRelative = findViewById(R.id.relative_check);
        // This overrides the earlier call, so back and outside touches do not close the dialog
        // unless setCancelable(true) is called later.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        viewVerticalLine = findViewById(R.id.view_vertical_line);             //垂直条
        // This second confirm button dismisses before onSure, whereas tvSure below reports onSure
        // first and then dismisses.
        findViewById(R.id.confirm_check_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onDialogClick !=null){
                    onDialogClick.onSure();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClick !=null){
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

        checkRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state and swaps the icon; for example, two taps leave isCheck
                // false and store false again.
                isCheck = !isCheck;
                if (isCheck){
                    mCheck.setImageResource(R.drawable.check_mark_2);
                }else {
                    mCheck.setImageResource(R.drawable.unselected_button);
                }

                // spName is read at click time, so the value assigned after initView in the
                // two-argument constructor is the one used.
                if (!StringUtils.isEmpty(spName)){
                    SPUtils.getInstance("onceProperty").put(spName,isCheck);
                }

            }
        });

    }


    /**
     * 设置“确定”按钮文字
     */
    public void setSure(String sure) {
        tvSure.setText(sure);
    }

    /**
     * 设置标题
     */
    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置 提示语句
     */
    public ConfirmationCheckDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }


    public void setCheckText(String content){
        mCheckText.setText(content);
    }
    /**
     * 设置取消按钮文字
     */
    public void setCancel(String cencel) {
        tvCancel.setText(cencel);
    }


    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    /**
     * 设置样式，DIALOG_NO_CANCEL 时隐藏取消按钮
     */
    public ConfirmationCheckDialog setStyle(int style) {
        // Any value other than DIALOG_NO_CANCEL, including DIALOG_NORAML, shows both the cancel
        // button and the divider.
        if (style == DIALOG_NO_CANCEL) {
            viewVerticalLine.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else {
            viewVerticalLine.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * initView runs first so the views exist; spName only has to be set before the first tap on
     * the check row.
     */
    public ConfirmationCheckDialog(Context context, String spName){
        super(context);
        initView();
        this.spName = spName;
    }
}
