/*
 * Drives a MediaRecorder from touch events. A press builds a fresh output path, starts recording
 * and begins a 100 ms loop that stores one volume level per tick and refreshes an overlay label
 * placed in the given root layout. A release or cancel stops the loop and the recorder, removes
 * the overlay and hands a copy of the levels to the listener. The recorder field doubles as the
 * recording-in-progress flag: it is non-null only between a successful start and finish, and the
 * sampler and finish both check it.
 */
package com.mivorix.ladderplayer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hold-to-record button: recording (AAC in MPEG-4, in the cache dir) runs while it is pressed,
 * with the elapsed time shown in the root view; on release the listener gets the file, the
 * duration in ms and the volume (0..9) sampled every 100 ms.
 */
public class MP3RecordView extends AppCompatTextView {
    /**
     * Layout that receives the elapsed-time overlay. When it is null, no overlay is shown but
     * recording still works.
     */
    private RelativeLayout rootView;
    /**
     * Overlay label. It is non-null only while recording with a root view set.
     */
    private TextView hint;
    private MediaRecorder recorder;
    private String path;
    private long startTime;
    /**
     * Holds one level per 100 ms tick. It is cleared at each start and copied before being handed
     * out, so a later recording cannot change the list the listener holds.
     */
    private final List<Integer> volumes = new ArrayList<>();
    private OnRecordCompleteListener listener;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            // getMaxAmplitude gives the peak since the last call, up to 32767, so amp * 10 / 32768
            // maps it to 0..9. For example, 16384 gives 5.
            volumes.add(Math.min(9, recorder.getMaxAmplitude() * 10 / 32768));
            if (hint != null) {
                // Whole seconds since start, truncated: 2.7 s shows 2.
                hint.setText("正在录音 " + (SystemClock.elapsedRealtime() - startTime) / 1000 + "\"  松开结束");
            }
            // The runnable reschedules itself. The loop ends when finish removes the callback, or
            // when recorder is null.
            postDelayed(this, 100);
        }
    };

    public MP3RecordView(Context context) {
        this(context, null);
    }

    public MP3RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("按住 录音");
    }

    public void setRootView(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public void setOnRecordCompleteListener(OnRecordCompleteListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as scrolling lists from taking over the gesture, which would
                // send CANCEL and end the recording early.
                getParent().requestDisallowInterceptTouchEvent(true);
                start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finish();
                return true;
        }
        // Other actions such as MOVE are consumed too, so the view keeps receiving the gesture
        // until UP.
        return true;
    }

    private void start() {
        // The millisecond timestamp in the name gives each recording its own file in the cache
        // dir.
        path = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        volumes.clear();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, file, then prepare and start.
        // Any failure, such as a missing microphone permission, releases the recorder and leaves
        // it null. The later finish then returns at once and the listener never hears of the
        // attempt.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            return;
        }
        // The start time is taken only after start succeeded, so the duration excludes setup.
        startTime = SystemClock.elapsedRealtime();
        setText("松开 结束");
        if (rootView != null) {
            hint = new TextView(getContext());
            hint.setTextColor(Color.WHITE);
            hint.setBackgroundColor(0xAA000000);
            hint.setPadding(24, 16, 24, 16);
            // -2 is WRAP_CONTENT for both width and height.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootView.addView(hint, lp);
        }
        // The first sample runs on the next pass of the main loop, then every 100 ms.
        post(sampler);
    }

    private void finish() {
        if (recorder == null) {
            return;
        }
        // Sampling stops first, so the runnable never reads a released recorder.
        removeCallbacks(sampler);
        int duration = (int) (SystemClock.elapsedRealtime() - startTime);
        boolean ok = true;
        try {
            // stop throws a RuntimeException when no valid data was recorded, as with an instant
            // tap. The file is then deleted instead of reported.
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        setText("按住 录音");
        if (hint != null) {
            // hint is only created when rootView was set, so rootView is non-null here.
            rootView.removeView(hint);
            hint = null;
        }
        // The listener gets the path, the duration in ms and a copy of the levels. With no
        // listener, a good file simply stays in the cache dir.
        if (ok && listener != null) {
            listener.onComplete(path, duration, new ArrayList<>(volumes));
        } else if (!ok) {
            new File(path).delete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends an unfinished recording so the recorder is released when the view leaves the
        // window. finish does nothing when no recording runs.
        finish();
        super.onDetachedFromWindow();
    }

    public interface OnRecordCompleteListener {
        void onComplete(String filePath, int recordTime, List<Integer> waveformDatas);
    }
}
