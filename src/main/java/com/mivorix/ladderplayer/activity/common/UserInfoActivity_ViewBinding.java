/*
 * Wires the user-info layout to UserInfoActivity. The constructor looks up each required view in
 * the source hierarchy and stores nine of them in the activity's fields. It attaches debounced
 * click listeners to eight views, and each listener passes the clicked view to the activity's
 * single onViewClicked(View). The views that carry listeners are also kept here so unbind can
 * detach them. The constructor must run on the UI thread after the layout is inflated, and unbind
 * may run once; a second call throws.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.ui.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private UserInfoActivity target;

    /**
     * These views carry click listeners and are kept only so unbind can remove those listeners.
     * The field names do not decide which view each holds: nickNameClickView, birthdayClickView
     * and cityClickView receive the birthday, city and address layouts below.
     */
    private View skipView;
    private View sexView;
    private View commitView;
    private View backView;
    private View imgClickView;
    private View nickNameClickView;
    private View birthdayClickView;
    private View cityClickView;

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
        // message, if the id is absent from source or the view is not of the given class. A layout
        // missing any of these ids therefore fails at bind time rather than later.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // skip is both a field and a click target, so it is looked up once as a plain View, then
        // cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onViewClicked'");
        target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
        skipView = view;
        // Every listener here passes the clicked view itself, so the activity tells the clicks
        // apart by the view's id. DebouncingOnClickListener drops clicks on any debounced view
        // until the re-enable step it posts has run, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", CircleImageView.class);
        target.mInputNickName = Utils.findRequiredViewAsType(source, R.id.input_nick_name, "field 'mInputNickName'", TextView.class);
        target.mInputBirthday = Utils.findRequiredViewAsType(source, R.id.input_birthday, "field 'mInputBirthday'", TextView.class);
        target.mInputCity = Utils.findRequiredViewAsType(source, R.id.input_city, "field 'mInputCity'", TextView.class);
        target.mInputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'mInputAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_sex, "field 'mTxtSex' and method 'onViewClicked'");
        target.mTxtSex = Utils.castView(view, R.id.txt_sex, "field 'mTxtSex'", TextView.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The back text and the layout rows below are click targets only; no activity field
        // receives them.
        view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_portrait_layout, "method 'onViewClicked'");
        imgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_birthday_layout, "method 'onViewClicked'");
        nickNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_city_layout, "method 'onViewClicked'");
        birthdayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_address_layout, "method 'onViewClicked'");
        cityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The target is copied to a local and the field is nulled first, so a second unbind call
        // hits the check below and throws instead of clearing again.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the view tree. Activity code
        // that touches them after unbind gets null.
        target.mTitle = null;
        target.mSkip = null;
        target.mImg = null;
        target.mInputNickName = null;
        target.mInputBirthday = null;
        target.mInputCity = null;
        target.mInputAddress = null;
        target.mTxtSex = null;
        target.mBtnCommit = null;

        // Each anonymous listener captures target, so removing the listeners stops a view that
        // outlives the binding from keeping the activity reachable.
        skipView.setOnClickListener(null);
        skipView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        backView.setOnClickListener(null);
        backView = null;
        imgClickView.setOnClickListener(null);
        imgClickView = null;
        nickNameClickView.setOnClickListener(null);
        nickNameClickView = null;
        birthdayClickView.setOnClickListener(null);
        birthdayClickView = null;
        cityClickView.setOnClickListener(null);
        cityClickView = null;
    }
}
