/*
 * Shows a centered dialog from the dialog_attend_class_empty layout that closes when its image is
 * tapped, while back presses and outside touches are kept from cancelling it.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.R;

public class AttendClassTimeDialog extends Dialog {


    public AttendClassTimeDialog(Context context) {
        super(context);
    }

    private void initView() {
        setContentView(R.layout.dialog_attend_class_empty);
        // With both flags off, the image's click listener below is the path this class gives for
        // closing.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        ImageView ivEmpty = findViewById(R.id.iv_empty);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.pop_add_dialog_anim_style);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        //屏蔽返回按钮事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false leaves the back key unhandled here rather than passing it to the
            // default handling in super.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
