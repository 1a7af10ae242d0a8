/*
 * Lists personality labels by title, each with a delete icon. Tapping the icon opens a
 * confirmation dialog. Only confirming forwards the row's position to the DelClick listener, which
 * is responsible for removing the item from the data and refreshing the list. Cancelling does
 * nothing.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.PersonalityLabel;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PersonalityLabelAdapter extends BaseQuickAdapter<PersonalityLabel, BaseViewHolder> {

    /**
     * Optional. If none is set, confirming the dialog has no effect.
     */
    private DelClick delClickListener;

    public PersonalityLabelAdapter(@Nullable List<PersonalityLabel> data) {
        super(R.layout.item_personality_label, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, PersonalityLabel item) {
        TextView tvPersonalityLabel = helper.getView(R.id.tv_personality_label);
        ImageView delImg = helper.getView(R.id.del_img);
        tvPersonalityLabel.setText(item.getTitle());
        // Each tap builds a new dialog tied to this holder.
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmationDialog confirmationDialog = new ConfirmationDialog(mContext);
                confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                    @Override
                    public void onSure() {
                        if (delClickListener != null) {
                            // The position is read when the user confirms, not when the row was
                            // bound, so it is the holder's layout position at that moment.
                            delClickListener.onDelete(helper.getLayoutPosition());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The title asks whether to delete this label.
                confirmationDialog.setDialogTitle("是否要删除此标签");
                confirmationDialog.show();
            }
        });

    }

    public void setDelClickListener(DelClick delClickListener) {
        this.delClickListener = delClickListener;
    }

    /**
     * Receives the layout position of the confirmed row. The adapter itself never removes data.
     */
    public interface DelClick {
        void onDelete(int position);
    }
}
