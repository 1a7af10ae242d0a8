/*
 * Binds course search results for a student. Each row shows the course day and time span, the
 * class-hour unit with its matching price, the teacher avatar and name, and a teacher-certificate
 * badge when qualifications exist. The course icon falls back to a bundled default when no
 * category image URL is given.
 */
package com.mivorix.ladderplayer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.StudentSearchClass;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentSearchClassAdapter extends BaseQuickAdapter<StudentSearchClass.CourseBean.DataBean, BaseViewHolder> {

    /**
     * Passes a null list, so the base adapter starts with an empty list and rows appear only once
     * data is supplied to it.
     */
    public StudentSearchClassAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentSearchClass.CourseBean.DataBean item) {
        String starttime=item.getCoursestarttime();
        String endtime=item.getCourseendtime();
        // Both times need the form yyyy-MM-dd HH:mm with at least 16 characters, or substring
        // throws. The start gives "MM-dd HH:mm" and the end adds only its "HH:mm", so a 09:00
        // start and a 10:00 end show "MM-dd 09:00-10:00".
        helper.setText(R.id.time,starttime.substring(starttime.indexOf("-")+1,10)+" "+starttime.substring(11,16)+"-"+endtime.substring(11,16));
        // Lib type "1" pairs one class hour with the big price. Any other value pairs half a class
        // hour with the small price, and a null lib type throws here.
        if (item.getLibtype().equals("1")){
            helper.setText(R.id.tv_class_hour,"1课时/");
            helper.setText(R.id.tv_price,item.getBig_money());
        } else {
            helper.setText(R.id.tv_class_hour,"0.5课时/");
            helper.setText(R.id.tv_price,item.getSmall_money());
        }
        ImageLoaderUtil.getInstance().loadCircleImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.img_teacher));
        helper.setText(R.id.tv_class_teacher,item.getClassify_name()+"-"+item.getUsername());
        helper.setText(R.id.teacher_auth,"已认证");
        TextView isteacher=helper.getView(R.id.teacher_qualify);
        if (item.getQualification()!=null&&item.getQualification().size()>0){
            isteacher.setVisibility(View.VISIBLE);
            isteacher.setText("教师证");
        }else {
            isteacher.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getCategory_image())) {
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext,item.getCategory_image(), (ImageView) helper.getView(R.id.img_music),R.mipmap.ic_music_default);
        } else {
            ImageLoaderUtil.getInstance().loadCircleImage(mContext, R.mipmap.ic_music_default, (ImageView) helper.getView(R.id.img_music));
        }
        helper.setText(R.id.teacher_content,item.getClassify_name());
    }
}
