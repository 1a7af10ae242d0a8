// Stand-in for the NetEase IM UI kit's CameraUtils (not served by any registry): only the members this app calls,
// over android.hardware.Camera.
package com.netease.nim.uikit.common.media.imagepicker.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Pair;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

public class CameraUtils {
    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** Opens the front (or back) camera; the pair holds the camera and its id, or (null, -1) if there is none. */
    public static Pair<Camera, Integer> getCameraInstance(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return new Pair<>(Camera.open(id), id);
            }
        }
        return new Pair<>(null, -1);
    }

    /** The largest supported picture size. */
    public static Size choosePictureSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            if (best == null || (long) s.width * s.height > (long) best.width * best.height) {
                best = s;
            }
        }
        return best == null ? new Size(0, 0) : new Size(best.width, best.height);
    }

    /** Rotation for saved pictures so they stand upright in the current display rotation. */
    public static int getPictureRotation(Context context, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = displayDegrees(context);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation - degrees + 360) % 360
                : (info.orientation + degrees) % 360;
    }

    /** Preview orientation for Camera.setDisplayOrientation; mirror=false undoes the front camera's mirroring. */
    public static int getDisplayOrientation(Activity activity, int cameraId, Camera camera, boolean mirror) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = displayDegrees(activity);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result = (info.orientation + degrees) % 360;
            return mirror ? result : (360 - result) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private static int displayDegrees(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
