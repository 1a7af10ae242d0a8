/*
 * A completion dialog whose close action also leaves the host screen. dismiss chooses its action
 * by source. 1000 returns RESULT_OK to the caller. 1002 posts an OrderEvent "finish" and a
 * "success" string on the default EventBus. Any other value posts "success" and opens
 * MasterCourseActivity. Each branch then calls finishCurrent on the host before the dialog itself
 * closes.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.OrderEvent;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.teacher.MasterCourseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Every way of closing (button, back, outside touch) runs the source-based branch in dismiss and
 * finishes the host activity, when the host is a BaseActivity.
 */
public class IssueFinishDialog extends Dialog {


    /**
     * Null only when the Context constructor receives something other than a BaseActivity.
     */
    private BaseActivity baseActivity;
    /**
     * Stays 0 with the one-argument constructor, which therefore takes the MasterCourseActivity
     * branch.
     */
    private int source;
    /**
     * Stored only by the Context constructor.
     */
    private Context mContext;

    public IssueFinishDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity=baseActivity;

    }
    public IssueFinishDialog(BaseActivity baseActivity,int source) {
        super(baseActivity);
        this.baseActivity=baseActivity;
        this.source=source;

    }
    public IssueFinishDialog(Context mContext,int source) {
        super(mContext);
        this.source=source;
        this.mContext=mContext;
        if (mContext instanceof BaseActivity){
            this.baseActivity=(BaseActivity) mContext;
        }
    }

    /**
     * Every branch uses baseActivity; when it is not set, only the dialog's own window closes.
     */
    @Override
    public void dismiss() {
        if (baseActivity==null){
            super.dismiss();
            return;
        }
        if (source==1000){
            // The empty intent carries no extras; only the result code tells the caller that the
            // task finished.
            Intent intent=new Intent();
            baseActivity.setResult(Activity.RESULT_OK,intent);
            baseActivity.finishCurrent();

        }else if (source==1002){
            // Two separate events are posted: one for OrderEvent subscribers and one for String
            // subscribers.
            EventBus.getDefault().post(new OrderEvent("finish"));
            EventBus.getDefault().post("success");
            baseActivity.finishCurrent();
        }else {

            Intent intent=new Intent(baseActivity, MasterCourseActivity.class);
            // The "success" string is posted before the new screen is started.
            EventBus.getDefault().post("success");
            baseActivity.startActivity(intent);
            baseActivity.finishCurrent();

        }
        // Runs after the host is told to finish, so the dialog also closes in the same call.
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Makes the window wrap its content instead of taking the default dialog width.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.main_menu_animstyle);  //设置窗口弹出动画
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置对话框背景为透明
        setContentView(R.layout.dialog_issue_course_layout);
        Button btn_finish=findViewById(R.id.btn_confirm);

        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
