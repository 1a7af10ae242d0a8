/*
 * Lets a teacher pick up to three secondary subjects from a list passed in by the caller, and
 * returns the choice as comma-separated names and ids. initView reads the extras, marks the
 * subjects already chosen and shows every classification in a wrapping Flexbox list. initData2
 * then attaches the click handler that toggles selection and the handler for the confirm button.
 * Both methods share selectedSubjects: clicks keep it in step with each item's select flag, and
 * confirm builds the result from it in the order the items were selected.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.adapter.SubjectChooseAdapter;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.netease.nim.musiceducation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师选择科目
 * <p>
 * （最多选择三个）
 * <p>
 */

public class SubjectChooseActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate, through SubjectChooseActivity_ViewBinding.
     */
    @BindView(R.id.subject_choose_list)
    RecyclerView subjectChooseList;

    private SubjectChooseAdapter subjectAdapter;
    /**
     * The subjects currently selected, in the order they were selected. Its entries are the same
     * objects the adapter holds, so a setSelect call on one is seen by both.
     */
    private List<CoursesClassification> selectedSubjects;
    /**
     * The name of the main subject, taken from the categoryName extra. Its item can never be
     * toggled.
     */
    private String mainSubjectName;
    @Override
    public void initView() {
        headline.setTitle(getString(R.string.choose));
        headline.setRightTextResource2(getString(R.string.ensure));
        headline.setRightBackgroundResource(R.drawable.login_drawable_bg);
        headline.setRightTextColor(R.color.white);
        headline.setRightTextSize(16);


        selectedSubjects = new ArrayList<CoursesClassification>();

        Bundle bundle = getIntent().getExtras();

        // Splits on commas, so a subjectList of "Piano,Guitar" yields two names to preselect.
        String[] chooseSubject = bundle.getString("subjectList").split(",");//传过来的已选科目
        mainSubjectName = bundle.getString("categoryName");
        List<CoursesClassification> allClassifications = JsonUtils.fromJsonArrayList(bundle.getString("classificationsItem"), CoursesClassification.class);

        //设置默认的科目为选中
        for (int i=0;i<allClassifications.size();i++) {
            // Matches by category name, and adds every classification whose name equals a passed
            // name. The three-subject cap is checked only on clicks, not here.
            for (int j=0;j<chooseSubject.length;j++) {
                if (allClassifications.get(i).getCategory_name().equals(chooseSubject[j])) {
                    selectedSubjects.add(allClassifications.get(i));
                    allClassifications.get(i).setSelect(true);
                }
            }
        }


        //流式布局，设置RecyclerView的自动适应换行
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(0);
        manager.setFlexWrap(1);
        manager.setJustifyContent(2);
        subjectChooseList.setLayoutManager(manager);
        subjectAdapter = new SubjectChooseAdapter(allClassifications);
        subjectChooseList.setAdapter(subjectAdapter);

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it already holds true while the base class's onCreate
        // runs.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_choose;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {
        // Relies on initView having created subjectAdapter. If this ran first, the call would
        // throw NullPointerException.
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The main subject is rejected before any toggle, so it can't be added or removed
                // as a secondary subject.
                if (mainSubjectName.equals(subjectAdapter.getData().get(position).getCategory_name())) {
                    showToast("已选为主科目");
                    return;
                }
                if (subjectAdapter.getData().get(position).isSelect()) {
                    // Removes the entry by matching id, not by object identity.
                    for (int i=0;i<selectedSubjects.size();i++) {
                        if (selectedSubjects.get(i).getId().equals(subjectAdapter.getData().get(position).getId())) {
                            selectedSubjects.remove(i);
                        }
                    }
                    subjectAdapter.getData().get(position).setSelect(false);

                } else {
                    // With three subjects already selected, a fourth click shows a toast and the
                    // item stays unselected. Deselecting has no such limit.
                    if (selectedSubjects.size()>=3) {
                        showToast("最多选择3个科目");
                        return;
                    }
                    subjectAdapter.getData().get(position).setSelect(true);
                    selectedSubjects.add(subjectAdapter.getData().get(position));
                }
                // Only the clicked item is redrawn, since only its select flag changed.
                subjectAdapter.notifyItemChanged(position);
            }
        });
        headline.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String subjectNames = "";
                String subjectIds = "";
                // The first name starts both strings and later ones are appended after a comma.
                // Selecting Piano (id 5) and then Violin (id 8) gives subCategory "Piano,Violin"
                // and subCategoryID "5,8". With nothing selected, both are empty strings.
                for (CoursesClassification classification : selectedSubjects) {
                    if (StringUtils.isEmpty(subjectNames)) {
                        subjectNames = classification.getCategory_name();
                        subjectIds = classification.getId();
                        continue;
                    }
                    subjectNames += ("," + classification.getCategory_name());
                    subjectIds += ("," + classification.getId());
                }
                intent.putExtra("subCategory", subjectNames);
                intent.putExtra("subCategoryID", subjectIds);
                // This button always returns RESULT_OK with the selection as data. It has no path
                // that returns a cancelled result.
                setResult(RESULT_OK, intent);
                finishCurrent();
            }
        });
    }
}
