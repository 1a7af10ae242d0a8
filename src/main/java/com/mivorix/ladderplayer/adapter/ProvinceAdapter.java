/*
 * Lists provinces by name and highlights one selected row. selectedPosition holds that selection.
 * setSelectedPosition stores it and redraws all rows, and onBindViewHolder gives only that row a
 * white background while the others use the item_selected_bg colour. A row click only reports the
 * bound position to the listener, and the caller decides whether to update the selection.
 */
package com.mivorix.ladderplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.Entity.JsonBean;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;
import com.netease.nim.musiceducation.R;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> {

    private Context context;
    private List<JsonBean> provinceList;
    /**
     * -1 leaves every row on the unselected background.
     */
    private int selectedPosition = -1;

    private OnItemClickListener listener;

    public ProvinceAdapter(Context context, List<JsonBean> provinceList) {
        this.context = context;
        this.provinceList = provinceList;
    }

    @Override
    public int getItemCount() {
        return provinceList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so layout params come from it, and attachToRoot is false because
        // RecyclerView adds the view itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_province_list, viewGroup, false);
        return new ProvinceViewHolder(convertView);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // notifyDataSetChanged rebinds every row so the old highlight is removed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceViewHolder provinceViewHolder, final int i) {
        provinceViewHolder.mTxtProvice.setText(provinceList.get(i).getName());

        // Example: after setSelectedPosition(2), row 2 is white and every other row uses
        // item_selected_bg.
        if (selectedPosition == i) {
            provinceViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            provinceViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.item_selected_bg));
        }

        provinceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Reports the index i captured at bind time.
                    listener.onItemClick(i);
                }
            }
        });
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_provice)
        TextView mTxtProvice;

        public ProvinceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
