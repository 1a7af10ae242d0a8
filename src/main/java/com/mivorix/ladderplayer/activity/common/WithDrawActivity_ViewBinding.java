/*
 * Binds WithDrawActivity's views. For each required id, it looks up the view, casts it to the
 * field type and stores it on the activity. For the back, submit and all-amount ids, it also
 * attaches a debouncing listener that forwards to onViewClicked. Those three views are kept for
 * unbind, which nulls the target first so repeat calls do nothing, and then detaches their
 * listeners.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.mivorix.ladderplayer.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithDrawActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind uses it to detect a second call.
     */
    private WithDrawActivity target;

    /**
     * Kept only so unbind can remove these three click listeners.
     */
    private View backView;
    private View withDrawView;
    private View allWithDrawView;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
        this.target = target;
        View view;

        // 返回键 - 返回上级页面
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'mTxtBack' and method 'onViewClicked'");
        target.mTxtBack = Utils.castView(view, R.id.txt_back, "field 'mTxtBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // 标题文本 - 提现
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // 编辑框 - 输入提现金额
        target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'mEdtMoney'", EditText.class);
        // 可提现金额文本
        target.mCanUseMoney = Utils.findRequiredViewAsType(source, R.id.can_use_money, "field 'mCanUseMoney'", TextView.class);

        // 提现 - 发起提现
        view = Utils.findRequiredView(source, R.id.with_daw, "field 'mWithDaw' and method 'onViewClicked'");
        // The submit view is both a field and a click source. The activity's watcher toggles its
        // clickable state to block out-of-range amounts.
        target.mWithDaw = Utils.castView(view, R.id.with_daw, "field 'mWithDaw'", TextView.class);
        withDrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // 全部提现 - 输入当前账户余额
        view = Utils.findRequiredView(source, R.id.all_wd, "field 'mAllWd' and method 'onViewClicked'");
        // The all-amount view is bound the same way, and the watcher disables it together with
        // submit when the amount is out of range.
        target.mAllWd = Utils.castView(view, R.id.all_wd, "field 'mAllWd'", TextView.class);
        allWithDrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // 提示语
        target.mTips = Utils.findRequiredViewAsType(source, R.id.tips_2, "field 'mTips'", TextView.class);
        // 提现金额描述线性布局
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // An early return keeps repeated unbind calls harmless.
        if (target == null) {
            return;
        }
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        withDrawView.setOnClickListener(null);
        withDrawView = null;
        allWithDrawView.setOnClickListener(null);
        allWithDrawView = null;
    }
}
