/*
 * Draws one cell of a course timetable, where a slot either books one whole lesson or is split
 * into a big-lesson chip and a half-lesson chip. convert reads two status codes from the item:
 * getStart for the big chip and getSmallState for the small chip, where 1 to 4 mean pending,
 * booked, completed and expired, and 0 means nothing to book. It first picks label text and
 * background drawables for the pair of codes. It then sets visibility, text size and colour in
 * steps, where later steps override earlier ones. Taps on either chip go to the listener
 * registered through setOnCancelCourseListener.
 */
package com.mivorix.ladderplayer.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.mivorix.ladderplayer.Entity.ReleaseCourseList;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 课程表时间Adapter
 */
public class MyCourseTimeAdapter extends BaseQuickAdapter<ReleaseCourseList, BaseViewHolder> {

    /**
     * Stays null until setOnCancelCourseListener is called; both click handlers check it, so taps
     * before then do nothing.
     */
    private OnCancelCourseListener cancelListener;

    /**
     * Called from both chips with the id, time and status of the tapped chip, plus the item's
     * small-course flag, so one callback serves both the big and the half lesson.
     */
    public interface OnCancelCourseListener {
        void onCourseClick(String courseId, String time, int state, boolean isSmall);
    }

    /**
     * Protected, so only this package or a subclass can create the adapter.
     */
    protected MyCourseTimeAdapter() {
        super(null);
    }

    /**
     * The click handlers read this field when the tap happens, so a listener set after rows are
     * bound still receives their taps.
     */
    public void setOnCancelCourseListener(OnCancelCourseListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, final ReleaseCourseList list) {
        // The row has two chips, tv_start_time for the big lesson and tv_state for the half
        // lesson, plus a connector line v_line between them.
        TextView tv_start_time = helper.getView(R.id.tv_start_time);
        TextView tv_state = helper.getView(R.id.tv_state);
        View v_line = helper.getView(R.id.v_line);
        // These defaults remain for any status pair without a branch below, such as start 1 with
        // small state 1, or codes above 4. In that case the start chip is black with empty text
        // and the state chip gets a null background.
        Drawable startBackground = mContext.getDrawable(R.drawable.btn_black_shape);
        Drawable stateBackground = null;
        // Each branch below assigns these four values, and the later layout steps only read them.
        boolean isShowLine = false;
        String startTime = "";
        String state = "";
        if (list.isIdSmallCourse()) {//是能约0.5节课
            // The prefixes come from the start code: 1 gives "待预约", 2 gives "已预约", 3 gives "已完成",
            // 4 gives "已过期". getTime is the big-lesson time and getDownTime the half-lesson time.
            if (list.getStart() == 1 && list.getSmallState() == 2) {//大课程第一节课待预约,小课程预约
                isShowLine = false;
                startTime = "待预约" + list.getTime();
                state = "已预约" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_yellow_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_select_orange_shape);
            } else if (list.getStart() == 1 && list.getSmallState() == 3) {//大课程第一节课待预约,小课程完成
                startTime = "待预约" + list.getTime();
                state = "已完成" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_yellow_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_green_shape);
                isShowLine = false;
            } else if (list.getStart() == 1 && list.getSmallState() == 4) {//大课程第一节课待预约,小课程已过期
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_yellow_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_orange_shape);
                startTime = "待预约" + list.getTime();
                state = "已过期" + list.getDownTime();
                isShowLine = false;
            } else if (list.getStart() == 2 && list.getSmallState() == 1) {//大课程第一节课已预约,小课程待预约
                startTime = "已预约" + list.getTime();
                state = "待预约" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_orange_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_yellow_shape);
                isShowLine = false;
            } else if (list.getStart() == 2 && list.getSmallState() == 2) {//大课程第一节课已预约,小课程预约
                startTime = "已预约" + list.getTime();
                state = "已预约" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_orange_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_select_orange_shape);
                // The connector line is drawn only when both chips share the same status, here
                // booked with booked. Completed with completed and expired with expired also draw
                // it; every mixed pair hides it.
                isShowLine = true;
            } else if (list.getStart() == 2 && list.getSmallState() == 3) {//大课程第一节课已预约,小课程完成
                startTime = "已预约" + list.getTime();
                state = "已完成" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_orange_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_green_shape);
                isShowLine = false;
            } else if (list.getStart() == 2 && list.getSmallState() == 4) {//大课程第一节课已预约,小课程已过期
                startTime = "已预约" + list.getTime();
                state = "已过期" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_orange_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_orange_shape);
                isShowLine = false;
            } else if (list.getStart() == 3 && list.getSmallState() == 1) {//大课程第一节课已完成,小课程待预定
                startTime = "已完成" + list.getTime();
                state = "待预约" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_grey_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_yellow_shape);
                isShowLine = false;
            } else if (list.getStart() == 3 && list.getSmallState() == 2) {//大课程第一节课已完成,小课程预约
                startTime = "已完成" + list.getTime();
                state = "已预约" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_grey_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_select_orange_shape);
                isShowLine = false;
            } else if (list.getStart() == 3 && list.getSmallState() == 3) {//大课程第一节课已完成,小课程完成
                startTime = "已完成" + list.getTime();
                state = "已完成" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_grey_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_green_shape);
                isShowLine = true;
            } else if (list.getStart() == 3 && list.getSmallState() == 4) {//大课程第一节课已完成,小课程已过期
                startTime = "已完成" + list.getTime();
                state = "已过期" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_grey_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_orange_shape);
                isShowLine = false;
            } else if (list.getStart() == 4 && list.getSmallState() == 1) {//大课程第一节课已过期,小课程待预约
                startTime = "已过期" + list.getTime();
                state = "待预约" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_blue_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_yellow_shape);
                isShowLine = false;
            } else if (list.getStart() == 4 && list.getSmallState() == 2) {//大课程第一节课已过期,小课程预约
                startTime = "已过期" + list.getTime();
                state = "已预约" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_blue_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_select_orange_shape);
                isShowLine = false;
            } else if (list.getStart() == 4 && list.getSmallState() == 3) {//大课程第一节课已过期,小课程完成
                startTime = "已过期" + list.getTime();
                state = "已完成" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_blue_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_green_shape);
                isShowLine = false;
            } else if (list.getStart() == 4 && list.getSmallState() == 4) {//大课程第一节课已过期,小课程已过期
                startTime = "已过期" + list.getTime();
                state = "已过期" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_blue_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_orange_shape);
                isShowLine = true;
            } else if (list.getStart() == 0 && list.getSmallState() == 1) {//大课程1课时不能预约,小课程待预约
                // Unlike the other start-0 cases, this one never assigns startTime, so the big
                // chip shows empty text on the unselectable background.
                state = "待预约" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_yellow_shape);
                isShowLine = false;
            } else if (list.getStart() == 0 && list.getSmallState() == 2) {//大课程1课时不能预约,小课程预约
                // With start 0 the big chip shows the bare time with no status prefix, because
                // there is nothing to book there.
                startTime = list.getTime();
                state = "已预约" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_select_orange_shape);
                isShowLine = false;
            } else if (list.getStart() == 0 && list.getSmallState() == 3) {//大课程1课时不能预约,小课程完成
                startTime = list.getTime();
                state = "已完成" + list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_green_shape);
                isShowLine = false;
            } else if (list.getStart() == 0 && list.getSmallState() == 4) {//大课程1课时不能预约,小课程已过期
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_orange_shape);
                startTime = list.getTime();
                state = "已过期" + list.getDownTime();
                isShowLine = false;
            } else if (list.getStart() == 0 && list.getSmallState() == 0) {//大课程1课时和小课程1课时都不能预约
                startTime = list.getTime();
                startBackground = mContext.getDrawable(R.drawable.btn_black1_shape);
                isShowLine = false;
            } else if (list.getStart() == 1 && list.getSmallState() == 0) {//大课程第一节课待预约,小课程不可以预约
                startTime = "待预约" + list.getTime();
                // When the half lesson cannot be booked, its chip shows the bare down time on the
                // unselected green background, with no status prefix.
                state = list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_yellow_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_unselect_green_shape);
                isShowLine = false;
            } else if (list.getStart() == 2 && list.getSmallState() == 0) {//大课程第一节课已预约,小课程不可以预约
                startTime = "已预约" + list.getTime();
                state = list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_orange_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_unselect_green_shape);
                isShowLine = false;
            } else if (list.getStart() == 3 && list.getSmallState() == 0) {//大课程第一节课已完成,小课程不可以预约
                startTime = "已完成" + list.getTime();
                state = list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_grey_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_unselect_green_shape);
                isShowLine = false;
            } else if (list.getStart() == 4 && list.getSmallState() == 0) {//大课程第一节课已过期,小课程不可以预约
                startTime = "已过期" + list.getTime();
                state = list.getDownTime();
                startBackground = mContext.getDrawable(R.drawable.btn_unselect_blue_shape);
                stateBackground = mContext.getDrawable(R.drawable.btn_unselect_green_shape);
                isShowLine = false;
            }
        } else {//只能约1节课
            // A whole-lesson course uses only the big chip; its status prefix goes on a separate
            // line above the time.
            if (list.getStart() == 0) {
                startTime = list.getTime();
                startBackground = mContext.getDrawable(R.drawable.btn_black_shape);
            } else if (list.getStart() == 1) {
                startBackground = mContext.getDrawable(R.drawable.btn_yellow1_shape);
                // The "\n" splits the chip into two lines, for example "待预约" above "09:00" when
                // getTime returns "09:00".
                startTime = "待预约\n" + list.getTime();
            } else if (list.getStart() == 2) {
                startBackground = mContext.getDrawable(R.drawable.btn_orange1_shape);
                startTime = "已预约\n" + list.getTime();
            } else if (list.getStart() == 3) {
                startBackground = mContext.getDrawable(R.drawable.btn_green1_shape);
                startTime = "已完成\n" + list.getTime();
            } else if (list.getStart() == 4) {
                startBackground = mContext.getDrawable(R.drawable.btn_grey1_shape);
                startTime = "已过期\n" + list.getTime();
            } else {
                startBackground = mContext.getDrawable(R.drawable.btn_black_shape);
                startTime = list.getTime();
            }
        }
        // Whole-lesson rows hide the line and the half-lesson chip and clear its background. Every
        // row sets these visibilities, so a recycled row does not keep the previous item's layout.
        if (!list.isIdSmallCourse()) {
            v_line.setVisibility(View.GONE);
            tv_state.setVisibility(View.GONE);
            tv_start_time.setTextSize(10);
            tv_state.setBackground(null);
        } else {
            if (isShowLine) {
                v_line.setVisibility(View.VISIBLE);
            } else {
                v_line.setVisibility(View.GONE);
            }
            // Only the pair with both codes 0 hides the half-lesson chip; every other pair shows
            // it with the chosen text and background.
            if (list.getStart() == 0 && list.getSmallState() == 0) {
                tv_state.setVisibility(View.GONE);
            } else {
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setTextSize(7);
                tv_state.setBackground(stateBackground);
                tv_state.setText(state);
            }
            // Size 7 leaves room for two chips side by side; the checks below may still raise it
            // to 13.
            tv_start_time.setTextSize(7);
        }
        // This runs after the size steps above, so start 0 or below always ends with black text at
        // size 13. For example, a whole-lesson row with start 0 goes from size 10 to 13; a status
        // of 1 to 4 keeps 10 or 7 and gets white text.
        if (list.getStart() > 0) {
            tv_start_time.setTextColor(Color.WHITE);
        } else {
            tv_start_time.setTextColor(mContext.getColor(R.color.black));
            tv_start_time.setTextSize(13);
        }
        // The same override for the half-lesson chip. A small course with small state 0 and start
        // above 0 shows its bare down time at size 13 in black. On whole-lesson rows the chip is
        // hidden, so this has no visible effect.
        if (list.getSmallState() > 0) {
            tv_state.setTextColor(Color.WHITE);
        } else {
            tv_state.setTextColor(mContext.getColor(R.color.black));
            tv_state.setTextSize(13);
        }
        tv_start_time.setText(startTime);
        tv_start_time.setBackground(startBackground);
        // Start 0 rows ignore taps on the big chip. Other rows report the course id, the
        // big-lesson time and the start code.
        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null && list.getStart() != 0) {
                    cancelListener.onCourseClick(list.getCourseId(), list.getTime(), list.getStart(), list.isIdSmallCourse());
                }
            }
        });
        tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the half-lesson chip counts only if a down time exists and the small
                // state is not 0. It then reports getSmallId rather than getCourseId, so the
                // listener can tell which lesson was tapped.
                if (cancelListener != null && !StringUtils.isEmpty(list.getDownTime()) && list.getSmallState() != 0) {
                    cancelListener.onCourseClick(list.getSmallId(), list.getDownTime(), list.getSmallState(), list.isIdSmallCourse());
                }
            }
        });
    }
}
