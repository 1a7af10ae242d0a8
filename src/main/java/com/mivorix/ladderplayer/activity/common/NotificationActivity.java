/*
 * Shows a paged list of notifications in a pull-to-refresh list and lets the user mark unread ones
 * as read. initView posts a sticky EventMessage, builds the adapter around the notifications list
 * and requests page 1 with a progress dialog. initListeners then wires refresh (back to page 1),
 * load-more (next page) and unread-item clicks. Every fetch goes through loadNotifications, whose
 * callback either replaces the list (page 1) or appends to it, and switches between the list and
 * the empty-state layout. The page field is shared by both listeners and the error path, which
 * rolls it back when a later page fails.
 */
package com.mivorix.ladderplayer.activity.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.EventMessage;
import com.mivorix.ladderplayer.Entity.NotificationData;
import com.mivorix.ladderplayer.adapter.NotificationAdapter;
import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：通知栏
 */
public class NotificationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.material_header)
    ClassicsHeader mMaterialHeader;
    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.calss_footer)
    ClassicsFooter mCalssFooter;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.no_data)
    ImageView mNoData;
    @BindView(R.id.txt_back)
    ImageView mTxtBack;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;

    /**
     * Built once in initView around the notifications list; the rows only change on screen after
     * one of the notify calls made in the callbacks below.
     */
    private NotificationAdapter adapter;
    /**
     * This is the same list instance the adapter holds, so clearing or adding here and then
     * notifying the adapter updates the screen. Positions reported by the adapter index straight
     * into it.
     */
    private List<NotificationData.DataBean> notifications;
    /**
     * 1-based number of the last page requested. Refresh resets it to 1 and load-more increments
     * it before requesting. onError takes it back by one when a later page fails, so after a
     * failed page 3 the next pull-up asks for page 3 again.
     */
    private int page = 1;

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first. SplashActivity is then started only when qullActivity for
        // SplashActivity returns false.
        if (!ActivityUtil.getInstance().qullActivity(SplashActivity.class)) {
            launchActivity(context, SplashActivity.class);
        }
    }

    @Override
    public void initView() {
        // The message is posted as sticky, so a subscriber that registers after this point still
        // receives it, with tag 6 and chick false.
        EventMessage message = new EventMessage();
        message.setTag(6);
        message.setChick(false);
        //发送消息
        EventBus.getDefault().postSticky(message);

        mTxtBack.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.notification);
        mRelativeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The list must exist before the adapter is built, because the adapter keeps this
        // reference.
        notifications = new ArrayList<>();
        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(R.layout.item_layout_notification, notifications);
        mCommonRecycler.setAdapter(adapter);
        adapter.openLoadAnimation(1);
        // Only this first load passes true for the dialog; loads started by the refresh and
        // load-more listeners pass false.
        loadNotifications(page, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initListeners() {
        adapter.setOnChangeReadStatusListener(new NotificationAdapter.OnChanegReadStatusListener() {
            @Override
            public void onUnreadItemClick(int position) {
                // 进行消息读取
                markAsRead(notifications.get(position).getId(), position);
            }
        });

        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting page before the request makes the callback take the page-1 branch, so
                // the list is replaced rather than appended to.
                page = 1;
                loadNotifications(page, false);
            }
        });
        //上拉加载更多
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request. If the request fails, onError undoes
                // the increment.
                page++;
                loadNotifications(page, false);
            }
        });

    }

    // 加载通知
    private void loadNotifications(final int page, boolean showDialog) {
        // The page parameter shadows the field. The callbacks test the value captured for this
        // request, so a refresh or load-more started meanwhile does not change which branch runs.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        HttpRequest.getInstance().get(Constant.GET_NOTIFICATION, params, new JsonCallback<NotificationData>(this, showDialog) {
            @Override
            public void onResponse(NotificationData response, int id) {
                super.onResponse(response, id);
                // 如果列表的长度为0，并且是第一页，则说明没有内容
                if (response.getData().size() == 0) {
                    // An empty later page ends the footer's loading state and shows a toast,
                    // leaving the rows already shown in place. An empty first page shows the
                    // no-data layout and hides the list.
                    if (page != 1) {
                        mRefreshlayout.finishLoadMore();
                        ToastUtils.showShort(NotificationActivity.this, "暂无更多数据加载！");
                    } else {
                        mLinearNoOrder.setVisibility(View.VISIBLE);
                        mCommonRecycler.setVisibility(View.GONE);
                        mRefreshlayout.finishRefresh();
                    }
                } else {
                    // A non-empty first page replaces the list, and later pages append to it. For
                    // example, 10 rows plus a page 2 of 10 gives 20 rows.
                    if (page == 1) {
                        notifications.clear();
                        mRefreshlayout.finishRefresh();
                    } else {
                        mRefreshlayout.finishLoadMore();
                    }
                    mLinearNoOrder.setVisibility(View.GONE);
                    mCommonRecycler.setVisibility(View.VISIBLE);
                    notifications.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (page == 1) {
                    notifications.clear();
                    adapter.notifyDataSetChanged();
                    mRefreshlayout.finishRefresh();
                } else {
                    // The field is rolled back only if it still equals the failed page, so a
                    // refresh that reset it to 1 in the meantime is not undone. For example, if
                    // the field is 3 and page 3 fails, it becomes 2.
                    if (NotificationActivity.this.page == page) {
                        NotificationActivity.this.page--;
                    }
                    mRefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Posts the notification id. On a non-empty response it sets that row's status to 1 and flips
     * its showing flag, then redraws only that row. An empty response leaves the row unchanged,
     * and there is no onError override here.
     */
    private void markAsRead(int id, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        HttpRequest.getInstance().post(Constant.SET_NOTIFICATION_READ, params, new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {
                    notifications.get(position).setStatus(1);
                    if (notifications.get(position).isShowing()) {
                        notifications.get(position).setShowing(false);
                    } else {
                        notifications.get(position).setShowing(true);
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }
}
