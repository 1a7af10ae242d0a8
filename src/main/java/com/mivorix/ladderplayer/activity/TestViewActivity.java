/*
 * Builds a weekly course-time picker: a left list of 48 half-hour times, and a ViewPager with one
 * page per week whose grid holds a slot for each time on each day of that week. loadData fills the
 * time list and the week lists, buildWeekPages inflates the pages and builds each page's slot list
 * into pageDates, and setupViewPager with loadDayPage puts a fresh grid adapter on whichever page
 * is shown. Slots earlier than the current time get start 1 and cannot be chosen. The left list
 * and the shown grid mirror each other's scrolling, a left checkbox sets one time across every
 * page, and the release button gathers all selected future slots from pageDates. The price row
 * opens an editor for a result and keeps the two returned amounts in priceInfo.
 */
package com.mivorix.ladderplayer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.CourseDate;
import com.mivorix.ladderplayer.Entity.InfoBean;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.CommonEditActivity;
import com.mivorix.ladderplayer.adapter.BaseViewPagerAdapter;
import com.mivorix.ladderplayer.adapter.ReleaseCourse1Adapter;
import com.mivorix.ladderplayer.adapter.ReleaseCourseCheckAdapter;
import com.mivorix.ladderplayer.adapter.ReleaseCourseDateAdapter;
import com.mivorix.ladderplayer.ui.view.DRecycleView;
import com.mivorix.ladderplayer.ui.view.DragSelectTouchHelper;
import com.mivorix.ladderplayer.util.ActivityLauncher;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class TestViewActivity extends BaseActivity {
  @BindView(R.id.release_course_ord_with_course)
  TextView releaseCourseOrdWithCourse;
  @BindView(R.id.release_course_violin)
  TextView releaseCourseViolin;
  @BindView(R.id.release_course_course)
  RelativeLayout releaseCourseCourse;
  @BindView(R.id.release_course_price_of_course)
  TextView releaseCoursePriceOfCourse;
  @BindView(R.id.release_course_RMB)
  TextView releaseCourseRMB;
  @BindView(R.id.release_course_price)
  RelativeLayout releaseCoursePrice;
  @BindView(R.id.course_view_Pager)
  ViewPager courseViewPager;
  @BindView(R.id.course_liner)
  LinearLayout courseLiner;
  @BindView(R.id.release_course)
  Button releaseCourse;
  @BindView(R.id.course_check_list)
  RecyclerView courseCheckList;
  private BaseViewPagerAdapter pagerAdapter;
  /**
   * Index of the shown ViewPager page, which is also the pageDates key whose slot list the grid
   * adapter displays.
   */
  private int currentPage = 0;
  private ReleaseCourseCheckAdapter checkAdapter;
  /**
   * Rows of the left time list, two per hour; a row's selecter flag mirrors its checkbox after a
   * tap.
   */
  private List<CourseDate> checkDates;
  private ReleaseCourse1Adapter timeAdapter;
  private List<View> pageViews;
  /**
   * Created on the first price result and read back to prefill the editor when the price row is
   * opened again.
   */
  private InfoBean priceInfo;
  /**
   * Half-hour labels in order, "00:00", "00:30" … "23:30"; they are the grid's rows and are
   * matched against slot times by the left checkboxes.
   */
  private List<String> timeSlots;
  /**
   * One day list per week page, in page order; the pages, headers and slot lists are all indexed
   * by position in this list.
   */
  private List<List<CourseDate>> weekDateLists;
  /**
   * Reassigned to whichever week is being built or shown; it has no state of its own between
   * calls.
   */
  private List<CourseDate> weekDates;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_test_view;

  }

  @Override
  public void initView() {
    // Every collection is allocated here because loadData, buildWeekPages and loadDayPage add to
    // them later without checking for null.
    weekDates = new ArrayList<>();
    checkDates = new ArrayList<>();
    timeSlots = new ArrayList<>();
    weekDateLists = new ArrayList<>();
    pageDates = new HashMap<>();
    headline.setTitle(getString(R.string.test1_txt));
    headline.setLeftTextViewVisibility(View.VISIBLE);
    tempDates = new ArrayList<>();
    dayDates = new ArrayList<>();
    // The header-date adapter is bound to dayDates, the same list loadDayPage appends to and then
    // passes back through setNewData.
    dateAdapter = new ReleaseCourseDateAdapter(dayDates);
    //初始化左侧列表
    courseCheckList.setLayoutManager(new LinearLayoutManager(this));
    checkAdapter = new ReleaseCourseCheckAdapter(checkDates);
    courseCheckList.setAdapter(checkAdapter);
  }

  @Override
  public void loadData() {
    //1.处理当前时间
    Date nowEqHour = TimeUtils.string2Date(TimeUtils.getNowTimeString("yyyy-MM-dd HH") + ":00:00");
    Date startDate = TimeUtils.string2Date(TimeUtils.getNowTimeString());
    // i steps in weeks over the day count between now and 28 days later, so a 28-day count gives i
    // = 0, 7, 14, 21 and four week pages.
    Date endDate = TimeUtils.getDateAfter(startDate, 28);
    int nowDayOfWeek = TimeUtils.daysBetween(startDate, endDate);
    for (int i = 0; i < nowDayOfWeek; i += 7) {
      Date today = TimeUtils.getDateAfter(nowEqHour, i);
      weekDateLists.add(TimeUtils.getWeekDayList(today));
    }

    /*
     * **左侧时间轴
     */
    for (int i = 0; i < 24; i++) {
      // Each hour adds an ":00" row and a ":30" row, padded to two digits: i = 9 gives "09:00" and
      // "09:30", i = 10 gives "10:00", so the list has 48 rows.
      String hour = i + "";
      String _hour;
      if (i < 10) {
        _hour = "0" + hour + ":00";
      } else {
        _hour = hour + ":00";
      }
      timeSlots.add(_hour);
      CourseDate courseDate = new CourseDate();
      courseDate.setSelecter(false);
      courseDate.setTime(_hour);
      checkDates.add(courseDate);
      String minute = i + "";
      String _minute;
      if (i < 10) {
        _minute = "0" + minute + ":30";
      } else {
        _minute = minute + ":30";
      }
      timeSlots.add(_minute);
      CourseDate courseDate1 = new CourseDate();
      courseDate1.setSelecter(false);
      courseDate1.setTime(_minute);
      checkDates.add(courseDate1);
    }
    // The week pages need timeSlots to be complete, so they are built only after this loop.
    checkAdapter.setNewData(checkDates);
    /*
     * 构建每一页的数据
     */

    buildWeekPages();


    // Deferred by 500 ms so the left list has laid out its children, which smoothScrollToTime
    // reads; position 16 is the "08:00" row (8 hours × 2 rows).
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        smoothScrollToTime(courseCheckList, 16);
      }
    }, 500);
  }

  @Override
  public void initData2() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1021 is the request code used when the price editor is launched from onViewClicked, so only
    // that editor's OK result is taken.
    if (resultCode == RESULT_OK && requestCode == 1021 && data != null) {
      String big = data.getStringExtra("bigClass");
      String small = data.getStringExtra("smallClass");
      releaseCourseRMB.setText(big + "元/" + small + "元");
      releaseCourseRMB.setSelected(true);
      if (priceInfo == null) {
        priceInfo = new InfoBean();
      }
      // Stored so the next tap on the price row sends these amounts back as bigMoney and
      // smallMoney.
      priceInfo.setBig_money(String.valueOf(big));
      priceInfo.setSmall_money(String.valueOf(small));
    }
  }

  @Override
  public void onBackPressed() {
    // Stops the current drag helper's selection before the normal back handling closes the screen.
    dragSelectHelper.inactiveSelect();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Assigned before super.onCreate so the value is already set while the base class's creation
    // code runs.
    titleBarEnabled = true;
    super.onCreate(savedInstanceState);
  }

  @OnClick({R.id.release_course_course, R.id.release_course_price, R.id.release_course})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.release_course_course:
        // The course row is bound to this handler but has no action.
        break;
      case R.id.release_course_price:
        Bundle bundle = new Bundle();
        // Previous amounts are passed only when a big amount exists; input type 1002 is sent in
        // every case.
        if (priceInfo != null && !StringUtils.isEmpty(priceInfo.getBig_money())) {
          bundle.putString("bigMoney", priceInfo.getBig_money());
          bundle.putString("smallMoney", priceInfo.getSmall_money());
        }
        bundle.putInt("inputType", 1002);
        ActivityLauncher.launcherResult(1021, this, CommonEditActivity.class, bundle);
        break;
      case R.id.release_course:
        //开始发布课程
        List<String> dateList = new ArrayList<>();
        // Stores the shown page's adapter data under its key before the collection pass reads
        // pageDates.
        pageDates.put(currentPage, timeAdapter.getData());
        List<CourseDate> courseDates = new ArrayList<>();
        // Reads keys 0 to size − 1 in order; requireNonNull throws if any of those keys has no
        // list.
        for (int i = 0; i < pageDates.size(); i++) {
          List<CourseDate> dates = pageDates.get(i);
          courseDates.addAll(Objects.requireNonNull(dates));
        }
        for (CourseDate date : courseDates) {
          if (date.isSelecter()) {
            // Only slots that are selected and not marked past (start below 1) add their full
            // date-time string.
            if (date.getStart() < 1) {
              dateList.add(date.getData());
            }
          }
        }
        // With nothing chosen the user is told to pick times and no release happens.
        if (dateList.size() <= 0) {
          showToast("请选择发布课程时间");
          return;
        }
        // The gathered date-time strings are only logged as JSON here.
        LogUtil.e("发布时间", JsonUtils.toJson(dateList));

        break;
      default:
    }
  }

  /**
   * 构建周几对应的位置
   */
  private void buildWeekPages() {
    //1.初始化view  和 TextView
    pageViews = new ArrayList<>();
    // One page per week list; each page's header and slot list use the same index j.
    for (int j = 0; j < weekDateLists.size(); j++) {
      /*
       * 顶部标题日期
       */

      View view = LayoutInflater.from(context).inflate(R.layout.item_vp_check, null);
      TextView day1 = view.findViewById(R.id.d_a1);
      TextView day2 = view.findViewById(R.id.d_a2);
      TextView day3 = view.findViewById(R.id.d_a3);
      TextView day4 = view.findViewById(R.id.d_a4);
      TextView day5 = view.findViewById(R.id.d_a5);
      TextView day6 = view.findViewById(R.id.d_a6);
      TextView day7 = view.findViewById(R.id.d_a7);
      TextView week1 = view.findViewById(R.id.w_a1);
      TextView week2 = view.findViewById(R.id.w_a2);
      TextView week3 = view.findViewById(R.id.w_a3);
      TextView week4 = view.findViewById(R.id.w_a4);
      TextView week5 = view.findViewById(R.id.w_a5);
      TextView week6 = view.findViewById(R.id.w_a6);
      TextView week7 = view.findViewById(R.id.w_a7);
      pageViews.add(view);

      // The header reads entries 0 to 6, so each week list must hold at least seven days.
      day1.setText(weekDateLists.get(j).get(0).getTime());
      day2.setText(weekDateLists.get(j).get(1).getTime());
      day3.setText(weekDateLists.get(j).get(2).getTime());
      day4.setText(weekDateLists.get(j).get(3).getTime());
      day5.setText(weekDateLists.get(j).get(4).getTime());
      day6.setText(weekDateLists.get(j).get(5).getTime());
      day7.setText(weekDateLists.get(j).get(6).getTime());
      week1.setText(weekDateLists.get(j).get(0).getWeek());
      week2.setText(weekDateLists.get(j).get(1).getWeek());
      week3.setText(weekDateLists.get(j).get(2).getWeek());
      week4.setText(weekDateLists.get(j).get(3).getWeek());
      week5.setText(weekDateLists.get(j).get(4).getWeek());
      week6.setText(weekDateLists.get(j).get(5).getWeek());
      week7.setText(weekDateLists.get(j).get(6).getWeek());
      // A page's slot list is built only when its key is absent, so slots already in pageDates,
      // and their selections, survive a rebuild.
      if (pageDates.get(j) == null) {
        /*
         * 内容数据对应的的RecycleView列表
         */
        tempDates = new ArrayList<>();

        weekDates = weekDateLists.get(j);
        LogUtil.e("日期数据weekDateList", weekDates.size() + weekDates.toString());
        // Slots are stored row by row: slot i on day k lands at index i × days + k, so with 7 days
        // "09:30" (i = 19) on the third day (k = 2) is entry 135.
        for (int i = 0; i < timeSlots.size(); i++) {
          for (int k = 0; k < weekDates.size(); k++) {
            String[] h_m = timeSlots.get(i).split(":");
            Calendar _cal = Calendar.getInstance();
            _cal.setTime(weekDates.get(k).getDate());
            // The day's date gets this row's hour and minute with zero seconds, giving the exact
            // start time of the slot.
            _cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(h_m[0]));
            _cal.set(Calendar.MINUTE, Integer.valueOf(h_m[1]));
            _cal.set(Calendar.SECOND, 0);
            // 得到本页每一个选择项的具体精确的时间。
            String dateTime = TimeUtils.millis2String(_cal.getTimeInMillis());
            CourseDate dateInfo = new CourseDate();
            dateInfo.setSelecter(false);
            dateInfo.setData(dateTime);
            dateInfo.setTime(timeSlots.get(i));
            // 比较当前时间
            long result = TimeUtils.compareTime(_cal.getTimeInMillis(), System.currentTimeMillis());
            if (result < 0) {
              // 当前时间以前的时间段标记为不可选
              dateInfo.setStart(1);
              dateInfo.setSelecter(false);
            }
            tempDates.add(dateInfo);
          }
        }
        // Saved under the page index so loadDayPage, the left checkboxes and the release pass all
        // find the same list.
        pageDates.put(j, tempDates);
      }
    }
    // Pages are handed to the ViewPager only after every page view and slot list exists.
    setupViewPager();
  }

  /**
   * 设置ViewPager
   */
  private void setupViewPager() {
    pagerAdapter = new BaseViewPagerAdapter(pageViews, 0);
    courseViewPager.setAdapter(pagerAdapter);
    courseViewPager.setCurrentItem(currentPage);
    // Called directly because the page-change listener is added afterwards and is not fired for
    // the first page.
    loadDayPage(currentPage);
    courseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // currentPage is updated first, since loadDayPage builds its adapter from pageDates under
        // currentPage.
        currentPage = position;
        loadDayPage(currentPage);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void initListeners() {

    checkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_time_select) {
          // Does nothing until a page has been loaded and a grid adapter exists.
          if (timeAdapter != null) {
            CheckBox box = (CheckBox) view;
            if (box.isChecked()) {
              for (int i = 0; i < pageDates.size(); i++) {
                for (int j = 0; j < pageDates.get(i).size(); j++) {
                  // Every slot on every page with the same time label as the tapped row is set to
                  // the checkbox state, leaving past slots (start 1) untouched.
                  if (pageDates.get(i).get(j).getTime().equals(checkAdapter.getData().get(position).getTime())) {
                    //只限可选的时间
                    if (pageDates.get(i).get(j).getStart() != 1) {
                      pageDates.get(i).get(j).setSelecter(true);
                    }
                  }
                }
              }
            } else {
              for (int i = 0; i < pageDates.size(); i++) {
                for (int j = 0; j < pageDates.get(i).size(); j++) {
                  if (pageDates.get(i).get(j).getTime().equals(checkAdapter.getData().get(position).getTime())) {
                    //只限可选的时间
                    if (pageDates.get(i).get(j).getStart() != 1) {
                      pageDates.get(i).get(j).setSelecter(false);
                    }
                  }
                }
              }
            }
            // The row keeps its checkbox state so it matches what was applied to the grid slots.
            checkAdapter.getData().get(position).setSelecter(box.isChecked());
            timeAdapter.notifyDataSetChanged();
          }
        }
      }
    });
    courseCheckList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Mirrors only while this list is moving by a touch or fling (state not 0); scrollBy calls
        // from the grid's listener leave this list idle, so the two listeners don't echo each
        // other's scrolls.
        if (recyclerView.getScrollState() != 0) {
          LogUtil.e("ctRecyclerView", dx + "dy:" + dy);
          dRecycleView.scrollBy(dx, dy);
        }
      }
    });


  }

  /**
   * Grid of the shown page, found again on every page load; both scroll listeners move this view.
   */
  private DRecycleView dRecycleView;
  private void loadDayPage(int position) {
  /*
   * 加载当前页的每一天的时间information
   */
    dRecycleView = pageViews.get(position).findViewById(R.id.rv_content);
    weekDates = weekDateLists.get(position);
    /*
     * **顶部时间轴
     */
    for (int i = 0; i < weekDates.size(); i++) {
      Calendar c = Calendar.getInstance();
      c.setTime(weekDates.get(i).getDate());
      // Each entry already carries its own day, so its date is used as it is.
      String _day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
      // MONTH counts from 0, hence the + 1; 5 March gives month "3" and day "5", padded below to
      // "03-05".
      String _month = String.valueOf(c.get(Calendar.MONTH) + 1);
      CourseDate courseDate = new CourseDate();
      courseDate.setSelecter(false);
      if (Integer.valueOf(_month) < 10) {
        _month = "0" + _month;
      }
      if (Integer.valueOf(_day) < 10) {
        _day = "0" + _day;
      }
      courseDate.setTime(_month + "-" + _day);
      // Today's entry shows "今天"; other days get a weekday label built by TimeUtils with the "周"
      // prefix.
      if (TimeUtils.isSameDay(c.getTime())) {
        courseDate.setWeek("今天");
      } else {
        courseDate.setWeek(TimeUtils.getWeekend(c.getTime(), "周"));
      }
      courseDate.setDate(c.getTime());
      dayDates.add(courseDate);
    }
    dateAdapter.setNewData(dayDates);
    // A new adapter is made on every page load, over the slot list stored in pageDates for the
    // current page.
    timeAdapter = new ReleaseCourse1Adapter(pageDates.get(currentPage));
    dRecycleView.setAdapter(timeAdapter);
    final DRecycleView grid = dRecycleView;
    // Posted so it runs after the grid's layout; scrolling by the offset difference (for example
    // left offset 400, grid 0 gives 400) puts both lists at the same row.
    grid.post(new Runnable() {
      @Override
      public void run() {
        // Lines the page's rows up with the left time list.
        grid.scrollBy(0, courseCheckList.computeVerticalScrollOffset() - grid.computeVerticalScrollOffset());
      }
    });
    //绑定拖动
    bindDragSelect(dRecycleView);
    // The adapter also gets the left list's adapter and the whole page map.
    timeAdapter.setCheckAdapter(checkAdapter);
    timeAdapter.setDateMap(pageDates);

    }

  /**
   * Keeps the page grid and the left list scrolling together. Also wires long-press drag selection
   * and tap toggling on the page's slots. Runs on every page load; the scroll listener is added
   * once per grid, and each call replaces dragSelectHelper.
   */
  private void bindDragSelect(RecyclerView recyclerView) {
    // The tag marks a grid that already has its listener; page views are kept in pageViews and may
    // load again, so without it the listener would be added each time.
    if (dRecycleView.getTag(R.id.rv_content) == null) dRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getScrollState() != 0) {
          LogUtil.e("ctRecyclerView", dx + "dy:" + dy);
          courseCheckList.scrollBy(dx, dy);
        }
      }
    });
    // Set after the check so later loads of this grid skip adding the listener.
    dRecycleView.setTag(R.id.rv_content, Boolean.TRUE);
    //设置长按事件
    timeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Long-press starts a drag selection at the pressed slot; returning false does not consume
        // the event.
        dragSelectHelper.activeDragSelect(position);
        return false;
      }
    });
    // 3. 设置点击事件和判断逻辑
    if (timeAdapter != null) {
      timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          //判断是否可以选择
          if (timeAdapter.getData().get(position).getStart() > 0) {
            showToast("此时间段您不可发布课程");
          } else {
            // Tapping a selectable slot flips its flag and redraws only that item.
            if (timeAdapter.getData().get(position).isSelecter()) {
              timeAdapter.getData().get(position).setSelecter(false);
            } else {
              timeAdapter.getData().get(position).setSelecter(true);
            }
            timeAdapter.notifyItemChanged(position);
          }

        }
      });
    }
    // Lets the drag helper read and change the grid's selection through the current timeAdapter.
    DragSelectTouchHelper.AdvanceCallback<String> advanceCallback = new DragSelectTouchHelper.AdvanceCallback<String>() {
      @Override
      public HashMap<Integer, Boolean> currentSelectedId() {
        return timeAdapter.getSelectedPositions();
      }

      @Override
      public void onSelectEnd(int start) {
        super.onSelectEnd(start);
        LogUtil.i(TAG, "onSelectEnd: " + start);
      }

      @Override
      public void onSelectStart(int start) {
        super.onSelectStart(start);
        LogUtil.i(TAG, "onSelectStart: " + start);
      }

      @Override
      public boolean updateSelectState(int position, boolean selected) {
        LogUtil.d(TAG, "updateSelectState: " + position);
        // The adapter's return value is passed straight back to the helper.
        return timeAdapter.setItemSelected(position, selected);
      }

    };
    // A new helper replaces the previous one on each page load, so onBackPressed always acts on
    // the current page's helper.
    dragSelectHelper = new DragSelectTouchHelper(advanceCallback)
        .setSlideArea(0, 64)
        .setAllowDragInSlideState(true);
    // The helper is attached to the page grid together with the left time list.
    dragSelectHelper.attachToRecyclerView(recyclerView, courseCheckList);
  }



  private DragSelectTouchHelper dragSelectHelper;
  private ReleaseCourseDateAdapter dateAdapter;
  private List<CourseDate> dayDates;
  private List<CourseDate> tempDates;
  /**
   * Slot lists keyed by page index, shared by the left checkboxes, the release pass and the grid
   * adapter through setDateMap.
   */
  private HashMap<Integer, List<CourseDate>> pageDates;

  /**
   * RecycleView跳转到指定位置
   */
  private void smoothScrollToTime(RecyclerView mRecyclerView, int position) {
    // Layout positions of the first and last attached children, giving the visible range.
    int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
    int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

    // A target outside the visible range uses smoothScrollToPosition, which scrolls until the item
    // is on screen.
    if (position < firstItem) {
      // 第一种可能:跳转位置在第一个可见位置之前
      mRecyclerView.smoothScrollToPosition(position);
    } else if (position <= lastItem) {
      // 第二种可能:跳转位置在第一个可见项之后，且在最后一个可见项之前
      int movePosition = position - firstItem;
      // A visible target is scrolled by its child's top so it ends at the top: visible 3 to 12
      // with target 8 gives child 5, and its top becomes the scroll distance.
      if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
        int top = mRecyclerView.getChildAt(movePosition).getTop();
        mRecyclerView.smoothScrollBy(0, top);

      }
    } else {
      // 第三种可能:跳转位置在最后可见项之后
      mRecyclerView.smoothScrollToPosition(position);
    }
  }
}
