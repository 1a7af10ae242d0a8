/*
 * Connects PersonalityLabelActivity's three view fields to views found by id, and routes clicks on
 * the delete view to onViewClicked, which empties the input. unbind works only once: it clears the
 * fields and detaches the listener from the delete view kept in personalityLabelDeleteView.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class PersonalityLabelActivity_ViewBinding implements Unbinder {
  private PersonalityLabelActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View personalityLabelDeleteView;

  @UiThread
  public PersonalityLabelActivity_ViewBinding(final PersonalityLabelActivity target, View source) {
    this.target = target;

    View view;
    target.inputPersonalityLabel = Utils.findRequiredViewAsType(source, R.id.input_personality_label, "field 'inputPersonalityLabel'", EditText.class);
    // Throws if the id is missing. The description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.personality_label_delete, "field 'personalityLabelDelete' and method 'onViewClicked'");
    target.personalityLabelDelete = Utils.castView(view, R.id.personality_label_delete, "field 'personalityLabelDelete'", ImageView.class);
    personalityLabelDeleteView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.personalityLabelRecycle = Utils.findRequiredViewAsType(source, R.id.personality_label_recycle, "field 'personalityLabelRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalityLabelActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPersonalityLabel = null;
    target.personalityLabelDelete = null;
    target.personalityLabelRecycle = null;

    // Detaching the listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    personalityLabelDeleteView.setOnClickListener(null);
    personalityLabelDeleteView = null;
  }
}
