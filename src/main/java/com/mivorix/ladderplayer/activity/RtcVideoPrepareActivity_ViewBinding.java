/*
 * Binds RtcVideoPrepareActivity's local_container, remotes and finish views from its layout.
 * finish clicks are forwarded to onViewClicked through a debouncing listener. unbind clears the
 * three fields and that listener, and it may run only once.
 */
package com.mivorix.ladderplayer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class RtcVideoPrepareActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and any later unbind call throws.
     */
    private RtcVideoPrepareActivity target;

    private View viewFinish;

    @UiThread
    public RtcVideoPrepareActivity_ViewBinding(final RtcVideoPrepareActivity target,
            View source) {
        this.target = target;

        View view;
        target.localContainer = Utils.findRequiredViewAsType(source, R.id.local_container, "field 'localContainer'", FrameLayout.class);
        target.remotes = Utils.findRequiredViewAsType(source, R.id.remotes, "field 'remotes'", LinearLayout.class);
        // finish is both a field and a click source, so the view is also kept in viewFinish for
        // unbind to detach.
        view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
        target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RtcVideoPrepareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.localContainer = null;
        target.remotes = null;
        target.finish = null;

        // The listener is removed through viewFinish because target.finish was nulled just above.
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}
