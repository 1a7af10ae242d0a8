/*
 * Shows a course's name, its time slot and the "cancelType" text, all taken from the launching
 * intent's extras. The OK button closes the screen. The start and end times are cut up by fixed
 * character positions, so their layout must match what initView expects.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;

public class CourseDetailsActivity extends BaseActivity {

    @BindView(R.id.course_type)
    TextView courseType;
    @BindView(R.id.course_duration)
    TextView courseDuration;
    @BindView(R.id.course_reason)
    TextView courseReason;

    @Override
    public void initView() {
        headline.setTitle(getString(R.string.course_details_title));
        Bundle bd = getIntent().getExtras();

        String course_name = bd.getString("course_name");
        courseType.setText(course_name);

        String start_time = bd.getString("start_time");
        String end_time = bd.getString("end_time");
        // Expects times shaped like "YYYY-MM-DD HH:MM:SS". The date is the text after the first
        // '-' up to index 10 ("MM-DD"), and characters 11 to 15 are the time ("HH:MM"). Shorter
        // strings throw StringIndexOutOfBoundsException.
        String start_date = start_time.substring((start_time.indexOf("-") + 1), 10);//日期
        String start_string = start_time.substring(11, 16);
        String end_string = end_time.substring(11, 16);
        courseDuration.setText(start_date + " " + start_string + "-" + end_string);

        courseReason.setText( bd.getString("cancelType"));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, so anything in the base onCreate that reads it already sees
        // true.
        titleBarEnabled = true;

        super.onCreate(savedInstanceState);

        // Binds the annotated fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        finishCurrent();
    }
}
