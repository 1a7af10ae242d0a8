/*
 * Binds UserProtocolActivity to its layout: the title and WebView go into the activity's fields,
 * and the back text gets a debounced click listener that calls the activity's no-argument
 * onViewClicked. A missing id or a wrong view type throws during construction. unbind clears the
 * fields and detaches the listener so the view no longer holds the activity; a second unbind
 * throws.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserProtocolActivity_ViewBinding implements Unbinder
{
    private UserProtocolActivity target;

    /**
     * Kept only so unbind can remove its listener.
     */
    private View backView;

    @UiThread
    public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source)
    {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UserProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mWebView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
