/*
 * Wires ChooiceIdentityActivity to its layout. It finds the two icons, two tiles and two labels by
 * id, stores them in the activity's fields, and sends clicks on both tiles to onViewClicked. The
 * tile views are also kept here, so unbind can detach their listeners and clear every field, after
 * which the binding cannot be used again.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.musiceducation.R;

/**
 * 学生老师身份的切换页面
 */
public class ChooiceIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as already cleared.
   */
  private ChooiceIdentityActivity target;

  private View viewRelativeTeacher;
  private View viewRelativeStudent;

  @UiThread
  public ChooiceIdentityActivity_ViewBinding(final ChooiceIdentityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.mImgStudent = Utils.findRequiredViewAsType(source, R.id.img_student, "field 'mImgStudent'", ImageView.class);
    target.mImgTeacher = Utils.findRequiredViewAsType(source, R.id.img_teacher, "field 'mImgTeacher'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_teacher, "field 'mRelativeTeacher' and method 'onViewClicked'");
    target.mRelativeTeacher = Utils.castView(view, R.id.relative_teacher, "field 'mRelativeTeacher'", RelativeLayout.class);
    viewRelativeTeacher = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runnable has run
    // on the main thread. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_student, "field 'mRelativeStudent' and method 'onViewClicked'");
    target.mRelativeStudent = Utils.castView(view, R.id.relative_student, "field 'mRelativeStudent'", RelativeLayout.class);
    viewRelativeStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTxtTeacher = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'mTxtTeacher'", TextView.class);
    target.mTxtStudent = Utils.findRequiredViewAsType(source, R.id.txt_student, "field 'mTxtStudent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooiceIdentityActivity target = this.target;
    // A second call throws instead of passing silently, so the bindings are released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgStudent = null;
    target.mImgTeacher = null;
    target.mRelativeTeacher = null;
    target.mRelativeStudent = null;
    target.mTxtTeacher = null;
    target.mTxtStudent = null;

    // Clearing the listeners stops the tiles from holding anonymous listeners that reference the
    // activity.
    viewRelativeTeacher.setOnClickListener(null);
    viewRelativeTeacher = null;
    viewRelativeStudent.setOnClickListener(null);
    viewRelativeStudent = null;
  }
}
