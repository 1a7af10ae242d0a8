/*
 * Shows a centred, full-width tips dialog whose ok button dismisses it. The layout and window
 * setup run in onCreate, so they take effect on the first show. Dialog's default cancel behaviour
 * is left on, so back also closes it.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

public class CourseTimeTipsDailog extends Dialog {
    private TextView mOk;
    private Window mWindow;

    public CourseTimeTipsDailog(Context context) {
        super(context);
    }

    private void initView() {
        setContentView(R.layout.dialog_course_time_tips);
        mOk = findViewById(R.id.ok);
        mWindow = getWindow();
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        mWindow.setLayout(-1, -2);
        mWindow.setWindowAnimations(R.style.FadeDialog);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
