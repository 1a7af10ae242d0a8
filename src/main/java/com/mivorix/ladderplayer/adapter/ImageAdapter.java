/*
 * Shows a list of image URLs, one picture per row. With expandedMode at its default of 0, each row
 * keeps the divider and the image size from the layout. A non-zero mode hides the divider, gives
 * the image a white background and a height of 300dp, and shows the expand_ratioc view.
 */
package com.mivorix.ladderplayer.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 图片展示
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 非0时隐藏分割线，加高图片并显示展开按钮
     */
    private int expandedMode;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imUrl = helper.getView(R.id.iv_picture);
        View view = helper.getView(R.id.line_view);
        // The image's parent must be a LinearLayout for the params cast. Nothing here undoes these
        // changes when the mode is 0.
        if (expandedMode != 0) {
            view.setVisibility(View.GONE);
            imUrl.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imUrl.getLayoutParams();
            SizeUtils.dp2px(15);
            params.height = SizeUtils.dp2px(300);
            imUrl.setLayoutParams(params);
            ((ImageView) helper.getView(R.id.expand_ratioc)).setVisibility(View.VISIBLE);
        }
        // The image loads in either mode, after any resizing has been applied.
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item, (ImageView) helper.getView(R.id.iv_picture));
    }

    /**
     * Protected, so only subclasses or classes in this package can create it. It passes a null
     * data list to the superclass constructor.
     */
    protected ImageAdapter() {
        super(null);
    }
}
