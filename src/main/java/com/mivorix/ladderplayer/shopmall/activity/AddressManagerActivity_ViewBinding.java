/*
 * Connects AddressManagerActivity's annotated fields and its single onViewClicked handler to
 * layout views. The constructor finds each required view by id and assigns it to its field. Seven
 * clickable views get debounced listeners that forward to onViewClicked, which then switches on
 * the view id: right, the three clear buttons, back, the city row and the default row. mCity and
 * mImgDefault are bound only as fields, while the city and default rows are bound only for clicks.
 * unbind nulls every field and detaches every listener; a second call throws.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivorix.ladderplayer.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then refuses to run again.
     */
    private AddressManagerActivity target;

    /**
     * One reference per clickable view, kept so unbind can remove its listener.
     */
    private View viewClearAddress;
    private View viewClearName;
    private View viewClearPhone;
    private View viewLinearCity;
    private View viewRight;
    private View viewLinearDefault;
    private View viewBack;

    @UiThread
    public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // Views that are both a field and a click target are found once as a View, cast for the
        // field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onViewClicked'");
        target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
        viewRight = view;
        // The debounced listener ignores rapid repeat clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_name, "field 'mClearName' and method 'onViewClicked'");
        target.mClearName = Utils.castView(view, R.id.clear_name, "field 'mClearName'", ImageView.class);
        viewClearName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_phone, "field 'mClearPhone' and method 'onViewClicked'");
        target.mClearPhone = Utils.castView(view, R.id.clear_phone, "field 'mClearPhone'", ImageView.class);
        viewClearPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mCity gets no listener; taps reach the handler through the linear_city row instead.
        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_address, "field 'mClearAddress' and method 'onViewClicked'");
        target.mClearAddress = Utils.castView(view, R.id.clear_address, "field 'mClearAddress'", ImageView.class);
        viewClearAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mImgDefault is only a field; the linear_default row's click toggles its selected state.
        target.mImgDefault = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'mImgDefault'", ImageView.class);
        // back, linear_city and linear_default have no fields and are looked up only to attach
        // click listeners.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_city, "method 'onViewClicked'");
        viewLinearCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_default, "method 'onViewClicked'");
        viewLinearDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddressManagerActivity target = this.target;
        // Guards against a second unbind, whose listener detach would otherwise hit the
        // already-null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views.
        target.mTitle = null;
        target.mRight = null;
        target.mEdtName = null;
        target.mClearName = null;
        target.mEdtPhone = null;
        target.mClearPhone = null;
        target.mCity = null;
        target.mEdtAddress = null;
        target.mClearAddress = null;
        target.mImgDefault = null;

        // Every listener captures target, so each one is detached so the views no longer reach the
        // activity.
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewClearName.setOnClickListener(null);
        viewClearName = null;
        viewClearPhone.setOnClickListener(null);
        viewClearPhone = null;
        viewClearAddress.setOnClickListener(null);
        viewClearAddress = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLinearCity.setOnClickListener(null);
        viewLinearCity = null;
        viewLinearDefault.setOnClickListener(null);
        viewLinearDefault = null;
    }
}
