/*
 * Builds the teacher's review screen for one class note, where the teacher writes text, attaches
 * images and records a voice clip, then submits all of it as a course comment. The header comes
 * from a ClassNote passed in the intent, or else from a server lookup by course id. Picked images
 * are shown in a grid whose last cell is an "add" tile, and each image uploads as soon as it is
 * picked. A recorded clip plays through a MediaPlayer, while a background Runnable posts positions
 * to a Handler that moves the waveform bar. Saving waits until no image is still uploading,
 * uploads the audio if present, then posts the comment and opens the detail screen.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.ClassNote;
import com.mivorix.ladderplayer.Entity.CommentDetails;
import com.mivorix.ladderplayer.Entity.CourseWare;
import com.mivorix.ladderplayer.Entity.UploadImage;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.adapter.CouserWareAdapter;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.PhotoDialog;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.ui.view.MP3RecordView;
import com.mivorix.ladderplayer.ui.view.MusicSpectrumBar;
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.FileUtils;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.MaxTextLengthFilter;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivorix.ladderplayer.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 课堂笔记=》评价详情
 */
public class ClassNotesDetailedEvaluateActivity extends BaseActivity implements GestureDetector.OnGestureListener {
    @BindView(R.id.line)
    View line;
    @BindView(R.id.class_notes_img)
    CustomShapeImageView classNotesImg;
    @BindView(R.id.class_category)
    TextView classCategory;
    @BindView(R.id.class_time)
    TextView classTime;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.class_money)
    TextView classMoney;
    @BindView(R.id.class_content_edit)
    EditText classContentEdit;


    @BindView(R.id.record_play_liner)
    LinearLayout recordPlayLiner;
    @BindView(R.id.record_delete)
    ImageView recordDelete;
    @BindView(R.id.record_play)
    ImageView recordPlay;
    @BindView(R.id.chooice_view)
    MusicSpectrumBar chooiceView;
    @BindView(R.id.icon_record_time)
    TextView iconRecordTime;


    @BindView(R.id.class_content_save)
    TextView classContentSave;
    @BindView(R.id.recording_comments_relative)
    RelativeLayout recordingCommentsRelative;
    @BindView(R.id.student_class_invite_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.recording_comments_record)
    ImageView recordingCommentsRecord;

    @BindView(R.id.mp3_record)
    MP3RecordView mp3Record;
    private Thread playThread;
    private ClassNote classNote;  //点评item的详情

    /**
     * Waveform samples per millisecond of recording, rounded to 4 decimals, so that a playback
     * position in ms times this ratio gives the waveform index to highlight.
     */
    private BigDecimal progressRatio;
    /**
     * Once set by exitOrConfirm it is never cleared, so clearing the inputs afterwards still
     * brings up the confirm dialog.
     */
    private boolean hasChanges;  //有改变
    private CouserWareAdapter wareAdapter;
    /**
     * Grid model whose last element is meant to be the add tile; a size greater than 1 is how the
     * rest of the class tells that at least one image exists.
     */
    private List<CourseWare> wareList;  //图片集合
    private String audioPath;  //播放音频地址
    private String courseId;

    private GestureDetector gestureDetector;//滑动事件
    /**
     * Read by MusicThread: while the player is not playing and this is true, the thread posts the
     * end index so the bar shows as complete.
     */
    private boolean pausedByUser = false;
    /**
     * Comma-joined image URLs built by submitComment and later forwarded to the detail screen on
     * success.
     */
    private String imagePaths = "";
    private String commentText;  //评论文本内容
    private String addIconUrl;   //添加 icon 地址
    /**
     * Length of the last accepted recording in milliseconds.
     */
    private int recordDuration;
    /**
     * Single shared add-tile item, re-appended after each picked image so it stays last.
     */
    private CourseWare addWare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_notes_detailed_evaluate;
    }

    @Override
    public void initView() {
        // Status bar padding is applied to top_view because fullScreen lays content under the
        // system bars.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .navigationBarColor(R.color.colorPrimary)
                .fullScreen(true)
                .init();

        // Extras are dereferenced without a null check below, so this screen must be launched with
        // a bundle that carries at least "courseId".
        Bundle extras = getIntent().getExtras();
        wareList = new ArrayList<>();
        addIconUrl = APPUtil.getMipmap(this, R.mipmap.icon_add_image);
        addWare = new CourseWare();
        addWare.setUrl(addIconUrl);
        wareList.add(addWare);
        // Four columns of 72dp cells; the adapter's third argument is passed as true.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        wareAdapter = new CouserWareAdapter(wareList, SizeUtils.dp2px(72), true);
        mRecyclerView.setAdapter(wareAdapter);
        // Caps the comment text at 500 characters through the project's own filter.
        classContentEdit.setFilters(new InputFilter[]{new MaxTextLengthFilter(500, context)});

        //实现条目上下滑动效果
        ItemDragAndSwipeCallback itemDragAndSwipeCallbacks = new ItemDragAndSwipeCallback(wareAdapter) {
            /**
             * 设置不可拖动item
             */
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The last cell is the add tile, so it gets no drag or swipe flags and cannot be
                // moved.
                if (viewHolder.getAdapterPosition() == wareList.size() - 1) {
                    return makeMovementFlags(0, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            /**
             * 设置不可被替换
             */
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // Refuses drops onto the last slot, which keeps the add tile at the end of the
                // list after any reorder.
                if (target.getAdapterPosition() == wareList.size() - 1) {
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };
        //拖动和swip事件都要设置,long 是开启长按拖拽，drag是关闭拖拽
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallbacks);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Dragging starts from the tv_tip_desc child view, and the true flag enables dragging on
        // long press.
        wareAdapter.enableDragItem(itemTouchHelper, R.id.tv_tip_desc, true);
        gestureDetector = new GestureDetector(this, this);

        courseId = extras.getString("courseId");
        // When a note is supplied the header is filled at once; otherwise an empty ClassNote is
        // created and filled when the server lookup returns, so that commitComment can still pass
        // a non-null note forward.
        classNote = (ClassNote) extras.getSerializable("note");
        if (classNote != null) {
            classCategory.setText(classNote.getC_name());
            classTime.setText(classNote.getUpdated_at());
            DecimalFormat df = new DecimalFormat("0.00");
            // Formats the coin to two decimals, e.g. 12.5 becomes "12.50元".
            classMoney.setText(df.format(classNote.getCoin()) + "元");
            ImageLoaderUtil.getInstance().loadCircleImage(this, classNote.getImage(), classNotesImg);
            className.setText(classNote.getUsername());
        } else {
            classNote = new ClassNote();
            loadCommentDetails(courseId, "");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Views still receive every touch first; the detector then sees the same event so a swipe
        // anywhere on the screen can be detected.
        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code this screen checks for results coming back from the picture
        // selector.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
            for (int i = 0; i < selectList.size(); i++) {
                // For each picked item, the add tile is taken off the end, the new image is
                // appended, and the add tile is put back; with two picks [add] becomes [img1, add]
                // and then [img1, img2, add].
                wareList.remove(wareList.size() - 1);  //先移除末尾的添加项
                LocalMedia media = selectList.get(i);
                File file = null;
                // On Android Q and later the selector's copied path is used; before that the
                // compressed file wins over the cropped one, which wins over the original.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(media.getAndroidQToPath());
                } else {
                    if (media.isCompressed()) {
                        file = new File(media.getCompressPath());
                    } else {
                        if (!TextUtils.isEmpty(media.getCutPath())) {
                            file = new File(media.getCutPath());
                        } else {
                            file = new File(media.getPath());
                        }
                    }
                }
                CourseWare wares = new CourseWare();
                wares.setUrl(file.getAbsolutePath());
                // Marked as uploading at once so it cannot be deleted or submitted before
                // uploadImage replaces its local path with the server address.
                wares.setUpload(true);
                wareList.add(wares);
                wareList.add(addWare);
                wareAdapter.notifyDataSetChanged();
                uploadImage(file, i, wares);
            }
        }
    }


    @Override
    public void initData2() {
        mp3Record.setRootView(recordingCommentsRelative);
        //录音完成，获得录音信息
        mp3Record.setOnRecordCompleteListener(new MP3RecordView.OnRecordCompleteListener() {
            @Override
            public void onComplete(final String filePath, final int recordTime, List<Integer> waveformDatas) {
                // Clips shorter than one second (1000 ms) are dropped, and the recorder view is
                // left as it was.
                if (recordTime < 1000) return;
                audioPath = filePath;
                recordPlayLiner.setVisibility(View.VISIBLE);
                recordingCommentsRelative.setVisibility(View.GONE);
                recordDuration = recordTime;
                waveformData = new int[waveformDatas.size()];
                for (int i = 0; i < waveformDatas.size(); i++) {
                    // Each sample is shifted up by one, so a value of 0 is drawn as 1.
                    waveformData[i] += waveformDatas.get(i) + 1;
                }
                chooiceView.setDatas(waveformData);
                // Any earlier playback thread and player are stopped and released before a new
                // player is built for the new file.
                if (playThread != null) {
                    playThread.interrupt();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(context, Uri.parse(filePath));
                progressRatio = new BigDecimal(waveformData.length);
                BigDecimal recodeTime = new BigDecimal(recordTime);
                // E.g. 200 samples over 10000 ms gives 0.0200, so at 5000 ms the highlighted index
                // is 100.
                progressRatio = progressRatio.divide(recodeTime, 4, BigDecimal.ROUND_HALF_UP);
                // MediaPlayer.create returns null when the file cannot be opened, in which case
                // the time label and the completion listener are not set.
                if (mediaPlayer != null) {
                    iconRecordTime.setText(TimeUtils.formatTime(recordTime, ":"));
                    recordPlay.setImageResource(R.mipmap.icon_play);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            recordPlay.setImageResource(R.mipmap.icon_play);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {
        wareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the last cell, the add tile, opens the photo source dialog; tapping any
                // other cell previews the images.
                if (position == adapter.getData().size() - 1) {
                    new PhotoDialog(ClassNotesDetailedEvaluateActivity.this.context, ClassNotesDetailedEvaluateActivity.this.activity, 100).show();
                } else {
                    //查看大图
                    Bundle bundle = new Bundle();
                    List<CourseWare> imagesList = wareAdapter.getData();
                    // The add tile is removed before collecting URLs so the preview gets only real
                    // images, and the tapped position still matches their indices.
                    wareAdapter.remove(imagesList.size() - 1);
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < imagesList.size(); i++) {
                        images.add(imagesList.get(i).getUrl());
                    }
                    bundle.putStringArrayList("images", images);
                    bundle.putInt("position", position);
                    bundle.putString("source", "courseWare");
                    bundle.putString("type", "1");
                    launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.activity_in, R.anim.activity_out);
                    // A fresh add tile with the same icon URL is appended after launching the
                    // preview, to restore the trailing cell.
                    CourseWare ware = new CourseWare();
                    ware.setUrl(addIconUrl);
                    wareAdapter.addData(ware);

                }
            }
        });

        wareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Images still uploading cannot be deleted, so an upload callback never writes
                    // to an item that has left the list.
                    if (wareList.get(position).isUpload()) {
                        ToastUtils.showShort(ClassNotesDetailedEvaluateActivity.this, "图片正在上传中~");
                    } else {
                        ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
                        confirmationDialog.setDialogTitle("删除");
                        confirmationDialog.setContentVisibity("确认要删除这张图片吗？");
                        confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                            @Override
                            public void onSure() {
                                wareAdapter.remove(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        confirmationDialog.show();
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy so the progress thread and player do not
        // outlive the screen.
        if (playThread != null) {
            playThread.interrupt();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                pausedByUser = true;
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
        // The local recording is deleted on exit whether or not it was submitted; a submitted clip
        // is sent by its server address.
        if (!StringUtils.isEmpty(audioPath)) {
            FileUtils.deleteFile(audioPath);
        }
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
        float x1 = e1.getX();
        float y1 = e1.getY();
        float x2 = e2.getX();
        float y2 = e2.getY();
        float X = x2 - x1;
        float Y = y2 - y1;
        // Only a mostly horizontal fling longer than 100 px counts, and only a rightward one
        // triggers exit, e.g. dx=150, dy=40 exits while dx=-150 does nothing.
        if (Math.abs(X) > Math.abs(Y) && Math.abs(X) > 100) {
            if (X > 0) {
                exitOrConfirm();
            }
        }

        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so unsaved work goes through the confirm dialog instead of closing
        // the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOrConfirm();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.record_play, R.id.chooice_view, R.id.record_delete, R.id.class_content_save, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chooice_view:
                break;
            case R.id.record_play:  //播放、暂停
                // Pausing interrupts the progress thread, and starting builds a new MusicThread
                // from the current ratio, so exactly one thread tracks each play run.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playThread.interrupt();
                        pausedByUser = false;
                        recordPlay.setImageResource(R.mipmap.icon_play);
                    } else {
                        pausedByUser = true;
                        mediaPlayer.start();
                        recordPlay.setImageResource(R.mipmap.icon_pause);
                        playThread = new Thread(new MusicThread(progressRatio));
                        playThread.start();
                    }
                }
                break;
            case R.id.record_delete:  // 删除语音条
                // Removes the recording file and clears audioPath, so submitComment and
                // exitOrConfirm treat the comment as having no audio.
                if (!StringUtils.isEmpty(audioPath)) {
                    FileUtils.deleteFile(audioPath);
                }
                audioPath = "";
                recordPlayLiner.setVisibility(View.GONE);
                recordingCommentsRelative.setVisibility(View.VISIBLE);
                break;
            case R.id.class_content_save:   //保存

                submitComment();
                break;
            case R.id.back: //退出
                exitOrConfirm();

                break;

        }
    }

    private void exitOrConfirm() {
        // Text, any image beyond the add tile, or a recording counts as content worth confirming
        // before leaving.
        if (!TextUtils.isEmpty(classContentEdit.getText().toString()) || wareList.size() > 1 || !TextUtils.isEmpty(audioPath)) {
            hasChanges = true;
        }
        if (hasChanges) {
            ConfirmationDialog dialog = new ConfirmationDialog(context);
            dialog.setDialogTitle("您已经点评完");
            dialog.setContentVisibity("不保存将丢失已经点评完的内容？");
            dialog.setCancel("放弃");
            dialog.setSure(" 点评");
            dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                // "放弃" (discard) finishes without saving; the confirm button submits instead, and
                // the screen stays open if submission is rejected.
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onSure() {
                    submitComment();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    private void submitComment() {
        commentText = classContentEdit.getText().toString();
        // Submission needs at least one of text, audio or an image; otherwise only a toast is
        // shown.
        if (TextUtils.isEmpty(commentText) && TextUtils.isEmpty(audioPath) && wareList.size() <= 1) {
            ToastUtils.showShort(this, "还未进行任何点评哦");
            return;
        }
        imagePaths = "";
        if (wareList.size() > 1) {  //判断是否有图片
            StringBuffer sb = new StringBuffer();
            // Stops before the last element so the add tile is left out, and aborts as soon as any
            // image is still uploading.
            for (int i = 0; i < wareList.size() - 1; i++) {
                if (wareList.get(i).isUpload()) {
                    ToastUtils.showShort(this, "图片正在上传中~");
                    return;
                }
                sb.append(wareList.get(i).getUrl());
                sb.append(",");
            }
            imagePaths = sb.toString();
            // Drops the trailing comma, e.g. "u1,u2," becomes "u1,u2".
            imagePaths = imagePaths.substring(0, imagePaths.length() - 1);
        }


        //判断是否有音频
        if (!StringUtils.isEmpty(audioPath) && new File(audioPath).exists()) {
            uploadAudio(new File(audioPath), imagePaths);  //音频、图片同时上传
        } else {  //无音频上传
            commitComment(commentText, "", "", imagePaths);
        }
    }

    /**
     * Polls the player from a background thread and posts the waveform index to highlight as the
     * message's what value, for the Handler to apply on the UI thread.
     */
    class MusicThread implements Runnable {
        BigDecimal ratio;

        public MusicThread(BigDecimal ratio) {
            this.ratio = ratio;
        }

        @Override
        public void run() {
            try {
                // The short wait gives mediaPlayer.start time to take effect before the first
                // isPlaying check.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            while (mediaPlayer != null && !playThread.isInterrupted()) {
                if (mediaPlayer.isPlaying()) {
                    BigDecimal position = new BigDecimal(mediaPlayer.getCurrentPosition());
                    position = ratio.multiply(position);
                    // ratio has scale 4 and the position has scale 0, so their product already has
                    // scale 4 and setScale(4) needs no rounding; intValue then truncates, e.g.
                    // 100.4000 becomes 100.
                    playHandler.sendEmptyMessage(position.setScale(4).intValue());
                } else if (pausedByUser) {
                    // Posting the full sample count moves the bar to its end.
                    playHandler.sendEmptyMessage(waveformData.length);
                } else {
                    BigDecimal position = new BigDecimal(mediaPlayer.getCurrentPosition());
                    position = ratio.multiply(position);
                    playHandler.sendEmptyMessage(position.setScale(4).intValue());
                }
            }
        }
    }

    private int[] waveformData;

    @SuppressLint("HandlerLeak")
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mediaPlayer != null) {
                chooiceView.setCurrent(msg.what);
                // Reaching the end of the bar's data, or finding the player stopped, interrupts
                // the polling thread, which ends its loop on the next check.
                if (msg.what >= chooiceView.getHighD().length) {
                    playThread.interrupt();
                } else if (!mediaPlayer.isPlaying()) {
                    playThread.interrupt();
                }
            }
        }
    };
    private MediaPlayer mediaPlayer;


    /**
     * 获取课程点评详情
     *
     * @param courseId
     */
    private void loadCommentDetails(String courseId, final String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        // Fills the header from the server's comment details and copies the same values into
        // classNote, so the detail screen opened after submitting has them too.
        HttpRequest.getInstance().post(Constant.COURSE_NOTE_COMMENT, params, new JsonCallback<CommentDetails>(this, false) {
            @Override
            public void onResponse(CommentDetails response, int id) {
                classCategory.setText(response.getC_name());
                classTime.setText(response.getTime());
                // The amount shown is coin minus handling fee, while classNote keeps the gross
                // coin.
                classMoney.setText((response.getCoin() - response.getHandling_fee()) + "元");
                ImageLoaderUtil.getInstance().loadCircleImage(ClassNotesDetailedEvaluateActivity.this, response.getStundentImage(), classNotesImg);
                className.setText(response.getStundentName());
                classNote.setC_name(response.getC_name());
                classNote.setUpdated_at(response.getTime());
                classNote.setCoin(response.getCoin());
                classNote.setImage(response.getStundentImage());
                classNote.setUsername(response.getStundentName());

            }
        });
    }


    /**
     * 上传录音文件，成功后提交点评
     *
     * @param pics
     */
    private void uploadAudio(File file, final String pics) {
        HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, "3", new JsonCallback<UploadImage>(this, true) {
            @Override
            public void onResponse(UploadImage response, int id) {
                super.onResponse(response, id);
                if (response == null) return;
                // The server address is sent; audioPath keeps the local file path.
                String audioUrl = response.getAddress();
                // Duration is sent in whole seconds by integer division, e.g. 4500 ms becomes "4".
                commitComment(commentText, audioUrl, recordDuration / 1000 + "", pics);
            }
        });
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadImage(File file, final int position, final CourseWare ware) {
        HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, "2", new JsonCallback<UploadImage>(this, false) {
            @Override
            public void onResponse(UploadImage response, int id) {
                super.onResponse(response, id);
                if (response == null) return;
                // The local path is replaced by the server address, which submitComment later
                // joins into the image list.
                ware.setUrl(response.getAddress());
                ware.setUpload(false);
                wareAdapter.notifyDataSetChanged();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                if (progress >= 0) {
                    ware.setUpload(true);
                    ware.setProgress((int) (100 * progress));
                } else {
                    ware.setUpload(false);
                }
                // Looks the item up by identity, because dragging or deleting may have moved it
                // since the upload started.
                int index = wareList.indexOf(ware);
                if (index >= 0) wareAdapter.notifyItemChanged(index);
            }
        });
    }

    /**
     * 提交开课评价
     *
     * @param content
     * @param audio
     */
    private void commitComment(final String content, final String audio, final String audioTime, String image) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        // Only non-empty fields are sent, and audio_time is sent only together with audio.
        if (!StringUtils.isEmpty(content)) params.put("content", content);
        if (!StringUtils.isEmpty(audio)) {
            params.put("audio", audio);
            params.put("audio_time", "" + audioTime);
        }
        if (!TextUtils.isEmpty(image)) params.put("image", image);
        HttpRequest.getInstance().post(Constant.COMMIT_COURSE_COMMENT, params, "保存评价", new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // An empty response is treated as failure and leaves the screen open for another
                // try.
                if (!TextUtils.isEmpty(response)) {
                    ToastUtils.showShort(ClassNotesDetailedEvaluateActivity.this, "点评成功!");
                    classContentEdit.setEnabled(false);
                    classContentEdit.setFocusable(false);
                    Bundle bundle = new Bundle();
                    bundle.putString("content", content);
                    // The submit time is formatted locally, not taken from the server, and passed
                    // on with the note, audio address, image URLs and audio length.
                    bundle.putString("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    bundle.putSerializable("note", classNote);
                    bundle.putString("audio", audio);
                    bundle.putString("pics", imagePaths);
                    bundle.putString("audio_time", audioTime);
                    launchActivityWithExtras(ClassNotesDetailedEvaluateActivity.this, ClassNotesDetailedActivity.class, bundle);
                    finish();
                }
            }
        });
    }

}
