/*
 * Shows one certificate image per row by loading each URL string into the row's image view; the
 * caller supplies the layout, which must contain R.id.image.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivorix.ladderplayer.R;

import java.util.List;

/**
 * 教师认证图片适配器
 */
public class TeacherCertificateImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TeacherCertificateImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // No placeholder resource is passed here, unlike the other loadNormalImageNoPe calls in
        // these adapters.
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item, (ImageView) helper.getView(R.id.image));
    }
}
