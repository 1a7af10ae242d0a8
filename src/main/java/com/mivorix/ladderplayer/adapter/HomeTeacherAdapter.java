/*
 * Binds HomeTeacherInfo entries into teacher cards. Each card loads the teacher's image through
 * ImageLoaderUtil and shows the username and the category name joined by " / ", so username A and
 * category B give "A / B".
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.HomeTeacherInfo;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTeacherAdapter extends BaseQuickAdapter<HomeTeacherInfo, BaseViewHolder> {

    public HomeTeacherAdapter(@Nullable List<HomeTeacherInfo> data) {
        super(R.layout.home_teacher_item_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeTeacherInfo item) {
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_teacher_image));
        helper.setText(R.id.tv_sculpture, item.getUsername() + " / " + item.getCategory_name());
    }
}
