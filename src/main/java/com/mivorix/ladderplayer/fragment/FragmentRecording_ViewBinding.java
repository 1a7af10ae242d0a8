/*
 * Connects FragmentRecording to the shared probe-step layout. The constructor assigns each bound
 * field from its required view and gives the four clickable views listeners that forward to
 * onViewClicked; unbind reverses both steps. The target and the clicked views are held in fields
 * so that unbind can clear them later. The constructor must therefore run before unbind, and
 * unbind may only run once.
 */
package com.mivorix.ladderplayer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class FragmentRecording_ViewBinding implements Unbinder {
    private FragmentRecording target;

    private View startProbeView;
    private View cancelView;
    private View tryAgainView;
    private View closeView;

    @UiThread
    public FragmentRecording_ViewBinding(final FragmentRecording target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the stated type, with the
        // quoted field name in the message.
        target.mImgStep = Utils.findRequiredViewAsType(source, R.id.img_step, "field 'mImgStep'", ImageView.class);
        target.mImgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'mImgNet'", ImageView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_probe, "field 'mStartProbe' and method 'onViewClicked'");
        target.mStartProbe = Utils.castView(view, R.id.start_probe, "field 'mStartProbe'", TextView.class);
        startProbeView = view;
        // Clicks go through the debouncing listener, so a rapid second tap is dropped instead of
        // calling onViewClicked twice. This matters here because each start_probe tap toggles
        // recording on or off.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.try_again, "field 'mTryAgain' and method 'onViewClicked'");
        target.mTryAgain = Utils.castView(view, R.id.try_again, "field 'mTryAgain'", TextView.class);
        tryAgainView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLinearResult = Utils.findRequiredViewAsType(source, R.id.linear_result, "field 'mLinearResult'", LinearLayout.class);
        // img_close has no field in the fragment, so only its listener is attached and the view
        // kept.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentRecording target = this.target;
        // A second call throws IllegalStateException, because the first call already set the
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views of the layout being
        // torn down.
        target.mImgStep = null;
        target.mImgNet = null;
        target.mTxtTitle = null;
        target.mTxtDesc = null;
        target.mStartProbe = null;
        target.mCancel = null;
        target.mTryAgain = null;
        target.mLinearResult = null;

        // The listeners are removed because each anonymous listener holds the target fragment;
        // without this the views would keep the fragment reachable.
        startProbeView.setOnClickListener(null);
        startProbeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
