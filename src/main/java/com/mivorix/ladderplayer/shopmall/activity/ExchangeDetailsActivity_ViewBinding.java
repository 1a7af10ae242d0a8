/*
 * Binds the views of the exchange detail screen into fields of an ExchangeDetailsActivity and
 * routes clicks on its back image to that activity's onViewClicked. The constructor looks up each
 * view by id under the given root and stores it on the target. It also keeps the back view so that
 * unbind can later detach its listener. unbind clears the held target first and then nulls each
 * field, so a second call throws.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExchangeDetailsActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled; unbind sets this to null, and that null is how a repeat
	 * unbind is detected.
	 */
	private ExchangeDetailsActivity target;

	/**
	 * Held only so unbind can remove the click listener set on it.
	 */
	private View backView;

	@UiThread
	public ExchangeDetailsActivity_ViewBinding(final ExchangeDetailsActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is absent from source or the view is not the named type;
		// the quoted text describes the field in that error.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.ImgGoods, "field 'mGoodsImg'", ImageView.class);
		target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.NameGoods, "field 'mGoodsName'", TextView.class);
		target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.NumGoods, "field 'mGoodsNum'", TextView.class);
		target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.PriceGoods, "field 'mGoodsPrice'", TextView.class);
		target.mLogisticsStatus = Utils.findRequiredViewAsType(source, R.id.status_logistics, "field 'mLogisticsStatus'", TextView.class);
		target.mExpress = Utils.findRequiredViewAsType(source, R.id.express, "field 'mExpress'", TextView.class);
		target.mRelativeExpress = Utils.findRequiredViewAsType(source, R.id.relative_express, "field 'mRelativeExpress'", RelativeLayout.class);
		target.mExpressNumber = Utils.findRequiredViewAsType(source, R.id.express_number, "field 'mExpressNumber'", TextView.class);
		target.mRelativeNumber = Utils.findRequiredViewAsType(source, R.id.relative_number, "field 'mRelativeNumber'", RelativeLayout.class);
		target.mTradeStatus = Utils.findRequiredViewAsType(source, R.id.status_trade, "field 'mTradeStatus'", TextView.class);
		target.mTradeTime = Utils.findRequiredViewAsType(source, R.id.date_trade, "field 'mTradeTime'", TextView.class);
		// The back image has no field on the activity, so it is looked up as a plain View just to
		// attach the click.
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
		ExchangeDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitle = null;
		target.mGoodsImg = null;
		target.mGoodsName = null;
		target.mGoodsNum = null;
		target.mGoodsPrice = null;
		target.mLogisticsStatus = null;
		target.mExpress = null;
		target.mRelativeExpress = null;
		target.mExpressNumber = null;
		target.mRelativeNumber = null;
		target.mTradeStatus = null;
		target.mTradeTime = null;

		// Removing the listener drops the anonymous class's hold on target.
		this.backView.setOnClickListener(null);
		this.backView = null;
	}
}
