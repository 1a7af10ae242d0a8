/*
 * Shows a draggable list of courseware images in which the last item can act as an add tile. The
 * constructor fixes the tile size and whether the list is editable, and setDisplayMode can be
 * called later to choose whether the view button appears. For each bound row, convert first sizes
 * the tile. It then uses the row's position to choose between the add tile and normal content,
 * shows a progress bar for items that report isUpload, loads the image URL and registers the view
 * button for item-child clicks.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivorix.ladderplayer.Entity.CourseWare;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.WaveProgressBar;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouserWareAdapter extends BaseItemDraggableAdapter<CourseWare, BaseViewHolder> {

    /**
     * When true, the last position in the data list is drawn as an add marker instead of its
     * CourseWare content.
     */
    private boolean editable;
    /**
     * Defaults to 0, so the view button is shown until setDisplayMode sets 1 or 3.
     */
    private int displayMode;//显示类型，为1或3时隐藏查看按钮
    /**
     * Width and height in pixels for each tile. A value of 0 keeps the layout's size and switches
     * the add marker from v_add to tv_add.
     */
    private int itemSize;

    /**
     * @param data     课件列表
     * @param itemSize 要求显示的Item大小
     * @param editable 可编辑时最后一项显示添加按钮
     */
    public CouserWareAdapter(List<CourseWare> data, int itemSize, boolean editable) {
        super(R.layout.edit_courseware_item, data);
        this.itemSize = itemSize;
        this.editable = editable;
    }

    /**
     * The view's parent must be a RelativeLayout for this cast to work; the view becomes a square
     * of size by size pixels.
     */
    private void setViewSize(View view, int size) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    /**
     * 显示类型为1或3时不显示查看按钮
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseWare item) {
        ImageView viewBtn = helper.getView(R.id.course_view_audio);
        WaveProgressBar progressBar = helper.getView(R.id.play_progress);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        ImageView imUrl = helper.getView(R.id.iv_course_url);

        if (itemSize != 0) {
            setViewSize(rlItem, itemSize);
        }
        //如果是最后一个
        if (helper.getLayoutPosition() == getData().size() - 1) {
            //是否可以编辑
            if (editable) {
                // A fixed tile size uses the v_add marker and otherwise tv_add. Hiding the image,
                // button and bar leaves only the marker visible on the add tile.
                if (itemSize != 0) {
                    helper.getView(R.id.v_add).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
                }
                imUrl.setVisibility(View.GONE);
                viewBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                // When the list is not editable, the last item is shown as an ordinary courseware
                // entry.
                helper.getView(R.id.tv_add).setVisibility(View.GONE);
                // The progress value is updated only for uploading items; for other items the bar
                // is hidden on the next line.
                if (item.isUpload()) progressBar.setProgress(item.getProgress());
                progressBar.setVisibility(item.isUpload() ? View.VISIBLE : View.GONE);
                viewBtn.setVisibility(displayMode == 1 || displayMode == 3 ? View.GONE : View.VISIBLE);
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getUrl(), imUrl);
            }
        } else {
            // Rows other than the last hide the add marker, because a recycled holder may have
            // been used as the add tile before.
            if (itemSize != 0) {
                helper.getView(R.id.v_add).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_add).setVisibility(View.GONE);
            }
            //是否已经上传
            if (item.isUpload()) {
                progressBar.setProgress(item.getProgress());
                progressBar.setVisibility(View.VISIBLE);
                // The image is made visible in both upload branches, since a recycled holder may
                // come from an editable last row where it was hidden.
                imUrl.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getUrl(), imUrl);
            } else {
                imUrl.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getUrl(), imUrl);
            }
            //是否是需要播放语音
            if (displayMode == 1 || displayMode == 3) {
                viewBtn.setVisibility(View.GONE);
            } else {
                viewBtn.setVisibility(View.VISIBLE);
            }
        }
        // Routes view-button taps to BaseQuickAdapter's item-child click callback; this is
        // registered on every row, including the add tile, where the button is hidden.
        helper.addOnClickListener(R.id.course_view_audio);
    }
}
