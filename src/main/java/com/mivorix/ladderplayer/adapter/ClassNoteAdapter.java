/*
 * Renders a mixed list as two row kinds, chosen by each item's type. Type 1 is a class-note card
 * with avatar, username, an optional course summary, the end time with weekday, an activity tag
 * and a comment status. Type 2 is a message card with date, image, title, coin amount and an
 * optional activity label. viewMode, fixed at construction, decides how note cards show comment
 * status. Child ids are registered with addOnClickListener so the item-child click listener
 * receives taps on them.
 */
package com.mivorix.ladderplayer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.Entity.ClassNote;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassNoteAdapter extends BaseMultiItemQuickAdapter<ClassNote, BaseViewHolder> {
    /**
     * Mode 0 shows the comment row with prompt text and color; any other value uses the separate
     * reminder text tvTip instead.
     */
    private int viewMode=0;

    public ClassNoteAdapter(List<ClassNote> data,int viewMode) {
        super(data);
        this.viewMode=viewMode;
        // Item types map to layouts here; an item of any other type binds nothing in convert.
        addItemType(1, R.layout.item_rv_class_note);
        addItemType(2, R.layout.item_rv_message);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassNote item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageLoaderUtil.getInstance().loadCircleImage(
                        mContext,
                        item.getImage(),
                        (ImageView) helper.getView(R.id.iv_note_headphoto));
                helper.setText(R.id.tv_note_name, item.getUsername());

                //课程信息
                String c_name=item.getC_name();//课程分类
                String duration=item.getDuration();//课程时间
                // Each part is dropped when its source is empty: duration "45" with c_name "Piano"
                // gives "45分钟 · Piano课程", and duration alone gives "45分钟 · ".
                String coursePrefix = StringUtils.isEmpty(duration)?"":duration+"分钟 · ";
                String courseSuffix = StringUtils.isEmpty(c_name)?"":c_name+"课程";
                // setGone takes a visible flag here: true when either part has text, false when
                // both are empty, which hides the line.
                if (!StringUtils.isEmpty(coursePrefix)||!StringUtils.isEmpty(courseSuffix)){
                    helper.setGone(R.id.tv_start_time_course_class_note, true);
                    helper.setText(R.id.tv_start_time_course_class_note, coursePrefix + courseSuffix);
                }else {
                    helper.setGone(R.id.tv_start_time_course_class_note,false);
                }

                String courseendtime = item.getCourseendtime();
                // courseendtime must have at least 16 characters in "yyyy-MM-dd HH:mm" form. The
                // first 10 give the date passed to TimeUtils.getWeekend with that pattern, and
                // characters 11 to 15 give HH:mm.
                String date = courseendtime.substring(0, 10);
                //时间
                helper.setText(R.id.tv_start_time, date +
                        " " + TimeUtils.getWeekend(date, "yyyy-MM-dd") +
                        " " + courseendtime.substring(11, 16) );

                TextView tvActvityTag=(TextView) helper.getView(R.id.iv_isApplyActivity);
                if(item.isOpenActivity()){
                    tvActvityTag.setVisibility(View.VISIBLE);
                }else {
                    tvActvityTag.setVisibility(View.GONE);
                }
                //评价提醒
                TextView tvTip=(TextView) helper.getView(R.id.tv_classNote_remand);
                RelativeLayout rlCommentLate=(RelativeLayout)helper.getView(R.id.rl_waitComment_rv_item_class_note);
                ImageView ivIcon=(ImageView)helper.getView(R.id.iv_waitCommentIcon_rv_item_class_note);
                ImageView ivFinshComment=(ImageView) helper.getView(R.id.iv_commentFinsh_rv_item_class_note);

                // In mode 0, tvTip is left as the layout sets it, and ivFinshComment is hidden in
                // both branches.
                if (viewMode==0){
                    TextView tvComment=(TextView)helper.getView(R.id.tv_remand_bottom_course_class_note);

                    // TextUtils.isEmpty treats null and "" alike. An empty comment id selects
                    // commented_icon with the 等待点评 prompt; otherwise note_commented with 查看点评 and
                    // a different ARGB color.
                    if(TextUtils.isEmpty(item.getCommenId())){
                        ivIcon.setVisibility(View.VISIBLE);
                        ivIcon.setImageResource(R.mipmap.commented_icon);
                        ivFinshComment.setVisibility(View.GONE);
                        rlCommentLate.setVisibility(View.VISIBLE);
                        tvComment.setText("等待点评");
                        tvComment.setTextColor(0xff333333);

                    }else {
                        ivIcon.setVisibility(View.VISIBLE);
                        ivFinshComment.setVisibility(View.GONE);
                        ivIcon.setImageResource(R.mipmap.note_commented);
                        rlCommentLate.setVisibility(View.VISIBLE);
                        tvComment.setText("查看点评");
                        tvComment.setTextColor(0xfff65f46);
                    }
                }else {
                    // In other modes, tvTip replaces the comment row when there is no comment id;
                    // with an id, the row shows the note_commented icon.
                    if(TextUtils.isEmpty(item.getCommenId())){
                        tvTip.setVisibility(View.VISIBLE);
                        rlCommentLate.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.GONE);
                    }else {
                        tvTip.setVisibility(View.GONE);
                        rlCommentLate.setVisibility(View.VISIBLE);
                        ivIcon.setVisibility(View.VISIBLE);
                        ivIcon.setImageResource(R.mipmap.note_commented);
                    }
                }

                // Registered ids report taps, with the item position, to the adapter's item-child
                // click listener.
                helper.addOnClickListener(R.id.messaage_signup_activity_name);
                helper.addOnClickListener(R.id.iv_isApplyActivity);
                break;
            case 2:
                helper.setText(R.id.message_date, item.getUpdated_at());
                // Message rows load their image with loadNormalImageNoPe rather than
                // loadNormalImage.
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext, item.getImage(),
                        (ImageView) helper.getView(R.id.message_head_image));
                helper.setText(R.id.message_title, item.getTitle());
                // The coin value is shown after "¥ ", including the space.
                helper.setText(R.id.message_read_number, "¥ " + item.getCoin());
                TextView textView = (TextView) helper.getView(R.id.messaage_signup_activity_name);
                // The activity label uses getActDesc and is shown only when isOpenActivity is
                // true; otherwise it is gone.
                if (item.isOpenActivity()) {
                    textView.setText(item.getActDesc());
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.messaage_signup_activity_name);
                break;
        }


    }
}
