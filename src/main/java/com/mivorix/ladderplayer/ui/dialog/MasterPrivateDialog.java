/*
 * Shows a centered dialog with two option rows, and its content is built in the constructor, so
 * every view exists as soon as the object is made and before show(). Each option row reports its
 * choice through an optional OnDialogClick callback and then closes the dialog, while a third
 * image only closes it. The callback is read at tap time, so addOnClick may be called at any point
 * before the user taps.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

public class MasterPrivateDialog extends Dialog {
    private ImageView dialogStopSoundImg, dialogStudentComeImg, dialogCha;
    private TextView dialogStopSoundText, dialogStudentComeText;
    private RelativeLayout dialogStopSoundOnclick, dialogStudentComeOnclick;

    /**
     * Null until addOnClick is called. Taps still dismiss while it is null; they just report
     * nothing.
     */
    private OnDialogClick onDialogClick;


    public void addOnClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }


    public MasterPrivateDialog(Context context) {
        super(context);
        // Runs before onCreate, so the layout, animation and transparent background are already in
        // place at the first show().
        initView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    //UI操作
    private void initView() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_middle_animation);
        window.setGravity(Gravity.CENTER);
        // A transparent window background lets the layout's own drawn shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_stop_sound);
        dialogStopSoundImg = findViewById(R.id.dialog_stop_sound_img);
        dialogStopSoundText = findViewById(R.id.dialog_stop_sound_text);
        dialogStudentComeImg = findViewById(R.id.dialog_student_come_img);
        dialogStudentComeText = findViewById(R.id.dialog_student_come_text);
        dialogCha = findViewById(R.id.dialog_cha);
        dialogStopSoundOnclick = findViewById(R.id.dialog_stop_sound_onclick);
        dialogStudentComeOnclick = findViewById(R.id.dialog_student_come_onclick);


        dialogStopSoundOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClick != null) {
                onDialogClick.onStopSound();
            }
            dismiss();

            }
        });

        dialogStudentComeOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClick != null) {
                onDialogClick.onStudentCome();
            }
            dismiss();

            }
        });

        // Closes without any callback, so neither onStopSound nor onStudentCome fires.
        dialogCha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dismiss();
            }
        });

    }

    /**
     * Receives which option row was tapped. A tap fires at most one of these methods, right before
     * the dialog is dismissed.
     */
    public interface OnDialogClick {
        void onStopSound();
        void onStudentCome();
    }


}
