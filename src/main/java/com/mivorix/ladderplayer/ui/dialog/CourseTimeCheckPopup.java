/*
 * Shows a full-screen popup centred on the activity, dims the activity window to half alpha and
 * starts the frame animation that is the background of the view_top image. The popup does not take
 * focus and is not dismissed by outside touches. Dismissing it restores alpha 1.0 and stops the
 * animation.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mivorix.ladderplayer.R;

public class CourseTimeCheckPopup extends PopupWindow {
    private Context mContext;
    private Window mWindow;
    private ImageView img;
    private AnimationDrawable mAnimationDrawable;

    public CourseTimeCheckPopup(Context context) {
        super(context);
        this.mContext = context;

        initView();
    }

    private void initView() {
        View conentView = View.inflate(mContext, R.layout.popup_course_time_check, null);
        img = conentView.findViewById(R.id.view_top);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(conentView);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setBackgroundDrawable(new BitmapDrawable());

        // The cast means the context must be an Activity, or construction throws
        // ClassCastException.
        mWindow = ((Activity)mContext).getWindow();
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = mWindow.getAttributes();
                attributes.alpha = 1.0f;
                mWindow.setAttributes(attributes);
                // mAnimationDrawable is assigned only in show, so this relies on dismiss following
                // a show.
                mAnimationDrawable.stop();
            }
        });
    }

    public void show(View parent) {
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.alpha = 0.5f;
        mWindow.setAttributes(attributes);
        showAtLocation(parent, Gravity.CENTER, 0,0);
        // The cast requires the layout to give view_top an AnimationDrawable background; it starts
        // only after the popup is on screen.
        mAnimationDrawable = (AnimationDrawable) img.getBackground();
        mAnimationDrawable.start();
    }
}
