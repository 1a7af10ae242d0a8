/*
 * Binds class records to list rows through BaseQuickAdapter, which inflates the row layout and
 * calls convert once per item. The role passed to the constructor decides whose avatar and name
 * each row shows. The value "student" shows the teacher, and any other value shows the student.
 * Each row also shows the category, time and coin amount, plus a share view whose visibility
 * depends on whether the record has a comment id.
 */
package com.mivorix.ladderplayer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.ClassRecords;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentClassNotesAdapter extends BaseQuickAdapter<ClassRecords.DataBean, BaseViewHolder> {

    private String userRole;

    public StudentClassNotesAdapter(@Nullable List<ClassRecords.DataBean> data, String userRole) {
        super(R.layout.adapter_student_class_notes, data);
        this.userRole = userRole;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassRecords.DataBean item) {
        // userRole must not be null: equals is called on it, so a null role throws on the first
        // bind.
        if (userRole.equals("student")) {
            ImageLoaderUtil.getInstance().loadCircleImage(mContext, item.getTeacherImage(),
                    helper.getView(R.id.teacher_img));
            helper.setText(R.id.notes_name, item.getTeacherName());
        } else {
            ImageLoaderUtil.getInstance().loadCircleImage(mContext, item.getStundentImage(),
                    helper.getView(R.id.teacher_img));
            helper.setText(R.id.notes_name, item.getStundentName());
        }
        helper.setText(R.id.type, item.getClassify_name());

        TextView share = helper.getView(R.id.share);

        // The share view shows only while the record has no comment id, null or empty. Once a
        // comment id exists, it is hidden.
        if (TextUtils.isEmpty(item.getCommentId())) {
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.GONE);

        }
        helper.setText(R.id.notes_date, item.getTime());
        // The coin value is concatenated as is with a "元" suffix, and a null coin shows as
        // "null元".
        helper.setText(R.id.notes_money, item.getCoin() + "元");
    }
}
