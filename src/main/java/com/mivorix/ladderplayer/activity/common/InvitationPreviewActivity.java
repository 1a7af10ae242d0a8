/*
 * Shows the poster bitmap captured by InvitationActivity full screen and closes on tap.
 * onStickyEvent stores the bitmap from the sticky StickEvent, and initView puts it into the
 * preview view, so the image appears only if the event arrives before initView runs. onDestroy
 * removes that sticky event.
 */
package com.mivorix.ladderplayer.activity.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.StickEvent;
import com.mivorix.ladderplayer.R;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitationPreviewActivity extends BaseActivity {
    @BindView(R.id.preview)
    ImageView mPreview;

    /**
     * Written by onStickyEvent and read once, in initView.
     */
    private Bitmap previewBitmap;
    private ImageView previewView;

    private StickEvent stickEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_preview;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.black).init();


        // The same view as mPreview, looked up again by id.
        previewView = (ImageView) findView(R.id.preview);
        previewView.setImageBitmap(previewBitmap);



    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the sticky event stops a later subscriber from receiving this poster again.
        EventBus.getDefault().removeStickyEvent(stickEvent);
    }


    /**
     * sticky = true delivers the most recently posted StickEvent as soon as this subscriber is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEvent(StickEvent event) {
        stickEvent = event;
        previewBitmap = stickEvent.getBitmap();
    }

    /**
     * Tapping the preview image closes the screen.
     */
    @OnClick(R.id.preview)
    public void onViewClicked() {
        finish();
    }
}
