/*
 * Builds a student screen with a horizontal strip of seven day labels and a vertical list of
 * classes. initView fills the date labels from today onward, sets both adapters and selects the
 * first label. initListeners uses those adapters, so it must run after initView. Tapping a label
 * only moves the selection, and tapping any class row opens StudentPayActivity.
 */
package com.mivorix.ladderplayer.activity.student;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.StudentSearchClass;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.ChooiceDateAdapter;
import com.mivorix.ladderplayer.adapter.StudentSearchClassAdapter;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchClassActivity extends BaseActivity {

    /**
     * These view fields are assigned by SearchClassActivity_ViewBinding and set back to null by
     * its unbind, so they are only usable while bound.
     */
    TextView mTitle;
    TextView mBigClass;
    TextView mTSmallClass;
    RecyclerView mTimeRecycler;
    RecyclerView mClassRecycler;

    private ChooiceDateAdapter dateAdapter;
    /**
     * Holds one display label per day. Index 0 comes from offset 0, so it lines up with the
     * position selected at the end of initView.
     */
    private List<String> dateList;
    private StudentSearchClassAdapter searchClassAdapter;
    private List<StudentSearchClass> classList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_class;
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initView() {
        dateList = new ArrayList<>();
        classList = new ArrayList<>();

        // The date strip scrolls sideways, while the class list below uses the default vertical
        // layout.
        mTimeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTimeRecycler.addItemDecoration(new DividerDecoration(this, 1, 1, Color.parseColor("#1affffff")));

        mClassRecycler.setLayoutManager(new LinearLayoutManager(this));
        mClassRecycler.addItemDecoration(new DividerDecoration(this, 0, 3, Color.parseColor("#1affffff")));

        // 得到当前的年月日
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd form is the base string that each loop pass hands to
        // TimeUtils.getDate with offsets 0 through 6.
        String format = sdf.format(new Date());
        for (int i = 0; i < 7; i++) {
            // 获取一周
            String date = TimeUtils.getDate(format, i);
            String speacil = TimeUtils.getSpeacil(date);
            LogUtil.tag("tag", "?????设置时间==" + speacil);
            // 去掉0 例：09转成9
            if (speacil.startsWith("0")) {
                // Only one leading character is dropped, because startsWith checks just the first
                // position.
                speacil = speacil.substring(1, speacil.length());
            }
            dateList.add(speacil);
        }
        dateAdapter = new ChooiceDateAdapter(this, dateList);
        mTimeRecycler.setAdapter(dateAdapter);
        // The first label starts out selected before the user taps anything.
        dateAdapter.setSelectedPosition(0);

        searchClassAdapter = new StudentSearchClassAdapter();
        mClassRecycler.setAdapter(searchClassAdapter);
    }

    @Override
    public void initListeners() {
        // Only the highlighted position changes on a date tap. Nothing here reloads or filters the
        // class list.
        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dateAdapter.setSelectedPosition(position);
            }
        });
        // Every row opens the same StudentPayActivity, and this listener passes no data about the
        // tapped position.
        searchClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                launchActivity(SearchClassActivity.this, StudentPayActivity.class);
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Receives clicks from the big-class, small-class and back views wired in
     * SearchClassActivity_ViewBinding. It dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:

                break;
        }
    }
}
