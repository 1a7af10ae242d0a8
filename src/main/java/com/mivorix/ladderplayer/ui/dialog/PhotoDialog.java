/*
 * Offers a bottom sheet of image sources and starts the matching picker for the host Activity,
 * whose onActivityResult receives the result under codePhoto or coustomCode. Each constructor sets
 * only some fields; the rest keep the defaults declared on the fields. When type is non-empty, the
 * sheet becomes a two-choice label picker that writes into a given TextView instead of opening a
 * picker. Every button tap closes the sheet after its action.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.ChooicePortraitActivity;
import com.mivorix.ladderplayer.util.GlideEngine;
import com.mivorix.ladderplayer.util.ScreenUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PhotoDialog extends Dialog implements View.OnClickListener {


    private Activity activity;
    private TextView photoAlbumTv, cameraTv, cancleTv, mTextView;
    /**
     * codePhoto defaults to 188 as the request code. imageNum -1 means no count was given and is
     * resolved in getPictureSelector. isVideo picks the media kind the library opens, which is
     * images by default.
     */
    private int codePhoto = 188, imageNum = -1, coustomCode, isVideo = PictureMimeType.ofImage();
    private LinearLayout relativeCancel, mCoustomImage;
    /**
     * showCamera defaults to true and controls both the camera row here and the camera tile inside
     * the gallery. showCoustom defaults to false, so the custom portrait row stays hidden unless
     * the ImageView constructor turns it on.
     */
    private boolean isCircle = false, isCrop = false, showCamera = true, showCoustom;
    private String type, mOldPortraitUrl;
    private ImageView mImageView;
    private View.OnClickListener mOnclickListener;


    /**
     * Sets no Activity. With a non-empty type, the two source rows only write a label into
     * textView and open no picker.
     */
    public PhotoDialog(Context context, String type, TextView textView) {
        super(context);
        this.type = type;
        this.mTextView = textView;
    }

    public PhotoDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    public PhotoDialog(Activity activity, int codePhoto) {
        super(activity);
        this.activity = activity;
        this.codePhoto = codePhoto;
    }

    public PhotoDialog(Context context, Activity activity, int imageNum) {
        super(context);
        this.activity = activity;
        this.imageNum = imageNum;
    }

    public PhotoDialog(Activity activity, int codePhoto, int imageNum) {
        super(activity);
        this.activity = activity;
        this.codePhoto = codePhoto;
        this.imageNum = imageNum;
    }

    public PhotoDialog(
            Activity activity,
            int codePhoto,
            int isVideo,
            boolean isCircle
    ) {
        super(activity);
        this.isVideo = isVideo;
        this.isCircle = isCircle;
        this.activity = activity;
        this.codePhoto = codePhoto;
    }

    public PhotoDialog(Activity activity, int codePhoto, boolean isCircle) {
        super(activity);
        this.codePhoto = codePhoto;
        this.isCircle = isCircle;
        this.activity = activity;
    }

    /**
     * Hides the camera row when showCamera is false and caps gallery picks at imageNum, or at 9
     * when imageNum is -1, since isCircle stays false here.
     */
    public PhotoDialog(Activity activity, boolean showCamera, int imageNum) {
        super(activity);
        this.activity = activity;
        this.imageNum = imageNum;
        this.showCamera = showCamera;
    }

    public PhotoDialog(Activity activity, int codePhoto, boolean isCircle, boolean isCrop) {
        super(activity);
        this.codePhoto = codePhoto;
        this.isCircle = isCircle;
        this.isCrop = isCrop;
        this.activity = activity;
    }

    /**
     * Turns on the custom portrait row, whose tap starts ChooicePortraitActivity with request code
     * coustomCode. showCircle becomes isCircle, which limits gallery picks to one.
     */
    public PhotoDialog(
            Activity activity,
            int coustomCode,
            ImageView imageView,
            boolean showCustom,
            boolean showCircle
    ) {
        super(activity);
        this.activity = activity;
        this.coustomCode = coustomCode;
        this.mImageView = imageView;
        this.showCoustom = showCustom;
        this.isCircle = showCircle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views, and initWindow attaches
        // listeners to those views, so these three calls must keep this order.
        setContentView(R.layout.popupwindow_camera_layout);
        initView();
        initWindow();
    }

    private void initView() {
        relativeCancel = findViewById(R.id.relative_cancel);
        photoAlbumTv = findViewById(R.id.photo_album_tv);
        cameraTv = findViewById(R.id.camera_tv);
        cancleTv = findViewById(R.id.cancle_tv);
        mCoustomImage = findViewById(R.id.camera_coustom_image);

        View view = findViewById(R.id.camera_coustom_image_view);
        // The camera row and camera_coustom_image_view share one visibility: both are shown or
        // both are gone.
        if (showCamera) {
            cameraTv.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            cameraTv.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        // In label mode the two rows are relabelled to the two gender choices. onClick writes into
        // the target TextView the same label that the tapped row shows.
        if (!TextUtils.isEmpty(type)) {
            cameraTv.setText("男");
            photoAlbumTv.setText("女");
        }
        if (showCoustom) {
            mCoustomImage.setVisibility(View.VISIBLE);
        }
    }

    private void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.bottom_middle_animation);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        photoAlbumTv.setOnClickListener(this);
        cameraTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        mCoustomImage.setOnClickListener(this);
    }

    /**
     * Opens the camera for the media kind in isVideo, compresses the result and limits a video
     * recording to 15 seconds. The output returns under codePhoto.
     */
    private void openCamera() {
        PictureSelector.create(activity)
                .openCamera(isVideo)
                .compress(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .recordVideoSecond(15)//录视频 总时长
                .forResult(codePhoto);
    }

    private void openGallery() {
        getPictureSelector();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_album_tv:
                if (!TextUtils.isEmpty(type)) {
                    mTextView.setText("女");
                    mTextView.setSelected(true);
                } else {
                    openGallery();
                }
                break;
            case R.id.camera_tv:
                if (!TextUtils.isEmpty(type)) {
                    mTextView.setText("男");
                    mTextView.setSelected(true);
                } else {
                    openCamera();
                }
                break;
            // mOldPortraitUrl is passed under the "protrait" key, so setOldPortraitUrl must be
            // called before this tap for the chooser to receive a value; otherwise it receives
            // null.
            case R.id.camera_coustom_image: {
                Intent intent = new Intent(activity, ChooicePortraitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("protrait", mOldPortraitUrl);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, coustomCode);
            }
            break;
        }
        // Runs after every branch, including the cancel text, which has no case of its own, so any
        // tap closes the sheet.
        dismiss();
    }

    private void getPictureSelector() {
        // Resolves the selection limit in place: isCircle forces 1, an unset -1 becomes 9, and any
        // other value stays. For example, imageNum 3 with isCircle false stays 3. The default -1
        // becomes 9 and stays 9 on later calls because the field is overwritten.
        if (isCircle) {
            imageNum = 1;
        } else if (imageNum == -1) {
            imageNum = 9;
        }
        PictureSelector.create(activity)
                .openGallery(isVideo)
                .maxSelectNum(imageNum)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(showCamera)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如果压缩了比如压缩至100k 原图加载还是原图大小以优化 建议 不要传 默认即可
                .enableCrop(isCrop)// 是否裁剪
                .freeStyleCropEnabled(isCrop)// 裁剪框是否可拖拽
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(1024)// 小于多少kb的图片不压缩
                .cropWH(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth())// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true) //开启图片拖动模式
                .circleDimmedLayer(isCircle)// 是否圆形裁剪
                .showCropFrame(!isCircle)// 是否显示裁剪矩形边框,圆形裁剪时建议设为false
                .showCropGrid(!isCircle)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(codePhoto);//结果回调onActivityResult code

    }

    public String getOldPortraitUrl() {
        return mOldPortraitUrl;
    }

    public void setOldPortraitUrl(String oldPortraitUrl) {
        this.mOldPortraitUrl = oldPortraitUrl;
    }
}
