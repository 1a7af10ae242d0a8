/*
 * Binds SureExchangeActivity's views and clicks for ButterKnife. The constructor looks up each
 * view by id in source and casts it into the activity's field. It also attaches a debouncing
 * listener that forwards to onViewClicked on four views: the address prompt, the address block,
 * the exchange button and back. Those four views are also kept here so that unbind can detach
 * their listeners after nulling the activity's fields and dropping the target. unbind must be
 * called only once.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class SureExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private SureExchangeActivity target;

  /**
   * Held only so unbind can remove the click listener from each of these views.
   */
  private View viewChoiceAddress;

  private View viewRelativeAddress;

  private View viewExchange;

  private View viewBack;

  @UiThread
  public SureExchangeActivity_ViewBinding(final SureExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The same view serves as the mChooiceAddress field and as a click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.choiceAddress, "field 'mChooiceAddress' and method 'onViewClicked'");
    target.mChooiceAddress = Utils.castView(view, R.id.choiceAddress, "field 'mChooiceAddress'", TextView.class);
    viewChoiceAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_address, "field 'mRelativeAddress' and method 'onViewClicked'");
    target.mRelativeAddress = Utils.castView(view, R.id.relative_address, "field 'mRelativeAddress'", RelativeLayout.class);
    viewRelativeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    // The id is goos_price while the field is mGoodsPrice; the lookup goes by the id, so the
    // layout must keep that id.
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goos_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'mGoodsNum'", TextView.class);
    target.mTotalIntegral = Utils.findRequiredViewAsType(source, R.id.total_integral, "field 'mTotalIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange, "field 'mExchange' and method 'onViewClicked'");
    target.mExchange = Utils.castView(view, R.id.exchange, "field 'mExchange'", TextView.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back is click-only: no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SureExchangeActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mChooiceAddress = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mRelativeAddress = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.mGoodsNum = null;
    target.mTotalIntegral = null;
    target.mExchange = null;

    // Detaching the listeners drops their reference to the activity captured as target.
    viewChoiceAddress.setOnClickListener(null);
    viewChoiceAddress = null;
    viewRelativeAddress.setOnClickListener(null);
    viewRelativeAddress = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
