/*
 * Lets the user view, add and delete personality labels kept on the server, shown as wrapping
 * chips in a RecyclerView. onCreate sets titleBarEnabled before super.onCreate runs and binds the
 * views afterwards. initView builds the adapter around the labels list, and loadData fetches the
 * full list and hands it to the adapter. A label typed into the input and confirmed with Done is
 * checked and sent, and on success it is appended locally without reloading. Tapping a chip copies
 * its title into the input, and its delete control posts that title and removes the row once the
 * server replies.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.PersonalityLabel;
import com.mivorix.ladderplayer.adapter.PersonalityLabelAdapter;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalityLabelActivity extends BaseActivity {


    @BindView(R.id.input_personality_label)
    EditText inputPersonalityLabel;
    @BindView(R.id.personality_label_delete)
    ImageView personalityLabelDelete;
    @BindView(R.id.personality_label_recycle)
    RecyclerView personalityLabelRecycle;

    /**
     * The initial list handed to the adapter. Later reads go through adapter.getData() instead.
     */
    private List<PersonalityLabel> labels;
    private PersonalityLabelAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personality_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds while BaseActivity's onCreate runs.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        headline.setTitle(getString(R.string.personality_label));
        labels = new ArrayList<>();
        // 标签使用弹性布局排列
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setJustifyContent(0);
        adapter = new PersonalityLabelAdapter(labels);
        personalityLabelRecycle.setLayoutManager(layoutManager);
        personalityLabelRecycle.setAdapter(adapter);
    }


    private void loadTags() {
        HttpRequest.getInstance().get(Constant.TAGS_GET_TAGS, new JsonCallback<List<PersonalityLabel>>(this,true) {
            @Override
            public void onResponse(List<PersonalityLabel> response, int id) {
                super.onResponse(response, id);
                // Replaces whatever the adapter holds with the server's list.
                adapter.setNewData(response);
            }
        });
    }

    @Override
    public void loadData() {
        loadTags();
    }

    @Override
    public void initData2() {

    }

    @OnClick(R.id.personality_label_delete)
    public void onViewClicked() {
        inputPersonalityLabel.setText("");
    }

    @Override
    public void initListeners() {
        // Focus is re-enabled on every touch, and returning false lets the normal touch handling
        // (cursor placement, keyboard) continue.
        inputPersonalityLabel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputPersonalityLabel.setFocusable(true);
                inputPersonalityLabel.setFocusableInTouchMode(true);
                return false;
            }
        });
        inputPersonalityLabel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled. A title for which StringUtils.isEmpty is true
                // is rejected, and so is one longer than 10 chars. For example, 11 characters are
                // refused and 10 are sent.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String title = v.getText().toString();
                    if (StringUtils.isEmpty(title)) {
                        showToast("标签不能为空");
                    } else if (title.length() > 10) {
                        showToast("标签不能超过10个字");
                    } else {
                        addTag(title);
                    }
                }
                // Returns false even after handling the action, so the editor's default handling
                // still runs.
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The anonymous class's adapter parameter shadows the field, so the outer adapter
                // is named explicitly to read its current data.
                PersonalityLabel personalityLabel = (PersonalityLabel) PersonalityLabelActivity.this.adapter.getData().get(position);
                inputPersonalityLabel.setText(personalityLabel.getTitle());
            }
        });

        adapter.setDelClickListener(new PersonalityLabelAdapter.DelClick() {
            @Override
            public void onDelete(final int position) {
                final PersonalityLabel personalityLabel = (PersonalityLabel) PersonalityLabelActivity.this.adapter.getData().get(position);
                // Deletion is keyed by title, and the position is passed along only for removing
                // the row locally.
                deleteTag(personalityLabel.getTitle(),position);
            }
        });
    }

    /**
     * Sends the title as a GET parameter. On any response, whatever its content, it builds a label
     * holding only the title, clears the input and appends the label to the end of the list.
     */
    private void addTag(final String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title",title);
        HttpRequest.getInstance().get(Constant.TAGS_ADD_TAGS, params, new JsonCallback<String>(this,true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                PersonalityLabel personalityLabel = new PersonalityLabel();
                personalityLabel.setTitle(title);
                inputPersonalityLabel.setText("");
                adapter.addData(personalityLabel);
            }
        });
    }

    /**
     * Posts the title. When the response arrives, it removes the row at the position captured when
     * the delete was clicked.
     */
    private void deleteTag(final String title,final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title",title);
        HttpRequest.getInstance().post(Constant.TAGS_DELETE_TAGS, params, new JsonCallback<String>(this,true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                adapter.remove(position);
            }
        });
    }
}
