/*
 * Treats each string as an image URL and loads it into the iv_image view of an
 * item_enroll_image_layout row, using the shared ImageLoaderUtil instance's loadNormalImage.
 */
package com.mivorix.ladderplayer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EnrollImageAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {
    public EnrollImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_enroll_image_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageLoaderUtil.getInstance().loadNormalImage(mContext, item, (ImageView) helper.getView(R.id.iv_image));
    }
}
