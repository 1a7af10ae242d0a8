/*
 * Shows one class-note comment: a header with category, time, price, avatar and name, an optional
 * text comment, a grid of picture thumbnails and an optional audio clip whose playback is tracked
 * on a spectrum bar. initView takes either a ClassNote plus comment fields from the intent extras,
 * or a course id and comment id that loadCommentDetails fetches from the server. Both paths fill
 * the same views and then prepare a MediaPlayer and the same progress step. While audio plays, a
 * MusicThread polls the player and posts bar indices to progressHandler, which moves the spectrum
 * bar and interrupts the thread when playback ends; onDestroy stops the thread before releasing
 * the player.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.ClassNote;
import com.mivorix.ladderplayer.Entity.CommentDetails;
import com.mivorix.ladderplayer.Entity.CourseWare;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.adapter.CouserWareAdapter;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.ui.view.MusicSpectrumBar;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.mivorix.ladderplayer.R;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Describe 课堂笔记详情
 */
public class ClassNotesDetailedActivity extends BaseActivity {

    /**
     * Four-column grid of picture thumbnails, backed by courseWares through courseWareAdapter.
     */
    @BindView(R.id.ziliao_recyclerView)
    RecyclerView mRecyclerView;

    //头像
    @BindView(R.id.ke_tang_note_icon)
    CustomShapeImageView classNotesImg;

    //笔记类型
    @BindView(R.id.ke_tang_note_category)
    TextView classCategory;

    //笔记上传人
    @BindView(R.id.ke_tang_last_name)
    TextView className;

    //笔记上传时间
    @BindView(R.id.ke_tang_note_time)
    TextView classTime;

    //笔记价格
    @BindView(R.id.ke_tang_note_money)
    TextView classMoney;

    //录音波形
    @BindView(R.id.music_spectrum)
    MusicSpectrumBar chooiceView;

    //录音总时长
    @BindView(R.id.rtv_time_length)
    TextView iconRecordTime;

    //播放
    @BindView(R.id.rtv_play)
    ImageView recordPlay;

    @BindView(R.id.rl_play_view)
    LinearLayout recordPlayLiner;

    @BindView(R.id.rl_ke_tang_notes)
    RelativeLayout classNotesRelative;

    @BindView(R.id.tv_comment)
    TextView mClassContent;

    @BindView(R.id.tv_comment_time)
    TextView mClassContentTime;

    @BindView(R.id.line_bottom_two)
    LinearLayout mLinTxtComment;

    @BindView(R.id.line_bottom_one)
    LinearLayout mLinPicComment;

    @BindView(R.id.rl_line)
    LinearLayout mLinVocComment;

    /**
     * Non-null only when the caller passed a "note" extra, and that alone picks the local path
     * over the server request in initView.
     */
    private ClassNote classNote;
    /**
     * Set only on the server path; "student" makes the header show the teacher, any other value
     * shows the student.
     */
    private String sourceRole;
    private String audioUrl = "";
    /**
     * Comma-separated picture URLs, split into one CourseWare per URL.
     */
    private String picUrls = "";
    private CouserWareAdapter courseWareAdapter;
    /**
     * The same list instance is handed to the adapter, so items are appended here and then
     * announced with notifyDataSetChanged rather than by replacing the list.
     */
    private List<CourseWare> courseWares;
    /**
     * Owned by this activity from creation until onDestroy releases it and sets it to null, which
     * also ends the MusicThread loop.
     */
    private MediaPlayer player;
    /**
     * Spectrum bars per millisecond of audio, kept to 4 decimal places so that multiplying by a
     * position in ms gives a bar index.
     */
    private BigDecimal progressStep;
    /**
     * Replaced by a new thread on every play tap; onDestroy and progressHandler interrupt
     * whichever instance is current.
     */
    private Thread playThread;
    /**
     * True from a play tap until a pause tap, so it stays true when the clip finishes on its own;
     * MusicThread uses that to tell a finished clip from one the user paused.
     */
    private boolean paused = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_notes_detailed;
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initView() {
        //设置沉浸式状态栏
        ImmersionBar.with(this).statusBarView(R.id.top_view).navigationBarColor(R.color.colorPrimary).init();

        //获取从上一页传递的数据
        Bundle bundle = getIntent().getExtras();

        courseWares = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Thumbnails are sized at 72dp converted to pixels for this device.
        courseWareAdapter = new CouserWareAdapter(courseWares, SizeUtils.dp2px(72.0F), false);
        courseWareAdapter.setDisplayMode(1);
        mRecyclerView.setAdapter(courseWareAdapter);


        classNote = (ClassNote) bundle.getSerializable("note");

        if (classNote != null) {
            classCategory.setText(classNote.getC_name());
            classTime.setText(classNote.getUpdated_at());
            // The "0.00" pattern always prints two decimals, so a coin value of 12.5 shows as
            // "12.50元".
            DecimalFormat df = new DecimalFormat("0.00");
            classMoney.setText(df.format(classNote.getCoin()) + "元");
            ImageLoaderUtil.getInstance().loadCircleImage(this, classNote.getImage(), classNotesImg);
            className.setText(classNote.getUsername());

            String classContent = bundle.getString("content");
            String classTime = bundle.getString("time");
            audioUrl = bundle.getString("audio");
            picUrls = bundle.getString("pics");
            if (!StringUtil.isEmpty(classContent)) {
                mClassContentTime.setText(classTime);
                mClassContent.setText(classContent);
                mLinTxtComment.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(picUrls)) {
                mLinPicComment.setVisibility(View.VISIBLE);
                // Drops one trailing comma, so "a.jpg,b.jpg," splits into exactly two URLs.
                if (picUrls.endsWith(",")) {
                    picUrls = picUrls.substring(0, picUrls.length() - 1);
                }
                String[] urls = picUrls.split(",");
                for (int i = 0; i < urls.length; i++) {
                    CourseWare item = new CourseWare();
                    item.setUrl(urls[i]);
                    courseWares.add(item);
                }
                //更新课件列表信息
                courseWareAdapter.notifyDataSetChanged();
            }
            //音频评论
            if (StringUtil.isEmpty(audioUrl)) {
                mLinVocComment.setVisibility(View.INVISIBLE);
            } else {
                mLinVocComment.setVisibility(View.VISIBLE);
                try {
                    // MediaPlayer.create prepares the clip synchronously, so its duration can be
                    // read right away.
                    player = MediaPlayer.create(context, Uri.parse(audioUrl));
                    progressStep = new BigDecimal(chooiceView.getHighD().length);
                    BigDecimal durationMs = new BigDecimal(player.getDuration());
                    // Example: with 60 bars and a 30000 ms clip, 60 / 30000 = 0.0020 bars per ms.
                    // A zero duration makes the divide throw ArithmeticException, which the catch
                    // below only prints.
                    progressStep = progressStep.divide(durationMs, 4, BigDecimal.ROUND_HALF_UP);
                    if (player != null) {
                        recordPlay.setImageResource(R.drawable.icon_record_play);
                        iconRecordTime.setText(TimeUtils.formatTime(player.getDuration(), ":"));
                        // 初始化线程
                        playThread = new Thread(new MusicThread(progressStep));
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                recordPlay.setImageResource(R.drawable.icon_record_play);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {

            // No note object was passed, so the comment is loaded by ids, and the views are filled
            // later in the request callback.
            String courseId = bundle.getString("courseId");
            String commentId = bundle.getString("commentId");
            sourceRole = bundle.getString("source");
            //请求评论详情
            loadCommentDetails(courseId, commentId);
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    protected void onDestroy() {
        // Interrupting first ends the polling loop; the player is released once the loop is out.
        if (playThread != null) {
            playThread.interrupt();
            try {
                playThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (player != null) {
            if (player.isPlaying()) {
                paused = true;
                player.pause();
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (player != null) {
                //设置正在播放的声纹效果
                chooiceView.setCurrent(msg.what);
                //进度到达末尾或已停止播放时结束刷新线程
                if (msg.what >= chooiceView.getHighD().length || !player.isPlaying()) {
                    playThread.interrupt();
                }
            }
        }

    };

    @Override
    public void loadData() {

    }


    @OnClick({R.id.rtv_play, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //播放或暂停音频评论
            case R.id.rtv_play:
                // Toggles playback. Pausing interrupts the polling thread; resuming starts a new
                // thread, so at most one poller follows a playing clip.
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                        playThread.interrupt();
                        paused = false;
                        recordPlay.setImageResource(R.drawable.icon_record_play);
                    } else {
                        // Set before start so that a MusicThread seeing a stopped player treats it
                        // as finished rather than paused.
                        paused = true;
                        player.start();
                        recordPlay.setImageResource(R.drawable.play_active1);
                        // 初始化线程
                        playThread = new Thread(new MusicThread(progressStep));
                        playThread.start();
                    }
                }
                break;
            //返回
            case R.id.iv_back:
                this.finishCurrent();
                break;
        }
    }


    @Override
    public void initListeners() {
        courseWareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes every thumbnail URL plus the tapped index, so the preview screen can page
                // through all pictures starting at the one tapped.
                Bundle b = new Bundle();
                List<CourseWare> data = courseWareAdapter.getData();
                ArrayList<String> datas = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    datas.add(data.get(i).getUrl());
                }
                b.putStringArrayList("images", datas);
                b.putInt("position", position);
                b.putString("source", "courseWare");
                b.putString("type", "1");
                launchActivityWithAnimation(context, PreviewImageActivity.class, b, R.anim.activity_alpha_in, R.anim.activity_alpha_out);
            }
        });
    }


    /**
     * @Describe 从笔记呢评论列表上进入课程评论详情
     */
    private void loadCommentDetails(String course_id, String comment_id) {
        HashMap<String, String> stringStringMap = new HashMap<>();
        // Server keys are "courseid" and "commentid", paired with the extras read in initView.
        stringStringMap.put("courseid", course_id);
        stringStringMap.put("commentid", comment_id);
        HttpRequest.getInstance().post(Constant.COURSE_NOTE_COMMENT, stringStringMap, new JsonCallback<CommentDetails>(this, true) {

            @Override
            public void onResponse(CommentDetails response, int id) {
                classCategory.setText(response.getC_name());
                classTime.setText(response.getTime());
                // The price shown is the coin value minus the handling fee, without the
                // two-decimal format used on the local path.
                classMoney.setText(response.getCoin() - response.getHandling_fee() + "元");

                if (sourceRole.equals("student")) {
                    //设置用户头像
                    ImageLoaderUtil.getInstance().loadCircleImage(ClassNotesDetailedActivity.this, response.getTeacherImage(), classNotesImg);
                    className.setText(response.getTeacherName());

                } else {
                    //设置用户头像
                    ImageLoaderUtil.getInstance().loadCircleImage(ClassNotesDetailedActivity.this, response.getStundentImage(), classNotesImg);
                    className.setText(response.getStundentName());
                }

                //文字评论
                if (StringUtil.isEmpty(response.getContent())) {
                    mClassContent.setVisibility(View.GONE);
                    mClassContentTime.setVisibility(View.GONE);
                } else {
                    mLinTxtComment.setVisibility(View.VISIBLE);
                    mClassContent.setText(response.getContent());
                }
                mClassContentTime.setText(response.getCommentTime());
                //播放地址
                audioUrl = response.getAudio();
                //评论图片
                picUrls = response.getImage();
                // Same parsing as in initView. Items are appended, so the list fills once for each
                // response delivered.
                if (!TextUtils.isEmpty(picUrls)) {
                    mLinPicComment.setVisibility(View.VISIBLE);
                    if (picUrls.endsWith(",")) {
                        picUrls = picUrls.substring(0, picUrls.length() - 1);
                    }
                    String[] urls = picUrls.split(",");
                    for (int i = 0; i < urls.length; i++) {
                        CourseWare item = new CourseWare();
                        item.setUrl(urls[i]);
                        courseWares.add(item);
                    }
                    //更新课件列表信息
                    courseWareAdapter.notifyDataSetChanged();
                }

                //音频评论
                if (StringUtil.isEmpty(audioUrl)) {
                    mLinVocComment.setVisibility(View.INVISIBLE);
                } else {
                    mLinVocComment.setVisibility(View.VISIBLE);
                }

                // prepare runs synchronously here in the response callback and is attempted even
                // when audioUrl is empty; any failure is printed by the catch, and the play button
                // then does nothing because player stays null or unprepared.
                try {
                    player = new MediaPlayer();
                    player.setDataSource(audioUrl);
                    player.prepare();

                    progressStep = new BigDecimal(chooiceView.getHighD().length);
                    BigDecimal durationMs = new BigDecimal(player.getDuration());
                    progressStep = progressStep.divide(durationMs, 4, BigDecimal.ROUND_HALF_UP);
                    if (player != null) {
                        recordPlay.setImageResource(R.drawable.icon_record_play);
                        iconRecordTime.setText(TimeUtils.formatTime(player.getDuration(), ":"));
                        // 初始化线程
                        playThread = new Thread(new MusicThread(progressStep));
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                recordPlay.setImageResource(R.drawable.icon_record_play);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Polls the shared player and converts its position into a bar index using the step fixed when
     * the thread was created.
     */
    class MusicThread implements Runnable {

        BigDecimal step;

        public MusicThread(BigDecimal step) {
            super();
            this.step = step;
        }

        @Override
        public void run() {
            try {
                // Gives start a moment to take effect; an interrupt during this wait ends the
                // thread before it polls at all.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return; // stopped before the first poll
            }
            BigDecimal barPosition;
            // Loops with no sleep until interrupted or until the player is released. Each pass
            // reads player again, so onDestroy must interrupt and join before nulling it.
            while (player != null && !Thread.currentThread().isInterrupted()) {
                // 获取当前进度大于0
                if (player.isPlaying()) {
                    if (player.getCurrentPosition() > 0) {
                        BigDecimal positionMs = new BigDecimal(player.getCurrentPosition());
                        // step has scale 4 and positionMs scale 0, so the product already has
                        // scale 4 and setScale(4) needs no rounding. Example: 0.0020 × 15000 =
                        // 30.0000, which is sent as bar 30.
                        barPosition = step.multiply(positionMs);
                        progressHandler.sendEmptyMessage(barPosition.setScale(4).intValue());// 发送消息
                    }
                } else {
                    // A stopped player with paused still true means the clip ran to its end, so
                    // the full bar count is sent, and the handler fills the bar and interrupts
                    // this thread.
                    if (paused) {
                        progressHandler.sendEmptyMessage(chooiceView.getHighD().length);// 发送消息
                    } else {
                        // The user paused, so the current position is reported once more to leave
                        // the bar where playback stopped.
                        if (player.getCurrentPosition() > 0) {
                            BigDecimal positionMs = new BigDecimal(player.getCurrentPosition());
                            barPosition = step.multiply(positionMs);
                            progressHandler.sendEmptyMessage(barPosition.setScale(4).intValue());// 发送消息
                        }
                    }
                }
            }
        }
    }
}
