/*
 * Lists course materials per user. Each row shows a username and a nested image grid backed by
 * PreClassAdapter. In the logged-in user's own row, the last grid entry acts as an add-image tile,
 * and tapping it opens a PhotoDialog. Tapping any other image removes that tile for a moment,
 * opens PreviewImageActivity with the image list and the tapped position, and then appends the
 * tile again. Tapping a delete icon asks for confirmation before the image is dropped from the
 * nested data.
 */
package com.mivorix.ladderplayer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.CourseAnnex;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.PhotoDialog;
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：资料适配器
 */

public class MasterAnnexAdapter extends BaseQuickAdapter<CourseAnnex, BaseViewHolder> {
    /**
     * Used to host PhotoDialog and to start the preview with a custom scale transition.
     */
    private Activity activity;

    public MasterAnnexAdapter(@Nullable List<CourseAnnex> data, Activity activity) {
        super(R.layout.item_master_class, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseAnnex item) {
        helper.setText(R.id.home_name, item.getUsername());
        RecyclerView recycler = helper.getView(R.id.recycler);
        PreClassAdapter annexAdapter = new PreClassAdapter(item.getImg());
        recycler.setAdapter(annexAdapter);
        annexAdapter.setUsername(item.getUsername());
        annexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ownership is found by comparing the row's user id with the stored login user's
                // id. Only for the owner does the last position mean the add tile. In other users'
                // rows, tapping the last image goes to the preview branch like any other image.
                if (position == adapter.getData().size() - 1 && item.getUser_id().equals(SPUtils.getInstance().getUserInfo().getId())) {//点击了添加图片
                    PhotoDialog dialog = new PhotoDialog(activity, 188, 100);
                    dialog.show();
                } else {
                    Bundle bundle = new Bundle();
                    // For an owner row, the add tile is removed before the list goes into the
                    // bundle, so the preview receives only real images. The tapped position is
                    // passed unchanged.
                    List<String> list = (List<String>) adapter.getData();
                    //自己的资料需要移除最后一项添加图片的条目
                    if (item.getUser_id().equals(SPUtils.getInstance().getUserInfo().getId())) {
                        annexAdapter.remove(list.size() - 1);
                    }
                    // The cast requires the nested adapter's data to be an ArrayList of strings.
                    bundle.putStringArrayList("images", (ArrayList<String>) list);
                    bundle.putInt("position", position);
                    // 跳转到图片浏览页面,并传递点击的图片
                    Intent intent = new Intent(mContext, PreviewImageActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    //自己的资料需要把添加图片的条目加回去
                    if (item.getUser_id().equals(SPUtils.getInstance().getUserInfo().getId())) {
                        // startActivity returns at once, so the tile is appended right after the
                        // removal and the grid keeps its trailing add entry.
                        annexAdapter.addData(APPUtil.getMipmap(mContext, R.mipmap.ic_addgray_class));
                    }
                }
            }
        });
        annexAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    ConfirmationDialog dialog = new ConfirmationDialog(mContext);
                    dialog.setDialogTitle("是否删除此图片?");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            // Removes by the tapped position from the nested data. It then
                            // refreshes this outer adapter, which re-runs convert for the visible
                            // rows.
                            annexAdapter.getData().remove(position);
                            notifyDataSetChanged();
                        }

                        // Cancelling does nothing, so the image stays.
                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                }
            }
        });
    }
}
