/*
 * Shows a small centred dialog with a cause text passed to the constructor, closing when its
 * single button is pressed. The layout is built in onCreate, so the cause must be given at
 * construction. The window is sized to its content with a transparent background, so only the
 * layout's own shape is visible.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

public class CleanCourseDialog extends Dialog {

    TextView cleanCourseCause;
    Button cleanCourseBound;
    private String cause;

    public CleanCourseDialog(Context context,String cause) {
        super(context);
        this.cause = cause;
    }

    private void initView() {
        // Gravity, animation and size are applied to the window before setContentView, and the
        // transparent background removes the default dialog frame.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.MyDialog);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_clean_course);
        cleanCourseCause = findViewById(R.id.clean_course_cause);
        cleanCourseBound = findViewById(R.id.clean_course_bound);
        cleanCourseCause.setText(cause);
        cleanCourseBound.setOnClickListener(new View.OnClickListener() {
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
}
