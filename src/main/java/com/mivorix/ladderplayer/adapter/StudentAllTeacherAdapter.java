/*
 * Renders one row per teacher in a swipe-to-delete list: an avatar, name, category badge, a
 * certificate tag shown only when qualifications exist, and a price line shown only when both
 * prices are present. Three optional listeners, set through the public fields or the setters,
 * receive a row position when the delete action, the row content or the chat button is tapped.
 * convert sets fresh click handlers on every bind, and each handler reads the holder's layout
 * position at tap time.
 */
package com.mivorix.ladderplayer.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.StudentAllTeacher;
import com.mivorix.ladderplayer.ui.view.EasySwipeMenuLayout;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentAllTeacherAdapter extends BaseQuickAdapter<StudentAllTeacher, BaseViewHolder> {

    /**
     * Any of these may stay null. Each click handler checks its listener and does nothing when it
     * is unset.
     */
    public OnDeleteFriendListener deleteFriendListener;
    public OnLookFriendDetailsListener lookFriendDetailsListener;
    public OnStartChatListener startChatListener;
    /**
     * The caller chooses the item layout, which must contain every id convert looks up, including
     * the swipe menu, the delete area, the content area and the chat button.
     */
    public StudentAllTeacherAdapter(int layout_id, @Nullable List<StudentAllTeacher> data) {
        super(layout_id,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, StudentAllTeacher item) {
        ImageView icon = helper.getView(R.id.image_icon);
        ImageLoaderUtil.getInstance().loadCircleImage(mContext,item.getImage(),icon);
         helper.setText(R.id.name, item.getCategory_name()+"-"+item.getUsername());
         helper.setText(R.id.tv_renzheng_name, "已认证");
        TextView teacher = helper.getView(R.id.hat_icon);

        // A null or empty category image URL loads the local placeholder as a circle. Otherwise
        // the URL is loaded with the same placeholder passed along.
        if (!TextUtils.isEmpty(item.getCategory_image())) {
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getCategory_image(), (ImageView) helper.getView(R.id.advanced_icon), R.mipmap.gradation_one);

        } else {
            ImageLoaderUtil.getInstance().loadCircleImage(mContext, R.mipmap.gradation_one, (ImageView) helper.getView(R.id.advanced_icon));

        }
        // Null and empty qualification lists are treated alike and hide the tag.
        if (item.getQualification() == null || item.getQualification().size() == 0) {
            teacher.setVisibility(View.GONE);
        } else {
            teacher.setText("教师证");
            teacher.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.teacher_courseClassific,item.getCategory_name());

        LinearLayout layout_more_info = helper.getView(R.id.layout_more_info);
        TextView timePrice = helper.getView(R.id.timePrice);
        // Both amounts must be non-empty. If either is missing, the whole extra-info block is
        // hidden. With amounts 100 and 60, the line shows both numbers after the yuan sign in
        // #F65F46.
        if (!TextUtils.isEmpty(item.getBig_money()) && !TextUtils.isEmpty(item.getSmall_money())) {
            timePrice.setText(Html.fromHtml("1课时<font color='#F65F46'> ¥" + item.getBig_money() + " </font>" + "/0.5课时<font color='#F65F46'> ¥" + item.getSmall_money() + " </font>"));
            timePrice.setVisibility(View.VISIBLE);
            layout_more_info.setVisibility(View.VISIBLE);
        } else {
            layout_more_info.setVisibility(View.GONE);
        }

        helper.getView(R.id.btn_start_chat).setVisibility(View.VISIBLE);
        helper.getView(R.id.fl_swipe_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteFriendListener != null) {
              ((EasySwipeMenuLayout)(helper.getView(R.id.swipe_menu_layout))).resetStatus();
                    // The position is read when the tap happens, not captured at bind time, so it
                    // reflects any moves since the row was bound.
                    deleteFriendListener.onDeleteFriend(helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lookFriendDetailsListener != null) {
                    lookFriendDetailsListener.onLookFriendDetails(helper.getLayoutPosition());
                }
            }
        });
         helper.getView(R.id.btn_start_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startChatListener != null) {
                    startChatListener.onStartChat(helper.getLayoutPosition());
                }
            }
        });
    }

    public void setOnDeleteFriendListener(OnDeleteFriendListener deleteFriendListener) {
        this.deleteFriendListener = deleteFriendListener;
    }
    public void setOnLookFriendDetailsListener(OnLookFriendDetailsListener lookFriendDetailsListener) {
        this.lookFriendDetailsListener = lookFriendDetailsListener;

    }
    public void setOnStartChatListener(OnStartChatListener startChatListener) {
        this.startChatListener = startChatListener;

    }
    /**
     * Each callback gets only an adapter position, and the receiver looks up the item in the
     * adapter's data itself.
     */
    public interface OnStartChatListener {
        void onStartChat(int position);
    }
    public interface OnLookFriendDetailsListener {
        void onLookFriendDetails(int position);
    }
    public interface OnDeleteFriendListener {
        void onDeleteFriend(int position);
    }

}
