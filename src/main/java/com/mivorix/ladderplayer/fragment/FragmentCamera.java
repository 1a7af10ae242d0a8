/*
 * One step of a device check. It asks for the camera permission, opens a camera into a preview
 * inside camera_frame, and swaps between the no-camera, preview and result panels as the user
 * taps. The permission result arrives in an RxPermissions callback that sets granted and opens the
 * camera, while initView and the click paths read granted right after making the request.
 * openCamera and configureCamera share the camera and cameraPreview fields, and onDestroyView and
 * onDestroy release the camera. start_probe moves on to FragmentNotification.
 */
package com.mivorix.ladderplayer.fragment;

import android.Manifest;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.netease.nim.uikit.common.media.imagepicker.camera.CameraPreview;
import com.netease.nim.uikit.common.media.imagepicker.camera.CameraUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class FragmentCamera  extends BaseFragment {

    @BindView(R.id.start_probe)
    TextView mStartProbe;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.img_step)
    ImageView mImgStep;
    @BindView(R.id.lin_result)
    LinearLayout mLinearResult;
    @BindView(R.id.camera_frame)
    FrameLayout mFrameLayout;
    @BindView(R.id.camera)
    ImageView mImgCamera;
    @BindView(R.id.desc_txt)
    TextView mDesc;
    @BindView(R.id.linear_noCamera)
    LinearLayout mLinearLayoutNC;
    @BindView(R.id.linear_cameraResult)
    LinearLayout mLinearLayout;
    @BindView(R.id.try_again)
    TextView mTryAgain;

    /**
     * Set only inside the permission callback and never cleared.
     */
    private boolean granted=false;
    private CameraPreview cameraPreview;
    /**
     * Non-null while the camera is open; openCamera uses it as its already-open guard.
     */
    Camera camera;
    protected RxPermissions permissions;


    private void openCamera() {

        // The step image is set before the guard, so a repeat call still updates it.
        mImgStep.setImageResource(R.drawable.probe);
        if (camera != null) {
            return;
        }
        // A preview is created and added only when no camera is held; configureCamera then fills
        // camera and hands it to this preview.
        cameraPreview=new CameraPreview(context);
        mFrameLayout.addView(cameraPreview);
        configureCamera();
    }



    private void requestCameraPermission() {
        if (permissions == null) {
            permissions = new RxPermissions(getActivity());
        }
        permissions.setLogging(true);

        // requestEach emits a Permission for CAMERA. Only a granted result changes the UI; a
        // denial leaves the no-camera panel as it is.
        permissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if(permission.granted){
                            // Because the flag is set here, a check of granted made right after
                            // requestCameraPermission sees true only if this callback has already
                            // run.
                            granted=true;
                            openCamera();
                            mLinearLayoutNC.setVisibility(View.GONE);
                            mFrameLayout.setVisibility(View.VISIBLE);
                            mLinearLayout.setVisibility(View.GONE);
                        }

                    }
                });
    }

    private void configureCamera() {
        // info.first is the opened camera, and info.second is the Integer that both rotation
        // helpers take.
        Pair<Camera, Integer> info = CameraUtils.getCameraInstance(true);
        camera=info.first;
        Camera.Parameters cameraParams = camera.getParameters();
        // Continuous picture focus is set only where the device lists it; otherwise the existing
        // focus mode stays.
        if (cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        CameraUtils.Size targetSize = CameraUtils.choosePictureSize(cameraParams.getSupportedPictureSizes());
        cameraParams.setPictureSize(targetSize.getWidth(), targetSize.getHeight());
        cameraParams.setPictureFormat(ImageFormat.JPEG);
        // Rotation for saved JPEGs and the preview's display orientation are each computed from
        // the same camera info.
        cameraParams.setRotation(CameraUtils.getPictureRotation(context, info.second));
        int rotationDegrees = CameraUtils.getDisplayOrientation(activity, info.second, camera, false);
        camera.setDisplayOrientation(rotationDegrees);
        // The edits above are staged on cameraParams and take effect only with this call, before
        // the preview gets the camera.
        camera.setParameters(cameraParams);
        cameraPreview.setCamera(camera,true);

    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void initView() {

        requestCameraPermission();
        // If the callback already ran, openCamera here only resets the step image at the camera
        // guard. Otherwise the no-camera panel stays until the callback swaps it.
        if(granted){
            openCamera();
        }else {

            mFrameLayout.setVisibility(View.GONE);
            mLinearLayoutNC.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.VISIBLE);
            mImgCamera.setImageResource(R.drawable.camera_no);
        }


    }


    @Override
    public void onDestroyView() {
        // Releases the camera together with the view and resets camera to null, so onDestroy does
        // not release it again.
        if (camera != null) {
            // The preview's surface is torn down after this, so it must not touch the released camera.
            cameraPreview.setCamera(null, false);
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Acts only if the camera was still held after onDestroyView.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onFirstHide() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @OnClick({R.id.finish, R.id.start_probe, R.id.try_again, R.id.cancel, R.id.camera_retry, R.id.start_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                getActivity().finish();
                break;
            case R.id.start_probe:
                // Replaces the content container with the next check step and adds it to the back
                // stack, so Back returns here.
                FragmentNotification fragmentNotification=new FragmentNotification();
                getFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(com.yalantis.ucrop.R.id.content,fragmentNotification)
                        .commit();
                break;
            case R.id.try_again:
                // Shows the passed state: it hides the preview and the retry row and shows
                // start_probe.
                mFrameLayout.setVisibility(View.GONE);
                mImgCamera.setImageResource(R.drawable.camera_yes);
                mDesc.setText("恭喜你通过相机测试");
                mLinearResult.setVisibility(View.GONE);
                mStartProbe.setVisibility(View.VISIBLE);
                mLinearLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                mFrameLayout.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
                mLinearLayoutNC.setVisibility(View.VISIBLE);
                break;
            case R.id.camera_retry:
                // Same request as start_camera, but once granted it also shows the retry/result
                // row.
                requestCameraPermission();
                if(granted){
                    openCamera();
                    mLinearLayoutNC.setVisibility(View.GONE);
                    mFrameLayout.setVisibility(View.VISIBLE);
                    mLinearLayout.setVisibility(View.GONE);
                    mLinearResult.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.start_camera:
                requestCameraPermission();
                if(granted){
                    openCamera();
                    mLinearLayoutNC.setVisibility(View.GONE);
                    mFrameLayout.setVisibility(View.VISIBLE);
                    mLinearLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
