/*
 * Connects MasterOrderActivity to its inflated layout. The constructor finds each annotated view
 * in source by ID, stores it in the matching field and wires the back button to onViewClicked, and
 * unbind undoes all of this. The activity's view fields are null before the constructor runs and
 * again after unbind.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MasterOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MasterOrderActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View backView;

    @UiThread
    public MasterOrderActivity_ViewBinding(final MasterOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the ID is absent or the view has another type; the
        // quoted text names the field in that error message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mMaterialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'mMaterialHeader'", ClassicsHeader.class);
        target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
        target.mLinearNoOrder = Utils.findRequiredViewAsType(source, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
        target.mCalssFooter = Utils.findRequiredViewAsType(source, R.id.calss_footer, "field 'mCalssFooter'", ClassicsFooter.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops clicks that follow each other in quick succession, so
        // rapid taps on back reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MasterOrderActivity target = this.target;
        // A second call fails loudly here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTabLayout = null;
        target.mMaterialHeader = null;
        target.mCommonRecycler = null;
        target.mLinearNoOrder = null;
        target.mCalssFooter = null;
        target.mRefreshlayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
