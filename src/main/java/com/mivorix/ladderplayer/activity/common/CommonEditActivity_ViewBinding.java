/*
 * Connects CommonEditActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type, assigns it, and
 * wires the save, back and clear views to onViewClicked. unbind reverses this by nulling every
 * field and detaching the three listeners, and it may be called only once.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class CommonEditActivity_ViewBinding implements Unbinder {
    private CommonEditActivity target;

    /**
     * Click sources kept only so unbind can remove their listeners.
     */
    private View viewSave;
    private View viewBack;
    private View viewClearAddress;

    @UiThread
    public CommonEditActivity_ViewBinding(final CommonEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted text names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // The save view is looked up once and then cast, because it is both the mSave field and a
        // click source.
        view = Utils.findRequiredView(source, R.id.right, "field 'mSave' and method 'onViewClicked'");
        target.mSave = Utils.castView(view, R.id.right, "field 'mSave'", TextView.class);
        viewSave = view;
        // The debouncing listener ignores further clicks on any bound view until the main thread
        // has processed the current one, so a quick second tap on save does not call onViewClicked
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBigCouse = Utils.findRequiredViewAsType(source, R.id.big_couse, "field 'mBigCouse'", TextView.class);
        target.mSmallCourse = Utils.findRequiredViewAsType(source, R.id.small_course, "field 'mSmallCourse'", TextView.class);
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
        target.mEdtBPirce = Utils.findRequiredViewAsType(source, R.id.edt_bpirce, "field 'mEdtBPirce'", EditText.class);
        // Cast to TextView to match the type of the field declared in the activity.
        target.mEdtSPirce = Utils.findRequiredViewAsType(source, R.id.edt_spirce, "field 'mEdtSPirce'", TextView.class);
        target.mInputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'mInputAddress'", LinearLayout.class);
        target.mBigClass = Utils.findRequiredViewAsType(source, R.id.big_class, "field 'mBigClass'", LinearLayout.class);
        target.mSmallClass = Utils.findRequiredViewAsType(source, R.id.small_class, "field 'mSmallClass'", LinearLayout.class);
        target.mTagsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'mTagsRecycler'", RecyclerView.class);
        target.mProfessorRecycler = Utils.findRequiredViewAsType(source, R.id.rv_professor, "field 'mProfessorRecycler'", RecyclerView.class);
        target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
        target.inputRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'inputRealName'", EditText.class);
        target.realNameLinear = Utils.findRequiredViewAsType(source, R.id.real_name_linear, "field 'realNameLinear'", LinearLayout.class);
        target.commonLinear = Utils.findRequiredViewAsType(source, R.id.common_linear, "field 'commonLinear'", LinearLayout.class);
        // Back and clear have no field; only their click listeners are attached.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_address, "method 'onViewClicked'");
        viewClearAddress = view;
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
        CommonEditActivity target = this.target;
        // A second call fails, because the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.mTitle = null;
        target.mSave = null;
        target.mBigCouse = null;
        target.mSmallCourse = null;
        target.mEdtAddress = null;
        target.mEdtBPirce = null;
        target.mEdtSPirce = null;
        target.mInputAddress = null;
        target.mBigClass = null;
        target.mSmallClass = null;
        target.mTagsRecycler = null;
        target.mProfessorRecycler = null;
        target.realName = null;
        target.inputRealName = null;
        target.realNameLinear = null;
        target.commonLinear = null;

        // Listeners are detached before the stored view references are released.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClearAddress.setOnClickListener(null);
        viewClearAddress = null;
    }
}
