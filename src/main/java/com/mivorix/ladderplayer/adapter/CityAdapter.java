/*
 * Lists the cities of one JsonBean entry for picking and highlights one row through its text
 * view's selected state. A tap passes the row position to the OnItemClickListener. The highlight
 * moves only when the caller calls setSelectedPosition, which rebinds all rows. The city list is
 * held by reference.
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
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ProvinceViewHolder> {
    private Context context;
    private List<JsonBean.CityBean> cities;
    //下标
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    /**
     * 构造方法
     * @param context
     */
    public CityAdapter(Context context, List<JsonBean.CityBean> cities) {
        this.context = context;
        this.cities = cities;
    }
    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CityAdapter.ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        CityAdapter.ProvinceViewHolder holder = new CityAdapter.ProvinceViewHolder(view);
        return holder;
    }

    /**
     * The field starts at -1, which matches no position, so no city is highlighted until a
     * position is set here.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition=selectedPosition;
        // notifyDataSetChanged rebinds every visible row, so the old highlight is cleared and the
        // new one is set.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CityAdapter.ProvinceViewHolder holder, final int position) {
        holder.mTxtProvice.setText(cities.get(position).getName());
        // 判断是否选中
        if (position == selectedPosition) {
            // Both branches set the state, because a recycled holder keeps its last value
            // otherwise.
            holder.mTxtProvice.setSelected(true);
        } else {
            holder.mTxtProvice.setSelected(false);
        }
        // A new listener is attached on each bind and captures this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 接口回调方式
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 内部类-ViewHolder
     */
    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTxtProvice)
        TextView mTxtProvice;

        public ProvinceViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind sets mTxtProvice; its ViewBinding throws if the row layout lacks
            // that id.
            ButterKnife.bind(this, itemView);
        }
    }
}
