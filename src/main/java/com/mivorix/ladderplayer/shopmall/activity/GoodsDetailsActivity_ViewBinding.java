/*
 * Binds the title, banner, price, stepper, name, exchange button and WebView of a
 * GoodsDetailsActivity. Clicks on the plus, minus, exchange and back views go to its single
 * onViewClicked(View). The plus, minus and exchange views are both fields and click targets: each
 * is found once, cast to TextView for its field, and kept here for its listener. The back view is
 * only a click target. unbind clears the target first, so a repeat call throws, then nulls the
 * nine fields and detaches the four listeners.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.androidx.XBanner;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
	private GoodsDetailsActivity target;

	private View addGoodsView;

	private View reduceGoodsView;

	private View exchangeView;

	private View backView;

	@UiThread
	public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
		this.target = target;

		View view;
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		target.mBottomBanner = Utils.findRequiredViewAsType(source, R.id.BottomBanner, "field 'mBottomBanner'", XBanner.class);
		target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.PriceGoods, "field 'mGoodsPrice'", TextView.class);
		// The description names both uses, so the error for a missing view mentions the field and
		// the method.
		view = Utils.findRequiredView(source, R.id.AddGoods, "field 'mAddGoods' and method 'onViewClicked'");
		// castView checks that the found view is a TextView before it is stored in the field.
		target.mAddGoods = Utils.castView(view, R.id.AddGoods, "field 'mAddGoods'", TextView.class);
		this.addGoodsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.NumGoods, "field 'mGoodsNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ReduceGoods, "field 'mReduceGoods' and method 'onViewClicked'");
		target.mReduceGoods = Utils.castView(view, R.id.ReduceGoods, "field 'mReduceGoods'", TextView.class);
		this.reduceGoodsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.NameGoods, "field 'mGoodsName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.exchange, "field 'mExchange' and method 'onViewClicked'");
		target.mExchange = Utils.castView(view, R.id.exchange, "field 'mExchange'", TextView.class);
		this.exchangeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
		view = Utils.findRequiredView(source, R.id.ImgForward, "method 'onViewClicked'");
		this.backView = view;
		// Every listener calls the same method with the clicked view, and the activity's switch on
		// the view id picks the action.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		GoodsDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitle = null;
		target.mBottomBanner = null;
		target.mGoodsPrice = null;
		target.mAddGoods = null;
		target.mGoodsNum = null;
		target.mReduceGoods = null;
		target.mGoodsName = null;
		target.mExchange = null;
		target.mWebView = null;

		// Each held view loses its listener before the reference is dropped, so none of them still
		// points back to the activity.
		this.addGoodsView.setOnClickListener(null);
		this.addGoodsView = null;
		this.reduceGoodsView.setOnClickListener(null);
		this.reduceGoodsView = null;
		this.exchangeView.setOnClickListener(null);
		this.exchangeView = null;
		this.backView.setOnClickListener(null);
		this.backView = null;
	}
}
