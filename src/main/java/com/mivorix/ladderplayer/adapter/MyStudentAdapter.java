/*
 * Binds one swipeable row in a teacher's student list: name, an optional price line, sex icon and
 * avatar. Each bind creates one MyItemOnClick that holds the row's swipe layout, student and
 * position, and serves three views by id. The row opens StudentMessageActivity through the owning
 * fragment, the message button starts an instant-message chat, and the delete button closes the
 * swipe menu and reports the position to the delete listener.
 */
package com.mivorix.ladderplayer.adapter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivorix.ladderplayer.Entity.StudentMessage;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.teacher.StudentMessageActivity;
import com.mivorix.ladderplayer.fragment.teacher.MyStudentListFragment;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.ui.view.EasySwipeMenuLayout;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.List;

public class MyStudentAdapter extends BaseItemDraggableAdapter<StudentMessage, BaseViewHolder> {

    /**
     * The row-click path launches the detail activity through this fragment's
     * launchActivityWithExtras.
     */
    private MyStudentListFragment fragment;

    public MyStudentAdapter(@Nullable MyStudentListFragment fragment, @Nullable List<StudentMessage> data) {
        super(R.layout.item_my_student, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudentMessage studentMessage) {
        helper.setText(R.id.tv_student_name, studentMessage.getUsername());
        Button button = helper.getView(R.id.btn_message_student);
        TextView tv_student_money = helper.getView(R.id.tv_student_money);

        TextView tv_del = helper.getView(R.id.tv_del);
        EasySwipeMenuLayout esPlayoutSwip = helper.getView(R.id.esPlayout_swip);

        ImageView iv_student_sex = helper.getView(R.id.iv_student_sex);

        // The price line appears only when the one-lesson price is non-empty, and the half-lesson
        // price is then added alongside it. For example, prices 100 and 60 give "1课时·100元 |
        // 0.5课时·60元".
        if (!StringUtils.isEmpty(studentMessage.getBig_money())) {
            tv_student_money.setText(Html.fromHtml("1课时·" + studentMessage.getBig_money() + "元 | 0.5课时·" + studentMessage.getSmall_money() + "元"));
            tv_student_money.setVisibility(View.VISIBLE);
        } else {
            tv_student_money.setVisibility(View.GONE);
        }

        // Sex code 1 gets the selected woman icon; any other value gets the plain icon.
        if (studentMessage.getSex() == 1) {
            iv_student_sex.setImageResource(R.mipmap.icon_woman_selected);
        } else {
            iv_student_sex.setImageResource(R.mipmap.icon_woman);
        }
        CustomShapeImageView custom_avatar = helper.getView(R.id.custom_avatar);
        ImageLoaderUtil.getInstance().loadNormalImage(mContext, studentMessage.getImage(), custom_avatar);

        // The position is captured when the row is bound, so onDelete reports the layout position
        // from that bind, not from the moment of the tap.
        MyItemOnClick onClick = new MyItemOnClick(esPlayoutSwip, studentMessage, helper.getLayoutPosition());

        helper.getView(R.id.rl_layout).setOnClickListener(onClick);
        button.setOnClickListener(onClick);
        tv_del.setOnClickListener(onClick);

    }


    /**
     * One instance per bound row, shared by three views; onClick picks the action by the id of the
     * tapped view.
     */
    private class MyItemOnClick implements View.OnClickListener {

        private EasySwipeMenuLayout esPlayoutSwip;

        private StudentMessage studentMessage;

        private int position;


        public MyItemOnClick(EasySwipeMenuLayout esPlayoutSwip, StudentMessage studentMessage, int position) {
            this.esPlayoutSwip = esPlayoutSwip;
            this.studentMessage = studentMessage;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_layout:

                    Bundle bundle = new Bundle();
                    // Concatenating with "" turns each value into a String for putString; the
                    // whole student object also travels as a Serializable under "student".
                    bundle.putString("id", "" + studentMessage.getFriend_id());
                    bundle.putString("bigMoney", "" + studentMessage.getBig_money());
                    bundle.putString("smallMoney", "" + studentMessage.getSmall_money());
                    bundle.putSerializable("student", studentMessage);
                    fragment.launchActivityWithExtras(mContext, StudentMessageActivity.class, bundle);

                    break;
                case R.id.btn_message_student:
                    // The chat opens only if the student has an image, a username and a referral
                    // code. The referral code is passed to NimUIKit as the chat account; otherwise
                    // a "当前用户不存在" toast is shown.
                    if (studentMessage != null && !StringUtils.isEmpty(studentMessage.getImage()) && !StringUtils.isEmpty(studentMessage.getUsername()) && !StringUtils.isEmpty(studentMessage.getReferral_code())) {
                        NimUIKit.startP2PSession(mContext, studentMessage.getReferral_code());
                    } else {
                        ToastUtils.showShort(mContext, "当前用户不存在");
                    }
                    break;
                case R.id.tv_del:
                    // With no listener the tap does nothing and the menu stays open. Otherwise the
                    // swipe menu is reset before the callback, so the row is closed before the
                    // caller removes it.
                    if (deleteListener != null) {
                        esPlayoutSwip.resetStatus();
                        deleteListener.onDelete(position);
                    }
                    break;
            }
        }
    }


    /**
     * Receives the bound position captured in MyItemOnClick, which the caller can use to remove
     * the item.
     */
    public interface DelOnClockListener {
        void onDelete(int poistion);
    }

    /**
     * Null until setDeleteListener is called; the delete tap checks it first.
     */
    private DelOnClockListener deleteListener;


    public void setDeleteListener(DelOnClockListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
