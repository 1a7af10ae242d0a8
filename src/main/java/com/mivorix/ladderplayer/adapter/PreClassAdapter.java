/*
 * Shows a row of image URLs where the last item is handled specially: when the stored username
 * equals the logged-in user's username, it shows a "new" tag in place of an image. Whether the
 * headphone icon is visible depends on that username match and on the user type read from
 * AuthPreferences. The headphone is registered as a child click for the owner to handle.
 * setUsername must be called before binding, since convert calls equals on the stored value.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.musiceducation.AuthPreferences;

import java.util.List;

public class PreClassAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Compared on every bind with the logged-in user's name from SPUtils.
     */
    private String username;

    public PreClassAdapter( @Nullable List<String> data) {
        super( R.layout.item_pre_class, data);

    }

    public String getUsername2() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView img_headphone = helper.getView(R.id.img_headphone);
        // Example: with 4 items, position 3 takes this branch and positions 0 to 2 take the else
        // branch.
        if (helper.getLayoutPosition() == getData().size() - 1) {
               // For a matching user, the last slot shows the new tag and hides the image and the
               // headphone. The headphone click is still registered.
               if (getUsername2().equals(SPUtils.getInstance().getUserInfo().getUsername())) {
                helper.getView(R.id.pre_class_new_tag).setVisibility(View.VISIBLE);
                helper.getView(R.id.img_icon).setVisibility(View.GONE);
                img_headphone.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.img_headphone);
            } else {
                helper.getView(R.id.pre_class_new_tag).setVisibility(View.GONE);
                ImageView img_icon = helper.getView(R.id.img_icon);
                img_icon.setVisibility(View.VISIBLE);
                // For another user's last item, user type 1 shows the headphone and any other type
                // hides it.
                if (AuthPreferences.getKeyUserType() == 1) {
                    img_headphone.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.img_headphone);
                } else {
                    img_headphone.setVisibility(View.GONE);
                }
                ImageLoaderUtil.getInstance().loadNormalImage(mContext, item, img_icon);
            }
        } else {
            helper.getView(R.id.pre_class_new_tag).setVisibility(View.GONE);
            ImageView img_icon = helper.getView(R.id.img_icon);
            img_icon.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().loadNormalImage(mContext, item, img_icon);
            // For items other than the last, user type 0 shows the headphone only when the
            // username matches. Any other type always shows it.
            if (AuthPreferences.getKeyUserType() == 0) {
                if (getUsername2().equals(SPUtils.getInstance().getUserInfo().getUsername())) {
                    img_headphone.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.img_headphone);
                } else {
                    img_headphone.setVisibility(View.GONE);
                }
            } else {
                img_headphone.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.img_headphone);
            }
        }
    }
}
