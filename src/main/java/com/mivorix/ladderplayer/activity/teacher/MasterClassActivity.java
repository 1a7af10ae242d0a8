/*
 * Lets a teacher fill in and publish a course: category, title, price, student limit, closing
 * date, course date and time range, cover, optional video, carousel images and a rich-text
 * description. With intent extras, initView prefills every field from a serialized
 * SelectMCourseDetails; without them, the category and cover come from the stored user info.
 * Picked media comes back through onActivityResult. Images go to uploadFile, whose response fills
 * the carousel, the cover or the editor. A video goes straight to OSS and tracks its state in
 * isUploading and uploadTask. The carousel list is kept ending with a local add-icon path;
 * submitCourse strips it before posting, and submitMasterClass's callbacks restore it.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.CourseMscNum;
import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.Entity.PreViewEntity;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.Entity.UploadImage;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.activity.common.VideoActivity;
import com.mivorix.ladderplayer.adapter.MasterClassAdapter;
import com.mivorix.ladderplayer.ui.dialog.CalendarDialog;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.IssueFinishDialog;
import com.mivorix.ladderplayer.ui.dialog.PhotoDialog;
import com.mivorix.ladderplayer.ui.dialog.TeacherSettledDialog;
import com.mivorix.ladderplayer.ui.dialog.TimeRangePickerDialog;
import com.mivorix.ladderplayer.ui.view.DRecycleView;
import com.mivorix.ladderplayer.ui.view.RichEditor;
import com.mivorix.ladderplayer.ui.view.WaveProgressBar;
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.OssUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.netease.nim.musiceducation.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements GestureDetector.OnGestureListener so that onFling can turn a rightward swipe into
 * leaving the screen; the other gesture callbacks return false or do nothing.
 */
public class MasterClassActivity extends BaseActivity implements GestureDetector.OnGestureListener {
    @BindView(R.id.set_text_key)
    RelativeLayout setTextKey;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.mc_category_text)
    TextView mcCategoryText; // 课程类别

    @BindView(R.id.mc_input_title)
    EditText mcInputTitle; // 标题

    @BindView(R.id.input_registration_amount)
    EditText inputRegistrationAmount; // 报名价格
    @BindView(R.id.mc_registration_price_text)
    TextView mcRegistrationPriceText;

    /**
     * The value here is sent as min_num, and the text watcher in initListeners keeps it between 1
     * and maxStudentNum.
     */
    @BindView(R.id.mc_number_edit)
    EditText mcNumberEdit; // 开课人数
    @BindView(R.id.mc_subtract_img)
    ImageView mcSubtractImg;
    @BindView(R.id.mc_addition_img)
    ImageView mcAdditionImg;
    /**
     * Replaced by the server value in loadMaxStudentNum. Until that response arrives, a limit of 8
     * applies to the plus button and to the text watcher.
     */
    private int maxStudentNum = 8; // 默认最大为8人
    /**
     * Mirrors the number in mcNumberEdit for the plus and minus buttons. The text watcher rewrites
     * it after every edit, and an empty field sets it to 0.
     */
    private int studentCount; // 本地校验用

    @BindView(R.id.mc_closing_date_text)
    TextView mcClosingDateText; // 结束时间
    @BindView(R.id.mc_course_date_text)
    TextView mcCourseDateText; // 课程日期

    @BindView(R.id.mc_course_time_text)
    TextView mcCourseTimeText; // 课程时间
    /**
     * Formatted as start-end in HH:mm, e.g. 09:00-10:00. It seeds the time-range dialog, is
     * rebuilt from the clock whenever the time text is tapped, and is rebuilt from the saved
     * course in initView.
     */
    private String courseTimeRange = "09:00-10:00";

    @BindView(R.id.mc_icon_img)
    ImageView mcIconImg; // 课程封面

    @BindView(R.id.mc_icon_fork)
    ImageView mcIconFork; // 课程封面删除
    @BindView(R.id.mc_icon_text)
    TextView mcIconText; // 课程封面文字

    @BindView(R.id.mc_video_img)
    ImageView mcVideoImg; // 视频播放

    @BindView(R.id.mc_video_play)
    ImageView mcVideoPlay; // 视频播放
    @BindView(R.id.mc_view_fork)
    ImageView mcViewFork; // 视频删除
    @BindView(R.id.mc_video_text)
    TextView mcVideoText; // 视频
    @BindView(R.id.m_video_cover)
    ImageView mVideoCover; // 视频封面图
    @BindView(R.id.m_wave_progress_bar)
    WaveProgressBar mWaveProgressBar; // 进度条

    @BindView(R.id.mc_rich_editor_new)
    RichEditor mcRichEditorNew;

    @BindView(R.id.mc_image_introduction_list)
    DRecycleView mcImageIntroductionList; // 图片

    private MasterClassAdapter adapter;

    /**
     * A non-null value means the form was prefilled from a saved course; initView and
     * loadMaxStudentNum both branch on it.
     */
    private Bundle arguments;
    /**
     * Read from the extras and used only for IssueFinishDialog after a successful publish; it
     * stays 0 when no extras were passed.
     */
    private int source; // 发表身份
    /**
     * Created in initView and fed every touch from dispatchTouchEvent.
     */
    private GestureDetector gestureDetector;
    /**
     * Cover address sent as photo. Deleting the cover sets it to an empty string, and submitCourse
     * refuses to submit while it is empty.
     */
    private String iconUrl;
    /**
     * Holds either the saved course's video or the OSS object key of a finished upload; it is left
     * out of the request when empty.
     */
    private String videoUrl;
    /**
     * Sent as c_id; set from the saved course, the user info or the category dialog.
     */
    private String categoryId; // 类别ID

    private SelectMCourseDetails courseDetails;

    /**
     * At submit time this is assigned the adapter's own list, so it holds the carousel addresses
     * plus the trailing add icon until that icon is removed.
     */
    private List<String> uploadImages; // 上传后的图片

    private PhotoDialog photoDialog;
    /**
     * Backing list for the carousel adapter. The last entry is addIconPath, which the item click
     * handler treats as the add button.
     */
    private List<String> imageList;
    /**
     * Local path of the add-image mipmap, resolved in initView; entries equal to it are not real
     * uploads.
     */
    private String addIconPath;
    private TimePickerView timePickerView;

    /**
     * Set true while OSS progress is below 100. It blocks leaving the screen and opening the video
     * picker, and it switches the video delete mark to cancel mode.
     */
    private boolean isUploading = false; // 视频是否正在上传中 false:未上传

    /**
     * Five-minute marks used to round the current minute up when the time-range dialog is opened.
     */
    String[] minuteOptions = new String[] {"0", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};

    //Activity中的dispatchTouchEvent方法
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Super runs first so views still receive the event. The gesture detector then sees the
        // same event, and its result is what this method returns.
        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev); //注意 此处改变了返回值
    }

    @Override
    public void initView() {
        headline.setTitle(getString(R.string.master_class_title));
        imageList = new ArrayList<>();
        uploadImages = new ArrayList<>();
        // The adapter is built on imageList, and the branches below add entries to that same list.
        adapter = new MasterClassAdapter(imageList);
        mcImageIntroductionList.setAdapter(adapter);
        headline.setRightBackgroundResource(R.drawable.bg_headline_right);
        headline.setRightTextResource2(R.string.mc_publish);
        headline.setRightTextColor(R.color.white);
        headline.setRightTextSize(13);

        // Requests the server's student limit; the response sets maxStudentNum and the initial
        // text of mcNumberEdit.
        loadMaxStudentNum();

        arguments = getIntent().getExtras();
        addIconPath = APPUtil.getMipmap(this, R.mipmap.add_image_icon);
        gestureDetector = new GestureDetector(this, this); //实例化 GestureDetector 对象
        // With extras, every field is prefilled from the SelectMCourseDetails stored under
        // master_course, and source is read alongside it.
        if (arguments != null) {
            source = arguments.getInt("source");
            courseDetails = (SelectMCourseDetails) arguments.getSerializable("master_course");
            mcCategoryText.setText(courseDetails.getC_name());
            mcInputTitle.setText(courseDetails.getTitle());
            inputRegistrationAmount.setText(courseDetails.getCoin());

            // end_at is parsed and re-formatted to minute precision, which is the same format the
            // closing-date picker writes.
            mcClosingDateText.setText(TimeUtils.date2String(TimeUtils.string2Date(courseDetails.getEnd_at()), "yyyy-MM-dd HH:mm"));

            String startTime = courseDetails.getCoursestarttime(); // 课程开始时间
            String endTime = courseDetails.getCourseendtime(); // 课程结束时间
            // Start and end are split into a date part and a time part with seconds. For example,
            // a start time of 09:30:00 becomes 09:30, and with an end time of 10:30:00 the range
            // reads 09:30-10:30. Only the start's date part is shown.
            String[] startTimes = startTime.split(" "); // 课程日期和时间
            String[] endTimes = endTime.split(" "); // 结束日期和结束时间
            String startHHmm = startTimes[1].substring(0, startTimes[1].lastIndexOf(":")); // 去除秒
            String endHHmm = endTimes[1].substring(0, endTimes[1].lastIndexOf(":")); // 去除秒

            mcCourseDateText.setText(startTimes[0]); // 开课日期
            courseTimeRange = startHHmm + "-" + endHHmm; // 开课时间范围
            mcCourseTimeText.setText(courseTimeRange); // 开课时间
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(this, courseDetails.getPhoto(), mcIconImg);

            // A saved video makes the play button, cover and delete mark visible, so a tap plays
            // the video instead of opening the picker.
            if (!TextUtils.isEmpty(courseDetails.getVideo())) {
                videoUrl = courseDetails.getVideo();
                mcVideoPlay.setVisibility(View.VISIBLE);
                mcVideoText.setVisibility(View.GONE);
                mVideoCover.setVisibility(View.VISIBLE);
                mcViewFork.setVisibility(View.VISIBLE);
            }
            iconUrl = courseDetails.getPhoto();
            categoryId = courseDetails.getC_id()+"";
            // Saved carousel images come first and the add icon goes last, matching the layout the
            // item click handler expects.
            imageList.addAll(courseDetails.getImages());
            imageList.add(addIconPath);
            mcRichEditorNew.setHtml(courseDetails.getClass_desc());
        } else {
            // For a new course, the list holds only the add icon, and the category and cover
            // default to the values in the user info read from SPUtils.
            imageList.add(addIconPath);
            RegisterData userInfo = SPUtils.getInstance().getUserInfo();
            String category_name = userInfo.getInfo().getCategory_name();
            categoryId = userInfo.getInfo().getCategory_id();
            mcCategoryText.setText(category_name);
            iconUrl = userInfo.getInfo().getImage();
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(this, iconUrl, mcIconImg);
        }

    }

    @Override
    public void loadData() {
        // Shows the cover as present, with its delete mark, in both modes. As a result, tapping
        // the cover previews iconUrl until the cover is deleted.
        mcIconFork.setVisibility(View.VISIBLE);
        mcIconText.setVisibility(View.GONE);
        mcRichEditorNew.setEditorHeight(125);
        mcRichEditorNew.setPlaceholder("请输入和添加您想要的文字和图片");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are handled. The request codes are the ones onViewClicked and the
        // carousel click handler give to PhotoDialog.
        if (resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                case 1007: // 轮播图
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        File file;
                        // From API level 29 the path from getAndroidQToPath is used. Below that,
                        // the compressed path is preferred over the cropped path, and the cropped
                        // path over the original. The other cases repeat this choice.
                        if (Build.VERSION.SDK_INT >= 29) {
                            path = media.getAndroidQToPath();
                            file = new File(path);
                        } else {
                            if (media.isCompressed()) {
                                file = new File(media.getCompressPath());
                            } else {
                                if (media.isCut()) {
                                    file = new File(media.getCutPath());
                                } else {
                                    file = new File(media.getPath());
                                }
                            }
                        }
                        // Each chosen image is uploaded separately, so a multi-selection produces
                        // one callback per image, and each callback appends one address.
                        uploadFile(file, 1007, 2);
                    }
                    break;
                case 1008: // 视频
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList2) {
                        File file;
                        if (Build.VERSION.SDK_INT >= 29) {
                            path = media.getAndroidQToPath();
                            file = new File(path);
                        } else {
                            if (media.isCompressed()) {
                                file = new File(media.getCompressPath());
                            } else {
                                if (media.isCut()) {
                                    file = new File(media.getCutPath());
                                } else {
                                    file = new File(media.getPath());
                                }
                            }
                        }
                        // Integer division by 1024 twice, so a 1,572,864-byte video logs as 1M;
                        // the value is only logged.
                        long sizeInMb = media.getSize() / 1024 / 1024;
                        LogUtil.e("文件大小", media.getSize()+"byte"+sizeInMb + "M");

                        // The key joins a generated name and the current millisecond time under
                        // videos/. This key, not a full URL, is what videoUrl later holds.
                        String objectKey = "videos/" + APPUtil.generateFileName() + System.currentTimeMillis() + ".mp4";
                        OssUtils.getInstance(this).putOssFile(objectKey, file.getPath(),
                                new OssUtils.OSSCallback() {

                                    @Override
                                    public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                                        // View changes are posted with runOnUiThread. Failure and
                                        // cancellation are told apart by the client exception's
                                        // canceled flag; both reset the video area to its empty
                                        // state and clear uploadTask and isUploading, so leaving
                                        // the screen and picking again work.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                uploadTask = null;
                                                if (clientException != null && clientException.isCanceledException()) {
                                                    ToastUtils.showShort(MasterClassActivity.this, "取消成功");
                                                } else {
                                                    ToastUtils.showShort(MasterClassActivity.this, "上传失败");
                                                }
                                                mWaveProgressBar.setVisibility(View.GONE); // 隐藏进度条
                                                isUploading = false; // 视频是否上传中
                                                mcVideoPlay.setVisibility(View.GONE);
                                                mcViewFork.setVisibility(View.GONE);
                                                mcVideoText.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onProgress(int progress, OSSAsyncTask task) {
                                        // The first progress call captures the running task so the
                                        // delete mark can cancel it. Progress below 100 keeps
                                        // isUploading true.
                                        mWaveProgressBar.setVisibility(View.VISIBLE);
                                        if (uploadTask == null) {
                                            uploadTask = task;
                                        }
                                        mcViewFork.setVisibility(View.VISIBLE);
                                        mcVideoText.setVisibility(View.GONE);
                                        mWaveProgressBar.setProgress(progress);
                                        // At 100 the bar hides and isUploading clears, which can
                                        // happen before onSuccess has set videoUrl.
                                        if (progress >= 100) {
                                            mWaveProgressBar.setVisibility(View.GONE);
                                            isUploading = false;
                                        } else {
                                            isUploading = true;
                                        }
                                    }

                                    @Override
                                    public void onSuccess(final String objectKey, PutObjectResult result) {
                                        // Assigned outside the posted runnable, so videoUrl is set
                                        // before the play button becomes visible.
                                        videoUrl = objectKey;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShort(MasterClassActivity.this, "上传成功!");
                                                mcVideoPlay.setVisibility(View.VISIBLE);
                                                mcViewFork.setVisibility(View.VISIBLE);
                                                mcVideoText.setVisibility(View.GONE);
                                                mVideoCover.setVisibility(View.VISIBLE);
                                            }
                                        });

                                    }
                                });
                    }
                 break;
                // Cover picks use the same path choice; the response handler in uploadFile
                // replaces iconUrl and shows the image.
                case 1009: // 课程封面
                    List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList3) {
                        File file;
                        if (Build.VERSION.SDK_INT >= 29) {
                            path = media.getAndroidQToPath();
                            file = new File(path);
                        } else {
                            if (media.isCompressed()) {
                                file = new File(media.getCompressPath());
                            } else {
                                if (media.isCut()) {
                                    file = new File(media.getCutPath());
                                } else {
                                    file = new File(media.getPath());
                                }
                            }
                        }
                        uploadFile(file, 1009, 2);
                    }
                    break;
                // Images for the description are uploaded first, then inserted into the rich
                // editor using the returned address.
                case 1010: // 正文图片
                    List<LocalMedia> selectList4 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList4) {
                        File file;
                        if (Build.VERSION.SDK_INT >= 29) {
                            path = media.getAndroidQToPath();
                            file = new File(path);
                        } else {
                            if (media.isCompressed()) {
                                file = new File(media.getCompressPath());
                            } else {
                                if (media.isCut()) {
                                    file = new File(media.getCutPath());
                                } else {
                                    file = new File(media.getPath());
                                }
                            }
                        }
                        uploadFile(file, 1010, 2);
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_class;
    }

    @Override
    public void initData2() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // titleBarEnabled is assigned before super.onCreate runs, and ButterKnife binds the
        // @BindView fields after it.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the picture selector's cache files of all media types when the screen is
        // destroyed.
        PictureFileUtils.deleteCacheDirFile(activity, PictureMimeType.ofAll());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling counts as a rightward swipe when horizontal travel exceeds vertical travel and
        // is more than 100 pixels to the right. For example, moving from x 50 to x 200 with 30
        // pixels of vertical travel gives deltaX 150 and qualifies; the same move leftward does
        // not. The method returns false in every case.
        float startX = e1.getX();
        float startY = e1.getY();
        float endX = e2.getX();
        float endY = e2.getY();
        float deltaX = endX - startX;
        float deltaY = endY - startY;
        // 向右滑动返回
        if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > 100 && deltaX > 0) {
            // While a video is uploading, handleBack only shows the wait message, so the swipe
            // does not close the screen.
            if (isUploading) { // 判断视频是否正在上传中
                handleBack();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it goes through handleBack, which keeps the screen open
        // during a video upload.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.mc_course_category, R.id.mc_course_title, R.id.mc_course_price, R.id.mc_course_intro, R.id.mc_course_datetime,
            R.id.mc_course_date_text, R.id.mc_course_time_text, R.id.mc_course_cover, R.id.mc_video_play_btn,
            R.id.mc_icon_fork, R.id.mc_view_fork, R.id.mc_student_minus, R.id.mc_student_add, R.id.mc_upload_img_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mc_course_category: // 课程类别
                showCategoryDialog();
                break;
            case R.id.mc_upload_img_new: // 正文上传
                photoDialog = new PhotoDialog(this, 1010, false, false);
                photoDialog.show();
                break;
            case R.id.mc_student_add: // 增加开课人数
                // Increments, then clamps to maxStudentNum; with a limit of 8 and a count of 8,
                // the count stays 8 and a toast explains why. Setting the text also runs the
                // watcher from initListeners, which applies the same limits.
                studentCount++;
                if (studentCount > maxStudentNum) {
                    studentCount = maxStudentNum;
                    showToast("开课人数不能大于"+maxStudentNum+"人");
                }
                mcNumberEdit.setText(studentCount + "");
                break;
            case R.id.mc_student_minus: // 减少开课人数
                // Decrements, then clamps to 1; from a count of 1 the field stays 1 and a toast is
                // shown.
                studentCount--;
                if (studentCount < 1) {
                    studentCount = 1;
                    showToast("开课人数不能少于一人");
                }
                mcNumberEdit.setText(studentCount + "");
                break;
            case R.id.mc_course_datetime: // 选择日期时间
                showDatePicker();
                break;
            case R.id.mc_course_date_text: // 选择课程日期
                CalendarDialog calendarDialog = new CalendarDialog(this, mcCourseDateText);
                calendarDialog.show();
                break;
            case R.id.mc_course_time_text: // 选择课程时间范围
                // Rounds the current time up to the next five-minute mark and builds a five-minute
                // range. At 14:07 the loop finds 10 and gives 14:10-14:15. At 14:55 the
                // exact-match branch gives 14:55-15:00. At 14:58 the first branch moves to the
                // next hour, giving 15:00-15:05.
                SimpleDateFormat sdf = new SimpleDateFormat("HH");
                String hourText = sdf.format(new Date()); // 当前小时
                String minuteText = new SimpleDateFormat("mm").format(new Date());
                int hour = Integer.parseInt(hourText);
                int minutes = Integer.parseInt(minuteText);
                // 未使用滚动时间情况下 默认整5分钟选择
                String timeEnd = minuteOptions[minuteOptions.length - 1];
                if (minutes > Integer.parseInt(timeEnd)) {
                    hour += 1;
                    timeEnd = "00";
                    courseTimeRange = hour + ":" + timeEnd + "-" + hour + ":" + "05";
                } else if (minutes == Integer.parseInt(timeEnd)) {
                    courseTimeRange = hour + ":" + minutes + "-" + (hour + 1) + ":" + "00";
                } else {
                    // Picks the first mark that is not below the current minute. The range ends at
                    // the following mark, or at the next full hour when the chosen mark is the
                    // last one.
                    outerloop:for (int i = 0; i < minuteOptions.length; i++) {
                        int option  = Integer.parseInt(minuteOptions[i]) ;
                        if (minutes <= option) {
                            timeEnd = minuteOptions[i];
                            if (i == minuteOptions.length -1) {
                                courseTimeRange = hour + ":" + timeEnd + "-" + (hour+1) + ":" + "00";
                                break outerloop;
                            } else {
                                courseTimeRange = hour + ":" + timeEnd + "-" + hour + ":" + minuteOptions[i+1];
                                break outerloop;
                            }
                        }
                    }
                }

                // The computed range only seeds the dialog; mcCourseTimeText changes only when the
                // dialog is confirmed or cleared.
                showTimeRangeDialog();
                break;
            case R.id.mc_course_cover: // 课程封面
                // A visible delete mark means a cover is set, so the tap previews it; otherwise
                // the picker opens with request code 1009.
                if (mcIconFork.getVisibility() == View.VISIBLE) {
                    previewMedia(iconUrl, false);
                } else {
                    photoDialog = new PhotoDialog(this, 1009, true);
                    photoDialog.show();
                }
                break;
            case R.id.mc_icon_fork: // 课程封面删除
                ConfirmationDialog confirmationDialog = new ConfirmationDialog(this);
                confirmationDialog.setDialogTitle("是否要删除此图片");
                confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                    @Override
                    public void onSure() {
                        // Confirming empties iconUrl, and submitCourse refuses to submit until a
                        // new cover has been uploaded.
                        iconUrl = "";
                        mcIconImg.setVisibility(View.GONE);
                        mcIconFork.setVisibility(View.GONE);
                        mcIconText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                confirmationDialog.show();
                break;
            case R.id.mc_video_play_btn: // 播放视频
                // A visible play button means a video address is known, so the tap plays it.
                // Otherwise the video picker opens, but not while an upload is running.
                if (mcVideoPlay.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("url", videoUrl);
                    startActivity(intent);
                } else {
                    if (!isUploading) { // 未上传
                        photoDialog = new PhotoDialog(this, 1008, PictureMimeType.ofVideo(), false);
                        photoDialog.show();
                    }
                }
                break;
            case R.id.mc_view_fork: // 删除播放视频
                ConfirmationDialog deleteDialog = new ConfirmationDialog(this);
                if (isUploading) { // 判断视频是否正在上传中
                    deleteDialog.setDialogTitle("是否取消视频上传");
                } else {
                    deleteDialog.setDialogTitle("是否要删除此视频");
                }

                deleteDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                    @Override
                    public void onSure() {
                        // During an upload, confirming cancels the task captured by onProgress;
                        // otherwise it hides the play button. In both cases videoUrl is emptied,
                        // so no video is submitted.
                        if (isUploading) {
                            if (uploadTask != null) {
                                uploadTask.cancel();
                                uploadTask = null;
                            }
                        } else {
                            mcVideoPlay.setVisibility(View.GONE);
                        }
                        videoUrl = "";
                        mcViewFork.setVisibility(View.GONE);
                        mVideoCover.setVisibility(View.GONE);
                        mcVideoText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                deleteDialog.show();
                break;
        }
    }

    /**
     * Fetches the category list each time it is opened and shows it in TeacherSettledDialog.
     * Picking one updates both the id sent as c_id and the name that is shown and sent as c_name.
     */
    private void showCategoryDialog() {
        HttpRequest.getInstance().get(Constant.CATEGORY_INDEX, new HashMap(), new JsonCallback<List<CoursesClassification>>(this, true) {
            @Override
            public void onResponse(List<CoursesClassification> response, int id) {
                super.onResponse(response, id);
                TeacherSettledDialog dialog = new TeacherSettledDialog(MasterClassActivity.this.activity, response);
                dialog.setOnCategoryIDClickListener(new TeacherSettledDialog.OnCategoryIDClickListener() {
                    @Override
                    public void setCategoryIDClick(String id, String name) {
                        categoryId = id;
                        mcCategoryText.setText(name);
                        LogUtil.tag("类别", id + name);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Asks the common-field endpoint for course_max_num. Each returned entry overwrites
     * maxStudentNum, so the last one wins; an empty list keeps the default of 8 and leaves the
     * field untouched. The field is then set to 1 for a new course or to the saved min_num, and
     * that text passes through the watcher in initListeners.
     */
    private void loadMaxStudentNum() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "course_max_num");
        HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, params, new JsonCallback<List<CourseMscNum>>(this, true) {
            @Override
            public void onResponse(List<CourseMscNum> response, int id) {
                super.onResponse(response, id);
                for (int i = 0; i < response.size(); i++) {
                    maxStudentNum = Integer.valueOf(response.get(i).getValue());
                    studentCount = maxStudentNum;
                    if (arguments == null) {
                        mcNumberEdit.setText("1");
                    } else {
                        mcNumberEdit.setText(courseDetails.getMin_num()+"");
                    }
                }
            }
        });
    }

    /**
     * Validates fields in screen order and stops at the first failure with a toast; no request is
     * sent until every check passes.
     */
    private void submitCourse() {
        String category = mcCategoryText.getText().toString();
        if (StringUtils.isEmpty(category)) {
            showToast("您发布的课程类别不能为空");
            return;
        }
        String title = mcInputTitle.getText().toString();
        if (StringUtils.isEmpty(title)) {
            showToast("请输入课程标题");
            return;
        }
        String registrationAmount = inputRegistrationAmount.getText().toString();
        if (StringUtils.isEmpty(registrationAmount)) {
            showToast("请输入课程报名价格");
            return;
        }
        // Text that is not a number, and a price of zero or less, is refused.
        double amount;
        try {
            amount = Double.valueOf(registrationAmount);
        } catch (NumberFormatException e) {
            showToast("课程报名价格必须大于0");
            return;
        }
        if (amount <= 0) {
            showToast("课程报名价格必须大于0");
            return;
        }
        String courseNumber = mcNumberEdit.getText().toString();
        if (StringUtils.isEmpty(courseNumber)) {
            showToast("请输入开课人数");
            return;
        }
        String courseDate = mcCourseDateText.getText().toString();
        if (StringUtils.isEmpty(courseDate)) {
            showToast("请选择课程日期");
            return;
        }
        String startTime = mcCourseTimeText.getText().toString(); // "10:24-11:24"

        if (StringUtils.isEmpty(startTime)) {
            showToast("请选择课程时间");
            return;
        }
        // The cover check uses iconUrl, not the image view, so a deleted cover fails here even if
        // an image is still loading.
        if (StringUtils.isEmpty(iconUrl)) {
            showToast("请选择头像");
            return;
        }
        // The two sides of the range are joined to the course date. For example, date D with
        // 10:24-11:24 gives a start of D 10:24:00 and an end of D 11:24:00, both on the same date.
        String[] times = startTime.split("-");
        startTime = courseDate + " " + times[0].trim() + ":00";
        TimeUtils.string2Date(startTime);
        String text = mcRichEditorNew.getHtml();
        // HTML that is only line breaks counts as empty.
        if(StringUtils.isEmpty(text) || StringUtils.isEmpty(text.replace("<br>",""))) {
            showToast("请输入课程介绍");
            return;
        }
        // Double quotes in the HTML become single quotes before the text is sent.
        text = text.replace("\"","\'");
        uploadImages = adapter.getData();
        // A size of 1 means the list holds only the add icon, so at least one carousel image is
        // required.
        if (uploadImages.size() <= 1) {
            showToast("请上传轮播图");
            return;
        }
        String endTime = courseDate + " " + times[1].trim() + ":00";
        HashMap<String, String> params = new HashMap<>();
        params.put("c_id", categoryId); // 课程类别ID
        params.put("c_name", category);
        params.put("title", title);
        // 去掉末尾的添加图标
        adapter.remove(uploadImages.size() - 1);
        // uploadImages is the adapter's own list, so after the removal it serializes only image
        // addresses. submitMasterClass re-appends the icon on both success and error.
        params.put("images", JsonUtils.toJson(uploadImages)); // 轮播图片
        if (!StringUtils.isEmpty(videoUrl)) {
            params.put("video", videoUrl); // 视频地址
        }
        params.put("photo",iconUrl);
        params.put("coin", registrationAmount);
        params.put("min_num", courseNumber);
        params.put("coursestarttime", startTime);
        params.put("courseendtime", endTime);
        params.put("class_desc", text);
        LogUtil.e("打印大师课参数", params.toString());
        submitMasterClass(params);
    }

    /**
     * Builds the closing-date picker on first use and reuses it afterwards. Its range runs from
     * now to a far-future bound, and confirming writes year to minute into mcClosingDateText in
     * the same format initView uses.
     */
    private void showDatePicker() {

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2110, 0, 0, 0, 0);
        Calendar today = Calendar.getInstance();
        //系统当前时间
        today.setTimeInMillis(System.currentTimeMillis());
        //起始时间 数据选择器默认落在当前时候
        startDate.setTimeInMillis(System.currentTimeMillis());
        // Because the picker is cached, its lower bound and default selection stay at the time it
        // was first opened.
        if (timePickerView == null) {
            //时间选择器
            timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    mcClosingDateText.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true,
                            false})// 显示年月日时分
                    .setRangDate(today, endDate)//起始终止年月日设定
                    .setSubmitText(getString(R.string.picker_confirm))
                    .setCancelText(getString(R.string.picker_cancel))
                    .setOutSideCancelable(true)
                    .setDate(startDate)
                    .setCancelColor(getColor(R.color.theme_blue))
                    .setSubmitColor(getColor(R.color.theme_blue))
                    .build();

        }
        timePickerView.show();
    }

    /**
     * 课程时间范围选择器
     */
    private void showTimeRangeDialog() {
        TimeRangePickerDialog timeRangePickerDialog = new TimeRangePickerDialog(this, courseTimeRange, new TimeRangePickerDialog.ConfirmAction() {
            @Override
            public void onLeftClick() {
                mcCourseTimeText.setText("");
            }

            @Override
            public void onRightClick(String dateStr) {
                LogUtil.tag("时间", dateStr);
                mcCourseTimeText.setText(dateStr);
            }
        });
        timeRangePickerDialog.show();
    }

    /**
     * The single exit path shared by the back key, the title-bar back button and the swipe: it
     * shows a message instead of finishing while a video is uploading.
     */
    private void handleBack() {
        if (isUploading) {
            ToastUtils.showShort(this, "视频正在上传哦，请耐心等待");
        } else {
            finish();
        }

    }

    @Override
    public void initListeners() {

        // Publishing is triggered from the title bar's right area, which initView styled as the
        // publish button.
        headline.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交大师课程
                MasterClassActivity.this.submitCourse();
            }
        });

        headline.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the add tile. It opens the picker for up to 10 minus the
                // list size, so with 4 images plus the icon the size is 5 and five more may be
                // picked. At a size of 10, meaning nine images plus the icon, it refuses.
                if (position == adapter.getData().size() - 1) {
                    int imageCount = MasterClassActivity.this.adapter.getData().size();
                    if (imageCount >= 10) {
                        showToast("轮播图不能超过九张");
                    } else {
                        photoDialog = new PhotoDialog(MasterClassActivity.this, 1007, 10 - imageCount);
                        photoDialog.show();
                    }
                } else {
                    // Any other position drops the add icon from the adapter's list before
                    // previewing, so preview positions match image indexes; openImagePreview puts
                    // the icon back afterwards.
                    List data = MasterClassActivity.this.adapter.getData();
                    data.remove(data.size() - 1);
                    openImagePreview(data, position);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                // After confirmation, the delete mark removes the item at the position captured
                // when it was tapped.
                if (id == R.id.iv_delete) {
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
                    confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            LogUtil.e("下标", position+"===");
                            MasterClassActivity.this.adapter.remove(position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confirmationDialog.setDialogTitle("是否要删除此图片");
                    confirmationDialog.show();
                }
            }
        });

        mcNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(mcNumberEdit.getText().toString())) {
                    studentCount = Integer.valueOf(mcNumberEdit.getText().toString());
                    if (studentCount < 1) {
                        studentCount = 1;
                        mcNumberEdit.setText(studentCount + "");
                        showToast("开课人数不能少于一人");
                    }
                    if (studentCount > maxStudentNum) {
                        studentCount = maxStudentNum;
                        mcNumberEdit.setText(studentCount + "");
                        showToast("开课人数不能大于"+maxStudentNum+"人");
                    }
                } else {
                    studentCount = 0;
                }
            }
        });

        mcRichEditorNew.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                LogUtil.tag("HTML", text);
            }
        });
    }

    /**
     * 打开预览多张图片
     *
     * @param resUrl   图片路径
     * @param position 当前选中位置
     */
    private void openImagePreview(List<String> resUrl, int position) {
        // resUrl is the adapter's list with the add icon removed. It is put in the bundle as an
        // ArrayList, so the cast requires that list type. The icon is then appended again and the
        // adapter refreshed.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", (ArrayList<String>) resUrl);
        bundle.putInt("position", position);
        launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.scale_in, R.anim.scale_out);
        resUrl.add(resUrl.size(), addIconPath);
        adapter.notifyDataSetChanged();
    }

    /**
     * 预览封面和视频封面
     *
     * @param url     媒体地址
     * @param isVideo 是否是视频
     */
    private void previewMedia(String url, boolean isVideo) {
        // Wraps one address in a single-entry PreViewEntity list, serialized to JSON under
        // previews. An empty url does nothing; here it is called only for the cover, with isVideo
        // false.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        List<PreViewEntity> list = new ArrayList<>();
        PreViewEntity preViewEntity = new PreViewEntity();
        preViewEntity.setPath(url);
        preViewEntity.setVideo(isVideo);
        list.add(preViewEntity);
        bundle.putString("previews", JsonUtils.toJson(list));
        launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.scale_in, R.anim.scale_out);
    }

    /**
     * Set by the first onProgress call and cleared on failure or cancel; it is the task the video
     * delete mark cancels.
     */
    private OSSAsyncTask uploadTask;


    /**
     * 提交大师课
     */
    private void submitMasterClass(HashMap params) {
        // Both outcomes restore the add icon that submitCourse removed, so the carousel stays
        // usable after a failed publish. On success, IssueFinishDialog is then shown with source.
        HttpRequest.getInstance().post(Constant.ADD_MASTER_CLASS, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                adapter.addData(addIconPath);
                new IssueFinishDialog(MasterClassActivity.this, source).show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                adapter.addData(addIconPath);
            }
        });
    }

    /**
     * 课程图片上传
     *
     * @param file        文件对象
     * @param requestCode 识别码   1007 轮播图上传 1009 封面上传 1010 正文图片上传
     * @param type        上传类型
     */
    private void uploadFile(File file, int requestCode, int type) {
        // Posts the file as a form body, with type passed as a string; a null response is ignored.
        // For 1007 the trailing icon is swapped for the new address and re-appended, e.g. [a,
        // icon] becomes [a, b, icon]. For 1009 the cover is replaced and shown. For 1010 the image
        // is inserted into the editor.
        HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, type + "", new JsonCallback<UploadImage>(this, true) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(UploadImage response, int id) {
                super.onResponse(response, id);
                if (response == null) {
                    return;
                }
                switch (requestCode) {
                    case 1007:
                        imageList = adapter.getData();
                        imageList.remove(imageList.size() - 1);
                        imageList.add(response.getAddress());
                        imageList.add(addIconPath);
                        adapter.setNewData(imageList);
                        break;
                    case 1009:
                        iconUrl = response.getAddress();
                        mcIconFork.setVisibility(View.VISIBLE);
                        mcIconImg.setVisibility(View.VISIBLE);
                        mcIconText.setVisibility(View.GONE);
                        ImageLoaderUtil.getInstance().loadNormalImageNoPe(MasterClassActivity.this.context, iconUrl, mcIconImg);
                        break;
                    case 1010:
                        mcRichEditorNew.insertImage(response.getAddress());
                        break;
                }
                LogUtil.tag("图片上传", file.getPath());
            }
        });
    }
}
