/*
 * Shows a list of portrait images from URL strings and marks at most one as selected.
 * selectedPosition is the only selection state. setSelectedPosition stores it and redraws every
 * row, and onBindViewHolder selects the image and shows the two overlay views only on the matching
 * row. A click only reports the position to the listener, so the caller decides whether to call
 * setSelectedPosition in response.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;

import java.util.List;

public class ProtraitAdapter extends RecyclerView.Adapter<ProtraitAdapter.ProtraitViewHolder> {

    private Context context;
    private List<String> protraitList;

    /**
     * -1 means nothing is selected, because no row index equals it.
     */
    private int selectedPosition = -1;

    private OnItemClickListener listener;

    public ProtraitAdapter(Context context, List<String> protraitList) {
        this.context = context;
        this.protraitList = protraitList;
    }

    @Override
    public int getItemCount() {
        // The caller's list size is read on every call, so changes to that list appear after a
        // notify.
        return protraitList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProtraitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_protrait, parent, false);
        return new ProtraitViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ProtraitViewHolder protraitViewHolder, final int i) {
        // The image is loaded on every bind because the holder may be reused for another URL.
        ImageLoaderUtil.getInstance().loadNormalImage(context, protraitList.get(i), protraitViewHolder.mImgProtrait);

        // Both branches set all three views because a recycled holder keeps its last state.
        if (selectedPosition == i) {
            protraitViewHolder.mImgProtrait.setSelected(true);
            protraitViewHolder.mImgChooice.setVisibility(View.VISIBLE);
            protraitViewHolder.mImageView.setVisibility(View.VISIBLE);
        } else {
            protraitViewHolder.mImgProtrait.setSelected(false);
            protraitViewHolder.mImgChooice.setVisibility(View.GONE);
            protraitViewHolder.mImageView.setVisibility(View.GONE);
        }

        protraitViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the index i that the click listener captured at bind time.
                    listener.onItemClick(i);
                }
            }
        });
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh clears the previously selected row as well as drawing the new one.
        notifyDataSetChanged();
    }

    /**
     * Inner holder whose fields are filled by the generated binding when ButterKnife.bind runs in
     * the constructor.
     */
    public class ProtraitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_protrait)
        ImageView mImgProtrait;

        @BindView(R.id.img_chooice)
        ImageView mImgChooice;

        @BindView(R.id.image_view_2)
        ImageView mImageView;

        public ProtraitViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
