/*
 * A themed dialog that shows a WaveProgressBar on a semi-transparent panel. Its layout is only
 * inflated in onCreate, so setProgress works only after the dialog has been created, normally by
 * show(). A single cancelable flag, set in the constructor, decides whether back presses and
 * touches outside the dialog close it.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.WaveProgressBar;

public class WavePrgressDialog extends Dialog {

    private static final String TAG = "com.mivorix.ladderplayer.ui.dialog.WavePrgressDialog";
    /**
     * Controls back-key handling in onKeyDown and the cancel settings applied in initView; it
     * cannot change after construction.
     */
    private boolean mCancelable;
    private WaveProgressBar mWaveProgress;

    public WavePrgressDialog(@NonNull Context context) {
        this(context, R.style.new_circle_progress, "", 0, false);
    }

    public WavePrgressDialog(@NonNull Context context, String message) {
        this(context, R.style.new_circle_progress, message, 0, false);
    }

    public WavePrgressDialog(@NonNull Context context, String message, int progress) {
        this(context, R.style.new_circle_progress, message, progress, false);
    }

    /**
     * Every other constructor except the boolean-only one delegates here, using the
     * new_circle_progress theme and a cancelable value of false.
     */
    public WavePrgressDialog(@NonNull Context context, int theme, String msg, int progress, boolean cancelable) {
        super(context, theme);
        mCancelable = cancelable;
    }

    public WavePrgressDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.new_circle_progress);
        mCancelable = cancelable;
    }

    private void initView() {
        setContentView(R.layout.dialog_wave_prgress);
        setCancelable(mCancelable);
        setCanceledOnTouchOutside(mCancelable);
        LinearLayout bg = findViewById(R.id.ll_content);
        // Sets the alpha on the content container, so the panel and the wave inside it are drawn
        // at 80% opacity.
        bg.setAlpha(0.8f);
        mWaveProgress = findViewById(R.id.waveProgress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Tracking the back press lets its matching key-up be handled as a back action; when not
        // cancelable, the press is left untracked and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCancelable) {
                event.startTracking();
            }
            return mCancelable;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * mWaveProgress is null until onCreate runs, so calling this before the dialog has been shown
     * throws a NullPointerException.
     */
    public void setProgress(int progress){
        mWaveProgress.setProgress(progress);
    }

}
