/*
 * Binds teacher search results: avatar, display name, school, main and secondary subject, teaching
 * years, a certified label and, when present, the certificate badge and a two-price line. Views
 * hidden with INVISIBLE keep their space in the row, while the price line uses GONE and collapses.
 */
package com.mivorix.ladderplayer.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.AccompanyData;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentSearchTeacherAdapter extends BaseQuickAdapter<AccompanyData.DataBean,BaseViewHolder> {
    public StudentSearchTeacherAdapter(@Nullable List<AccompanyData.DataBean> data) {
        super(R.layout.recycler_studentteachersearch_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccompanyData.DataBean item) {

        ImageLoaderUtil.getInstance().loadCircleImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.userhead));
        // The username is shown when it is set; an empty or null username falls back to the real
        // name.
        if (TextUtils.isEmpty(item.getUsername())){
            helper.setText(R.id.teacher_name,item.getTruename());
        } else {
            helper.setText(R.id.teacher_name, item.getUsername());
        }
        helper.setText(R.id.schoolname,item.getShool_name());
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getCategory_image(), (ImageView) helper.getView(R.id.subjecttypeimg),R.drawable.second_default);
        helper.setText(R.id.subjecttypetext, item.getCategory_name());
        TextView otherSubjecttext=helper.getView(R.id.othersubjecttypetext);
        // An empty secondary subject hides its label but keeps its space; otherwise the label
        // shows the sub-category text.
        if (TextUtils.isEmpty(item.getSub_category())){
            otherSubjecttext.setVisibility(View.INVISIBLE);
        } else {
            otherSubjecttext.setVisibility(View.VISIBLE);
            otherSubjecttext.setText(item.getSub_category());
        }
        helper.setText(R.id.teacherage,"教龄"+item.getAge()+"年");
        helper.setText(R.id.tv_certified,"已认证");
        TextView teacher=helper.getView(R.id.teacher);
        // The badge is visible only for a non-null, non-empty qualification list, but its text is
        // set on every bind whatever its visibility.
        if (item.getQualification()!=null&&item.getQualification().size()>0){
            teacher.setVisibility(View.VISIBLE);
        } else {
            teacher.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.teacher,"教师证");

        TextView ivStudent = helper.getView(R.id.tv_money);
        // Only big money is tested, and small money goes into the text as is. With big "100" and
        // small "50" the line reads 1课时 ¥100 /0.5课时 ¥50, with each price wrapped in a font tag
        // that colors it #F65F46.
        if (!StringUtils.isEmpty(item.getBig_money())) {
            ivStudent.setText(Html.fromHtml("1课时" + "<font color='#F65F46'> ¥" +
                    item.getBig_money() + " </font>" + "/" + "0.5课时" +
                    "<font color='#F65F46'> ¥" + item.getSmall_money() + " </font>"));
            ivStudent.setVisibility(View.VISIBLE);
        } else {
            ivStudent.setVisibility(View.GONE);
        }
    }
}
