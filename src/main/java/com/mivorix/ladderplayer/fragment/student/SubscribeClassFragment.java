/*
 * Shows course categories as a four-column grid. initView sets up the RecyclerView with an adapter
 * over a list the fragment owns, loads categories from the server into that list, and registers an
 * item click that opens ChooiceTeacherActivity with the chosen category's name and id.
 */
package com.mivorix.ladderplayer.fragment.student;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.student.ChooiceTeacherActivity;
import com.mivorix.ladderplayer.adapter.ChooiceMusicalAdapter;
import com.mivorix.ladderplayer.fragment.BaseFragment;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约课堂
 */
public class SubscribeClassFragment extends BaseFragment {


    @BindView(R.id.time_recycler)
    RecyclerView mTimeRecycler;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    private ChooiceMusicalAdapter musicalAdapter;
    private List<CoursesClassification> classifications;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe_class;
    }

    @Override
    public void onFirstHide() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    protected void initView() {

        ImmersionBar.setTitleBar(getActivity(),mTitle);
        // The adapter receives this same list, so later additions only need notifyDataSetChanged.
        classifications = new ArrayList<>();

        mTimeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        musicalAdapter = new ChooiceMusicalAdapter(classifications);
        mTimeRecycler.setAdapter(musicalAdapter);

        // The request is asynchronous; the click listener is attached right after it, and click
        // positions index whatever the list holds at click time.
        loadClassifications();

        setItemClickListener();
    }

    /**
     * 网络请求课程分类
     */
    private void loadClassifications() {
        HttpRequest.getInstance().get(Constant.COURSES_CLASSIFICATION_NEW, new JsonCallback<List<CoursesClassification>>(getActivity(), false) {
            @Override
            public void onResponse(List<CoursesClassification> response, int id) {
                super.onResponse(response, id);
                // Only the first group's data is appended, so the response must contain at least
                // one element.
                classifications.addAll(response.get(0).getData());
                musicalAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 添加监听器
     */
    private void setItemClickListener() {
        musicalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // position indexes classifications, the same list the adapter displays.
                bundle.putString("name", classifications.get(position).getCategory_name());
                // The numeric id is turned into a string by concatenation; for example, 12 becomes
                // "12".
                bundle.putString("cid", classifications.get(position).getId() + "");
                launchActivityWithExtras(getActivity(), ChooiceTeacherActivity.class, bundle);
            }
        });
    }
}
