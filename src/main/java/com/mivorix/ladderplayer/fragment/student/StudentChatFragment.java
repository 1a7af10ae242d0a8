/*
 * Reads recent IM conversations from the NIM MsgService into a two-line list. It reads them again
 * on every change the SDK reports, on every onShow and on every loadData. The observer is
 * registered in onViewCreated and removed in onDestroyView, so it fires only while the views
 * exist. A row's first line is the contact name, with the unread count in brackets when it is
 * above zero; the second line is the message content.
 */
package com.mivorix.ladderplayer.fragment.student;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.fragment.BaseFragment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Chat tab of both main screens: the IM recent conversations, latest first, each under the
 * contact's name. A row opens the P2P chat with that account. When the conversations change, the
 * total unread count goes out as a sticky String (StudentMainActivity's chat badge).
 */
public class StudentChatFragment extends BaseFragment {

    private BaseQuickAdapter<RecentContact, BaseViewHolder> adapter;
    private View emptyView;
    /**
     * Held in a field because unregistering needs the same instance that was registered.
     */
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            refresh();
            // Posted as a String, so any sticky subscriber for String receives it, and the latest
            // value stays available to subscribers that register later.
            EventBus.getDefault().postSticky(String.valueOf(NIMClient.getService(MsgService.class).getTotalUnreadCount()));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_chat;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.student_chat_list);
        emptyView = view.findViewById(R.id.student_chat_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // simple_list_item_2 supplies the text1 and text2 views that convert fills.
        adapter = new BaseQuickAdapter<RecentContact, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RecentContact item) {
                UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(item.getContactId());
                // Falls back to the raw contact id when the user info provider returns nothing for
                // it.
                String name = info == null ? item.getContactId() : info.getName();
                // Example: name "abc" with 3 unread shows "abc (3)"; with 0 unread it shows just
                // "abc".
                helper.setText(android.R.id.text1, item.getUnreadCount() > 0 ? name + " (" + item.getUnreadCount() + ")" : name);
                helper.setText(android.R.id.text2, item.getContent());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                NimUIKit.startP2PSession(context, adapter.getItem(position).getContactId());
            }
        });
        recyclerView.setAdapter(adapter);
        // True registers the observer; the same call with false in onDestroyView removes it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        // Fills the list now instead of waiting for the first change event.
        refresh();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        super.onDestroyView();
    }

    private void refresh() {
        // adapter is null until onViewCreated, so an earlier loadData or onShow does nothing.
        if (adapter != null) {
            // setNewData replaces the whole list on each refresh instead of merging.
            adapter.setNewData(NIMClient.getService(MsgService.class).queryRecentContacts());
            emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void loadData() {
        refresh();
    }

    @Override
    public void onShow() {
        refresh();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onFirstHide() {
    }
}
