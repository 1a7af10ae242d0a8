// Stand-in for the NetEase IM UI kit's P2PMessageActivity (not served by any registry): a plain one-to-one chat
// screen built in code. It lists the conversation with the account in EXTRA_ACCOUNT, titled with the account's name
// from the user-info provider (each line with its sender's), and sends text messages through MsgService.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * In this stub the chat handles text only: send posts a plain text message, and the list shows
 * each message as sender name and content. The UI kit's chat screen also handles images, voice and
 * other message types.
 */
public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    private String account;
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        title.setText(info == null ? account : info.getName()); // the contact's name
        root.addView(title);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
        refresh();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (NIMClient.getCurrentAccount() == null) {
            ToastHelper.showToast(this, "未登录，无法发送");
            return;
        }
        NIMClient.getService(MsgService.class).sendMessage(new IMMessage(account, SessionTypeEnum.P2P, text), false);
        input.setText("");
        refresh();
    }

    private void refresh() {
        adapter.clear();
        for (IMMessage m : NIMClient.getService(MsgService.class).queryMessageList(account)) {
            UserInfo from = NimUIKit.getUserInfoProvider().getUserInfo(m.getFromAccount());
            adapter.add((from == null ? m.getFromAccount() : from.getName()) + ": " + m.getContent()); // the sender's name
        }
    }
}
