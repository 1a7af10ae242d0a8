// Stand-in for the NetEase IM UI kit's CameraPreview (not served by any registry): a SurfaceView that shows a
// Camera's preview.
package com.netease.nim.uikit.common.media.imagepicker.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private boolean surfaceReady;
    private boolean autoStart;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** start: begin the preview as soon as the surface exists. */
    public void setCamera(Camera camera, boolean start) {
        this.camera = camera;
        autoStart = start;
        if (start && surfaceReady) {
            startPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null && autoStart) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            android.util.Log.e("CameraPreview", "preview failed", e);
        }
    }
}
