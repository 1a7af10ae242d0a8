/*
 * Ties `PayActivity`'s annotated fields and its `onViewClicked` method to the inflated layout. The
 * constructor looks up each view by id, casts it to the declared type and stores it on the target.
 * For the four clickable ids it also installs a listener that forwards to `onViewClicked`.
 * `unbind` undoes this by nulling every field and clearing those four listeners, and throws if it
 * is called a second time.
 */
package com.mivorix.ladderplayer.activity.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * The four listener-bearing views are kept so that `unbind` can detach their listeners.
   */
  private View backView;

  private View payView;

  private View balanceView;

  private View wxView;

  /**
   * A required id missing from the layout makes the lookup throw, naming the field or method in
   * the message; so every bound id must exist in `activity_pay`.
   */
  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCommonImage = Utils.findRequiredViewAsType(source, R.id.common_image, "field 'mCommonImage'", ImageView.class);
    target.mCommonTeacherName = Utils.findRequiredViewAsType(source, R.id.common_teacher_name, "field 'mCommonTeacherName'", TextView.class);
    target.mCommonTeacherAuth = Utils.findRequiredViewAsType(source, R.id.common_teacher_auth, "field 'mCommonTeacherAuth'", TextView.class);
    target.mCommonTeacherQualify = Utils.findRequiredViewAsType(source, R.id.common_teacher_qualify, "field 'mCommonTeacherQualify'", TextView.class);
    target.mCommonTeacherContent = Utils.findRequiredViewAsType(source, R.id.common_teacher_content, "field 'mCommonTeacherContent'", TextView.class);
    target.mPriceRecy = Utils.findRequiredViewAsType(source, R.id.price_recy, "field 'mPriceRecy'", RecyclerView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mSearchTContent = Utils.findRequiredViewAsType(source, R.id.search_t_content, "field 'mSearchTContent'", LinearLayout.class);
    target.mClassType = Utils.findRequiredViewAsType(source, R.id.class_type, "field 'mClassType'", TextView.class);
    target.mClassTime = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'mClassTime'", TextView.class);
    target.mClassTeacher = Utils.findRequiredViewAsType(source, R.id.class_teacher, "field 'mClassTeacher'", TextView.class);
    target.mTeacheingType = Utils.findRequiredViewAsType(source, R.id.teacheing_type, "field 'mTeacheingType'", TextView.class);
    target.mClassPrice = Utils.findRequiredViewAsType(source, R.id.class_price, "field 'mClassPrice'", TextView.class);
    target.mTPrice = Utils.findRequiredViewAsType(source, R.id.t_price, "field 'mTPrice'", TextView.class);
    target.mSearchCContent = Utils.findRequiredViewAsType(source, R.id.search_c_content, "field 'mSearchCContent'", LinearLayout.class);
    target.mMCourseType = Utils.findRequiredViewAsType(source, R.id.m_course_type, "field 'mMCourseType'", TextView.class);
    target.mMCourseTime = Utils.findRequiredViewAsType(source, R.id.m_course_time, "field 'mMCourseTime'", TextView.class);
    target.mMCoursePrice = Utils.findRequiredViewAsType(source, R.id.m_course_price, "field 'mMCoursePrice'", TextView.class);
    target.mMCourseTotalPrice = Utils.findRequiredViewAsType(source, R.id.m_course_total_price, "field 'mMCourseTotalPrice'", TextView.class);
    target.mMasterCourseContent = Utils.findRequiredViewAsType(source, R.id.master_course_content, "field 'mMasterCourseContent'", LinearLayout.class);
    target.mImgBalancePay = Utils.findRequiredViewAsType(source, R.id.img_balance_pay, "field 'mImgBalancePay'", ImageView.class);
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
    target.mImgBalance = Utils.findRequiredViewAsType(source, R.id.img_balance, "field 'mImgBalance'", ImageView.class);
    // `rela_balance` needs both a field and a listener, so the view is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rela_balance, "field 'mRelativeBalance' and method 'onViewClicked'");
    target.mRelativeBalance = Utils.castView(view, R.id.rela_balance, "field 'mRelativeBalance'", RelativeLayout.class);
    balanceView = view;
    // The debouncing listener drops repeated clicks until the main thread re-enables clicks, so a
    // fast double tap forwards once; on the pay button this keeps one tap from creating two
    // orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'mImgWx'", ImageView.class);
    target.mImgWxPay = Utils.findRequiredViewAsType(source, R.id.img_wx_pay, "field 'mImgWxPay'", ImageView.class);
    // Same field-plus-listener pattern as `rela_balance`, for the WeChat option.
    view = Utils.findRequiredView(source, R.id.rela_wx, "field 'mRelativeWx' and method 'onViewClicked'");
    target.mRelativeWx = Utils.castView(view, R.id.rela_wx, "field 'mRelativeWx'", RelativeLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMasterTp = Utils.findRequiredViewAsType(source, R.id.m_t_price, "field 'mMasterTp'", TextView.class);
    target.mImgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'mImgMusic'", ImageView.class);
    // `img_back` has no field, only the click method, so the view is kept solely for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pay button is likewise bound only to `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    payView = view;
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
    PayActivity target = this.target;
    // Clearing `target` below makes a second call fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard above trips for any later call.
    this.target = null;

    target.mTitle = null;
    target.mCommonImage = null;
    target.mCommonTeacherName = null;
    target.mCommonTeacherAuth = null;
    target.mCommonTeacherQualify = null;
    target.mCommonTeacherContent = null;
    target.mPriceRecy = null;
    target.mTotalPrice = null;
    target.mSearchTContent = null;
    target.mClassType = null;
    target.mClassTime = null;
    target.mClassTeacher = null;
    target.mTeacheingType = null;
    target.mClassPrice = null;
    target.mTPrice = null;
    target.mSearchCContent = null;
    target.mMCourseType = null;
    target.mMCourseTime = null;
    target.mMCoursePrice = null;
    target.mMCourseTotalPrice = null;
    target.mMasterCourseContent = null;
    target.mImgBalancePay = null;
    target.mTxtBalance = null;
    target.mImgBalance = null;
    target.mRelativeBalance = null;
    target.mImgWx = null;
    target.mImgWxPay = null;
    target.mRelativeWx = null;
    target.mMasterTp = null;
    target.mImgMusic = null;

    // Removing the listeners drops the anonymous classes that hold `target`, so the views no
    // longer reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    wxView.setOnClickListener(null);
    wxView = null;
  }
}
