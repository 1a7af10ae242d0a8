/*
 * A two-button confirm dialog with a title, a content text and a close area that starts hidden.
 * The constructor inflates the layout and wires every view, so the text, visibility and listener
 * setters can be called right after construction and before show. Cancel and sure first notify the
 * registered OnDialogClick, if there is one, and then dismiss. The close area only dismisses.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.common.OnDialogClick;

public class DedicineMoversExitDialog extends Dialog {
    private OnDialogClick onDialogClick;
    public static final int DIALOG_NO_CANCEL = 2008;
    private TextView tvTitle, tvCancel, tvSure,mContent;
    private View   viewVerticalLine;//分割线
    private RelativeLayout dialogQuit;//dialog本身
    /**
     * Read by initView during construction; field initializers run before the constructor body, so
     * the value seen there is true.
     */
    private boolean cancelable = true;
    private String spName;
    private boolean isCheck = false;
    public static boolean isShow = false;
    public DedicineMoversExitDialog(Context context) {
        super(context);
        initView();
    }
    public DedicineMoversExitDialog(Context context, String spName) {
        super(context);
        initView();
        // Assigned after initView has run, so nothing in initView can see it.
        this.spName = spName;
    }
    public void setCancel(String cancel) {
        tvCancel.setText(cancel);
    }
    /**
     * Records the flag in the field and passes it on to super.setCancelable, so Dialog's own
     * cancel handling follows it.
     */
    @Override
    public void setCancelable(boolean flag) {
        this.cancelable = flag;
        super.setCancelable(flag);
    }

    /**
     * Returns this so the call can be chained with other setup calls.
     */
    public DedicineMoversExitDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public void setSure(String sure) {
        tvSure.setText(sure);
    }



    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE for the content text.
     */
    public void setVisibilityContent(int value) {
        mContent.setVisibility(value);
    }

    /**
     * The close area starts INVISIBLE, so it appears only after a call here with View.VISIBLE.
     */
    public void setVisibilityQuit(int value) {
        dialogQuit.setVisibility(value);
    }

    /**
     * Runs from the constructor, so the window and all views exist before any setter is called.
     * The transparent window background lets the layout's own shape show without the default
     * dialog frame.
     */
    private void initView() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(cancelable);
        setContentView(R.layout.dialog_dedicine_movers);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSure = (TextView) findViewById(R.id.tvSure);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        mContent= (TextView) findViewById(R.id.mContent);

        viewVerticalLine = findViewById(R.id.viewVerticalLine);
        dialogQuit = (RelativeLayout) findViewById(R.id.dialog_quit);
        dialogQuit.setVisibility(View.INVISIBLE);

        dialogQuit.setOnClickListener(new View.OnClickListener() {        // Dialog的关闭按钮
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {       // Dialog的取消事件
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then just closes the dialog.
                if (onDialogClick != null) {
                    onDialogClick.onCancel();
                }
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {         // Dialog的确定事件
            @Override
            public void onClick(View v) {
                if (onDialogClick != null) {
                    onDialogClick.onSure();
                }
                dismiss();
            }
        });
    }

}
