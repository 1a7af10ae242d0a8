/*
 * Binds notification beans into draggable list rows that show a time, a title, an introduction and
 * a detail text that can be collapsed. The bean's status sets the title's selected state, and its
 * showing flag sets the arrow and the detail visibility, so convert redraws entirely from bean
 * fields. A click on an unread row (status 0) is passed to the registered listener with the row
 * position, and the caller handles the read change. Otherwise the click flips the showing flag on
 * the bean and rebinds that row, which expands or collapses the detail.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.mivorix.ladderplayer.Entity.NotificationData;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivorix.ladderplayer.R;

import java.util.List;

public class NotificationAdapter extends BaseItemDraggableAdapter<NotificationData.DataBean, BaseViewHolder> {

    /**
     * Set through setOnChangeReadStatusListener. While it is null, a click on an unread row falls
     * through to the expand/collapse branch.
     */
    private OnChanegReadStatusListener listener;

    public NotificationAdapter(int layoutResId, @Nullable List<NotificationData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NotificationData.DataBean bean) {
        holder.setText(R.id.tv_time, bean.getCreated_at());

        final TextView title = holder.getView(R.id.title);
        title.setText(bean.getTitle());

        final TextView detailTv =  holder.getView(R.id.detail_tv);
        final ImageView arrowImg = holder.getView(R.id.arrow_img);

        // Status 0 leaves the title unselected and any other status selects it, so the layout's
        // selector can style read and unread rows differently.
        if (bean.getStatus() == 0) {
            title.setSelected(false);
        } else {
            title.setSelected(true);
        }

        // Both states are set explicitly because a recycled holder keeps whatever the previous row
        // set.
        if (bean.isShowing()) {
            arrowImg.setSelected(true);
            detailTv.setVisibility(View.VISIBLE);
        } else {
            arrowImg.setSelected(false);
            detailTv.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_notification_introduce, bean.getIntroduce());

        FrameLayout content = (CardView) holder.getView(R.id.content);
        detailTv.setText(bean.getDetail());
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with status 0 and a listener set, only the listener fires and the row
                // does not expand. With status 0 and no listener, the row expands like a read one.
                if (bean.getStatus() == 0 && listener != null) {
                    listener.onUnreadItemClick(holder.getLayoutPosition());
                } else {
                    if (bean.isShowing()) {
                        bean.setShowing(false);

                    } else {
                        bean.setShowing(true);

                    }
                    // The position is read at click time rather than captured at bind time.
                    // Rebinding the row re-runs convert, which reads the flipped flag.
                    notifyItemChanged(holder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnChangeReadStatusListener(OnChanegReadStatusListener listener) {
        this.listener = listener;
    }

    public interface OnChanegReadStatusListener {
        void onUnreadItemClick(int position);
    }
}
