/*
 * Shows recommended users with a masked name and phone number plus time and type texts. Type "1"
 * hides the time view and shows the time in the type view in the recommend colour. Any other type
 * shows the time in its own view and puts getInteger in the type view in the theme colour.
 */
package com.mivorix.ladderplayer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.RecommendData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendData, BaseViewHolder> {


    public RecommendAdapter(@Nullable List<RecommendData> data) {
        super(R.layout.item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendData item) {

        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_type = helper.getView(R.id.tv_type);
        // Keeps the first three characters and everything from index 7 on, and replaces indices 3
        // to 6 with four asterisks, so "12345678901" becomes "123****8901".
        String replace = item.getPhone().substring(0,3) + "****" + item.getPhone().substring(7,item.getPhone().length());
        // The masked name and the masked phone are separated by two spaces.
        helper.setText(R.id.tv_user_name,maskName(item.getName())+"  "+replace);
        if (item.getType().equals("1")){
            tv_time.setVisibility(View.GONE);
            tv_type.setText(item.getTime());
            tv_type.setTextColor(mContext.getResources().getColor(R.color.recommend_type));
        }else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(item.getTime());
            tv_type.setText(item.getInteger());
            tv_type.setTextColor(mContext.getResources().getColor(R.color.theme_blue));
        }

    }

    // Keeps the first character (and the last one for longer names) and masks the rest with "*"
    private  String maskName(String oldName) {
        // A null or empty name returns "".
        if(TextUtils.isEmpty(oldName)){
            return "";
        }
        char[] chars = oldName.toCharArray();
        String newName = "";
        // Examples: "A" stays "A", "AB" becomes "A*", and "ABCD" becomes "A*D", with a single
        // asterisk whatever the length.
        if (chars.length == 1) {
            newName = oldName;
        }
        if (chars.length == 2) {
            newName = oldName.substring(0, 1) + "*";
        }
        if (chars.length > 2) {
            newName = oldName.substring(0, 1) + "*" + oldName.substring(chars.length - 1);
        }
        return newName;
    }
}
