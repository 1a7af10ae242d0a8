/*
 * A top-anchored guide overlay that back and outside touches cannot close; only a tap on the
 * finger image dismisses it. Creating it stores true under "teacherFinger" in the "onceProperty"
 * store. The flag is therefore set as soon as the dialog is shown, not when it is closed.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.SPUtils;

public class FingeringDialog extends Dialog {

    public FingeringDialog(Context context) {

        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_teachsecond);
        View imgView= findViewById(R.id.init_teach_finger);

        Window window = this.getWindow();
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        SPUtils.getInstance("onceProperty").put("teacherFinger",true);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
    }
}
