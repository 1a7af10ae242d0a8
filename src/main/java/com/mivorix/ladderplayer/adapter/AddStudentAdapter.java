/*
 * Binds each student entry to a grid cell that shows its username and an image loaded through
 * ImageLoaderUtil. Drag and swipe support comes from BaseItemDraggableAdapter; this class only
 * binds data.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.AddStudent;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddStudentAdapter extends BaseItemDraggableAdapter<AddStudent.DataBean, BaseViewHolder> {

    public AddStudentAdapter(@Nullable List<AddStudent.DataBean> data) {
        // The base adapter keeps the given list as its data, so later edits to that list show
        // after a notify call.
        super(R.layout.item_gv_add_student, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddStudent.DataBean item) {
        helper.setText(R.id.tv_student_name, item.getUsername());
        ImageView ivImage = (ImageView) helper.getView(R.id.iv_student_image);

        ImageLoaderUtil.getInstance().loadNormalImage(mContext, item.getImage(), ivImage);
    }
}
