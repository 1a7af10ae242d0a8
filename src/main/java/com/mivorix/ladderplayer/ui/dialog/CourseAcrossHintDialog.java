/*
 * Shows a transparent, non-cancelable hint dialog that closes only through its iv_hint_close
 * button. The constructor builds the hint text by joining three strings and passing them through
 * Html.fromHtml, so the middle phrase inside the font tag is drawn in its given colour.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

/**
 * 提示手指向右滑动可快捷选择时段的弹窗
 */
public class CourseAcrossHintDialog extends Dialog {
    public CourseAcrossHintDialog(Context context) {
        super(context, R.style.TransparentDialogStyle);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_course_across_hint);
        findViewById(R.id.iv_hint_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView mHintTv = findViewById(R.id.tv_dialog_hint);
        String simpleStr = "手指";
        String colorStr = "<font color=\"#F65F46\">向右滑动</font>";
        String lastStr = "可快捷选择时段哦";
        mHintTv.setText(Html.fromHtml(simpleStr + colorStr + lastStr));

        // With both calls false, neither back nor an outside touch dismisses the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
