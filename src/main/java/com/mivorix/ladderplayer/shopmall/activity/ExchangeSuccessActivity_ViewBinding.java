/*
 * Binds the title of an ExchangeSuccessActivity. Clicks on both the back image and the view button
 * go to the same onViewClicked(View), which tells them apart by the clicked view's id. Both views
 * are held so that unbind can remove their debounced listeners. unbind clears the target first, so
 * a repeat call throws.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExchangeSuccessActivity_ViewBinding implements Unbinder {
	private ExchangeSuccessActivity target;

	private View backView;

	private View noteView;

	@UiThread
	public ExchangeSuccessActivity_ViewBinding(final ExchangeSuccessActivity target, View source) {
		this.target = target;

		View view;
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ImgForward, "method 'onViewClicked'");
		this.backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Passes the clicked view through so that the switch in onViewClicked can branch
				// on its id.
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_view, "method 'onViewClicked'");
		this.noteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		ExchangeSuccessActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitle = null;

		this.backView.setOnClickListener(null);
		this.backView = null;
		// The second held view is detached just like the first, so neither listener keeps the
		// activity reachable.
		this.noteView.setOnClickListener(null);
		this.noteView = null;
	}
}
