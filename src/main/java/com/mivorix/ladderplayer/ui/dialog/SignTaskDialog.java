/*
 * Shows two reward amounts, passed in as strings, each prefixed with "+" in a wrap-content dialog
 * that closes from its close button. The values are copied into the views once per onCreate.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.StringUtils;

/**
 * <p>描述：这里是签到任务弹窗</p>
 */
public class SignTaskDialog extends Dialog {
    /**
     * Kept as given; nothing here checks that they are numeric, so any text is shown after the
     * "+".
     */
    private String experienceText, integralText;
    private TextView dialogExperienceText, dialogIntegralText;

    public SignTaskDialog(Context context, String experienceText, String integralText) {
        super(context);
        this.experienceText = experienceText;
        this.integralText = integralText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        // Sizes the window to its content in both directions and sets the entry animation before
        // the layout is attached.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.bottom_middle_animation);
        setContentView(R.layout.dialog_sign_task);
        dialogExperienceText = findViewById(R.id.dialog_experience_text);
        dialogIntegralText = findViewById(R.id.dialog_integral_text);
        // An amount that StringUtils reports as empty leaves that view's layout text in place; a
        // value of "10" shows as "+10".
        if (!StringUtils.isEmpty(experienceText)) {
            dialogExperienceText.setText("+" + experienceText);
        }
        if (!StringUtils.isEmpty(integralText)) {
            dialogIntegralText.setText("+" + integralText);
        }
        // This control is the only close action the dialog adds; it simply dismisses with no
        // callback.
        findViewById(R.id.dialog_settled_conform_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


}
