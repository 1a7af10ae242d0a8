/*
 * Shows a non-cancelable centred dialog hosting a CountDownProgress view, which onCreate starts
 * and which writes each remaining time into its own text. When the count finishes, the dialog
 * dismisses itself and calls the CountDownListener's onCancel, but only if a listener was set.
 * dismiss also cancels the countdown, so it expects onCreate to have assigned countDownProgress.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CountDownProgress;

public class CountDownProgressDialog extends Dialog {

    private CountDownProgress countDownProgress;

    private CountDownListener countDownListener;

    public CountDownProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        countDownProgress.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_count_down_progress);
        countDownProgress = findViewById(R.id.cd_progress);

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.MyDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        countDownProgress.setListener(new CountDownProgress.OnProgressListener() {
            @Override
            public void onProgress(long times) {
                // times is turned into a string by concatenation; for example, 3 shows as "3".
                countDownProgress.setText(times + "");
            }

            @Override
            public void onFinish() {
                // Without a listener nothing happens at finish and the dialog stays open, since
                // back and outside touches are turned off.
                if (countDownListener != null) {
                    dismiss();
                    countDownListener.onCancel();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        countDownProgress.startCountDownTime();
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface CountDownListener {
        void onCancel();
    }
}
