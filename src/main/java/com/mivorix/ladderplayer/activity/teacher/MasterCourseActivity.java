/*
 * Shows the signed-in teacher's master courses as a paged list that is fetched from the server and
 * supports pull-to-refresh and load-more. The refresh and load-more listeners and the
 * activity-result and EventBus handlers all feed loadCourses, which appends each response page to
 * courseList. The fields page and loadGeneration tie these paths together, so that late responses
 * and failed pages leave the list and the counter consistent. Tapping a row opens its details with
 * request code 1001. Row buttons either cancel the course after a confirmation dialog or open
 * MasterClassActivity with request code 1000. initListeners uses the adapter created in initView,
 * so initView must have run first.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.Entity.SelectMasterCourse;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.CommonMasterDetailsActivity;
import com.mivorix.ladderplayer.adapter.MasterCourseAdapter;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterCourseActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.material_header)
    ClassicsHeader mMaterialHeader;
    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.img_tips)
    ImageView mImgTips;
    @BindView(R.id.txt_tips)
    TextView mTxtTips;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;
    @BindView(R.id.linear_attention)
    LinearLayout mLinearAttention;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;

    /**
     * The adapter is given this same list instance in initView, so every clear or addAll here
     * followed by a notify call is what changes the screen; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<SelectMCourseDetails> courseList;
    private MasterCourseAdapter adapter;
    /**
     * This is the last page number asked for by the load-more path; pull-to-refresh resets it to
     * 1.
     */
    private int page=1;
    /**
     * Bumped whenever page 1 is requested; responses from an older request are ignored.
     */
    private int loadGeneration;
    private String extraText = "";
    /**
     * This is the row index of the last details screen opened, read back when request 1001
     * returns.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_course;
    }

    @Override
    public void initView() {
        mTitle.setText(R.string.str_course);
        courseList = new ArrayList<>();
        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MasterCourseAdapter(courseList);
        mCommonRecycler.setAdapter(adapter);
        // The first load is page 1, so it also starts a new load generation.
        loadCourses(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode==RESULT_OK){
            if (requestCode==1001){
                // The bounds check skips the update if the list shrank while the details screen
                // was open; for example, clickedPosition 5 against a reloaded list of 3 rows does
                // nothing.
                if (courseList.size()>clickedPosition){
                    courseList.get(clickedPosition).setState(0);
                    adapter.notifyItemChanged(clickedPosition);
                }
            }else if (requestCode==1000){
                // Responses are appended, so the list is cleared first to avoid duplicating rows
                // on reload.
                courseList.clear();
                loadCourses(1);
            }
        }
    }

    @OnClick(R.id.topBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.goenroll:{
                        ConfirmationDialog dialog=new ConfirmationDialog(MasterCourseActivity.this);
                        dialog.setDialogTitle("果真不去传道授业,答疑解惑么？");
                        dialog.setSure("才疏学浅");
                        dialog.setCancel("容朕想想");
                        dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onSure() {
                                // position is the index captured when the button was tapped and is
                                // read only when the user confirms.
                                String course = courseList.get(position).getId();
                                cancelCourse(course,position);
                            }
                        });
                        dialog.show();
                        break;
                    }
                    case R.id.tv_go_fail:{
                        Bundle bundle=new Bundle();
                        // The row's entity is passed as a Serializable, and request code 1000
                        // makes onActivityResult reload the whole list on RESULT_OK.
                        bundle.putSerializable("master_course",(Serializable) courseList.get(position));
                        bundle.putInt("source",1000);
                        launchActivityForResult(1000,MasterCourseActivity.this, MasterClassActivity.class,bundle);
                        break;
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle=new Bundle();
                bundle.putString("courseId",courseList.get(i).getId());
                bundle.putSerializable("source","teacher");
                // The position is stored before launching so onActivityResult knows which row to
                // update.
                clickedPosition=i;
                launchActivityForResult(1001,MasterCourseActivity.this, CommonMasterDetailsActivity.class,bundle );
            }
        });

        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing here pairs with the appending in loadCourses; without it, page 1 would
                // be added after the old rows.
                courseList.clear();
                page = 1;
                loadCourses(page);
                // This stops the refresh spinner as soon as the request is sent, not when its
                // response arrives.
                refreshLayout.finishRefresh();
            }
        });

        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               // The page advances before the request completes; a failed response rolls it back,
               // an empty one does not.
               page++;
               loadCourses(page);
               refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The parameter shadows the field, so inside the callbacks page means the requested page and
     * MasterCourseActivity.this.page means the current counter.
     */
    private void loadCourses(int page) {
        if (page == 1) {
            loadGeneration++;
        }
        // The generation is captured per request so a response can tell whether a newer page-1
        // load started after it. For example, if a page-2 request is sent in generation 3 and a
        // refresh then moves the generation to 4, the page-2 response is dropped instead of being
        // appended to the fresh list.
        final int generation = loadGeneration;
        HashMap<String, String> postInfo=new HashMap<>();
        postInfo.put("page", String.valueOf(page));
         HttpRequest.getInstance().post(Constant.GET_MY_MASTER_COURSE, postInfo, new JsonCallback<SelectMasterCourse>(this,true) {
             @Override
             public void onResponse(SelectMasterCourse response, int id) {
                 super.onResponse(response, id);
                 if (generation != loadGeneration) {
                     return;
                 }
                     // An empty first page switches to the empty-state view, while an empty later
                     // page keeps the list and only shows a toast.
                     if (response.getData().size() == 0) {
                         if (page == 1) {
                             mLinearNoOrder.setVisibility(View.VISIBLE);
                             mCommonRecycler.setVisibility(View.GONE);
                         }else {
                             mCommonRecycler.setVisibility(View.VISIBLE);
                             mLinearNoOrder.setVisibility(View.GONE);
                             ToastUtils.showShort(MasterCourseActivity.this, "暂无更多数据加载");
                         }
                     }else {
                         mLinearNoOrder.setVisibility(View.GONE);
                         mCommonRecycler.setVisibility(View.VISIBLE);
                         courseList.addAll(response.getData());
                         adapter.notifyDataSetChanged();
                     }
             }

             @Override
             public void onError(Call call, Exception e, int id) {
                 super.onError(call, e, id);
                 // The counter is rolled back only when no refresh intervened and the counter
                 // still equals this request's page. For example, if load-more raised page to 3
                 // and that request fails, page returns to 2 so the next load-more asks for 3
                 // again; if another load-more has already moved it to 4, it is left alone.
                 if (generation == loadGeneration && page > 1 && MasterCourseActivity.this.page == page) {
                     MasterCourseActivity.this.page = page - 1;
                 }
                 if (adapter!=null){
                     adapter.notifyDataSetChanged();
                 }
             }
         });
    }

    private void cancelCourse(String course, int position) {
        HashMap<String, String> postInfo=new HashMap<>();
        postInfo.put("course", course);
        // The body is received as a raw String, not parsed into an entity.
        HttpRequest.getInstance().post(Constant.CANCEL_MASTER_COURSE, postInfo, new JsonCallback<String>(this,true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)){
                    // Success is recognized only by a body that starts with "["; any other
                    // non-empty body shows nothing and changes no row.
                    if (response.startsWith("[")) {
                        ToastUtils.showShort(MasterCourseActivity.this, "取消成功");
                        // The list may have been reloaded meanwhile; only a row still holding
                        // this course is marked.
                        if (position < courseList.size() && course.equals(courseList.get(position).getId())) {
                            courseList.get(position).setState(0);
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
                if (courseList.size()==0) {
                    mLinearNoOrder.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }

    /**
     * The handler runs on the main thread because it touches the list and views; any string other
     * than "success" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(String type){
        if (type.equals("success")){
            courseList.clear();
            loadCourses(1);
        }
    }
}
