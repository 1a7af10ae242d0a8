/*
 * Connects RecommendActivity's annotated fields and click handler to the views in its layout, and
 * releases them in unbind. The constructor finds each required view by id in the source view and
 * assigns it to the matching activity field. The right-hand header text and the back icon get
 * listeners that forward to onViewClicked. Those two views are kept in fields so that unbind can
 * remove their listeners after clearing every field it set.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while the binding is active; unbind sets it to null so that a second call is
     * detected.
     */
    private RecommendActivity target;

    private View rightView;
    private View backView;

    @UiThread
    public RecommendActivity_ViewBinding(final RecommendActivity activity, View source) {
        this.target = activity;
        activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        activity.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);

        View view;
        // The right-hand text is both a field and a click target. It is found once as a plain
        // View, cast to TextView for the field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onViewClicked'");
        activity.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
        rightView = view;
        // Clicks pass through DebouncingOnClickListener, which calls doClick and therefore
        // onViewClicked with the clicked view. The activity's switch then picks the action by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.mInvitaCode = Utils.findRequiredViewAsType(source, R.id.user_invitation_code, "field 'mInvitaCode'", TextView.class);
        activity.mTotalInvita = Utils.findRequiredViewAsType(source, R.id.total_invita, "field 'mTotalInvita'", TextView.class);
        activity.mTotalInteger = Utils.findRequiredViewAsType(source, R.id.total_integer, "field 'mTotalInteger'", TextView.class);
        activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        activity.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'mNoDataImg'", ImageView.class);
        activity.mNoDataDesc = Utils.findRequiredViewAsType(source, R.id.txt_nodatadesc, "field 'mNoDataDesc'", TextView.class);
        activity.mNoDataTips = Utils.findRequiredViewAsType(source, R.id.txt_nodata_tips, "field 'mNoDataTips'", TextView.class);
        activity.mLinearNodata = Utils.findRequiredViewAsType(source, R.id.linear_nodata, "field 'mLinearNodata'", LinearLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // The back icon has no field in the activity, only the click handler, so backView is the
        // only reference kept to it.
        view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendActivity target = this.target;
        // Throws if the binding was already cleared, then clears the target first so the cleanup
        // below runs only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mImgRight = null;
        target.mRight = null;
        target.mInvitaCode = null;
        target.mTotalInvita = null;
        target.mTotalInteger = null;
        target.mTabLayout = null;
        target.mRefreshLayout = null;
        target.mNoDataImg = null;
        target.mNoDataDesc = null;
        target.mNoDataTips = null;
        target.mLinearNodata = null;
        target.mRecyclerView = null;

        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
