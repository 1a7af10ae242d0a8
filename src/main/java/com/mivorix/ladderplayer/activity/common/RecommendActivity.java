/*
 * Shows the current user's invitation code, the invite and points totals, and a paged list of
 * either invited members or reward entries, chosen by two tabs. Tab selection, pull-to-refresh and
 * load-more all set the shared page and tabType fields and then call loadRecommendData. Its
 * response either fills recommendList through bindRecommendData or shows the empty panel through
 * showEmptyView. The header's right-hand text fetches the rule text and opens it in a popup, and
 * the back key closes that popup before it closes the screen.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.InvitationData;
import com.mivorix.ladderplayer.Entity.RecommendData;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.RecommendAdapter;
import com.mivorix.ladderplayer.ui.dialog.InvitationRuleWindow;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.user_invitation_code)
    TextView mInvitaCode;
    @BindView(R.id.total_invita)
    TextView mTotalInvita;
    @BindView(R.id.total_integer)
    TextView mTotalInteger;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img_nodata)
    ImageView mNoDataImg;
    @BindView(R.id.txt_nodatadesc)
    TextView mNoDataDesc;
    @BindView(R.id.txt_nodata_tips)
    TextView mNoDataTips;
    @BindView(R.id.linear_nodata)
    LinearLayout mLinearNodata;

    /**
     * The adapter wraps recommendList directly. Rows are therefore changed in place and then
     * announced with notifyDataSetChanged, rather than by handing over a new list.
     */
    private RecommendAdapter adapter;
    private List<RecommendData> recommendList;

    /**
     * page starts at 1 and is reset to 1 on refresh and on a tab switch. tabType "1" means
     * invitation details and "2" means reward details, matching the tab order set up in initView.
     */
    private int page = 1;
    private String tabType = "1";
    private InvitationRuleWindow ruleWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView() {
        mTitle.setText("邀请明细");
        mRight.setText("邀请规则");
        mRight.setTextColor(getResources().getColor(R.color.colorMain));
        mRight.setVisibility(View.VISIBLE);

        // The invitation code comes from the locally stored user info, not from the network.
        RegisterData data = SPUtils.getInstance().getUserInfo();
        mInvitaCode.setText(data.getReferral_code());

        List<String> titles = new ArrayList<>();
        titles.add("邀请明细");
        titles.add("奖励明细");
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(titles.get(i));
            mTabLayout.addTab(tab);
        }

        recommendList = new ArrayList<>();
        adapter = new RecommendAdapter(recommendList);
        adapter.openLoadAnimation(2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        // The initial load asks for page 1 of the invitation tab.
        loadRecommendData(page, tabType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first dismisses an open rule popup; only a later press, once the popup is gone,
            // finishes the activity. The key is consumed in both cases.
            if (ruleWindow != null && ruleWindow.isShowing()) {
                ruleWindow.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.txt_back, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.right:
                showInvitationRule();
                break;
        }
    }

    @Override
    public void initListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 so that bindRecommendData clears the list. The
                // spinner is stopped right after the request is issued, before the response
                // arrives.
                page = 1;
                loadRecommendData(page, tabType);
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting. For example, from page 1 this
                // requests page 2, whose rows are appended to the list.
                page++;
                loadRecommendData(page, tabType);
                mRefreshLayout.finishLoadMore();
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs resets to page 1 and maps position 0 to "1" and position 1 to
                // "2". Any other position keeps the previous tabType.
                page = 1;
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        tabType = "1";
                        break;
                    case 1:
                        tabType = "2";
                        break;
                }
                loadRecommendData(page, tabType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData2() {

    }

    /**
     * Both tabs call the same endpoint, and only page is sent. The response carries both the
     * member list and the task list, and type decides which of the two is read. The totals are
     * updated on every response, including empty ones.
     */
    private void loadRecommendData(final int page, final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        HttpRequest.getInstance().get(Constant.GET_RECOMMEND_COUNTS, params, new JsonCallback<InvitationData>(this, true) {
            @Override
            public void onResponse(InvitationData data, int id) {
                super.onResponse(data, id);
                mTotalInvita.setText(data.getMemberCount() + "");
                mTotalInteger.setText(data.getPonintsCount() + "");

                if (type.equals("1")) {
                    // An empty list goes to showEmptyView, which shows the no-data panel on page 1
                    // and otherwise only shows a toast.
                    if (data.getMemberList().getData().size() == 0) {
                        showEmptyView(R.mipmap.ic_invite_no, "暂无邀请明细", true);
                    } else {
                        bindRecommendData(data, "1", page);
                    }
                } else {
                    if (data.getTaskList().getData().size()== 0 ) {
                        showEmptyView(R.mipmap.ic_prize_no, "暂无奖励明细", false);
                    } else {
                        bindRecommendData(data, "2", page);
                    }
                }
            }
        });
    }

    private void showEmptyView(int res, String text, boolean isInvitation) {
        // Decides by the page field, which the callers set before each request. On page 1 an empty
        // result swaps the list for the no-data panel, and the extra tip line is shown only for
        // the invitation tab. On later pages the current rows stay and a toast says there is no
        // more data.
        if (page == 1) {
            mNoDataImg.setImageResource(res);
            mNoDataDesc.setText(text);
            if (isInvitation) {
                mNoDataTips.setVisibility(View.VISIBLE);
            } else {
                mNoDataTips.setVisibility(View.GONE);
            }
            mLinearNodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            ToastUtils.showShort(RecommendActivity.this, "暂无更多数据加载");
        }
    }


    private void bindRecommendData(InvitationData data, String type, int page) {
        // On page 1 the old rows are dropped first, so a refresh or a tab switch replaces the list
        // instead of appending to it. Later pages add their rows to the end.
        if (page == 1) {
            recommendList.clear();
            adapter.notifyDataSetChanged();
        }

        if (type.equals("1")) {
            InvitationData.MemberListBean memberList = data.getMemberList();
            for (int i = 0; i < memberList.getData().size(); i++) {
                InvitationData.MemberListBean.DataBean dataBean = memberList.getData().get(i);
                // Invitation rows carry name, phone, time and type. Reward rows below carry the
                // same plus the awarded points with a "+" prefix, so 5 points shows as "+5".
                RecommendData model = new RecommendData();
                model.setName(dataBean.getUsername());
                model.setPhone(dataBean.getPhone());
                model.setTime(dataBean.getCreated_at());
                model.setType(type);
                recommendList.add(model);
            }
        } else {
            InvitationData.TaskListBean taskList = data.getTaskList();
            for (int i = 0; i < taskList.getData().size(); i++) {
                InvitationData.TaskListBean.DataBeanX taskListBean = taskList.getData().get(i);
                RecommendData model = new RecommendData();
                model.setName(taskListBean.getUsername());
                model.setPhone(taskListBean.getPhone());
                model.setTime(taskListBean.getCreated_at());
                model.setInteger("+" + taskListBean.getAward_points());
                model.setType(type);
                recommendList.add(model);
            }
        }

        // Any successful bind makes the list visible again and hides the no-data panel left over
        // from an earlier empty result.
        mRecyclerView.setVisibility(View.VISIBLE);
        mLinearNodata.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /*----------------- 邀请规则弹窗 -------------------*/
    private void showInvitationRule() {
        // The rule text is read from data.system_tg_protocol in the response. A network error or
        // malformed JSON leaves no popup. Each click builds a new popup and stores it in
        // ruleWindow so that onKeyDown can find it.
        OkHttpUtils.post().url(Constant.INVITATION_RULE).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject jsonObject = object.getJSONObject("data");
                    String rule = jsonObject.getString("system_tg_protocol");
                    ruleWindow = new InvitationRuleWindow(RecommendActivity.this, getWindow(), rule);
                    ruleWindow.show(mRight);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
