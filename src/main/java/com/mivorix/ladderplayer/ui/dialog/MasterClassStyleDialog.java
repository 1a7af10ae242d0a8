/*
 * A centered confirm dialog with an image, a title, a content text and cancel and sure buttons in
 * a wrap-content window with a transparent background. The constructor builds and wires all views,
 * so the setters work right after construction; onCreate adds nothing. Cancel and sure each notify
 * the nested OnDialogClick listener, if one is set, and then dismiss.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

public class MasterClassStyleDialog extends  Dialog {
    private OnDialogClick onDialogClick;
    private ImageView imageView;
    private TextView tvTitle, tvCancel, tvSure,tvContent;
    private RelativeLayout isView;
    public MasterClassStyleDialog(Context context) {
        super(context);
        initView();
    }


    /**
     * Text setters return this so calls can be chained; setImageView and setDialogIsView return
     * nothing.
     */
    public MasterClassStyleDialog setCancel(String cancel) {
        tvCancel.setText(cancel);
        return this;
    }

    /**
     * Takes a View visibility constant for the layout_view container.
     */
    public void setDialogIsView(int is) {
        isView.setVisibility(is);

    }

    /**
     * Expects a drawable resource ID.
     */
    public void setImageView(int image_ic) {
        imageView.setImageResource(image_ic);
    }

    public MasterClassStyleDialog setDialogContent(CharSequence title) {
        tvContent.setText(title);
        return this;
    }


    public MasterClassStyleDialog setDialogTitle(CharSequence title) {
        tvTitle.setText(title);
        return this;
    }


    public MasterClassStyleDialog setSure(String sure) {
        tvSure.setText(sure);
        return this;
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void addOnClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * The window is configured before setContentView, and all of it runs from the constructor.
     */
    private void initView() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.main_menu_animstyle); //设置窗口弹出动画
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_master_course_entry);

        imageView=findViewById(R.id.image_view);
        isView=findViewById(R.id.layout_view);
        tvContent=findViewById(R.id.tvContent);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSure = (TextView) findViewById(R.id.tvSure);
        tvCancel = (TextView) findViewById(R.id.tvCancel);


        tvCancel.setOnClickListener(new View.OnClickListener() {       // Dialog的取消事件
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the dialog is still showing while it runs.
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

    /**
     * Separate from com.mivorix.ladderplayer.common.OnDialogClick used by DedicineMoversExitDialog.
     * The two are not interchangeable.
     */
    public interface OnDialogClick {
        void onSure();
        void onCancel();
    }
}
