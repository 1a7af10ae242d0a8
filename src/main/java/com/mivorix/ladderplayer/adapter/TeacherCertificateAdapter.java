/*
 * Lists teacher certificates, each with a title and a nested vertical list of its images. Tapping
 * an image opens the preview activity at that image, passing the image list of the same
 * certificate, and plays a scale animation. The Activity given to the constructor launches the
 * preview and applies the transition.
 */
package com.mivorix.ladderplayer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.TeacherCertificate;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师认证适配器
 */
public class TeacherCertificateAdapter extends BaseQuickAdapter<TeacherCertificate, BaseViewHolder> {
    /**
     * overridePendingTransition is an Activity method, so the adapter keeps the caller's Activity
     * rather than relying on mContext.
     */
    private Activity activity;

    public TeacherCertificateAdapter(int layoutResId, @Nullable List<TeacherCertificate> data, Activity def) {
        super(layoutResId, data);
        this.activity = def;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherCertificate item) {
        helper.setText(R.id.tv_title, item.getDesc());
        RecyclerView recyclerView = helper.getView(R.id.recycler_certificate);
        // Each bind gives the nested list a fresh layout manager and a fresh image adapter, so a
        // recycled row does not show the previous certificate's images.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final TeacherCertificateImageAdapter imageAdapter = new TeacherCertificateImageAdapter(R.layout.item_certificate_img, item.getImageList());
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                Bundle b = new Bundle();
                List<String> images = item.getImageList();
                b.putInt("position", position);
                // The cast requires getImageList to return an ArrayList, and any other List type
                // throws ClassCastException on tap. The "position" extra is the tapped index
                // within this certificate's images.
                b.putStringArrayList("images", (ArrayList<String>) images);
                intent.putExtras(b);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.image_scale_in,R.anim.image_scale_out);
            }
        });
    }
}
