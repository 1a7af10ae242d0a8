/*
 * Wires the views of the class-notes evaluation screen into ClassNotesDetailedEvaluateActivity's
 * fields and routes five clickable views to its single onViewClicked(View) handler, using
 * ButterKnife's lookup helpers. The constructor does every lookup against the given root view, so
 * a layout lacking any of these ids fails at construction with an IllegalStateException naming the
 * field. Each clickable view is also kept in a private field here, so that unbind can detach its
 * listener later. unbind may be called only once, and it clears both the activity's view fields
 * and those listeners.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.ui.view.MP3RecordView;
import com.mivorix.ladderplayer.ui.view.MusicSpectrumBar;
import com.mivorix.ladderplayer.R;

public class ClassNotesDetailedEvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how unbind detects a
     * second call.
     */
    private ClassNotesDetailedEvaluateActivity target;

    /**
     * These keep the clicked views only so that unbind can remove the listeners set on them. The
     * back view has no activity field, so backView is its only handle.
     */
    private View classContentSaveView;
    private View recordPlayView;
    private View chooiceClickView;
    private View recordDeleteView;
    private View backView;

    /**
     * Must run on the main thread because it touches views and sets listeners. The first missing
     * or wrongly typed view stops the constructor, leaving the later fields unset and no binding
     * object to unbind.
     */
    @UiThread
    public ClassNotesDetailedEvaluateActivity_ViewBinding(ClassNotesDetailedEvaluateActivity target, View source) {
        this.target = target;

        target.classNotesImg = Utils.findRequiredViewAsType(source, R.id.class_notes_img, "field 'classNotesImg'", CustomShapeImageView.class);
        target.classCategory = Utils.findRequiredViewAsType(source, R.id.class_category, "field 'classCategory'", TextView.class);
        target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
        target.classTime = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'classTime'", TextView.class);
        target.classMoney = Utils.findRequiredViewAsType(source, R.id.class_money, "field 'classMoney'", TextView.class);
        target.classContentEdit = Utils.findRequiredViewAsType(source, R.id.class_content_edit, "field 'classContentEdit'", EditText.class);
        View view;
        // A view that needs both a field and a click handler is first found as a plain View and
        // then cast. A failed cast reports only the field name, while a missing view reports both
        // the field and the method.
        view = Utils.findRequiredView(source, R.id.class_content_save, "field 'classContentSave' and method 'onViewClicked'");
        target.classContentSave = Utils.castView(view, R.id.class_content_save, "field 'classContentSave'", TextView.class);
        classContentSaveView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
        // handled. Every clickable view here forwards to the same onViewClicked(View), so the
        // activity has to branch on v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mp3Record = Utils.findRequiredViewAsType(source, R.id.mp3_record, "field 'mp3Record'", MP3RecordView.class);
        target.recordingCommentsRecord = Utils.findRequiredViewAsType(source, R.id.recording_comments_record, "field 'recordingCommentsRecord'", ImageView.class);
        // Bound as a plain View with no type check, so a view of any class with id line is
        // accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.record_play, "field 'recordPlay' and method 'onViewClicked'");
        target.recordPlay = Utils.castView(view, R.id.record_play, "field 'recordPlay'", ImageView.class);
        recordPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chooice_view, "field 'chooiceView' and method 'onViewClicked'");
        target.chooiceView = Utils.castView(view, R.id.chooice_view, "field 'chooiceView'", MusicSpectrumBar.class);
        chooiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.record_delete, "field 'recordDelete' and method 'onViewClicked'");
        target.recordDelete = Utils.castView(view, R.id.record_delete, "field 'recordDelete'", ImageView.class);
        recordDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recordingCommentsRelative = Utils.findRequiredViewAsType(source, R.id.recording_comments_relative, "field 'recordingCommentsRelative'", RelativeLayout.class);
        target.recordPlayLiner = Utils.findRequiredViewAsType(source, R.id.record_play_liner, "field 'recordPlayLiner'", LinearLayout.class);
        target.iconRecordTime = Utils.findRequiredViewAsType(source, R.id.icon_record_time, "field 'iconRecordTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.student_class_invite_recycler, "field 'mRecyclerView'", RecyclerView.class);
        // The back view is bound only for its click. The description names just the method because
        // the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the target into a local lets the activity's view fields still be nulled after
        // this.target has been reset.
        ClassNotesDetailedEvaluateActivity target = this.target;
        // A repeat call fails here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classNotesImg = null;
        target.classCategory = null;
        target.className = null;
        target.classTime = null;
        target.classMoney = null;
        target.classContentEdit = null;
        target.classContentSave = null;
        target.mp3Record = null;
        target.recordingCommentsRecord = null;
        target.line = null;
        target.recordPlay = null;
        target.chooiceView = null;
        target.recordDelete = null;
        target.recordingCommentsRelative = null;
        target.recordPlayLiner = null;
        target.iconRecordTime = null;
        target.mRecyclerView = null;
        // Each anonymous listener captured the constructor's target parameter, so removing the
        // listeners stops a view that outlives the screen from keeping the activity reachable.
        classContentSaveView.setOnClickListener(null);
        classContentSaveView = null;
        recordPlayView.setOnClickListener(null);
        recordPlayView = null;
        chooiceClickView.setOnClickListener(null);
        chooiceClickView = null;
        recordDeleteView.setOnClickListener(null);
        recordDeleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
