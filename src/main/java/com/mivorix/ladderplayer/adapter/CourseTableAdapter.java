/*
 * Binds a schedule list with two row kinds. Type 2 rows are full course cards, and type 1 rows are
 * a single message line taken from the title or, when that is empty, from the no-data text. A
 * course card shows either a private-lesson layout with a person, a photo and a source label, or a
 * plain titled layout. It then formats the start date and decides from the course state and time
 * whether the enter button can be tapped. Taps on the enter button, time block, bottom action bar
 * and card go to one optional CourseOnClick listener along with the row's layout position.
 */
package com.mivorix.ladderplayer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.Entity.ClassSchedule;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.R;

import java.util.List;

/**
 * 课程适配器
 */

public class CourseTableAdapter extends BaseMultiItemQuickAdapter<ClassSchedule, BaseViewHolder> {

    /**
     * Optional; every tap handler checks it for null before calling it.
     */
    private CourseOnClick courseClickListener;

    public CourseTableAdapter(List<ClassSchedule> data) {
        super(data);

        addItemType(1, R.layout.item_teacher_certificate);
        addItemType(2, R.layout.item_course_table_empty);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassSchedule item) {

        switch (holder.getItemViewType()) {

            case 2:

                TextView saasCard = holder.getView(R.id.course_saas_card);
                LinearLayout moreLayout = holder.getView(R.id.more_layout);
                TextView singInSign = holder.getView(R.id.classType);

                // getCourseType must not be null, since equals is called on it; only the exact
                // string "private" selects the person layout.
                if (item.getCourseType().equals("private")) {

                    singInSign.setVisibility(View.VISIBLE);

                    holder.getView(R.id.hr_course).setVisibility(View.GONE);
                    holder.getView(R.id.course_title_tv).setVisibility(View.GONE);
                    holder.getView(R.id.photo).setVisibility(View.VISIBLE);
                    holder.getView(R.id.signed_tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.course_describe_tv).setVisibility(View.VISIBLE);

                    String course_describe;
                    // With user type 0 the card shows the teacher's name and image, and with any
                    // other value the student's; a 45-minute course reads "老师 · 45分钟" in the first
                    // case.
                    if (AuthPreferences.getKeyUserType() == 0) {

                        holder.setText(R.id.signed_tv, item.getTeacherName());
                        ImageLoaderUtil.getInstance().loadNormalImage(mContext, item.getTeacherImage(),
                                (ImageView) holder.getView(R.id.photo));
                        course_describe = "老师" + " · " + item.getCourse_minute() + "分钟";
                    } else {

                        ImageLoaderUtil.getInstance().loadNormalImage(mContext, item.getStundentImage(),
                                (ImageView) holder.getView(R.id.photo));
                        holder.setText(R.id.signed_tv, item.getStundentName());
                        course_describe = "学生" + " · " + item.getCourse_minute() + "分钟";
                    }

                    // courseFrom picks the label style: 1 and 2 show the enter button and the more
                    // layout, while 3 hides both and shows the action view instead.
                    if (item.getCourseFrom() == 1) {
                        singInSign.setBackgroundResource(R.drawable.sign_from_1);
                        singInSign.setText("预约课");
                        singInSign.setTextColor(mContext.getColor(R.color.text_gray));

                        holder.getView(R.id.only_enter_btn).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mAction).setVisibility(View.GONE);
                        moreLayout.setVisibility(View.VISIBLE);

                    } else if (item.getCourseFrom() == 2) {

                        singInSign.setText("固定课");
                        singInSign.setBackgroundResource(R.drawable.sign_from_2);
                        singInSign.setTextColor(mContext.getColor(R.color.sign_text_other));

                        holder.getView(R.id.only_enter_btn).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mAction).setVisibility(View.GONE);
                        moreLayout.setVisibility(View.VISIBLE);
                    } else if (item.getCourseFrom() == 3) {
                        singInSign.setText("机构课");

                        moreLayout.setVisibility(View.GONE);
                        singInSign.setTextColor(mContext.getColor(R.color.theme_blue));
                        holder.getView(R.id.only_enter_btn).setVisibility(View.GONE);
                        singInSign.setBackgroundResource(R.drawable.sign_from_3);
                        holder.getView(R.id.mAction).setVisibility(View.VISIBLE);
                    }

                    holder.setText(R.id.course_describe_tv, course_describe);


                } else {
                    // The plain layout always shows the enter button and the course title in place
                    // of the person details.
                    holder.getView(R.id.only_enter_btn).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mAction).setVisibility(View.GONE);

                    holder.getView(R.id.hr_course).setVisibility(View.VISIBLE);
                    holder.getView(R.id.course_title_tv).setVisibility(View.VISIBLE);
                    singInSign.setVisibility(View.GONE);
                    holder.getView(R.id.signed_tv).setVisibility(View.GONE);
                    holder.getView(R.id.photo).setVisibility(View.GONE);
                    holder.getView(R.id.course_describe_tv).setVisibility(View.GONE);
                    holder.setText(R.id.course_title_tv, item.getTitle());
                }


                // The start time must hold a space followed by a time with seconds: a second part
                // "09:30:00" loses its last three characters and shows as "09:30" before the
                // classify name, and a string without a space throws
                // ArrayIndexOutOfBoundsException.
                String[] courseWithT = item.getCoursestarttime().split(" ");

                holder.setText(R.id.course_status_tv, courseWithT[1].substring(0, courseWithT[1]
                        .length() - 3) + " " + item.getClassify_name());

                // Shows the date as year, month and day with Chinese unit characters, followed by
                // the weekday from TimeUtils.getWeekend.
                holder.setText(R.id.course_time_tv, TimeUtils.date2String(TimeUtils.string2Date(item.getCoursestarttime()),
                        "yyyy年MM月dd日") + " " + TimeUtils.getWeekend(item.getCoursestarttime()));

                /**
                 * 设置 按钮 动作，可以点击，不可点击  相关
                 */
                TextView enterCourseRoom = holder.getView(R.id.only_enter_btn);

                // timeC compares the course start with the item's time value; the lead time is in
                // minutes and is parsed even when state is empty, so it must be a number string or
                // Integer.valueOf throws NumberFormatException.
                long time = TimeUtils.string2Millis(item.getTime());
                long timeC = TimeUtils.compareTime(TimeUtils.string2Millis(item.getCoursestarttime()), time);
                int times = Integer.valueOf(item.getSystem_before_time());

                // When state is empty, the button is not clickable.
                if (!StringUtils.isEmpty(item.getState())) {

                    // State 2 enables the button and state 3 disables it, both showing getInfo;
                    // any other numeric state enables it only when timeC is under the lead time,
                    // so a lead time of 10 gives 10 * 60 * 1000 = 600000 ms, and then the label
                    // becomes 准备上课.
                    if (Integer.valueOf(item.getState()) == 2) {
                        enterCourseRoom.setClickable(true);
                        enterCourseRoom.setText(item.getInfo());

                    } else if (Integer.valueOf(item.getState()) == 3) {
                        enterCourseRoom.setClickable(false);
                        enterCourseRoom.setText(item.getInfo());

                    } else {
                        LogUtil.tag("课程time", timeC + "");
                        LogUtil.tag("课程time", TimeUtils.formatTime(timeC) + "");
                        if (timeC < times * 60 * 1000) {
                            enterCourseRoom.setClickable(true);
                            enterCourseRoom.setText("准备上课");
                        } else {
                            enterCourseRoom.setClickable(false);
                            enterCourseRoom.setText(item.getInfo());
                        }
                    }
                } else {
                    enterCourseRoom.setClickable(false);
                }

                // The background follows the clickable flag just set, and the tap listener is
                // attached only on binds where the button is enabled.
                if (enterCourseRoom.isClickable()) {
                    enterCourseRoom.setBackgroundResource(R.drawable.bg_enter_room);
                    enterCourseRoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (courseClickListener != null) {
                                courseClickListener.onEnterClassClick(holder.getLayoutPosition());
                            }
                        }
                    });
                } else {
                    enterCourseRoom.setBackgroundResource(R.drawable.bg_enter_room_off);
                }

                // Unlike the enter button, the time block, action bar and card forward taps on
                // every bind whatever the course state.
                holder.getView(R.id.course_time_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (courseClickListener != null) {

                            courseClickListener.onDetailClick(holder.getLayoutPosition());
                        }
                    }
                });

                //点击下边栏的点击事件
                holder.getView(R.id.change_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (courseClickListener != null) {
                            courseClickListener.onActionClick(holder.getLayoutPosition());
                        }
                    }
                });

                //点击card
                saasCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (courseClickListener != null) {

                            courseClickListener.onCardClick(holder.getLayoutPosition());
                        }
                    }
                });

                break;
            case 1:

                // Both branches set the same text color; only the source of the text differs.
                TextView noText = holder.getView(R.id.common_course_card);

                if (TextUtils.isEmpty(item.getTitle())) {
                    noText.setTextColor(mContext.getColor(R.color.text_dark));
                    noText.setText(item.getNoDataDesc());
                } else {
                    noText.setTextColor(mContext.getColor(R.color.text_dark));
                    noText.setText(item.getTitle());
                }

                break;
        }
    }


    public void setCourseClickListener(CourseOnClick courseClickListener) {
        this.courseClickListener = courseClickListener;
    }

    /**
     * Each callback gets the row's layout position, read at tap time.
     */
    public interface CourseOnClick {
        void onDetailClick(int layoutPosition); //点击

        void onEnterClassClick(int layoutPosition);  //点击进入教室

        void onActionClick(int layoutPosition);    //点击下边动作

        void onCardClick(int layoutPosition);  //card点击
    }
}
