/*
 * Builds the student "my" page. After the view is bound, initView registers for EventBus events,
 * shows an upgrade red dot when Bugly reports an upgrade, fills name, avatar, sex icon and age
 * from the user info cached in SPUtils, and requests course statistics, which are fetched again on
 * every onShow. Clicks on bound views go through onViewClicked, which mostly opens other
 * activities. The certification entry instead reads the cached review state and either shows a
 * confirmation dialog or switches the app to the teacher main screen and finishes the host. A
 * sticky EventMessage can trigger a member-info reload that rewrites the SPUtils cache before the
 * header is redrawn, and it can toggle the message dot.
 */
package com.mivorix.ladderplayer.fragment.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.EventMessage;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.InvitationActivity;
import com.mivorix.ladderplayer.activity.common.MyGradesActivity;
import com.mivorix.ladderplayer.activity.common.NotificationActivity;
import com.mivorix.ladderplayer.activity.common.PersonalityLabelActivity;
import com.mivorix.ladderplayer.activity.common.SetActivity;
import com.mivorix.ladderplayer.activity.common.SignTaskActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.common.VIPGradesActivity;
import com.mivorix.ladderplayer.activity.common.WalletActivity;
import com.mivorix.ladderplayer.activity.student.ArrangementPlanActivity;
import com.mivorix.ladderplayer.activity.student.CourseTimeActivity;
import com.mivorix.ladderplayer.activity.student.MasterOrderActivity;
import com.mivorix.ladderplayer.activity.student.OrderActivity;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesActivity;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.activity.teacher.SearchTeacherStartActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.fragment.BaseFragment;
import com.mivorix.ladderplayer.shopmall.activity.ShopMallActivity;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.EncryptUtils;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentMyFragment extends BaseFragment {


    @BindView(R.id.img_teacher)
    CustomShapeImageView mImgTeacher;//图片
    @BindView(R.id.txt_name)
    TextView mTxtName;//昵称
    /**
     * Set by refreshUserInfo to the computed age followed by 岁; it is left unchanged when myAge is
     * unbound.
     */
    @BindView(R.id.phone)
    TextView mPhone;//年龄
    /**
     * Serves both as the title bar handed to ImmersionBar and as the click target that opens
     * NotificationActivity.
     */
    @BindView(R.id.linearLayout)
    RelativeLayout mLinearLayout;

    @BindView(R.id.my_notwork)
    TextView myNotwork;//消息提醒
    /**
     * Visibility is decided once in initView from Beta.getUpgradeInfo() and is not re-checked
     * afterwards.
     */
    @BindView(R.id.tab_item_red)
    TextView tabItemRed;//有新版本时的小红点
    @BindView(R.id.my_age)
    ImageView myAge;//性别

    /**
     * Filled from the completeMonthCourse key of the course statistics response.
     */
    @BindView(R.id.my_course_nub)
    TextView myCourseNub;//我的完成的课程数量
    /**
     * Filled from the completeCourse key of the same response.
     */
    @BindView(R.id.my_course_money)
    TextView myCourseMoney;//我的完成的课程金额

    /**
     * Read from SPUtils key "state" on each certification click; values 0 to 3 pick a dialog or
     * the teacher switch, and any other value behaves like 0.
     */
    private int authState;//审核状态
    /**
     * Captured in initView; only whether it is null is used, to choose the red dot's visibility.
     */
    private UpgradeInfo upgradeInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mystudent;
    }

    /**
     * Refetches the course statistics whenever BaseFragment reports the page as shown, so the
     * counts are current after returning to it.
     */
    @Override
    public void onShow() {
        loadTeacherCenterData();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onFirstHide() {

    }

    @Override
    public void loadData() {

    }

    /**
     * 老师中心数据
     */
    private void loadTeacherCenterData() {
        // GET with an empty parameter map; the raw body comes back as a String and is parsed here
        // as a JSON object.
        HttpRequest.getInstance().get(Constant.TEACHER_CENTER_DATA, new HashMap<>(), new JsonCallback<String>(activity, false) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // The response can arrive after unbind has nulled the views, so it is dropped then
                // instead of throwing.
                if (myCourseNub == null || myCourseMoney == null) {
                    return;
                }
                try {
                    // A missing key makes getString throw part way through, so the first count may
                    // update while the second keeps its old text; the exception is only printed.
                    JSONObject jsonObject = new JSONObject(response);
                    myCourseNub.setText(jsonObject.getString("completeMonthCourse"));
                    myCourseMoney.setText(jsonObject.getString("completeCourse"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 会员信息
     */
    private void loadMemberInfo() {
        // POSTs an empty map and receives the body already converted into RegisterData.
        HttpRequest.getInstance().post(Constant.GET_MEMBER_INFO, new HashMap<>(), new JsonCallback<RegisterData>(activity, false) {
            @Override
            public void onResponse(RegisterData response, int id) {
                super.onResponse(response, id);
                // The cache must be written first because refreshUserInfo reads the user back from
                // SPUtils rather than using response.
                SPUtils.getInstance().setUserInfo(response);
                refreshUserInfo();
            }
        });
    }

    @Override
    protected void initView() {

        // Released in onDestroyView. Because setView subscribes as sticky, the last sticky
        // EventMessage is delivered right after this registration.
        EventBus.getDefault().register(this);
        upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            tabItemRed.setVisibility(View.GONE);
        } else {
            tabItemRed.setVisibility(View.VISIBLE);
        }


        // Lets ImmersionBar fit the header view under the status bar.
        ImmersionBar.setTitleBar(getActivity(), mLinearLayout);

        // The header shows cached data at once, and the course counts fill in when the request
        // returns.
        refreshUserInfo();
        loadTeacherCenterData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, which is the code both user-info entries in
        // onViewClicked use.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The default true means a result without the refresh extra still refreshes; only
                // an explicit false skips it.
                if (data.getBooleanExtra("refresh", true)) {
                    refreshUserInfo();
                }
            }
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Reads the cached user on every call, so it shows whatever loadMemberInfo or another
        // screen stored last.
        RegisterData userInfo = SPUtils.getInstance().getUserInfo();
        if (mTxtName != null) {
            mTxtName.setText(userInfo.getUsername());
        }
        if (mImgTeacher != null) {
            ImageLoaderUtil.getInstance().loadCircleImage(getActivity(), userInfo.getImage(), R.drawable.deafult_logo, mImgTeacher);
        }
        // Name and avatar are set independently, but sex and age need both views, so if either is
        // null the rest is skipped.
        if (myAge == null || mPhone == null) {
            return;
        }
        // Sex 1 selects the male icon; every other value, including 0, shows the female icon.
        if (userInfo.getSex() == 1) {
            myAge.setImageResource(R.drawable.xb_man);
        } else {
            myAge.setImageResource(R.drawable.xb_woman);
        }
        // Age stays 0 for an empty birthday, so the text reads 0岁; otherwise TimeUtils parses the
        // birthday with the yyyy-MM-dd pattern.
        int age = 0;
        if (!StringUtils.isEmpty(userInfo.getBirthday())) {
            age = TimeUtils.getAgeFromBirthTime(userInfo.getBirthday(), "yyyy-MM-dd");
        }
        mPhone.setText(age + "岁");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked first so unregister is only called while this fragment is actually subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tab_certification, R.id.wallet, R.id.personality_label, R.id.class_notes, R.id.invitation, R.id.master_order, R.id.settings, R.id.user_info, R.id.linearLayout, R.id.user_info_entry, R.id.order, R.id.sign_task, R.id.course_time, R.id.my_grades, R.id.vip_grades, R.id.shop_mall, R.id.shop_mall_entry, R.id.arrangement_plan})
    public void onViewClicked(View view) {
        // mBundle and mIntent are used only by the two user-info cases.
        Bundle mBundle = new Bundle();
        Intent mIntent;
        switch (view.getId()) {
            case R.id.tab_certification://老师类型
                // The state is read fresh from SPUtils on each click rather than kept from an
                // earlier read.
                authState = SPUtils.getInstance().getInt("state");//审核状态
                // A new dialog is built on each click; each branch sets the confirm label, the
                // text and the callbacks, and its cancel callback dismisses it.
                ConfirmationDialog dialog = new ConfirmationDialog(getActivity());
                dialog.setDialogTitle("温馨提示");
                dialog.setCancel("朕知道了");

                if (authState == 0) {//未提交资料
                    dialog.setSure("开启认证");
                    dialog.setContentVisibity("您还未提交资料开启认证审核哦");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            launchActivity(context, CompleteTeacherInformationActivity.class);
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (authState == 1) {//审核中
                    dialog.setSure("去查看");
                    dialog.setContentVisibity("您提交的认证资料待审核中");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            launchActivity(context, SearchTeacherStartActivity.class);
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (authState == 2) {//驳回
                    dialog.setSure("去查看");
                    dialog.setContentVisibity("您提交的认证资料审核失败");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            launchActivity(context, SearchTeacherStartActivity.class);
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (authState == 3) {//已认证
                    launchActivity(context, TeacherMainActivity.class);
                    RegisterData userInfo = SPUtils.getInstance().getUserInfo();
                    EncryptUtils.JWTGenerate(userInfo.getId(), userInfo.getPhone(), userInfo.getReferral_code(),2);
                    UserMsgDao.getInstance(getActivity()).update(userInfo.getPhone(), "teacher");
                    finishActivity();
                } else {
                    dialog.setSure("开启认证");
                    dialog.setContentVisibity("您还未提交资料开启认证审核哦");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            launchActivity(context, CompleteTeacherInformationActivity.class);
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.class_notes://课堂笔记
                Bundle bundle = new Bundle();
                // Tells ClassNotesActivity that it was opened from the student side.
                bundle.putString("source", "student");
                launchActivityWithExtras(context, ClassNotesActivity.class, bundle);
                break;
            case R.id.settings://设置
                launchActivity(context, SetActivity.class);
                break;
            case R.id.wallet://钱包
                launchActivity(context, WalletActivity.class);
                break;
            case R.id.personality_label://个性标签
                launchActivity(context, PersonalityLabelActivity.class);
                break;
            // The header layout doubles as the notification entry.
            case R.id.linearLayout://消息提醒
                launchActivity(context, NotificationActivity.class);
                break;
            case R.id.order://订单
                launchActivity(context, OrderActivity.class);
                break;
            case R.id.master_order:
                launchActivity(context, MasterOrderActivity.class);
                break;
            case R.id.invitation://邀请

                launchActivity(context, InvitationActivity.class);
                break;
//            个人信息
            case R.id.user_info:
                // Both user-info entries start UserInfoActivity with flag 1002 and request code 1,
                // which onActivityResult matches to refresh the header.
                mBundle.putInt("flag", 1002);
                mIntent = new Intent(getActivity(), UserInfoActivity.class);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, 1);
                break;
            case R.id.user_info_entry:
                mBundle.putInt("flag", 1002);
                mIntent = new Intent(getActivity(), UserInfoActivity.class);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, 1);
                break;
            case R.id.arrangement_plan://排课计划
                launchActivity(getActivity(), ArrangementPlanActivity.class);
                break;
            // The entry and the tab both open ShopMallActivity.
            case R.id.shop_mall_entry://商城入口
                launchActivity(getActivity(), ShopMallActivity.class);
                break;
            case R.id.shop_mall://商城
                launchActivity(getActivity(), ShopMallActivity.class);
                break;
            case R.id.my_grades://我的等级
                launchActivity(activity, MyGradesActivity.class);
                break;
            case R.id.vip_grades://会员等级
                launchActivity(activity, VIPGradesActivity.class);
                break;
            case R.id.sign_task://签到任务
                launchActivity(activity, SignTaskActivity.class);
                break;
            case R.id.course_time://预约排课
                launchActivity(getActivity(), CourseTimeActivity.class);
                break;
        }
    }


    //    消息提醒类
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setView(EventMessage event) {
        // Sticky and on the main thread, so a message posted before this fragment registered still
        // arrives, and the views can be touched directly.
        if (event != null) {
            // The bundle is checked before the tag, so teacherState 3 triggers loadMemberInfo even
            // for tag -1 messages.
            if (event.getBundle() != null) {
                Bundle bundle = event.getBundle();
                int teacherState = bundle.getInt("teacherState");
                if (teacherState == 3) {
                    loadMemberInfo();
                }
            }
            // Tag -1 ends handling; only tag 6 changes the view here, and other tags are ignored.
            int tag = event.getTag();
            if (tag == -1) {
                return;
            }
            if (tag == 6) {//消息提醒小红点
                // isChick true shows the message dot and false hides it.
                if (event.isChick()) {
                    myNotwork.setVisibility(View.VISIBLE);
                } else {
                    myNotwork.setVisibility(View.GONE);
                }
            }
        }
    }
}
