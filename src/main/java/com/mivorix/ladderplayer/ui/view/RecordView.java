/*
 * Wraps a MediaRecorder with no UI. Call setSavePath, then initDialogAndStartRecord, then
 * finishRecord, which stops the recorder and reports once. started marks a session as begun even
 * when the recorder failed, so a failed start still gives a failure callback at finish. A second
 * finish without a new start does nothing.
 */
package com.mivorix.ladderplayer.ui.view;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

/**
 * Records the microphone as AMR into the save path; finishing reports the file, or failure when
 * the recording could not run or lasted under a second (its file is then deleted).
 */
public class RecordView {
    private String savePath;
    private MediaRecorder recorder;
    private long startTime;
    private boolean started;
    private OnFinishedRecordListener listener;

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    public void initDialogAndStartRecord() {
        // Any earlier recorder is released, so starting again drops that session without a
        // callback.
        release();
        started = true;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(savePath);
            recorder.prepare();
            recorder.start();
            // Set only after start succeeds. On failure, recorder is null, so success is false at
            // finish.
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            release();
        }
    }

    public void finishRecord() {
        if (!started) {
            return;
        }
        started = false;
        // Recordings shorter than 1000 ms count as failed: 800 ms, for example, gets its file
        // deleted.
        boolean success = recorder != null && SystemClock.elapsedRealtime() - startTime >= 1000;
        try {
            if (recorder != null) {
                recorder.stop();
            }
        } catch (RuntimeException e) {
            // stop throws when nothing valid was recorded.
            success = false;
        }
        release();
        // Failed output is deleted, but the path still goes to the listener together with false.
        if (!success && savePath != null) {
            new File(savePath).delete();
        }
        if (listener != null) {
            listener.onFinishedRecord(savePath, success);
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, boolean success);
    }
}
