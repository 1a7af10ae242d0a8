/*
 * Binds MasterClassActivity's twenty-three view fields from the given root view and attaches
 * debouncing click listeners to fourteen views, each forwarding to the activity's single
 * onViewClicked. Four of the clicked views are also activity fields; they are looked up once and
 * then cast. The other ten exist only to carry a listener. unbind nulls the activity fields, then
 * removes all fourteen listeners through the references this object kept, and throws if run again.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.DRecycleView;
import com.mivorix.ladderplayer.ui.view.RichEditor;
import com.mivorix.ladderplayer.ui.view.WaveProgressBar;

public class MasterClassActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that to refuse a second call.
   */
  private MasterClassActivity target;

  /**
   * Kept only so unbind can detach listeners. Four of these views are also activity fields; the
   * ten action views are listener-only.
   */
  private View mcCourseDateView;

  private View mcIconForkView;

  private View mcCourseTimeView;

  private View mcViewForkView;

  /**
   * Numbered in binding order, not by meaning: 1 is mc_course_category, 2 mc_course_title, 3
   * mc_course_price, 4 mc_course_intro, 5 mc_course_datetime, 6 mc_course_cover, 7
   * mc_video_play_btn, 8 mc_student_minus, 9 mc_student_add and 10 mc_upload_img_new.
   */
  private View mcActionView1;

  private View mcActionView2;

  private View mcActionView3;

  private View mcActionView4;

  private View mcActionView5;

  private View mcActionView6;

  private View mcActionView7;

  private View mcActionView8;

  private View mcActionView9;

  private View mcActionView10;

  /**
   * Must run on the UI thread. Every id below has to exist under the given root view, including
   * the ten action ids the activity switches on.
   */
  @UiThread
  public MasterClassActivity_ViewBinding(MasterClassActivity target, View view) {
    this.target = target;

    // Ids that only fill a field are found and cast in one call; a missing id or a view of another
    // class throws here with the quoted field name.
    target.mNestedScrollView = Utils.findRequiredViewAsType(view, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mcCategoryText = Utils.findRequiredViewAsType(view, R.id.mc_category_text, "field 'mcCategoryText'", TextView.class);
    // mcInputTitle, inputRegistrationAmount and mcNumberEdit must be EditText in the layout, while
    // the other text fields accept any TextView.
    target.mcInputTitle = Utils.findRequiredViewAsType(view, R.id.mc_input_title, "field 'mcInputTitle'", EditText.class);
    target.inputRegistrationAmount = Utils.findRequiredViewAsType(view, R.id.input_registration_amount, "field 'inputRegistrationAmount'", EditText.class);
    target.mcRegistrationPriceText = Utils.findRequiredViewAsType(view, R.id.mc_registration_price_text, "field 'mcRegistrationPriceText'", TextView.class);
    target.mcClosingDateText = Utils.findRequiredViewAsType(view, R.id.mc_closing_date_text, "field 'mcClosingDateText'", TextView.class);
    // Click-bound fields take two steps, so the untyped View can be kept for unbind and the cast
    // one stored in the activity; both refer to the same view.
    View courseDate = Utils.findRequiredView(view, R.id.mc_course_date_text, "field 'mcCourseDateText' and method 'onViewClicked'");
    target.mcCourseDateText = Utils.castView(courseDate, R.id.mc_course_date_text, "field 'mcCourseDateText'", TextView.class);
    mcCourseDateView = courseDate;
    courseDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method with the clicked view, so the
        // activity has to branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mcIconText = Utils.findRequiredViewAsType(view, R.id.mc_icon_text, "field 'mcIconText'", TextView.class);
    target.mcVideoText = Utils.findRequiredViewAsType(view, R.id.mc_video_text, "field 'mcVideoText'", TextView.class);
    // Looks up image_introduction_list, which lacks the mc_ prefix of its neighbours; the view
    // there must be a DRecycleView or the cast fails.
    target.mcImageIntroductionList = Utils.findRequiredViewAsType(view, R.id.image_introduction_list, "field 'mcImageIntroductionList'", DRecycleView.class);
    View iconFork = Utils.findRequiredView(view, R.id.mc_icon_fork, "field 'mcIconFork' and method 'onViewClicked'");
    target.mcIconFork = Utils.castView(iconFork, R.id.mc_icon_fork, "field 'mcIconFork'", ImageView.class);
    mcIconForkView = iconFork;
    iconFork.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mcVideoPlay, at mc_video_play, gets no listener; the listener-bound mc_video_play_btn is a
    // separate id, bound further down.
    target.mcVideoPlay = Utils.findRequiredViewAsType(view, R.id.mc_video_play, "field 'mcVideoPlay'", ImageView.class);
    View courseTime = Utils.findRequiredView(view, R.id.mc_course_time_text, "field 'mcCourseTimeText' and method 'onViewClicked'");
    target.mcCourseTimeText = Utils.castView(courseTime, R.id.mc_course_time_text, "field 'mcCourseTimeText'", TextView.class);
    mcCourseTimeView = courseTime;
    courseTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mcVideoImg = Utils.findRequiredViewAsType(view, R.id.mc_video_img, "field 'mcVideoImg'", ImageView.class);
    View viewFork = Utils.findRequiredView(view, R.id.mc_view_fork, "field 'mcViewFork' and method 'onViewClicked'");
    target.mcViewFork = Utils.castView(viewFork, R.id.mc_view_fork, "field 'mcViewFork'", ImageView.class);
    mcViewForkView = viewFork;
    viewFork.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mcIconImg = Utils.findRequiredViewAsType(view, R.id.mc_icon_img, "field 'mcIconImg'", ImageView.class);
    // mcSubtractImg and mcAdditionImg are fields only; the minus and add listeners sit on
    // mc_student_minus and mc_student_add, which are different ids from these two images.
    target.mcSubtractImg = Utils.findRequiredViewAsType(view, R.id.mc_subtract_img, "field 'mcSubtractImg'", ImageView.class);
    target.mcNumberEdit = Utils.findRequiredViewAsType(view, R.id.mc_number_edit, "field 'mcNumberEdit'", EditText.class);
    target.mcAdditionImg = Utils.findRequiredViewAsType(view, R.id.mc_addition_img, "field 'mcAdditionImg'", ImageView.class);
    // Bound as the custom RichEditor class; a plain view at this id fails the cast.
    target.mcRichEditorNew = Utils.findRequiredViewAsType(view, R.id.mc_rich_editor_new, "field 'mcRichEditorNew'", RichEditor.class);
    target.setTextKey = Utils.findRequiredViewAsType(view, R.id.set_text_key, "field 'setTextKey'", RelativeLayout.class);
    target.mVideoCover = Utils.findRequiredViewAsType(view, R.id.video_cover, "field 'mVideoCover'", ImageView.class);
    // This id is spelled waveProgressBar in camel case, unlike the snake-case ids around it, so a
    // rename in the layout must keep that spelling.
    target.mWaveProgressBar = Utils.findRequiredViewAsType(view, R.id.waveProgressBar, "field 'mWaveProgressBar'", WaveProgressBar.class);
    // The ten action views have no activity field; only the click handler is bound. A
    // new action view needs its own saved reference and a matching detach in unbind.
    mcActionView1 = Utils.findRequiredView(view, R.id.mc_course_category, "method 'onViewClicked'");
    // Action views are stored straight into the holder fields with no cast, since only their
    // listener is needed.
    mcActionView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    mcActionView2 = Utils.findRequiredView(view, R.id.mc_course_title, "method 'onViewClicked'");
    mcActionView2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    mcActionView3 = Utils.findRequiredView(view, R.id.mc_course_price, "method 'onViewClicked'");
    mcActionView3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    mcActionView4 = Utils.findRequiredView(view, R.id.mc_course_intro, "method 'onViewClicked'");
    mcActionView4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    mcActionView5 = Utils.findRequiredView(view, R.id.mc_course_datetime, "method 'onViewClicked'");
    mcActionView5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    mcActionView6 = Utils.findRequiredView(view, R.id.mc_course_cover, "method 'onViewClicked'");
    mcActionView6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    mcActionView7 = Utils.findRequiredView(view, R.id.mc_video_play_btn, "method 'onViewClicked'");
    mcActionView7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    mcActionView8 = Utils.findRequiredView(view, R.id.mc_student_minus, "method 'onViewClicked'");
    mcActionView8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    mcActionView9 = Utils.findRequiredView(view, R.id.mc_student_add, "method 'onViewClicked'");
    mcActionView9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last required id; if any of the ten action ids is absent from the layout, the
    // constructor throws before unbind could ever be called.
    mcActionView10 = Utils.findRequiredView(view, R.id.mc_upload_img_new, "method 'onViewClicked'");
    mcActionView10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaches everything the constructor set up, fields first and then listeners. Adding a
   * click-bound field needs both a field reset and a listener removal here.
   */
  @Override
  @CallSuper
  public void unbind() {
    MasterClassActivity target = this.target;
    // A second call throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three activity fields are reset; the ten action views never had one, so they
    // appear only in the listener block below.
    target.mNestedScrollView = null;
    target.mcCategoryText = null;
    target.mcInputTitle = null;
    target.inputRegistrationAmount = null;
    target.mcRegistrationPriceText = null;
    target.mcClosingDateText = null;
    target.mcCourseDateText = null;
    target.mcIconText = null;
    target.mcVideoText = null;
    target.mcImageIntroductionList = null;
    target.mcIconFork = null;
    target.mcVideoPlay = null;
    target.mcCourseTimeText = null;
    target.mcVideoImg = null;
    target.mcViewFork = null;
    target.mcIconImg = null;
    target.mcSubtractImg = null;
    target.mcNumberEdit = null;
    target.mcAdditionImg = null;
    target.mcRichEditorNew = null;
    target.setTextKey = null;
    target.mVideoCover = null;
    target.mWaveProgressBar = null;

    // Each of the fourteen saved views is non-null here, because the constructor assigned all of
    // them or threw. Removing the listener first drops the view's link back to the activity before
    // the handle is forgotten.
    mcCourseDateView.setOnClickListener(null);
    mcCourseDateView = null;
    mcIconForkView.setOnClickListener(null);
    mcIconForkView = null;
    mcCourseTimeView.setOnClickListener(null);
    mcCourseTimeView = null;
    mcViewForkView.setOnClickListener(null);
    mcViewForkView = null;
    mcActionView1.setOnClickListener(null);
    mcActionView1 = null;
    mcActionView2.setOnClickListener(null);
    mcActionView2 = null;
    mcActionView3.setOnClickListener(null);
    mcActionView3 = null;
    mcActionView4.setOnClickListener(null);
    mcActionView4 = null;
    mcActionView5.setOnClickListener(null);
    mcActionView5 = null;
    mcActionView6.setOnClickListener(null);
    mcActionView6 = null;
    mcActionView7.setOnClickListener(null);
    mcActionView7 = null;
    mcActionView8.setOnClickListener(null);
    mcActionView8 = null;
    mcActionView9.setOnClickListener(null);
    mcActionView9 = null;
    mcActionView10.setOnClickListener(null);
    mcActionView10 = null;
  }
}
