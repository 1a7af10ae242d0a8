/*
 * Lets the user pick a search keyword, either typed or taken from saved history, and returns it to
 * the caller as the "search" result extra before closing. The search records come from RecordsDao
 * and are copied into recordsList. reloadHistory then rebuilds historyList from recordsList in
 * reverse order, and historyList is the list the flex-wrapped RecyclerView shows. Searching,
 * tapping a history chip and clearing history all go through these two lists, so recordsList must
 * be refreshed first and reloadHistory called after it. historyAdapter is created in initView, so
 * initListeners needs initView to have run first.
 */
package com.mivorix.ladderplayer.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.SearchHistoryAdapter;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;
import com.mivorix.ladderplayer.util.db.RecordsDao;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CommonSearchActivity extends BaseActivity {

    @BindView(R.id.txt_back)
    ImageView mTxtBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.txt_search)
    EditText mTxtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.delete_all)
    ImageView mDeleteAll;

    /**
     * The list the adapter displays, always refilled by reloadHistory rather than edited directly.
     */
    private List<String> historyList;
    private SearchHistoryAdapter historyAdapter;
    /**
     * In-memory copy of the stored records, in the order RecordsDao returns them.
     */
    private List<String> recordsList;
    private RecordsDao recordsDao;

    /**
     * 设置历史记录条
     */
    private void updateHistoryVisibility() {
        // The history bar is hidden when there is nothing to show. This is only checked in
        // initView and after delete-all, not after each search, because a search closes the
        // screen.
        if (historyList.size() == 0) {
            mRelativeLayout.setVisibility(View.GONE);
        } else {
            mRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds historyList as recordsList reversed and refreshes the adapter. For example, records
     * [a, b, c] are displayed as c, b, a.
     */
    private void reloadHistory() {
        historyList.clear();
        for (int i = recordsList.size() - 1; i >= 0; i--) {
            historyList.add(recordsList.get(i));
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        mTitle.setText("搜索老师");
        mTxtSearch.setHint("手机号或者老师姓名");
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        // 弹性布局
        manager.setFlexDirection(0);
        manager.setFlexWrap(1);
        manager.setJustifyContent(0);

        mRecyclerView.setLayoutManager(manager);
        historyList = new ArrayList<>();
        // 数据库查询历史记录集合
        recordsDao = new RecordsDao(this);
        recordsList = new ArrayList<>();
        // Loads the stored records once at start; later changes re-read them from the DAO.
        recordsList.addAll(recordsDao.getRecordsList());
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        mRecyclerView.setAdapter(historyAdapter);
        // The adapter already holds historyList, so filling that same list here and notifying is
        // enough to show the records.
        reloadHistory();
        updateHistoryVisibility();
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.txt_back, R.id.button, R.id.delete_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.delete_all:
                // Clears memory, the display and the database together so that all three stay
                // empty; the search text is reset as well.
                recordsList.clear();
                reloadHistory();
                recordsDao.deleteAllRecords();
                historyAdapter.notifyDataSetChanged();
                mRelativeLayout.setVisibility(View.GONE);
                mTxtSearch.setText("");
                break;
            case R.id.button:
                String keyword = mTxtSearch.getText().toString();
                // Only a non-empty keyword is saved, and the records are re-read so that the DAO's
                // own ordering applies.
                if (!TextUtils.isEmpty(keyword)) {
                    recordsList.clear();
                    recordsDao.addRecords(keyword);
                    recordsList.addAll(recordsDao.getRecordsList());
                    reloadHistory();
                    historyAdapter.notifyDataSetChanged();
                }
                // The result is returned whether or not the keyword was saved, so an empty text
                // still comes back as RESULT_OK with an empty "search" extra.
                Intent intent = new Intent();
                intent.putExtra("search", mTxtSearch.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_common;
    }

    @Override
    public void initListeners() {
        /**
         * 条目选中事件
         */
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The text is filled in and the cursor moved to its end before the chosen history
                // entry is returned and the screen closes.
                mTxtSearch.setText(historyList.get(position));
                mTxtSearch.setSelection(historyList.get(position).length());
                Intent intent = new Intent();
                intent.putExtra("search", historyList.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

}
