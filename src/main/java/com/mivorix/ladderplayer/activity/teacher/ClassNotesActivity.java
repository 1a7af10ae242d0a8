/*
 * Shows a paged, two-tab list of class notes for the signed-in user and routes taps to note,
 * evaluation or web screens. Every load (on resume, tab change, pull-to-refresh or load-more)
 * first posts for the activity configuration, which sets openActivity, actUrl and actTitle, and
 * only in its callback requests the notes page. Each note is therefore stamped with the activity
 * state read just before it. Notes arrive as CommentDetails and are copied into the notes list
 * that backs the adapter; page 1 replaces the list and later pages append to it. noteType ("1" or
 * "2") picks the tab, the request type, the item layout and the click targets.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.Entity.ClassNote;
import com.mivorix.ladderplayer.Entity.CommentDetails;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.McNoteDetailsActivity;
import com.mivorix.ladderplayer.activity.common.MonthEntryAcitivty;
import com.mivorix.ladderplayer.adapter.ClassNoteAdapter;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.musiceducation.AuthPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout comes from getLayoutId and the views from ButterKnife; the lifecycle hooks initView,
 * loadData and initListeners are overridden to set up tabs, adapter, refresh handling and clicks.
 */
public class ClassNotesActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.classNotesSR)
    SmartRefreshLayout classNotesSR;
    @BindView(R.id.classNotesSRRecycler)
    RecycleViewData classNotesSRRecycler;
    /**
     * Built in initView, so initListeners must run after it or setting the click listeners fails.
     */
    private ClassNoteAdapter adapter;
    /**
     * The next page to request; it is reset to 1 on resume, refresh and tab change, and
     * incremented by load-more.
     */
    private int pageIndex = 1;
    private String source;
    /**
     * Backs the adapter by reference, so it is cleared and appended in place rather than replaced.
     */
    private List<ClassNote> notes;
    /**
     * "1" for the first tab and "2" for the second; sent as the request "type" and used to drop
     * responses for a tab no longer shown.
     */
    private String noteType = "1";
    /**
     * Copied into every note built afterwards; a tab change resets it to false until the next
     * config response arrives.
     */
    private boolean openActivity = false;
    /**
     * Base of the link opened by an item child click; set only from the activity configuration
     * response.
     */
    private String actUrl;
    /**
     * Role looked up from the local user table by the stored phone number; picks the adapter mode
     * and the is_teacher URL parameter.
     */
    private String userType;
    private String userId;
    private String userPhone;
    private String actTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_notes;
    }


    @Override
    public void initView() {
        // The "source" extra is separate from userType and decides which party's name and photo a
        // note shows, as well as where a tapped note opens.
        source = getIntent().getExtras().getString("source");
        List<String> tabs=new ArrayList<>();
        tabs.add("1V1课程");
        tabs.add("大师课");

        // Tabs are added in order, so position 0 maps to noteType "1" and position 1 to "2" in the
        // tab listener.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(tabs.get(i));
            mTabLayout.addTab(tab);
        }
        notes = new ArrayList<>();
        headline.setTitle(getString(R.string.class_note));
        userPhone = SPUtils.getInstance().getString("userPhone");
        userType = UserMsgDao.getInstance(activity).queryPhone(userPhone);
        userId = SPUtils.getInstance().getString("userId");
        // A student gets adapter mode 0 and any other role gets mode 1.
        if (userType.equals("student")) {
            adapter = new ClassNoteAdapter(notes, 0);
        } else {
            adapter = new ClassNoteAdapter(notes, 1);
        }

        classNotesSRRecycler.setAdapter(adapter, new LinearLayoutManager(this));

    }

    @Override
    public void loadData() {
        setRefreshListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always reloads from page 1 of the current tab.
        pageIndex = 1;
        fetchActivityConfig(pageIndex, noteType);
    }

    @Override
    public void initData2() {

    }

    private void setRefreshListeners() {
        // Refresh restarts at page 1 and re-enables load-more, which an empty page had disabled.
        classNotesSR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                fetchActivityConfig(pageIndex, noteType);
                // Both indicators are closed right after the request is sent, without waiting for
                // the response.
                classNotesSR.finishRefresh();
                classNotesSR.setNoMoreData(false);
            }
        });
        classNotesSR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so a page that comes back empty still
                // counts as requested.
                pageIndex++;
                fetchActivityConfig(pageIndex, noteType);
                classNotesSR.finishLoadMore();
            }
        });
    }

    /**
     * Both parameters are captured by the callback, so the response is judged against the page and
     * tab that were requested, not the current field values.
     */
    private void loadCourseNotes(int pageIndex, String noteType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("type", noteType);
        HttpRequest.getInstance().post(Constant.GET_COURSE_NOTE, params, new JsonCallback<String>(this,
                true) {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // A page requested for another tab is dropped once the tab has changed.
                if (!noteType.equals(ClassNotesActivity.this.noteType)) {
                    return;
                }
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                String courseList = jsonObject.getJSONArray("data").toJSONString();
                List<CommentDetails> courseLists = JsonUtils.fromJsonArrayList(courseList,
                        CommentDetails.class);
                // A non-empty page hides the no-data view; an empty one disables load-more.
                if (null != courseLists && courseLists.size() > 0) {
                    classNotesSRRecycler.setNoDataVisibility(false);
                    // Clearing on page 1 makes refresh, resume and tab changes replace the list
                    // instead of appending to it.
                    if (pageIndex == 1) {
                        notes.clear();
                        adapter.notifyDataSetChanged();
                    }
                    /**
                     * 将所有的数据转到自己的类中
                     */
                    for (int i = 0; i < courseLists.size(); i++) {
                        CommentDetails details = courseLists.get(i);
                        ClassNote classNote = new ClassNote();
                        classNote.setCoursestarttime(details.getCoursestarttime());
                        classNote.setCourseendtime(details.getCourseendtime());
                        classNote.setCourseid("" + details.getCourseid());
                        // Values go through string concatenation and parseDouble whatever their
                        // type; the note keeps the net amount, e.g. coin 100 with fee 5 stores
                        // coin 95 and fee 5.
                        String coin = details.getCoin() + "";
                        String handling = details.getHandling_fee() + "";
                        classNote.setCoin(Double.parseDouble(coin) - Double.parseDouble(handling));
                        classNote.setHandling_fee(Double.parseDouble(handling));
                        classNote.setOpenActivity(openActivity);
                        classNote.setActDesc(actTitle);
                        classNote.setDuration(details.getCourse_minute());
                        // Reads the current tab, which the check at the top of the callback
                        // already matched against the requested one.
                        if (ClassNotesActivity.this.noteType.equals("1")) {
                            classNote.setUpdated_at(details.getTime());
                            classNote.setC_name(details.getC_name());
                            classNote.setCommenId(details.getCommentId());
                            // A student source shows the teacher's photo and name; any other
                            // source shows the student's.
                            if (source.equals("student")) {
                                classNote.setImage(details.getTeacherImage());
                                classNote.setUsername(details.getTeacherName());
                            } else {
                                classNote.setImage(details.getStundentImage());
                                classNote.setUsername(details.getStundentName());
                            }
                            // Item type 1 or 2 matches the tab and selects the adapter's layout
                            // for the row.
                            classNote.setItemType(1);
                            notes.add(classNote);
                        } else {
                            classNote.setUpdated_at(details.getUpdated_at());
                            classNote.setC_name(details.getC_name());
                            classNote.setTitle(details.getTitle());
                            classNote.setImage(details.getPhoto());
                            classNote.setUsername(details.getTeacher_name());
                            classNote.setItemType(2);
                            notes.add(classNote);
                        }
                    }
                    // One notify after the whole page is added, instead of one per item.
                    adapter.notifyDataSetChanged();
                } else {
                    classNotesSR.setNoMoreData(true);
                    // An empty first page shows the no-data view; an empty later page keeps the
                    // list visible and shows a toast.
                    if (pageIndex == 1) {
                        classNotesSRRecycler.setNoDataVisibility(true);
                    } else {
                        classNotesSRRecycler.setNoDataVisibility(false);
                        showToast("暂无更多数据加载！");
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Positions index the notes list directly, as it is the adapter's data.
                if (noteType.equals("1")) {
                    String commentId = notes.get(position).getCommenId();
                    String courseid = notes.get(position).getCourseid();
                    bundle.putString("commentId", commentId);
                    bundle.putString("courseId", courseid);
                    bundle.putString("source", source);
                    // A student source always opens the note detail screen; otherwise a note with
                    // no comment id opens the evaluation screen with the whole note, and one with
                    // an id opens the detail screen.
                    if (source.equals("student")) {
                        launchActivityWithExtras(context, ClassNotesDetailedActivity.class, bundle);
                    } else if (TextUtils.isEmpty(commentId)) {
                        bundle.putSerializable("note", (Serializable) notes.get(position));
                        launchActivityWithExtras(context, ClassNotesDetailedEvaluateActivity.class,
                                bundle);
                    } else {
                        launchActivityWithExtras(context, ClassNotesDetailedActivity.class, bundle);
                    }
                } else {
                    // Second-tab notes are passed whole to their detail screen rather than by id.
                    bundle.putSerializable("note", (Serializable) notes.get(position));
                    launchActivityWithExtras(context, McNoteDetailsActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the query in a fixed order, e.g. userId 7, course 42, a student on the
                // first tab gives actUrl?userid=7&courseid=42&is_teacher=student&is_master=1v1.
                String orderId = "&courseid=" + notes.get(position).getCourseid();
                String type;
                if (noteType.equals("1")) {
                    type = "&is_master=1v1";
                } else {
                    type = "&is_master=master";
                }
                String userTypes;
                if (userType.equals("student")) {
                    userTypes = "&is_teacher=student";
                } else {
                    userTypes = "&is_teacher=teacher";
                }
                String url = actUrl + "?userid=" + userId + orderId + userTypes + type;
                Bundle bundle = new Bundle();
                bundle.putString("act_url", url);
                launchActivityWithExtras(ClassNotesActivity.this, MonthEntryAcitivty.class,
                        bundle);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change restarts paging at 1 and clears openActivity before the new
                // configuration request is sent.
                pageIndex = 1;
                int position = tab.getPosition();
                openActivity = false;
                // Positions other than 0 and 1 leave noteType unchanged.
                switch (position) {
                    case 0:
                        noteType = "1";
                        break;
                    case 1:
                        noteType = "2";
                        break;
                }
                fetchActivityConfig(pageIndex, noteType);
            }

            // Unselect and reselect are ignored, so tapping the current tab does not reload.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 从网络获取活动的配置
     */
    private void fetchActivityConfig(int pageIndex, String noteType) {
        HashMap<String, String> params = new HashMap<>();
        // The configuration does not depend on page or tab; those are only passed through to
        // loadCourseNotes.
        params.put("key", "activity_setting");
        HttpRequest.getInstance().post(Constant.OPEN_ACTIVITY, params, new JsonCallback<String>
                (this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // An empty response switches the activity off; a response without the key for this
                // user's role leaves openActivity, actUrl and actTitle as they were.
                if (!TextUtils.isEmpty(response)) {
                    // User type 1 reads teacher_is_on and user type 0 reads student_is_on; the
                    // flag turns on when its value contains "yes".
                    if (AuthPreferences.getKeyUserType() == 1 && response.contains("teacher_is_on")) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String teacher_is_on = object.getString("teacher_is_on");
                            actUrl = object.getString("act_url");
                            actTitle = object.getString("act_title");
                            if (teacher_is_on.contains("yes")) {
                                openActivity = true;
                            } else {
                                openActivity = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (AuthPreferences.getKeyUserType() == 0 && response.contains("student_is_on")) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String student_is_on = object.getString("student_is_on");
                            actUrl = object.getString("act_url");
                            actTitle = object.getString("act_title");
                            if (student_is_on.contains("yes")) {
                                openActivity = true;
                            } else {
                                openActivity = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    openActivity = false;
                }
                // Called on every path, including an empty response or a JSON error, so the notes
                // always load after the config attempt.
                loadCourseNotes(pageIndex, noteType);
            }
        });
    }

}
