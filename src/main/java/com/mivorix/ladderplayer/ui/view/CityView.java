/*
 * Shows two side-by-side lists, the provinces and the cities of the tapped province, and reports a
 * choice through OnSubmitListener. The province list starts with a local 全国 entry, and the
 * server's area list is appended after it when it arrives, so index 0 always means the whole
 * country. Tapping 全国 submits at once; any other province only fills the city list and waits for a
 * city tap.
 */
package com.mivorix.ladderplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.JsonBean;
import com.mivorix.ladderplayer.adapter.CityAdapter;
import com.mivorix.ladderplayer.adapter.ProvinceAdapter;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;

import java.util.ArrayList;

/**
 * City filter: provinces (first "全国", the whole country) on the left, the chosen province's
 * cities on the right, both from the AREA list. Choosing 全国 or a city submits
 * (province, name).
 */
public class CityView extends LinearLayout {
    private final ArrayList<JsonBean> provinces = new ArrayList<>();
    private final ArrayList<JsonBean.CityBean> cities = new ArrayList<>();
    private final ProvinceAdapter provinceAdapter;
    private final CityAdapter cityAdapter;
    /**
     * Index into provinces of the last tapped province; it stays -1 until one is tapped.
     */
    private int province = -1;
    private OnSubmitListener onSubmitListener;

    public CityView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        JsonBean all = new JsonBean();
        all.setName("全国");
        // An empty city list, so tapping 全国 leaves the city list empty.
        all.setCity(new ArrayList<JsonBean.CityBean>());
        provinces.add(all);
        provinceAdapter = new ProvinceAdapter(context, provinces);
        cityAdapter = new CityAdapter(context, cities);
        addList(context, provinceAdapter);
        addList(context, cityAdapter);
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                province = position;
                provinceAdapter.setSelectedPosition(position);
                cities.clear();
                if (provinces.get(position).getCity() != null) {
                    cities.addAll(provinces.get(position).getCity());
                }
                // The old city selection would point into another province's list, so it is reset
                // to -1.
                cityAdapter.setSelectedPosition(-1);
                // Only 全国 submits here, with an empty first value.
                if (position == 0 && onSubmitListener != null) {
                    onSubmitListener.onSubmit("", "全国");
                }
            }
        });
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                cityAdapter.setSelectedPosition(position);
                if (onSubmitListener != null) {
                    // The city list has entries only after a province tap, so province is set by
                    // the time a city can be tapped.
                    onSubmitListener.onSubmit(provinces.get(province).getName(), cities.get(position).getName());
                }
            }
        });
        // The callback is built with the context cast to Activity, so this view must be created
        // with an Activity.
        HttpRequest.getInstance().get(Constant.AREA, false, "", new JsonCallback<ArrayList<JsonBean>>((Activity) context, false) {
            @Override
            public void onResponse(ArrayList<JsonBean> response, int id) {
                provinces.addAll(response);
                provinceAdapter.notifyDataSetChanged();
            }
        });
    }

    private void addList(Context context, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Both lists share the width equally and are 300dp tall.
        addView(list, new LayoutParams(0, SizeUtils.dp2px(300), 1));
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void onSubmit(String id, String name);
    }
}
