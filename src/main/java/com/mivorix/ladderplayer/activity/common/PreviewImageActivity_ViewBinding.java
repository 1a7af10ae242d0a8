/*
 * Wires PreviewImageActivity to its layout. The constructor looks up each bound view by id, stores
 * it in the matching field of the activity, and attaches debouncing click listeners to the back
 * and delete views that forward to onViewClicked. unbind undoes this once, clearing the six fields
 * and detaching the two listeners.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.ViewPagerFix;

public class PreviewImageActivity_ViewBinding implements Unbinder {
    private PreviewImageActivity target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View txtBackView;
    private View deleteView;

    @UiThread
    public PreviewImageActivity_ViewBinding(final PreviewImageActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.diss = Utils.findRequiredViewAsType(source, R.id.diss, "field 'diss'", LinearLayout.class);
        target.previewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'previewPager'", ViewPagerFix.class);
        // The back view is fetched untyped first because the same reference both fills mTxtBack
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'mTxtBack' and method 'onViewClicked'");
        target.mTxtBack = Utils.castView(view, R.id.txt_back, "field 'mTxtBack'", ImageView.class);
        txtBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'mDelete' and method 'onViewClicked'");
        target.mDelete = Utils.castView(view, R.id.img_delete, "field 'mDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRelativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'mRelativeTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PreviewImageActivity target = this.target;
        // A second unbind fails here because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.diss = null;
        target.previewPager = null;
        target.mTxtBack = null;
        target.mTitle = null;
        target.mDelete = null;
        target.mRelativeTop = null;

        this.txtBackView.setOnClickListener(null);
        this.txtBackView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
