/*
 * Collects a course search window (a start and end day, then a start and end hour) and forwards it
 * to ChooiceTeacherResultActivity. The course id arrives in the launching intent and is read once
 * in initView. The day and hour dialogs write their confirmed values into the four text fields,
 * and into fields that are passed back to the dialogs the next time they open. Submit reads only
 * the text fields, builds a HashMap of query parameters and sends it as a Serializable extra named
 * "params".
 */
package com.mivorix.ladderplayer.activity.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.ui.calendar2.ChooiceDateDialog;
import com.mivorix.ladderplayer.ui.dialog.ChooiceHourDialog;
import com.mivorix.ladderplayer.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooiceTeacherActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.start_day)
    EditText mStartDay;
    @BindView(R.id.end_day)
    EditText mEndDay;
    @BindView(R.id.start_time)
    EditText mStartTime;
    @BindView(R.id.end_time)
    EditText mEndTime;

    /**
     * Read from the "cid" extra in initView and sent as "c_id"; getExtras() must not be null, or
     * initView throws.
     */
    private String courseId;
    /**
     * Both hours start as null and are only set when the hour dialog is confirmed; the current
     * values are passed back into each new ChooiceHourDialog.
     */
    private String startHour;
    private String endHour;
    /**
     * Holds either nothing or exactly the last confirmed [start, end] pair, and is handed to each
     * new ChooiceDateDialog.
     */
    private List<String> selectedDates;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooice_teacher2;
    }

    @Override
    public void initView() {
        mTitle.setText("学习时间");

        courseId = getIntent().getExtras().getString("cid");
        selectedDates = new ArrayList<>();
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

    /**
     * Receives clicks from all six views wired by ChooiceTeacherActivity_ViewBinding and
     * dispatches on the view id.
     */
    @OnClick({R.id.back, R.id.start_day, R.id.end_day, R.id.start_time, R.id.end_time, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Both day fields open the same range picker, and both fields are set from one
            // confirmation.
            case R.id.start_day:
                showDatePicker();
                break;
            case R.id.end_day:
                showDatePicker();
                break;
            // Like the day fields, either hour field opens the same picker, which fills both hour
            // fields.
            case R.id.start_time:
                showHourPicker();
                break;
            case R.id.end_time:
                showHourPicker();
                break;
            // Dates are checked before hours, so with both missing only the date prompt is shown.
            case R.id.submit:
                if (!TextUtils.isEmpty(mStartDay.getText().toString()) && !TextUtils.isEmpty(mEndDay.getText().toString())) {
                    if (!TextUtils.isEmpty(mStartTime.getText().toString()) && !TextUtils.isEmpty(mEndTime.getText().toString())) {
                        Bundle mBundle = new Bundle();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("c_id", courseId);
                        // The day values go under the "start_time"/"end_time" keys, while the
                        // hours use the "hour_" keys.
                        params.put("start_time", mStartDay.getText().toString());
                        params.put("end_time", mEndDay.getText().toString());
                        // The field text gets ":00" appended, so a shown hour of "10" is sent as
                        // "10:00".
                        params.put("hour_start_time", mStartTime.getText().toString() + ":00");
                        params.put("hour_end_time", mEndTime.getText().toString() + ":00");
                        // ChooiceTeacherResultActivity reads this map back under the same "params"
                        // key and adds "page" to it.
                        mBundle.putSerializable("params", params);
                        launchActivityWithExtras(this, ChooiceTeacherResultActivity.class, mBundle);
                    } else {
                        ToastUtils.showShort(ChooiceTeacherActivity.this, "请选择课程时间");
                    }
                } else {
                    ToastUtils.showShort(ChooiceTeacherActivity.this, "请选择课程日期");
                }
                break;
        }
    }

    private void showDatePicker(){
        ChooiceDateDialog dialog = new ChooiceDateDialog(this,selectedDates);
        dialog.show();
        dialog.setOnSureChooiceListener(new ChooiceDateDialog.OnSureChooiceListener() {
            @Override
            public void onSureChooice(String startData, String endDay) {
                // Clearing first keeps the list at exactly two entries, however many times the
                // picker is confirmed.
                selectedDates.clear();
                selectedDates.add(startData);
                selectedDates.add(endDay);

                mStartDay.setText(startData);
                mEndDay.setText(endDay);
            }
        });
    }

    /**
     * A new dialog is built on each click with the last confirmed hours, so a reopened picker gets
     * the earlier choice.
     */
    private void showHourPicker(){
        ChooiceHourDialog hourDialog = new ChooiceHourDialog(ChooiceTeacherActivity.this, startHour, endHour);
        hourDialog.show();
        hourDialog.setOnSureChooiceListener(new ChooiceHourDialog.OnSureChooiceListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick(String beginHour, String endHour) {
                startHour = beginHour;
                // The qualified name is needed because the callback parameter endHour hides the
                // field of the same name.
                ChooiceTeacherActivity.this.endHour = endHour;

                mStartTime.setText(beginHour);
                mEndTime.setText(endHour);
                // This activity closes the dialog itself after a confirmed pick; the left-click
                // callback does nothing.
                hourDialog.dismiss();
            }
        });
    }
}
