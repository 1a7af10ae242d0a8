/*
 * Shows a prompt whose text and close action depend on an integer "state" read from SPUtils when
 * the dialog is created. State 0 shows a string resource, and closing opens
 * CompleteTeacherInformationActivity. States 1 and 2 show fixed messages, and closing opens
 * SearchTeacherStartActivity.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.activity.teacher.SearchTeacherStartActivity;
import com.mivorix.ladderplayer.util.ActivityLauncher;
import com.mivorix.ladderplayer.util.SPUtils;

/**
 * <p>描述：入驻提示，弹窗</p>
 */
public class SettledDialog extends Dialog {
    private Button dialogAffirm;
    private int state;

    public SettledDialog(Context context) {
        // The style resource is passed as the dialog's theme.
        super(context, R.style.bottom_middle_animation);

    }

    private void initView() {
        setContentView(R.layout.dialog_settled_conform);

        TextView dialogSettledSureText = findViewById(R.id.dialog_settled_sure_text);
        // Read on each onCreate. A value outside 0 to 2 leaves message empty, so the text view is
        // cleared. Closing then goes to SearchTeacherStartActivity, because only 0 takes the other
        // branch.
        state = SPUtils.getInstance().getInt("state");
        String message = "";
        switch (state) {
            case 0:
                message = getContext().getString(R.string.settled_sure_text);
                break;

            case 1:
                message = "您提交的的认证信息审核中,不能发布课程";
                break;
            case 2:
                dialogSettledSureText.setText(R.string.settled_sure_text);
                message = "您提交的认证信息审核失败,不能发布课程";
                break;
        }
        // This call replaces any text set inside the switch, so message alone decides what is
        // shown.
        dialogSettledSureText.setText(message);
        findViewById(R.id.dialog_settled_conform_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the state stored in the field at creation, not a fresh read, so the
                // destination always matches the message on screen.
                if (state == 0) {
                    ActivityLauncher.activityLauncher(getContext(), CompleteTeacherInformationActivity.class);
                } else {
                    ActivityLauncher.activityLauncher(getContext(), SearchTeacherStartActivity.class);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
