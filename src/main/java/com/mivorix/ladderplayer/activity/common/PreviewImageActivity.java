/*
 * Shows a swipeable full-screen preview of pictures and videos passed in the launching intent.
 * initView gathers the entries into previewEntities: first a single "url", then each path in
 * "images", then the JSON array in "previews". loadData hands that list to initPages, which
 * inflates one page per entry and then builds the pager in initPager. Picture pages call
 * finishCurrent when tapped, while video pages toggle play and pause on their own player.
 * currentPosition is shared by the title, the page-change listener and the delete action, which
 * posts that index on EventBus before removing the page.
 */
package com.mivorix.ladderplayer.activity.common;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.PreViewEntity;
import com.mivorix.ladderplayer.adapter.BaseViewPagerAdapter;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.view.ViewPagerFix;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 预览图片和视频
 */
public class PreviewImageActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.diss)
    LinearLayout diss;
    @BindView(R.id.txt_back)
    ImageView mTxtBack;
    @BindView(R.id.img_delete)
    ImageView mDelete;
    @BindView(R.id.relative_top)
    RelativeLayout mRelativeTop;
    @BindView(R.id.preview_pager)
    ViewPagerFix previewPager;

    /**
     * Reassigned for every page in initPages, so afterwards it refers to the player of the last
     * page built; it stays null when there are no entries.
     */
    private VideoView videoView;

    private List<PreViewEntity> previewEntities;

    private List<View> pageViews;

    /**
     * Index into previewEntities of the page on screen; starts from the "position" extra and is
     * updated on every page change.
     */
    private int currentPosition = 0;

    private BaseViewPagerAdapter adapter;

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.preview_status_bar)
                .init();
        Bundle extras = getIntent().getExtras();
        String source = extras.getString("source");
        // The top bar and delete button change only for the "courseWare" source; any other or
        // missing source leaves the layout's defaults.
        if (!TextUtils.isEmpty(source)) {
            if (source.equals("courseWare")) {
                //课件预览时显示顶部栏
                mRelativeTop.setVisibility(View.VISIBLE);
                String type = extras.getString("type");
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("1")) {
                        //type 为 1 时隐藏删除按钮
                        mDelete.setVisibility(View.GONE);
                    }
                }
            }
        }
        previewEntities = new ArrayList<>();
        String url = extras.getString("url");
        PreViewEntity previewEntity = new PreViewEntity();
        previewEntity.setPath(url);
        // The url entry is added only when non-empty, so "position" counts over the combined list:
        // with a url and three images, position 0 is the url and 1 to 3 are the images.
        if (!StringUtils.isEmpty(url)) {
            previewEntities.add(previewEntity);
        }
        // A missing "position" falls back to the first page.
        currentPosition = extras.getInt("position", 0);
        List<String> images = extras.getStringArrayList("images");
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                PreViewEntity previewEntity2 = new PreViewEntity();
                previewEntity2.setPath(images.get(i));
                previewEntities.add(previewEntity2);
            }
        }
        String previews = extras.getString("previews");
        if (!StringUtils.isEmpty(previews)) {
            // Entries parsed from the JSON string are appended after the url and images, in the
            // array's order.
            previewEntities.addAll(JsonUtils.fromJsonArrayList(previews, PreViewEntity.class));
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {
        // Relies on previewEntities having been filled in initView; with an empty list no pages
        // are made and the title reads "1/0".
        initPages(previewEntities);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.txt_back, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.img_delete:

                ConfirmationDialog dialog = new ConfirmationDialog(context);
                dialog.setDialogTitle("删除");
                dialog.setContentVisibity("确认要删除这张图片吗？");
                dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                    @Override
                    public void onSure() {
                        //删除此图片
                        EventBus.getDefault().post(currentPosition);
                        adapter.removeItem(currentPosition);
                        // Deleting the last remaining page closes the screen; otherwise the title
                        // is recomputed from the pager's current item and the reduced page count.
                        if (adapter.getCount() == 0) {
                            finish();
                        } else {
                            mTitle.setText(previewPager.getCurrentItem() + 1 + "/" + adapter.getCount());
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();


                break;
            default:

                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the scale animations replace the default exit transition.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    private void initPages(List<PreViewEntity> imageList) {
        pageViews = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            View previewView = LayoutInflater.from(context).inflate(R.layout.item_preview_image, null);
            PhotoView photoView = (PhotoView) previewView.findViewById(R.id.preview_photoView);
            FrameLayout frameVideo = (FrameLayout) previewView.findViewById(R.id.frame_video);
            // The field is overwritten on each pass, so the listeners below use the local
            // pageVideo captured next rather than the field.
            videoView = (VideoView) previewView.findViewById(R.id.videoView);
            //每页的监听只控制本页的视频
            VideoView pageVideo = videoView;
            ImageView playIcon = (ImageView) previewView.findViewById(R.id.iv_play_icon);
            ImageView cover = (ImageView) previewView.findViewById(R.id.iv_cover);
            // Each entry shows either the zoomable PhotoView or the video frame, never both.
            if (imageList.get(i).isVideo()) {
                photoView.setVisibility(View.GONE);
                frameVideo.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse((imageList.get(i)).getPath()));
            } else {
                photoView.setVisibility(View.VISIBLE);
                frameVideo.setVisibility(View.GONE);
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(this, imageList.get(i).getPath(), photoView);
            }
            pageViews.add(previewView);
            // Tapping the photo or the cover view both call finishCurrent.
            photoView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finishCurrent();
                }
            });
            cover.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finishCurrent();
                }
            });
            frameVideo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Tapping the video frame toggles playback; the play icon is shown while
                    // paused and hidden while playing.
                    if (pageVideo.isPlaying()) {
                        pageVideo.pause();
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.GONE);
                        pageVideo.start();
                    }
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    // Once the source is prepared it is left paused with the play icon shown, so
                    // nothing plays until the user taps the frame.
                    pageVideo.pause();
                    playIcon.setVisibility(View.VISIBLE);
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    // Restores the play icon at the end so the next tap starts the video again.
                    playIcon.setVisibility(View.VISIBLE);
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playIcon.setVisibility(View.VISIBLE);
                    // Returning false reports the error as not handled, which under the
                    // MediaPlayer contract also invokes the completion listener.
                    return false;
                }
            });

        }
        // Runs only after every page has been inflated, since the adapter takes the finished
        // pageViews list.
        initPager();
    }

    private void initPager() {
        adapter = new BaseViewPagerAdapter(pageViews, 1);
        previewPager.setAdapter(adapter);
        previewPager.setCurrentItem(currentPosition);
        // With currentPosition 2 and five entries the title reads "3/5".
        mTitle.setText(currentPosition + 1 + "/" + previewEntities.size());
        previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with swipes so delete acts on the page on screen.
                currentPosition = position;
                mTitle.setText(previewPager.getCurrentItem() + 1 + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the player the field refers to; the null check covers the case where no page was
        // built.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
