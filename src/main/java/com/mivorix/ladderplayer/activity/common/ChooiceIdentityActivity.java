/*
 * Lets the signed-in user pick the student or teacher role and sends them on from there. Each
 * click reads the stored phone number into a UserMsg and writes a role string for that account
 * through UserMsgDao. The student path saves user type 0, builds a token with role 1, opens the
 * student home, posts a WxLoginEvent "finish" and closes this screen. The teacher path branches on
 * the stored certification state: an approved teacher goes to the teacher home, and every other
 * state shows a ConfirmationDialog that leads to the information form or the status page.
 * ChooiceIdentityActivity_ViewBinding fills the view fields and routes both tile clicks here.
 */
package com.mivorix.ladderplayer.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.UserMsg;
import com.mivorix.ladderplayer.Entity.WxLoginEvent;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.activity.teacher.SearchTeacherStartActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.util.EncryptUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.netease.nim.musiceducation.AuthPreferences;
import com.netease.nim.musiceducation.R;

import org.greenrobot.eventbus.EventBus;

public class ChooiceIdentityActivity extends BaseActivity {

    @BindView(R.id.img_student)
    ImageView mImgStudent;
    @BindView(R.id.img_teacher)
    ImageView mImgTeacher;
    @BindView(R.id.relative_teacher)
    RelativeLayout mRelativeTeacher;
    @BindView(R.id.relative_student)
    RelativeLayout mRelativeStudent;
    @BindView(R.id.txt_teacher)
    TextView mTxtTeacher;
    @BindView(R.id.txt_student)
    TextView mTxtStudent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooice_identity;
    }

    @Override
    public void initView() {
        // Both icons start selected, so neither role looks chosen until a click. Each click branch
        // then leaves exactly one icon selected.
        mImgStudent.setSelected(true);
        mImgTeacher.setSelected(true);

    }

    @OnClick({R.id.relative_teacher, R.id.relative_student})
    public void onViewClicked(View view) {
        // The DAO updates are keyed by this value, so the role string is stored against whatever
        // phone number the preferences hold.
        String  phoneNumber = SPUtils.getInstance().getString("userPhone");
        UserMsg userMsg = new UserMsg();
        userMsg.setAccount(phoneNumber);
        switch (view.getId()) {
            case R.id.relative_teacher:
                mImgStudent.setSelected(false);
                mImgTeacher.setSelected(true);
                mRelativeStudent.setSelected(false);
                mRelativeTeacher.setSelected(true);
                userMsg.setIdentity("student");
                UserMsgDao.getInstance(this).update(userMsg.getAccount(),userMsg.getIdentity());
                // The label colours are the reverse of the student branch. Here the student label
                // gets selected_text and the teacher label gets white.
                mTxtStudent.setTextColor(getResources().getColor(R.color.selected_text));
                mTxtTeacher.setTextColor(getResources().getColor(R.color.white));
                // teacher certification state: 0 not submitted, 1 under review, 2 rejected, 3 approved
                int state = SPUtils.getInstance().getInt("state");
                // One dialog object serves every state except approved. Only the sure-button text,
                // the message and the sure action differ by state, and cancel only dismisses.
                ConfirmationDialog dialog = new ConfirmationDialog(this);
                dialog.setDialogTitle("温馨提示");
                dialog.setCancel("朕知道了");
                if (state == 0) {
                    dialog.setSure("开启认证");
                    dialog.setContentVisibity("您还未提交资料开启认证审核哦");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            // This screen is not finished here, so going back from the form
                            // returns to this screen.
                            launchActivity(context, CompleteTeacherInformationActivity.class);
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (state == 1) {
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

                } else if (state == 2) {
                    // For a rejected application the sure button also posts the "finish" event and
                    // closes this screen. In the pending state, by contrast, this screen stays
                    // open.
                    dialog.setSure("去查看");
                    dialog.setContentVisibity("您提交的认证资料审核失败");
                    dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            launchActivity(context, SearchTeacherStartActivity.class);
                            EventBus.getDefault().post(new WxLoginEvent("finish",""));
                            finishCurrent();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (state == 3) {
                    // An approved teacher is launched straight into the teacher home. This screen
                    // stays open and no user type is saved, unlike the student branch. Only here is
                    // the token made with the teacher role (2; the student branch uses 1).
                    RegisterData data = SPUtils.getInstance().getUserInfo();
                    // The token is built from the stored RegisterData id, phone and referral code.
                    // getUserInfo must return a non-null object, or this line throws before any
                    // screen is launched.
                    EncryptUtils.JWTGenerate(data.getId(),data.getPhone(),data.getReferral_code(),2);
                    launchActivity(context, TeacherMainActivity.class);
                    userMsg.setIdentity("teacher");
                    UserMsgDao.getInstance(this).update(userMsg.getAccount(),userMsg.getIdentity());
                } else {
                    // Any state outside 0 to 3 gets the same dialog and target as state 0.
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
            case R.id.relative_student:
                mImgStudent.setSelected(true);
                mImgTeacher.setSelected(false);
                mRelativeStudent.setSelected(true);
                mRelativeTeacher.setSelected(false);
                mTxtStudent.setTextColor(getResources().getColor(R.color.white));
                mTxtTeacher.setTextColor(getResources().getColor(R.color.selected_text));
                userMsg.setIdentity("student");
                // The student home is launched first. The user type, the token and the DAO row are
                // then written on this thread before this screen finishes.
                launchActivity(this, StudentMainActivity.class);
                AuthPreferences.saveUserType(0);
                RegisterData mData = SPUtils.getInstance().getUserInfo();
                EncryptUtils.JWTGenerate(mData.getId(),mData.getPhone(),mData.getReferral_code(),1);
                UserMsgDao.getInstance(this).update(userMsg.getAccount(), userMsg.getIdentity());
                // Posts a WxLoginEvent with action "finish" to any EventBus subscribers, then
                // finishCurrent closes this screen.
                EventBus.getDefault().post(new WxLoginEvent("finish",""));
                finishCurrent();
                break;
        }
    }

    /**
     * This screen needs no extra listeners or data loading, because all input arrives through the
     * two bound tile clicks.
     */
    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData2() {

    }
}
