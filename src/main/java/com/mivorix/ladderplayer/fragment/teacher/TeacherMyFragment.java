/*
 * Renders the teacher's own profile page. On view creation it fills in the name, avatar, sex icon
 * and age from the stored user, shows an upgrade badge when an upgrade is available, and requests
 * the course and income figures; onShow repeats that request each time the page becomes visible.
 * Every tap on the bound views goes through one click handler that opens other screens, and two of
 * those actions are gated on a stored state of 3. A sticky EventBus subscriber, registered in
 * initView and removed in onDestroyView, can reload the profile from the server and toggle a
 * network notice. The profile screen is started with request code 1 so that its result reloads the
 * cached user.
 */
package com.mivorix.ladderplayer.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.EventMessage;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.activity.common.InvitationActivity;
import com.mivorix.ladderplayer.activity.common.MyGradesActivity;
import com.mivorix.ladderplayer.activity.common.NotificationActivity;
import com.mivorix.ladderplayer.activity.common.PersonalityLabelActivity;
import com.mivorix.ladderplayer.activity.common.SetActivity;
import com.mivorix.ladderplayer.activity.common.SignTaskActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.common.WalletActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.AddStudentActivity;
import com.mivorix.ladderplayer.activity.teacher.AllArrangementPlanActivity;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesActivity;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.activity.teacher.MasterCourseActivity;
import com.mivorix.ladderplayer.activity.teacher.MyCourseTimeActivity;
import com.mivorix.ladderplayer.activity.teacher.ReleaseCourse1Activity;
import com.mivorix.ladderplayer.activity.teacher.SearchTeacherStartActivity;
import com.mivorix.ladderplayer.fragment.BaseFragment;
import com.mivorix.ladderplayer.shopmall.activity.ShopMallActivity;
import com.mivorix.ladderplayer.ui.dialog.SettledDialog;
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

/**
 * 老师-我的页面
 */
public class TeacherMyFragment extends BaseFragment {

    /**
     * Notice shown or hidden by setView when an event arrives with tag 6.
     */
    @BindView(R.id.my_notwork)
    TextView              myNotwork;
    @BindView(R.id.my_userImage)
    CustomShapeImageView  myUserImage;
    /*昵称*/
    @BindView(R.id.my_name)
    TextView              myName;
    @BindView(R.id.my_addStudent)
    TextView              myAddStudent;
    @BindView(R.id.my_setting)
    TextView              mySetting;
    @BindView(R.id.my_switch_to)
    TextView              mySwitchTo;
    @BindView(R.id.my_phone)
    TextView              mPhone;
    /**
     * Badge that is visible only when Beta.getUpgradeInfo returned a non-null value at initView
     * time.
     */
    @BindView(R.id.tab_item_red)
    TextView              tabItemRed;
    @BindView(R.id.my_age)
    ImageView             myAge;
    /*已完成课时次数*/
    @BindView(R.id.my_courseNub)
    TextView              myCourseNub;
    /*累计课时费*/
    @BindView(R.id.my_courseMoney)
    TextView              myCourseMoney;
    /**
     * Header layout that serves two purposes: ImmersionBar offsets it for the status bar, and
     * tapping it opens the notification screen.
     */
    @BindView(R.id.mRelativeLayout)
    RelativeLayout        mRelativeLayout;

    /**
     * Cached stored user. It is read in initView and read again after the profile screen returns.
     * loadMemberInfo takes the avatar from its response, not from it.
     */
    private RegisterData userInfo;
    /**
     * Read only in initView to choose the badge visibility; it is not refreshed later.
     */
    private UpgradeInfo  upgradeInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_my_layout;
    }

    public static TeacherMyFragment newInstance() {
        return new TeacherMyFragment();
    }

    @Override
    public void onShow() {
        // Reloads the stats every time the page is shown, in addition to the first load at the end
        // of initView.
        loadCenterStats();
    }

    private void loadCenterStats() {
        // GET with no parameters; the callback receives the raw body as a String, which is parsed
        // by hand below.
        HttpRequest.getInstance().get(Constant.TEACHER_CENTER_DATA, new HashMap(),
                                      new JsonCallback<String>(activity, false) {
                                          @Override
                                          public void onResponse(String response, int id) {
                                              super.onResponse(response, id);
                                              // The reply can come back after unbind has nulled
                                              // the bound views, so the update is dropped in that
                                              // case instead of touching cleared fields.
                                              if (null == myCourseNub || null == myCourseMoney) {
                                                  return;
                                              }
                                              try {
                                                  // A missing key throws JSONException, which is
                                                  // caught here. If completeMonthCourse is present but
                                                  // accumulatedIncome is missing, the first view is
                                                  // updated and the second keeps its old text.
                                                  JSONObject object = new JSONObject(response);
                                                  myCourseNub.setText(
                                                          object.getString("completeMonthCourse"));
                                                  myCourseMoney.setText(
                                                          object.getString("accumulatedIncome"));
                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                              }
                                          }
                                      });
    }

    @Override
    protected void initView() {
        // Registering as a sticky subscriber makes EventBus deliver the last posted sticky
        // EventMessage to setView straight away, so the bound views must already be usable here.
        EventBus.getDefault().register(this);
        ImmersionBar.setTitleBar(getActivity(), mRelativeLayout);
        // The stored user is read without a null check, so a logged-in user must already be saved
        // in SPUtils when this page is built.
        userInfo = SPUtils.getInstance().getUserInfo();
        myName.setText(userInfo.getUsername());
        upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            tabItemRed.setVisibility(View.GONE);
        } else {
            tabItemRed.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtil.getInstance().loadNormalImage(activity, userInfo.getImage(), myUserImage);
        // Only sex 1 picks the boy icon; any other value, including 0, shows the girl icon.
        if (userInfo.getSex() == 1) {
            myAge.setImageResource(R.mipmap.common_boy);
        } else {
            myAge.setImageResource(R.mipmap.common_girl);
        }
        // A non-empty birthday is parsed with the yyyy-MM-dd pattern and suffixed with 岁. An empty
        // birthday gives the text "0岁". The result is written into the mPhone view.
        String ages = !StringUtils.isEmpty(userInfo.getBirthday())
                ? TimeUtils.getAgeFromBirthTime(userInfo.getBirthday(), "yyyy-MM-dd") + "岁"
                : 0 + "岁";
        mPhone.setText(ages);
        loadCenterStats();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and request code 1 is the one used when the profile screen is
        // started from onViewClicked.
        if (resultCode == -1 && requestCode == 1) {
            // The extra defaults to true, so a result that omits "refresh" still reloads the page.
            if (data.getBooleanExtra("refresh", true)) {
                // Repeats the rendering from initView (name, avatar, sex icon, age) from the
                // re-read stored user, so a change to one copy should be mirrored in the other.
                userInfo = SPUtils.getInstance().getUserInfo();
                myName.setText(userInfo.getUsername());
                ImageLoaderUtil.getInstance()
                        .loadNormalImage(activity, userInfo.getImage(), myUserImage);
                if (userInfo.getSex() == 1) {
                    myAge.setImageResource(R.mipmap.common_boy);
                } else {
                    myAge.setImageResource(R.mipmap.common_girl);
                }
                String ages = !StringUtils.isEmpty(userInfo.getBirthday())
                        ? TimeUtils.getAgeFromBirthTime(userInfo.getBirthday(), "yyyy-MM-dd") + "岁"
                        : 0 + "岁";
                mPhone.setText(ages);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when the registration in initView actually took place, and this ties
        // event delivery to the life of the view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Left empty because the data arrives through initView, onShow and the event subscriber.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onFirstHide() {
    }

    @OnClick({R.id.my_switch_to, R.id.my_userInfo, R.id.my_wallet, R.id.my_teacherInfo,
               R.id.my_gradesInfo, R.id.my_addStudent, R.id.my_ReleaseCourse,
               R.id.my_masterCourse, R.id.my_allArrangementPlan, R.id.my_courseSchedule,
               R.id.mRelativeLayout, R.id.my_setting, R.id.my_invitation, R.id.my_nameLayout,
               R.id.shopMall, R.id.do_something, R.id.signTask, R.id.my_personality_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopMall:
                //我的-商城
                launchActivity(activity, ShopMallActivity.class);
                break;
            case R.id.do_something:
                //我的-签到任务
                launchActivity(activity, SignTaskActivity.class);
                break;
            case R.id.signTask:
                //我的-我的成绩
                launchActivity(activity, MyGradesActivity.class);
                break;
            // Both the name row and the profile entry open the same screen with flag 1002, and
            // they use request code 1 so that onActivityResult picks up the edits.
            case R.id.my_nameLayout:
            case R.id.my_userInfo:
                //个人资料
                Bundle userInfo = new Bundle();
                userInfo.putInt("flag", 1002);
                Intent intentUserInfo = new Intent(getActivity(), UserInfoActivity.class);
                intentUserInfo.putExtras(userInfo);
                startActivityForResult(intentUserInfo, 1);
                break;
            case R.id.my_wallet:
                //我的钱包
                launchActivity(context, WalletActivity.class);
                break;
            case R.id.my_teacherInfo:
                //老师信息
                if (SPUtils.getInstance().getInt("state") == 0) {
                    launchActivity(getContext(), CompleteTeacherInformationActivity.class);
                } else {
                    launchActivity(getContext(), SearchTeacherStartActivity.class);
                }
                break;
            case R.id.my_gradesInfo:
                Bundle gradesInfo = new Bundle();
                // Passes "teacher" as the source so the shared notes screen knows which side
                // opened it.
                gradesInfo.putString("source", "teacher");
                launchActivityWithExtras(context, ClassNotesActivity.class, gradesInfo);
                break;
            case R.id.my_addStudent:
                //添加学生
                startActivityIfSettled(AddStudentActivity.class);
                break;
            case R.id.my_ReleaseCourse:
                //发布课程
                startActivityIfSettled(ReleaseCourse1Activity.class);
                break;
            case R.id.my_masterCourse:
                //管理课程
                launchActivity(context, MasterCourseActivity.class);
                break;
            case R.id.my_allArrangementPlan:
                //全部排课计划
                launchActivity(context, AllArrangementPlanActivity.class);
                break;
            case R.id.my_courseSchedule:
                //课程安排
                launchActivity(context, MyCourseTimeActivity.class);
                break;
            // Switching roles starts the student main screen first, then generates a new JWT from
            // the stored id, phone and referral code with argument 1, marks the phone's role as
            // "student" in the local database, and finally finishes the hosting activity.
            case R.id.my_switch_to:
                //切换到学生
                launchActivity(context, StudentMainActivity.class);
                RegisterData userInfos = SPUtils.getInstance().getUserInfo();
                EncryptUtils.JWTGenerate(userInfos.getId(), userInfos.getPhone(),
                                         userInfos.getReferral_code(), 1);
                UserMsgDao instance = UserMsgDao.getInstance(getActivity());
                instance.update(userInfos.getPhone(), "student");
                finishActivity();
                break;
            case R.id.my_invitation:
                //邀请有礼
                launchActivity(context, InvitationActivity.class);
                break;
            case R.id.mRelativeLayout:
                //通知
                launchActivity(context, NotificationActivity.class);
                break;
            case R.id.my_personality_label:
                //个性标签
                launchActivity(context, PersonalityLabelActivity.class);
                break;
            case R.id.my_setting:
                //设置
                launchActivity(context, SetActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sticky, so an event posted before this fragment registered still arrives; it is delivered on
     * the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setView(EventMessage message) {
        if (message != null) {
            // This check runs before the tag test, so a message whose bundle has teacherState 3
            // reloads the profile even when its tag is -1. For example, teacherState 3 with tag -1
            // calls loadMemberInfo and then returns.
            if (null != message.getBundle() && message.getBundle().getInt("teacherState") == 3) {
                loadMemberInfo();
            }
            int tag = message.getTag();
            if (tag == -1) {
                return;
            }
            if (tag == 6) {
                // For tag 6, isChick true makes the notice visible and false hides it; other tags
                // change nothing here.
                myNotwork.setVisibility(message.isChick() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Opens the given screen only when the stored state is 3. Any other state, such as 0, shows
     * SettledDialog instead, and the click does nothing else.
     */
    private void startActivityIfSettled(Class<?> clazz) {
        if (SPUtils.getInstance().getInt("state") == 3) {
            launchActivity(context, clazz);
        } else {
            new SettledDialog(activity).show();
        }
    }

    /**
     * The views are null-checked because the reply can arrive after unbind has cleared them. The
     * avatar is drawn from the response, not from the cached userInfo. The response is saved as
     * the stored user after the views are updated.
     */
    private void loadMemberInfo() {
        // POST with no parameters; the callback receives the body already converted to
        // RegisterData.
        HttpRequest.getInstance().post(Constant.GET_MEMBER_INFO, new HashMap(),
                                       new JsonCallback<RegisterData>(activity, false) {
                                           @Override
                                           public void onResponse(RegisterData response, int id) {
                                               super.onResponse(response, id);
                                               if (null != myName) {
                                                   myName.setText(response.getUsername());
                                               }
                                               if (null != myUserImage) {
                                                   ImageLoaderUtil.getInstance()
                                                           .loadNormalImage(activity,
                                                                            response.getImage(),
                                                                            myUserImage);
                                               }
                                               // Because the stored user is replaced here, later
                                               // reads in onActivityResult and in the role switch
                                               // in onViewClicked see the server copy.
                                               SPUtils.getInstance().setUserInfo(response);
                                           }
                                       });
    }
}
