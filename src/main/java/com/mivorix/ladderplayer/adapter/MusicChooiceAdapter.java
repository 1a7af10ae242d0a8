/*
 * A plain RecyclerView adapter for picking one category. Each row shows a category name, and the
 * row at the selected index also gets a selected text state and a check image. setSelectedPosition
 * stores the index and redraws every row. Row clicks only report the position to the listener, so
 * the host decides whether to call setSelectedPosition.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;

import java.util.List;

/**
 * 说明：选择分类适配器
 */

public class MusicChooiceAdapter extends RecyclerView.Adapter<MusicChooiceAdapter.ProvinceViewHolder> {

    private Context context;
    private List<CoursesClassification> categories;
    private OnItemClickListener listener;

    /**
     * -1 marks no selection, since no row position equals it.
     */
    private int selectedPosition = -1;

    public MusicChooiceAdapter(Context context, List<CoursesClassification> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // categories must be non-null.
        return categories.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_chooice, viewGroup, false);
        return new ProvinceViewHolder(view);
    }

    /**
     * Redraws every row, so both the old and the new selection update. For example, a move from 2
     * to 5 clears row 2 and marks row 5.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceViewHolder provinceViewHolder, int position) {
        provinceViewHolder.mTxtProvice.setText(categories.get(position).getCategory_name());
        //如果当前 postion 是选中的 item
        if (position == selectedPosition) {
            //改变样式
            provinceViewHolder.mTxtProvice.setSelected(true);
            provinceViewHolder.mImgSelected.setVisibility(View.VISIBLE);
        } else {
            //else 恢复成默认的

            provinceViewHolder.mTxtProvice.setSelected(false);
            provinceViewHolder.mImgSelected.setVisibility(View.GONE);
        }

        // The click listener captures this bind's position and is replaced on each bind. It
        // therefore stays correct only while data changes are followed by a notify call.
        provinceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a listener is set.
                if (null != listener) {
                    //点击事件的监听
                    listener.onItemClick(position);
                }

            }
        });
    }



    /**
     * Its view fields are filled by ButterKnife.bind, through
     * MusicChooiceAdapter$ProvinceViewHolder_ViewBinding.
     */
    public class ProvinceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_provice)
        TextView mTxtProvice;
        @BindView(R.id.img_selected)
        ImageView mImgSelected;



        public ProvinceViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
