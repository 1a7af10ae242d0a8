/*
 * Butter Knife binding for LeavingMessageActivity. The constructor fills the title, text box and
 * counter fields and sends clicks on back and send to onViewClicked through debouncing listeners;
 * unbind clears both the fields and the listeners. unbind may be called only once.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LeavingMessageActivity_ViewBinding implements Unbinder {
    private LeavingMessageActivity target;

    /**
     * Held only so unbind can remove the click listeners it set.
     */
    private View viewBack;
    private View viewSend;

    @UiThread
    public LeavingMessageActivity_ViewBinding(final LeavingMessageActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mEdtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'mEdtMessage'", EditText.class);
        target.mMessageLength = Utils.findRequiredViewAsType(source, R.id.message_length, "field 'mMessageLength'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_message, "method 'onViewClicked'");
        viewSend = view;
        // A click on send is dropped if it arrives before the main thread has run the re-enable
        // step posted by the previous click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LeavingMessageActivity target = this.target;
        // Guards against a second unbind, whose listener-clearing steps would otherwise run on
        // views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mEdtMessage = null;
        target.mMessageLength = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
    }
}
