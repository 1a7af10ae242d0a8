/*
 * Shows a centred dialog from dialog_count_down whose tv_click_close view dismisses it. The layout
 * and click handler are set up in onCreate, so they exist only once the dialog is first shown.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.mivorix.ladderplayer.R;

public class CountDownDialog extends Dialog {
    private static final String TAG = CountDownDialog.class.getName();

    public CountDownDialog(Context context) {
        super(context);
    }

    private void initView() {
        setContentView(R.layout.dialog_count_down);
        findViewById(R.id.tv_click_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Gravity is applied after the content view is set, centring the window on screen.
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
