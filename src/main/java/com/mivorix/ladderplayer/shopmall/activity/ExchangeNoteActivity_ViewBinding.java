/*
 * Binds the title, list, empty-state layout and refresh layout into an ExchangeNoteActivity.
 * Clicks on its back image are routed, through a debouncing listener, to onViewClicked. unbind
 * reverses this once by nulling the four fields and detaching the listener. Because the target
 * reference is already cleared, a second call throws.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeNoteActivity_ViewBinding implements Unbinder {
	private ExchangeNoteActivity target;

	private View backView;

	@UiThread
	public ExchangeNoteActivity_ViewBinding(final ExchangeNoteActivity target, View source) {
		this.target = target;

		View view;
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mCommonRecycler'", RecyclerView.class);
		target.mLinearNoOrder = Utils.findRequiredViewAsType(source, R.id.linear_no_order, "field 'mLinearNoOrder'", LinearLayout.class);
		target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
		// The back image has no field on the activity, so the view is kept here only so its
		// listener can be detached later.
		view = Utils.findRequiredView(source, R.id.ImgForward, "method 'onViewClicked'");
		this.backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		ExchangeNoteActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitle = null;
		target.mCommonRecycler = null;
		target.mLinearNoOrder = null;
		target.mRefreshlayout = null;

		// Detaching the listener drops the anonymous class's hold on the activity.
		this.backView.setOnClickListener(null);
		this.backView = null;
	}
}
