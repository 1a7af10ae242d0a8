/*
 * Connects ClassNotesDetailedActivity to its layout: the constructor looks up each required view
 * by id, stores it in the matching activity field and wires the play and back buttons to
 * onViewClicked. unbind reverses this by clearing every field and both click listeners, and it may
 * run only once per binding.
 */
package com.mivorix.ladderplayer.activity.teacher;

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

import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.ui.view.MusicSpectrumBar;
import com.mivorix.ladderplayer.R;

public class ClassNotesDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind can be detected.
   */
  private ClassNotesDetailedActivity target;

  /**
   * Kept so unbind can detach the play button's listener.
   */
  private View recordPlayView;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View backView;

  @UiThread
  public ClassNotesDetailedActivity_ViewBinding(final ClassNotesDetailedActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with the field name in its message if the layout lacks the id or
    // holds a view of another type.
    target.classNotesImg = Utils.findRequiredViewAsType(source, R.id.ke_tang_note_icon, "field 'classNotesImg'", CustomShapeImageView.class);
    target.classCategory = Utils.findRequiredViewAsType(source, R.id.ke_tang_note_category, "field 'classCategory'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.ke_tang_last_name, "field 'className'", TextView.class);
    target.classTime = Utils.findRequiredViewAsType(source, R.id.ke_tang_note_time, "field 'classTime'", TextView.class);
    target.classMoney = Utils.findRequiredViewAsType(source, R.id.ke_tang_note_money, "field 'classMoney'", TextView.class);
    target.classNotesRelative = Utils.findRequiredViewAsType(source, R.id.rl_ke_tang_notes, "field 'classNotesRelative'", RelativeLayout.class);
    target.mClassContent = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mClassContent'", TextView.class);
    target.mClassContentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mClassContentTime'", TextView.class);
    target.chooiceView = Utils.findRequiredViewAsType(source, R.id.music_spectrum, "field 'chooiceView'", MusicSpectrumBar.class);
    target.iconRecordTime = Utils.findRequiredViewAsType(source, R.id.rtv_time_length, "field 'iconRecordTime'", TextView.class);
    // The play button is needed both as a field and as a click target, so it is looked up once as
    // a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.rtv_play, "field 'recordPlay' and method 'onViewClicked'");
    target.recordPlay = Utils.castView(view, R.id.rtv_play, "field 'recordPlay'", ImageView.class);
    recordPlayView = view;
    // The debouncing listener collapses rapid repeat taps, so the play/pause toggle in
    // onViewClicked is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordPlayLiner = Utils.findRequiredViewAsType(source, R.id.rl_play_view, "field 'recordPlayLiner'", LinearLayout.class);
    target.mLinTxtComment = Utils.findRequiredViewAsType(source, R.id.line_bottom_two, "field 'mLinTxtComment'", LinearLayout.class);
    target.mLinPicComment = Utils.findRequiredViewAsType(source, R.id.line_bottom_one, "field 'mLinPicComment'", LinearLayout.class);
    target.mLinVocComment = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'mLinVocComment'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ziliao_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The back button is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassNotesDetailedActivity target = this.target;
    // A second unbind throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classNotesImg = null;
    target.classCategory = null;
    target.className = null;
    target.classTime = null;
    target.classMoney = null;
    target.classNotesRelative = null;
    target.mClassContent = null;
    target.mClassContentTime = null;
    target.chooiceView = null;
    target.iconRecordTime = null;
    target.recordPlay = null;
    target.recordPlayLiner = null;
    target.mLinTxtComment = null;
    target.mLinPicComment = null;
    target.mLinVocComment = null;
    target.mRecyclerView = null;

    // Removing the listeners stops them from calling onViewClicked on an activity whose fields are
    // now null.
    recordPlayView.setOnClickListener(null);
    recordPlayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
