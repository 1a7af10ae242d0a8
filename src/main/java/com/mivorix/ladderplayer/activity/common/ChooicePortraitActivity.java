/*
 * Shows a four-column grid of portrait strings fetched from the server and returns the chosen one
 * to the screen that started it. initView reads the current portrait from the "protrait" extra and
 * creates the adapter over an empty list. loadUserImages then fills that same list and highlights
 * the matching entry. Tapping an item updates selectedPortrait and the adapter's highlight. The
 * save button returns the selection with RESULT_OK, while back finishes without setting a result.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.adapter.ProtraitAdapter;
import com.mivorix.ladderplayer.ui.view.OnItemClickListener;
import com.mivorix.ladderplayer.ui.view.SectionDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.netease.nim.musiceducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooicePortraitActivity extends BaseActivity {

    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right)
    TextView mTxtSave;
    @BindView(R.id.attention)
    LinearLayout mAttention;

    private ProtraitAdapter adapter;
    /**
     * This list is shared with the adapter. The response adds into it rather than replacing it, so
     * the adapter shows the new items once notifyDataSetChanged runs.
     */
    private List<String> portraits;
    /**
     * Stays null until a matching item loads or an item is tapped.
     */
    private String selectedPortrait;
    /**
     * Used only to find the initial selection once the list arrives.
     */
    private String initialPortrait;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void initView() {
        // getExtras() returns null when the intent has no extras at all, so this line throws
        // unless the starter puts some extra, such as "protrait".
        initialPortrait = getIntent().getExtras().getString("protrait");
        mTitle.setText(R.string.choose_portrait_title);
        mTxtSave.setText(R.string.portrait_save);
        mTxtSave.setVisibility(View.VISIBLE);
        mRefreshlayout.setEnableLoadMore(false);
        mRefreshlayout.setEnableRefresh(false);
        portraits = new ArrayList<>();
        mCommonRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ProtraitAdapter(this, portraits);
        mCommonRecycler.setAdapter(adapter);
        // With no incoming portrait the first cell is highlighted, but selectedPortrait stays
        // null. The save button then falls back to index 0, so the highlight and the result agree.
        if (TextUtils.isEmpty(initialPortrait)) {
            adapter.setSelectedPosition(0);
        }
        loadUserImages();
    }


    private void loadUserImages() {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.getInstance().post(Constant.GET_USER_IMAGE, params, new JsonCallback<List<String>>(this, false) {

            @Override
            public void onResponse(List<String> s, int totalPage) {
                super.onResponse(s, totalPage);
                if (!s.isEmpty()) {
                    Log.e("tag", "????==" + s.get(0));
                }
                portraits.addAll(s);
                // A new decoration is added each time onResponse runs, built with the current item
                // count.
                mCommonRecycler.addItemDecoration(new SectionDecoration(portraits.size(), 20, true));
                // preselect the portrait the caller passed in
                for (int i = 0; i < portraits.size(); i++) {
                    // The loop has no break, so the last match wins. For [a, b, a] with an initial
                    // a, index 2 ends up selected. A null initialPortrait matches nothing.
                    if (portraits.get(i).equals(initialPortrait)) {
                        selectedPortrait = portraits.get(i);
                        adapter.setSelectedPosition(i);
                    }
                }
                adapter.notifyDataSetChanged();
                mAttention.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.right, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right:
                // If nothing is selected, the result falls back to the first portrait. With an
                // empty list the extra is put as null.
                if (TextUtils.isEmpty(selectedPortrait) && portraits.size() > 0) {
                    selectedPortrait = portraits.get(0);
                }
                Intent intent = new Intent();
                // The key matches the one read in initView, so a portrait can be passed back in
                // under the same name.
                intent.putExtra("protrait", selectedPortrait);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void initListeners() {
        // Uses adapter, so initView must already have created it.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the shared portraits list directly, the same list the
                // adapter displays.
                selectedPortrait = portraits.get(position);
                adapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData2() {

    }

}
