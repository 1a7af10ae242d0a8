/*
 * Binds FragmentStartProbe's close image and start button: each is found by id, stored in the
 * fragment's field and given a listener that forwards to onViewClicked. unbind clears both fields
 * and both listeners. A second call to unbind returns quietly, because the first call already set
 * the target to null.
 */
package com.mivorix.ladderplayer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

/**
 * 该类作用:开始探测 fragment
 */
public class FragmentStartProbe_ViewBinding implements Unbinder {
    private FragmentStartProbe target;

    private View closeView;
    private View startProbeView;

    @UiThread
    public FragmentStartProbe_ViewBinding(final FragmentStartProbe target, View source) {
        this.target = target;

        View view;
        // Both views are required; a missing id or a view of the wrong type throws during
        // construction, with the field name in the message.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
        target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_probe, "field 'mStartProbe' and method 'onViewClicked'");
        target.mStartProbe = Utils.castView(view, R.id.start_probe, "field 'mStartProbe'", TextView.class);
        startProbeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentStartProbe target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mImgClose = null;
        target.mStartProbe = null;

        // Removing the listeners drops the reference to the target fragment that the anonymous
        // listener classes hold.
        closeView.setOnClickListener(null);
        closeView = null;
        startProbeView.setOnClickListener(null);
        startProbeView = null;
   }
}
