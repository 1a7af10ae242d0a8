/*
 * Runs the task and check-in screen, which shows the user's avatar and name and switches between a
 * month calendar and a daily task list. initView builds the task adapter and the calendar pager,
 * and loadData then fetches the task list and the check-in dates. Check-in dates fill markDataMap,
 * which is handed to the calendar adapter as marks. The same response decides whether the check-in
 * button is enabled. Tapping an unfinished task routes by its tab string, either to the calendar
 * or to another activity. doSign posts a check-in, shows the reward dialog and reloads the dates
 * so that today is marked.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.SignTaskEntity;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.student.SearchTeacherActivity;
import com.mivorix.ladderplayer.activity.student.SelectMasterCourseActivity;
import com.mivorix.ladderplayer.activity.teacher.MasterCourseActivity;
import com.mivorix.ladderplayer.activity.teacher.ReleaseCourse1Activity;
import com.mivorix.ladderplayer.adapter.DailyTaskAdapter;
import com.mivorix.ladderplayer.ui.calendar.CustomSignDayView;
import com.mivorix.ladderplayer.ui.calendar.component.CalendarAttr;
import com.mivorix.ladderplayer.ui.calendar.component.CalendarViewAdapter;
import com.mivorix.ladderplayer.ui.calendar.interf.OnSelectDateListener;
import com.mivorix.ladderplayer.ui.calendar.model.CalendarDate;
import com.mivorix.ladderplayer.ui.calendar.view.Calendar;
import com.mivorix.ladderplayer.ui.calendar.view.DayView;
import com.mivorix.ladderplayer.ui.calendar.view.MonthPager;
import com.mivorix.ladderplayer.ui.dialog.SignTaskDialog;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.musiceducation.AuthPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务-签到
 */
public class SignTaskActivity extends BaseActivity {

    @BindView(R.id.sign_hand)
    CustomShapeImageView signHand;
    @BindView(R.id.sign_name)
    TextView signName;
    @BindView(R.id.sign_txt_month)
    TextView signTxtMonth;
    /*日历控件*/
    @BindView(R.id.calendarView)
    MonthPager calendarView;
    @BindView(R.id.content)
    CoordinatorLayout content;
    @BindView(R.id.sign_calendar)
    LinearLayout signCalendar;
    @BindView(R.id.sign_recycler)
    RecyclerView signRecycler;
    @BindView(R.id.sign_board)
    RadioButton signBoard;
    @BindView(R.id.sign_radio_day_task)
    RadioButton signRadioDayTask;
    @BindView(R.id.sign_btn)
    Button signBtn;
    /**
     * Month pages owned by calendarAdapter; updateMonthTitle re-reads them before each lookup, so
     * this initial empty list is only a placeholder.
     */
    private ArrayList<Calendar> pagers = new ArrayList<Calendar>();
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener dateSelectListener;
    /**
     * Seed date of the month on screen; it starts as today in initToday and is replaced by the
     * seed date of the selected page.
     */
    private CalendarDate currentDate;
    private String selectedDateText;
    /**
     * Raw MonthPager position of the visible page, which can be larger than the page list;
     * updateMonthTitle reduces it modulo the list size.
     */
    private int currentPagerPosition = MonthPager.CURRENT_DAY_INDEX;
    //每日任务的adapter
    private DailyTaskAdapter taskAdapter;
    /**
     * Same list object the adapter shows, reassigned on each task response; item clicks index into
     * it, so it must stay in step with the adapter's data.
     */
    private List<SignTaskEntity> taskList;
    @BindView(R.id.sign_radio_group)
    RadioGroup signRadioGroup;
    /**
     * Keys are check-in dates formatted by TimeUtils.getAppointTime, each with the value "0"; the
     * map is reused and refilled on every record load.
     */
    private HashMap<String,String> markDataMap;
    /**
     * True only when the stored user type is 1; it picks the target screen for the "shareMaster"
     * task.
     */
    private boolean masterUser;

    /**
     * Sets the "year 年 month 月" title from the seed date of the page at currentPagerPosition.
     */
    private void updateMonthTitle(){
        pagers = calendarAdapter.getPagers();
        // The position is mapped onto the page list cyclically: with 3 pages, position 1000 gives
        // index 1000 % 3 = 1. A null page leaves the title and currentDate as they were.
        if (pagers.get(currentPagerPosition %pagers.size())!=null){
            currentDate = pagers.get(currentPagerPosition %pagers.size()).getSeedDate();
            signTxtMonth.setText(currentDate.getYear()+"年"+currentDate.getMonth()+"月");
        }

    }

    /**
     * Fetches all daily tasks with no parameters and replaces both taskList and the adapter's data
     * with the response.
     */
    private void loadTaskList(){
        HttpRequest.getInstance().get(Constant.TASK_INDEX, new HashMap(), new JsonCallback<List<SignTaskEntity>>(this,true) {

            @Override
            public void onResponse(List<SignTaskEntity> response, int id) {
                taskList = response;
                taskAdapter.setNewData(taskList);
            }
        });
    }

    /**
     * 加载签到记录
     */
    private void loadSignRecords(){
        HttpRequest.getInstance().post(Constant.TASK_SIGN, new HashMap(), new JsonCallback<List<String>>(this,true) {

            @Override
            public void onResponse(List<String> response, int id) {
                // Calls the base callback first, then rebuilds the calendar marks and the button
                // state from the returned date strings.
                super.onResponse(response, id);
                // The calendar adapter receives the previous marks before the map is cleared, so
                // dates that are no longer returned do not stay marked.
                calendarAdapter.cleanMarkData(markDataMap);
                String today = TimeUtils.date2String(TimeUtils.getNowTimeDate(),"yyyy-MM-dd");
                boolean isRecord = false;
                markDataMap.clear();
                for (int i = 0;i<response.size();i++){
                    String monthDay = TimeUtils.getAppointTime(response.get(i), 0);
                    markDataMap.put(monthDay,"0");
                    LogUtil.tag("日期",monthDay);
                    // Today is detected by comparing the raw server string with today's
                    // "yyyy-MM-dd" text. A date in any other format never disables the button,
                    // even when it is marked on the calendar.
                    if (response.get(i).equals(today)){
                        isRecord = true;
                    }
                }
                // A check-in for today greys out and disables the button. Otherwise it is
                // re-enabled with the yellow background, but its text is not changed back.
                if (isRecord){
                    signBtn.setClickable(false);
                    signBtn.setEnabled(false);
                    signBtn.setText("已签到");
                    signBtn.setBackgroundResource(R.drawable.sign_gray_btn);
                }else {
                    signBtn.setClickable(true);
                    signBtn.setEnabled(true);
                    signBtn.setBackgroundResource(R.drawable.common_yellow_btn);
                }
                calendarAdapter.setMarkData(markDataMap);
            }
        });
    }

    @Override
    public void initView() {
        // The map is created before any request can fill it, because loadSignRecords writes into
        // it without a null check.
        markDataMap = new HashMap<>();
        headline.setTitle(getString(R.string.task));
        headline.setRightTextResource2(getString(R.string.exchange_integral));
        headline.setRightTextColor(R.color.white);

        taskList = new ArrayList<>();
        taskAdapter = new DailyTaskAdapter(taskList,true);
        signRecycler.setLayoutManager(new LinearLayoutManager(this));
        signRecycler.setAdapter(taskAdapter);
        RegisterData registerData = SPUtils.getInstance().getUserInfo();
        signName.setText(registerData.getUsername());
        // Compared with 1 once here; a user type that changes later is not picked up on this
        // screen.
        masterUser = AuthPreferences.getKeyUserType() ==1;
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(context,registerData.getImage(),signHand);
        // The order matters: the date listener must exist before initCalendarView hands it to the
        // calendar adapter, and the adapter must exist before loadSignRecords sets marks on it.
        initToday();//设置当前时间：文字
        initDateSelectListener();//日期选择的监听
        initCalendarView();//日历控件的内容设置
    }

    @Override
    public void loadData() {
        // The two requests run independently; either may finish first, because they touch separate
        // views.
        loadTaskList();
        loadSignRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base activity is
        // created.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The task list is refreshed on return only while the daily-task tab is checked. The null
        // check skips this when initView has not yet built the adapter.
        if (taskAdapter!=null&&signRadioDayTask.isChecked()){
            loadTaskList();
        }
    }

    private void initToday(){
        currentDate = new CalendarDate();
        signTxtMonth.setText(currentDate.getYear()+"年"+currentDate.getMonth()+"月");
        // Keeps the selected day as a date string built from currentDate; it starts as today and
        // changes in onSelectDate.
        selectedDateText = TimeUtils.getAppointTime(currentDate, 1, "-");
    }

    private void initDateSelectListener(){
        dateSelectListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // Only records and logs the tapped day; selecting a date does not trigger any
                // request.
                selectedDateText = TimeUtils.getAppointTime(date, 1, "-");
                LogUtil.tag("点击日期",selectedDateText);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // A tap on a day from a neighbouring month moves the pager by that offset.
                calendarView.selectOtherMonth(offset);
            }
        };
    }

    private void setupCalendarPager(){
        calendarView.setAdapter(calendarAdapter);
        // Starts the pager on the page for the current month.
        calendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        calendarView.setPageTransformer(false,new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // Fades pages as they slide: alpha = sqrt(1 − |position|), so position 0 gives 1,
                // ±0.75 gives 0.5 and ±1 gives 0.
                view.setAlpha((float) Math.sqrt(1.0F - Math.abs(position)));
            }
        });
        calendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stores the raw position before updating the title, because updateMonthTitle
                // reads it.
                currentPagerPosition =position;
                updateMonthTitle();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 完成签到
     */
    private void doSign(){
        // Posts the check-in with no parameters and expects a JSON body that holds integer "exp"
        // and "points".
        HttpRequest.getInstance().post(Constant.CLICK_SIGN, new HashMap(), new JsonCallback<String>(this,true) {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int exp = jsonObject.getInt("exp");
                    int points = jsonObject.getInt("points");
                    // Both rewards go to the dialog as strings, for example exp 5 and points 10
                    // become "5" and "10".
                    SignTaskDialog dialog = new SignTaskDialog(context,exp+"",points+"");
                    dialog.show();
                    // The button is locked at once, and loadSignRecords then refetches the dates
                    // so the calendar marks today. If parsing fails, the button and the marks are
                    // left unchanged.
                    signBtn.setText("已签到");
                    signBtn.setClickable(false);
                    signBtn.setEnabled(false);
                    signBtn.setBackgroundResource(R.drawable.sign_gray_btn);
                    loadSignRecords();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListeners() {
        headline.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right side of the title bar, labelled with the exchange-integral string,
                // opens IntegralDetailActivity.
                launchActivity(context, IntegralDetailActivity.class);
            }
        });
        signRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SignTaskEntity taskEntity = taskList.get(position);
                // A task counts as done when its complete count equals its target count. Only
                // unfinished tasks navigate; finished ones show a toast.
                if (taskEntity.getNum()!=taskEntity.getCompleteNum()){
                    String tab = taskEntity.getTab();
                    // The "Sign" task stays on this screen: it shows the calendar, hides the list
                    // and checks the calendar radio button. It does not call loadSignRecords the
                    // way the calendar tab click does.
                    if (tab.equals("Sign")){
                        signCalendar.setVisibility(View.VISIBLE);
                        signRecycler.setVisibility(View.GONE);
                        signBoard.setChecked(true);
                    }else if (tab.equals("shareMaster")){
                        // Master users go to their own master-course screen; everyone else goes to
                        // master-course selection.
                        if (masterUser){
                            launchActivity(SignTaskActivity.this, MasterCourseActivity.class);
                        }else {
                            launchActivity(SignTaskActivity.this, SelectMasterCourseActivity.class);
                        }
                    }else if (tab.equals("Recharge")){
                        launchActivity(SignTaskActivity.this, RechargeActivity.class);
                    }else if (tab.equals("SharePoster")){
                        launchActivity(context, InvitationActivity.class);
                    }else if (tab.equals("Pay1v1")){
                        launchActivity(SignTaskActivity.this, SearchTeacherActivity.class);
                    }else if (tab.equals("PayMaster")){
                        launchActivity(SignTaskActivity.this, SelectMasterCourseActivity.class);
                    }else if (tab.equals("LeaveMessage")){
                        launchActivity(SignTaskActivity.this, SearchTeacherActivity.class);
                    }else if (tab.equals("Pub1v1")){
                        launchActivity(SignTaskActivity.this, ReleaseCourse1Activity.class);
                    }else if (tab.equals("PubMaster")){
                        launchActivity(SignTaskActivity.this, MasterCourseActivity.class);
                    }
                }else {
                    ToastUtils.showShort(SignTaskActivity.this,"当前任务今日已完成哦~");
                }

            }
        });
    }

    private void initCalendarView(){
        initDateSelectListener();
        // Day cells are drawn from the calendar_sign_day layout through CustomSignDayView.
        DayView dayView = new CustomSignDayView(context, R.layout.calendar_sign_day);
        dayView.onDetachedFromWindow();
        calendarAdapter = new CalendarViewAdapter(
                context,
                dateSelectListener,
                CalendarAttr.WeekArrayType.Sunday,
                dayView);

        calendarAdapter.setOnCalendarTypeChangedListener(new CalendarViewAdapter.OnCalendarTypeChanged() {
            @Override
            public void onCalendarTypeChanged(CalendarAttr.CalendarType type) {

            }
        });
        // The pager is set up last, because it needs the adapter that was just built.
        setupCalendarPager();
    }

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_task;
    }

    /**
     * One handler for the two tabs, the month arrows and the check-in button, dispatched by view
     * id.
     */
    @OnClick({R.id.sign_board, R.id.sign_radio_day_task,R.id.btn_pre_month,R.id.btn_next_month,R.id.sign_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_board:
                //日历
                signCalendar.setVisibility(View.VISIBLE);
                signRecycler.setVisibility(View.GONE);
                // Switching to the calendar refetches the check-in dates each time, so the marks
                // and the button state stay current.
                loadSignRecords();
                break;
            case R.id.sign_radio_day_task:
                //每日任务
                loadTaskList();
                signRecycler.setVisibility(View.VISIBLE);
                signCalendar.setVisibility(View.GONE);
                break;
            case R.id.btn_pre_month:
                // The arrows move the pager by one page. onPageSelected then updates
                // currentPagerPosition and the month title.
                calendarView.setCurrentItem(calendarView.getCurrentPosition()-1);
                break;
            case R.id.btn_next_month:
                calendarView.setCurrentItem(calendarView.getCurrentPosition()+1);
                break;
            case R.id.sign_btn:
                //签到
                doSign();
                break;
        }
    }
}
