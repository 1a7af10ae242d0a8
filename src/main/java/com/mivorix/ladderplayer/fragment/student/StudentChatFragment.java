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
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Chat tab of both main screens: the IM recent conversations, latest first. A row opens the P2P
 * chat with that account.
 */
public class StudentChatFragment extends BaseFragment {

    private BaseQuickAdapter<RecentContact, BaseViewHolder> adapter;
    private View emptyView;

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
        adapter = new BaseQuickAdapter<RecentContact, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RecentContact item) {
                helper.setText(android.R.id.text1, item.getUnreadCount() > 0
                        ? item.getContactId() + " (" + item.getUnreadCount() + ")" : item.getContactId());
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
        refresh();
    }

    private void refresh() {
        if (adapter != null) {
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
