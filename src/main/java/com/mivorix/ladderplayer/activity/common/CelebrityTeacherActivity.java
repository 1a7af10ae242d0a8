/*
 * Lets the user pick up to three teachers, either from server search results or by typing a name,
 * and returns them to the caller. initView rebuilds the current selection from the caller's extras
 * and sets up two lists: a wrapping tag list backed by selectedTeachers and a search list backed
 * by searchResults. Text changes in the search box call searchProfessors, whose results feed the
 * search list. Tapping a result or pressing done adds to selectedTeachers, and tapping a tag
 * removes it after confirmation. The title bar's save action packs the selection into the result
 * intent and closes the screen.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.ProfessorInfo;
import com.mivorix.ladderplayer.adapter.ProfessorInfoAdapter;
import com.mivorix.ladderplayer.adapter.ProfessorTagsAdapter;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CelebrityTeacherActivity extends BaseActivity {
    @BindView(R.id.eacher_recycler)
    RecyclerView eacherRecycler;
    @BindView(R.id.search_teacher_names)
    TextView searchTeacherNames;
    @BindView(R.id.search_teacher_edit)
    EditText searchTeacherEdit;
    @BindView(R.id.search_teacher_recycler)
    RecyclerView searchTeacherRecycler;
    @BindView(R.id.search_teacher_imag)
    ImageView searchTeacherImg;
    @BindView(R.id.search_teacher_card)
    CardView searchTeacherCard;
    @BindView(R.id.search_teacher_scroll)
    NestedScrollView searchTeacherScroll;
    @BindView(R.id.teacher_names)
    TextView teacherNames;
    /**
     * Current picks, shared with the tag adapter; both add paths refuse a fourth entry and a name
     * already present.
     */
    private List<ProfessorInfo> selectedTeachers;
    private ProfessorInfoAdapter searchAdapter;
    private ProfessorTagsAdapter tagsAdapter;
    /**
     * Latest search response; replaced wholesale by searchProfessors, read by position in the
     * search list's click handler and by name in the done action.
     */
    private List<ProfessorInfo> searchResults;

    @Override
    public void initView() {
        // The caller must start this screen with extras, since they are read here without a null
        // check.
        Bundle extras = getIntent().getExtras();

        headline.setTitle(getString(R.string.add_celebrity_teacher));
        headline.setRightTextResource2(R.string.save);
        headline.setRightTextColor(R.color.colorTheme);

        searchTeacherEdit.setHint(R.string.enter_teacher_name);

        searchResults = new ArrayList<>();
        selectedTeachers = new ArrayList<>();
        //判断是否有前者传递过来的信息
        String lastSelectedNames = extras.getString("masterTeachers");
        // The JSON list from the caller supplies ids, matched to the names by exact name below:
        // names "A,B" with JSON [{name A, id 7}] give A with id 7 and B with no id.
        List<ProfessorInfo> lastSelectedTeachers = JsonUtils.fromJsonArrayList(extras.getString("mChooiceInfos"), ProfessorInfo.class);

        if (!TextUtils.isEmpty(lastSelectedNames)) {
            String[] names = lastSelectedNames.split(",");
            for (int i = 0; i < names.length; i++) {
                ProfessorInfo professorInfo = new ProfessorInfo();
                professorInfo.setName(names[i]);
                selectedTeachers.add(professorInfo);
            }
            // When several JSON entries share a name, the last one's id wins because the inner
            // loop does not stop at a match.
            if (lastSelectedTeachers != null && lastSelectedTeachers.size() > 0) {
                for (int i = 0; i < selectedTeachers.size(); i++) {
                    for (int j = 0; j < lastSelectedTeachers.size(); j++) {
                        if (selectedTeachers.get(i).getName().equals(lastSelectedTeachers.get(j).getName())) {
                            selectedTeachers.get(i).setId(lastSelectedTeachers.get(j).getId());
                        }
                    }
                }
            }
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // In the flexbox library's constants, 0 lays tags out in a row, 1 lets them wrap onto new
        // lines, and 0 packs them at the start.
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setJustifyContent(0);
        eacherRecycler.setLayoutManager(flexboxLayoutManager);
        // The adapter gets the same list object, so later changes to selectedTeachers show after
        // notifyDataSetChanged.
        tagsAdapter = new ProfessorTagsAdapter(selectedTeachers);
        eacherRecycler.setAdapter(tagsAdapter);

        searchTeacherRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchTeacherRecycler.addItemDecoration(new DividerDecoration(this, 0, SizeUtils.dp2px(10.0f), Color.WHITE));
        // searchAdapter starts on the empty list; searchProfessors later hands it each response
        // through setNewData.
        searchAdapter = new ProfessorInfoAdapter(searchResults);
        searchTeacherRecycler.setAdapter(searchAdapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // creation code runs.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated CelebrityTeacherActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {
        searchTeacherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides both the no-result view and the result card; any other
                // text starts a new search for the whole box contents on every keystroke.
                String teacherName = searchTeacherEdit.getText().toString();
                if (StringUtils.isEmpty(teacherName)) {
                    searchTeacherScroll.setVisibility(View.GONE);
                    searchTeacherCard.setVisibility(View.GONE);
                } else {
                    searchProfessors(teacherName);
                }
            }
        });
        searchTeacherEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the done key adds a typed name; other editor actions pass through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String teacherName = textView.getText().toString();
                    if (StringUtils.isEmpty(teacherName)) {
                        showToast("请输入名师姓名");
                    } else if (selectedTeachers.size() >= 3) {
                        showToast("当前最多添加三个哦");
                    } else {
                        ProfessorInfo professorInfo = new ProfessorInfo();
                        //判断选择三名老师里是否有此人，如果存在则添加失败
                        boolean isExist = true;
                        for (int i = 0; i < selectedTeachers.size(); i++) {
                            if (teacherName.equals(selectedTeachers.get(i).getName())) {
                                isExist = false;
                            }
                        }
                        //判断上面搜索的内容是否存在该名老师并获取该名老师的id
                        for (int i = 0; i < searchResults.size(); i++) {
                            if (teacherName.equals(searchResults.get(i).getName())) {
                                professorInfo = searchResults.get(i);
                            }
                        }
                        if (isExist) {
                            professorInfo.setName(teacherName);
                            selectedTeachers.add(professorInfo);
                            tagsAdapter.notifyDataSetChanged();
                            // Clearing the box also fires afterTextChanged with empty text, which
                            // hides the search views.
                            searchTeacherEdit.setText("");
                        } else {
                            showToast("不能重复添加哦");
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default done
                // handling still runs.
                return false;
            }
        });

        headline.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 * 保存名师
                 */
                Intent intent = new Intent();
                // Names and ids are each collected with a comma after every entry; an id is added
                // only for entries that have one.
                StringBuffer names = new StringBuffer();
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < selectedTeachers.size(); i++) {
                    names.append(selectedTeachers.get(i).getName());
                    names.append(",");
                    if (!TextUtils.isEmpty(selectedTeachers.get(i).getId())) {
                        ids.append(selectedTeachers.get(i).getId());
                        ids.append(",");
                    }
                }
                String name = names.toString();
                String id = ids.toString();
                if (StringUtils.isEmpty(name)) {
                    showToast("请填写师从名师");
                    return;
                }
                LogUtil.d("IDS", id);
                // Strips the trailing comma: teachers A with id 5 and B without an id give ids
                // "5," turned into "5" and names "A,B," turned into "A,B".
                if (id.contains(",")) {
                    id = id.substring(0, id.lastIndexOf(","));
                    LogUtil.d("IDS", id);
                }
                LogUtil.d("IDS", id);
                // fromId is left out entirely when no selected teacher has an id.
                if (!StringUtils.isEmpty(id)) {
                    intent.putExtra("fromId", id);
                }
                LogUtil.d("master", name);
                if (name.contains(",")) {
                    name = name.substring(0, name.lastIndexOf(","));
                    LogUtil.d("master", name);
                }
                LogUtil.d("master", name);
                intent.putExtra("master", name);
                // The full selection also goes back as JSON under the same key initView reads, so
                // a caller can pass it back in to restore the ids.
                intent.putExtra("mChooiceInfos", new Gson().toJson(selectedTeachers));
                setResult(RESULT_OK, intent);
                finishCurrent();
            }
        });

        // The null checks mean these listeners attach only if initView has already created the
        // adapters.
        if (searchAdapter != null) {
            searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // The limit is checked before the duplicate test, so at three picks even a new
                    // name gets the limit toast.
                    if (selectedTeachers.size() >= 3) {
                        showToast("当前最多添加三个哦");
                    } else {
                        //判断下之前是否已经存在该名师
                        boolean isExist = false;
                        for (int j = 0; j < selectedTeachers.size(); j++) {
                            // i is the tapped row's position in searchResults; a name already
                            // selected is skipped with no toast.
                            if (searchResults.get(i).getName().equals(selectedTeachers.get(j).getName())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            selectedTeachers.add(searchResults.get(i));
                            tagsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        if (tagsAdapter != null) {
            tagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    //删除当前的名师
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
                    confirmationDialog.setDialogTitle("是否要删除此人");
                    confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            selectedTeachers.remove(position);
                            tagsAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    confirmationDialog.show();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_celebrity_teacher;
    }

    private void searchProfessors(String teacherName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", teacherName);
        // Each response for the keyword still in the box replaces the result list. An empty list
        // shows the scroll view and hides the card; otherwise the card is shown instead.
        HttpRequest.getInstance().post(Constant.PROFESSOR_SHOW, params, new JsonCallback<List<ProfessorInfo>>(this, false) {
            @Override
            public void onResponse(List<ProfessorInfo> response, int id) {
                super.onResponse(response, id);
                // A response for a keyword that no longer matches the box is dropped, so a slower
                // earlier request cannot overwrite newer results.
                if (!teacherName.equals(searchTeacherEdit.getText().toString())) {
                    return;
                }
                searchResults.clear();
                searchResults = response;
                if (searchResults.size() == 0) {
                    searchTeacherScroll.setVisibility(View.VISIBLE);
                    searchTeacherCard.setVisibility(View.GONE);
                } else {
                    searchTeacherScroll.setVisibility(View.GONE);
                    searchTeacherCard.setVisibility(View.VISIBLE);
                }
                searchAdapter.setNewData(searchResults);
            }
        });
    }
}
