/*
 * Loads the teacher's students with one POST of empty params to GET_MY_STUDENTS. The reply
 * replaces the list each time, whether the load comes from view creation, loadData or onShow. The
 * empty view shows whenever the reply leaves the list empty.
 */
package com.mivorix.ladderplayer.fragment.teacher;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.StudentMessage;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.MyStudentAdapter;
import com.mivorix.ladderplayer.fragment.BaseFragment;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;

import java.util.HashMap;
import java.util.List;

/**
 * The teacher's students (added through AddStudentActivity). A row opens StudentMessageActivity.
 */
public class MyStudentListFragment extends BaseFragment {

    private MyStudentAdapter adapter;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_student_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.my_student_list);
        emptyView = view.findViewById(R.id.my_student_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyStudentAdapter(this, null);
        recyclerView.setAdapter(adapter);
        loadStudents();
    }

    private void loadStudents() {
        // Calls that come before onViewCreated, such as an early loadData or onShow, stop here
        // because there is no adapter to fill yet.
        if (adapter == null) {
            return;
        }
        HttpRequest.getInstance().post(Constant.GET_MY_STUDENTS, new HashMap<>(), new JsonCallback<List<StudentMessage>>(activity, false) {
            @Override
            public void onResponse(List<StudentMessage> response, int id) {
                super.onResponse(response, id);
                // setNewData replaces rather than appends, so repeated loads never duplicate rows.
                adapter.setNewData(response);
                emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void loadData() {
        loadStudents();
    }

    @Override
    public void onShow() {
        loadStudents();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onFirstHide() {
    }
}
