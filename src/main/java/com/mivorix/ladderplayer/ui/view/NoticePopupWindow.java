/*
 * A centered notice popup showing a title and content text over a dimmed activity window. The
 * constructor inflates the layout, finds its views, wires the close button and sets wrap-content
 * size, outside touch, focus and animation; setData fills the texts, and show dims the window and
 * displays the popup. Every dismissal, by the close button or otherwise, runs the dismiss
 * listener, which restores full window opacity.
 */
package com.mivorix.ladderplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

public class NoticePopupWindow extends PopupWindow {
    private Window mWindow;
    private Context mContext;
    private RelativeLayout mImageClose;
    private TextView mNoticeTitle, mNoticeContent;
    private ImageView mNoticeImg;
    private OnAuthLinstener mOnAuthLinstener;

    public NoticePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        View contentView = View.inflate(context, R.layout.pop_notice_layout, null);
        // The context must be an Activity; any other context fails this cast.
        mWindow = ((Activity) mContext).getWindow();
        // initView must come before initEvent, which uses the close button that initView finds.
        initView(contentView);
        initEvent();
        //设置宽、高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹窗的View
        this.setContentView(contentView);
        // 设置弹窗的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹窗外部可点击、可获取焦点

        this.setOutsideTouchable(true);
        // Being focusable with outside touch enabled, a touch outside the popup dismisses it,
        // which also restores the window alpha.
        this.setFocusable(true);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.alpha = 1f;
                mWindow.setAttributes(params);
            }
        });
        this.setAnimationStyle(R.style.PopupWindow);
    }

    private void initEvent() {
        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
    }

    private void initView(View contentView) {
        mNoticeTitle = (TextView) contentView.findViewById(R.id.iv_notice_title);
        mNoticeContent = (TextView) contentView.findViewById(R.id.iv_notice_content);
        mNoticeImg = (ImageView) contentView.findViewById(R.id.iv_notice_img);
        mImageClose = (RelativeLayout) contentView.findViewById(R.id.rl_precharge_close);
    }

    /**
     * The views are found in the constructor, so this can be called before or after show.
     */
    public void setData(String noticeTitle, String noticeContent){
        mNoticeTitle.setText(noticeTitle);
        mNoticeContent.setText(noticeContent);
    }

    public interface OnAuthLinstener {
        void onAuth();
    }

    public void setOnAuthLinstener(OnAuthLinstener auth) {
        mOnAuthLinstener = auth;
    }

    /**
     * Halves the activity window's alpha before showing; the dismiss listener set in the
     * constructor sets it back to 1.
     */
    public void show() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = 0.5f;
        mWindow.setAttributes(params);
        this.showAtLocation(mWindow.getDecorView(), Gravity.CENTER, 0, 0);
    }
}
