/*
 * Robolectric tests that drive the app's start-up, login, registration, profile, identity and
 * password screens against the fake `server` inherited from AppTestBase, reading its last SMS code
 * per phone. Helpers such as `registerNewUser`, `completeProfile`, `loginAsNewStudent`, `follow`,
 * `await` and `waitFor` chain one screen into the next. Each step reads the stored user from
 * SPUtils or the toast to check the outcome. `restart()` separates a session that registers from
 * one that logs in, while the server keeps the accounts. Each test uses a phone number that no
 * other test here uses, so the accounts on the shared server never collide.
 */
package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.function.ToIntFunction;

import com.alibaba.fastjson.JSON;
import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.activity.common.BandingPhoneActivity;
import com.mivorix.ladderplayer.activity.common.ChangePasswordActivity;
import com.mivorix.ladderplayer.activity.common.ChooiceIdentityActivity;
import com.mivorix.ladderplayer.activity.common.ForgetPasswordActivity;
import com.mivorix.ladderplayer.activity.common.GuideActivity;
import com.mivorix.ladderplayer.activity.common.LoginRegisterActivity;
import com.mivorix.ladderplayer.activity.common.NewForgetPasswordActivity;
import com.mivorix.ladderplayer.activity.common.SetActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.common.UserProtocolActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.mivorix.ladderplayer.wxapi.WXEntryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Start, log in, register, profile, identity, password. */
public class LoginJobsTest extends AppTestBase {

    /** The guide's first page shows its image, decoded by Glide as on a phone (native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guidePageShowsItsImage() {
        // `launch()` starts the app and `follow` takes the guide screen it opens.
        GuideActivity guide = follow(launch(), GuideActivity.class);
        // The banner holds its pages as nested groups, so the first page's ImageView is the first
        // child of the banner's first child.
        ImageView page = (ImageView) ((ViewGroup) ((ViewGroup) guide.findViewById(R.id.m_banner)).getChildAt(0)).getChildAt(0);
        // A drawable alone is not enough: only a positive intrinsic width shows that the image was
        // actually decoded and set.
        waitFor(() -> page.getDrawable() != null && page.getDrawable().getIntrinsicWidth() > 0);
    }

    /**
     * The first click finds no WeChat client and shows a toast. The test then delivers a cancelled
     * SendAuth response straight to the WeChat entry screen, as the client would.
     */
    @Test
    public void wechatLoginWithoutWechatAppThenCancelled() {
        LoginRegisterActivity login = startToLogin();
        login.findViewById(R.id.login_wx).performClick();
        assertEquals("很抱歉，您没有安装微信客户端", latestToast());

        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // `wechatAnswers` hands the response to a WXEntryActivity. The cancel code must produce
        // the cancel toast and close that screen at once.
        WXEntryActivity entry = wechatAnswers(cancel);
        assertEquals("登录取消", latestToast());
        assertTrue(entry.isFinishing());
    }

    /** An unknown WeChat account binds a phone under the bind screen's title bar; the login then goes on, with no second WeChat step, where the phone's login lands. */
    @Test
    public void wechatLoginBindsPhoneThenLogsStraightIn() {
        String phone = "13900090021";
        // The account is made complete, with a profile and a student identity, so that after
        // binding the login can go straight to the student home.
        click(completeProfile(registerNewUser(phone, "secret1")), R.id.relative_student);
        restart();
        LoginRegisterActivity login = startToLogin();
        click(login, R.id.login_wx);
        // The WeChat answer carries "wx-" plus the phone, and the server has not bound that answer
        // to any account yet.
        wechatAgrees("wx-" + phone);
        BandingPhoneActivity bind = await(login, BandingPhoneActivity.class);
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.vc_headline_title)).getText().toString());
        assertTrue(bind.findViewById(R.id.vc_back_close_layout).isShown());
        type(bind, R.id.banding_phone_phone, phone);
        click(bind, R.id.banding_phone_get_code);
        waitFor(() -> "发送成功".equals(latestToast()));
        // Picks a code that cannot match. If the server sent "000000", the test types "111111";
        // otherwise it types "000000".
        type(bind, R.id.banding_phone_code, server.lastCode(phone).equals("000000") ? "111111" : "000000");
        click(bind, R.id.banding_phone_submit);
        waitFor(() -> "验证码错误".equals(latestToast()));
        // A wrong code must leave the bind screen open, so the same screen can retry.
        assertFalse(bind.isFinishing());
        type(bind, R.id.banding_phone_code, server.lastCode(phone));
        click(bind, R.id.banding_phone_submit);
        waitFor(bind::isFinishing);
        // `returnTo` hands control back to the login screen after the bind screen closes. The
        // login then continues on its own, with no second WeChat call.
        returnTo(login, bind);
        await(login, StudentMainActivity.class);
        assertEquals(phone, SPUtils.getInstance().getString("userPhone"));
    }

    /**
     * A finished registration leaves a stored login. On the next launch the guide shows its ad
     * countdown and, when it ends, opens the student home without any login screen.
     */
    @Test
    public void storedLoginReturnsAfterStartUpAd() throws Exception {
        ChooiceIdentityActivity identity = completeProfile(registerNewUser("13900090002", "secret1"));
        click(identity, R.id.relative_student);
        // `getNextStartedActivity` removes the intent it returns, so looping until null empties
        // the queue. The later check then sees only what the guide starts.
        while (shadowOf(identity).getNextStartedActivity() != null) {
            // the student main screen of this session; the app now starts again
        }
        GuideActivity guide = follow(launch(), GuideActivity.class);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.m_relative_adver).getVisibility());
        assertEquals("跳过5s", ((TextView) guide.findViewById(R.id.m_txt)).getText().toString());
        // Five seconds of main-looper time run the whole "跳过5s" countdown.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(StudentMainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * One account first logs in with its password, then logs in again through the code tab with a
     * fresh SMS code.
     */
    @Test
    public void loginWithPasswordThenWithSmsCode() {
        registerNewUser("13900090003", "secret1");
        restart();
        UserInfoActivity info = (UserInfoActivity) loginExisting("13900090003", "secret1");
        // An account that never completed its profile lands on the profile screen with flag 1001,
        // the same flag that registration shows.
        assertEquals(1001, info.getIntent().getExtras().getInt("flag"));

        restart();
        LoginRegisterActivity login = startToLogin();
        ((TabLayout) login.findViewById(R.id.tabLayout)).getTabAt(1).select();
        type(login, R.id.login_edtPhone, "13900090003");
        // The registration code is captured before the new request. The wait below can then tell
        // the new code apart from it.
        String registered = server.lastCode("13900090003");
        click(login, R.id.login_getVc);
        waitFor(() -> !registered.equals(server.lastCode("13900090003"))); // the register page left its own 发送成功
        type(login, R.id.login_edtVc, server.lastCode("13900090003"));
        click(login, R.id.login_buttom);
        await(login, UserInfoActivity.class);
        assertEquals("13900090003", SPUtils.getInstance().getString("userPhone"));
    }

    /**
     * Each rejected input is checked in turn, and at the end no screen may have been started.
     */
    @Test
    public void loginRefusesEmptyPhoneWrongPasswordAndEmptyCode() {
        registerNewUser("13900090013", "secret1");
        restart();
        LoginRegisterActivity login = startToLogin();
        // The forget-password link is hidden on the password tab, so it cannot be tapped here.
        assertFalse(login.findViewById(R.id.forgetPassword).isShown()); // 忘记密码 has no action
        TabLayout tabs = login.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        assertFalse(login.findViewById(R.id.login_edtPwd).isShown()); // the code tab hides the password
        click(login, R.id.login_getVc);
        // With the phone field still empty, asking for a code is refused before anything is sent.
        assertEquals("请输入正确的手机号", latestToast());
        tabs.getTabAt(0).select();
        type(login, R.id.login_edtPhone, "13900090013");
        click(login, R.id.login_buttom);
        assertEquals("请输入密码", latestToast());
        type(login, R.id.login_edtPwd, "secret9");
        click(login, R.id.login_buttom);
        // A wrong password reaches the server, so the test waits for the toast instead of
        // asserting it at once.
        waitFor(() -> "密码错误".equals(latestToast()));
        tabs.getTabAt(1).select();
        // The code tab with an empty code field is refused on the device, without a server round
        // trip.
        click(login, R.id.login_buttom);
        assertEquals("请输入验证码", latestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** Clicks the shown view whose text is exactly the given one (dialogs and pickers). */
    /** The register page, reached from the login page; the agreement box starts ticked. */
    private static LoginRegisterActivity registerPage(String phone) {
        // Opens the register form, requests the SMS code and waits for it to be sent, then types
        // password "secret1". The code field is left empty for the caller.
        LoginRegisterActivity login = startToLogin();
        click(login, R.id.register);
        type(login, R.id.et_username, phone);
        click(login, R.id.tv_code);
        waitFor(() -> "发送成功".equals(latestToast()));
        type(login, R.id.et_pwd, "secret1");
        return login;
    }

    /**
     * Tapping the send-code button twice is checked to give one countdown. The agreement link must
     * open the protocol page, and registration then ends on the profile screen.
     */
    @Test
    public void registerAfterReadingProtocol() {
        LoginRegisterActivity login = startToLogin();
        click(login, R.id.register);
        type(login, R.id.et_username, "13900090005");
        // Holding the server's monitor means any server code that synchronizes on it cannot answer
        // the first request before the second tap.
        synchronized (server) { // a second tap before the first code's answer: both are sent
            click(login, R.id.tv_code);
            click(login, R.id.tv_code);
        }
        settle();
        TextView send = login.findViewById(R.id.tv_code);
        // The button reads like "59s". If left is 59, then after 5.5 s it must read "54s". The
        // extra half second lets the fifth tick fire but not a sixth.
        int left = Integer.parseInt(send.getText().toString().replace("s", ""));
        ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
        assertEquals((left - 5) + "s", send.getText().toString()); // still one tick a second
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.tv_agrerement);
        UserProtocolActivity protocol = follow(login, UserProtocolActivity.class);
        WebView page = protocol.findViewById(R.id.web_view);
        // The protocol page loads HTML through loadDataWithBaseURL, so the test waits for that
        // call and then checks its data.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("用户协议"));

        type(login, R.id.edt_code, server.lastCode("13900090005"));
        click(login, R.id.tv_log_in);
        UserInfoActivity info = await(login, UserInfoActivity.class);
        assertEquals(1001, info.getIntent().getExtras().getInt("flag"));
        assertEquals("13900090005", SPUtils.getInstance().getString("userPhone"));
    }

    /**
     * Checks are made in order: empty SMS code, unticked agreement, wrong code, unknown invitation
     * code. A corrected form then registers without a new SMS code.
     */
    @Test
    public void registerRefusesMissingInputUntickedAgreementAndWrongCode() {
        LoginRegisterActivity login = registerPage("13900090015");
        // The SMS code field is still empty from `registerPage`, which gives the empty-input
        // toast.
        click(login, R.id.tv_log_in);
        assertEquals("输入不能为空", latestToast());
        // Same trick as the bind test: the typed value always differs from the code the server
        // sent.
        type(login, R.id.edt_code, "000000".equals(server.lastCode("13900090015")) ? "111111" : "000000");
        // The first tap unticks the agreement that starts ticked. The tap further down ticks it
        // again.
        click(login, R.id.iv_register_agreement);
        click(login, R.id.tv_log_in);
        assertEquals("请先阅读并同意用户协议", latestToast());
        click(login, R.id.iv_register_agreement);
        click(login, R.id.tv_log_in);
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.edt_code, server.lastCode("13900090015"));
        type(login, R.id.edt_inv, "nosuchcode");
        click(login, R.id.tv_log_in);
        waitFor(() -> "邀请码不存在".equals(latestToast()));
        type(login, R.id.edt_inv, ""); // corrected, with the same SMS code
        click(login, R.id.tv_log_in);
        await(login, UserInfoActivity.class);
    }

    /** A new profile goes on with 下一步 to the identity choice; the mine tab's profile edit saves with 保存. */
    @Test
    public void newAccountCompletesProfile() throws Exception {
        // After registration the profile screen's button reads "下一步". An empty name is refused
        // before `completeProfile` fills the form.
        UserInfoActivity info = registerNewUser("13900090006", "secret1");
        assertEquals("下一步", ((TextView) info.findViewById(R.id.btn_commit)).getText().toString());
        click(info, R.id.btn_commit);
        assertEquals("请输入用户名", latestToast());
        ChooiceIdentityActivity identity = completeProfile(info);
        assertNotNull(identity);
        RegisterData saved = SPUtils.getInstance().getUserInfo();
        assertEquals("小林", saved.getUsername());
        assertEquals(2, saved.getSex());
        // Province, city, area and address are joined, to check that each part was stored in its
        // own field.
        assertEquals("广东省广州市天河区天河路1号", saved.getProvince() + saved.getCity() + saved.getArea() + saved.getAddress());
        assertFalse(saved.getUpdateTime().isEmpty());
        // The avatar URL points under the fake server's "files/" path, which shows the image was
        // uploaded and not kept as a local path.
        assertTrue(saved.getImage().startsWith(server.getBaseUrl() + "files/"));

        click(identity, R.id.relative_student);
        StudentMainActivity main = follow(identity, StudentMainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_mine);
        // Idling lets the tab switch show the mine page before its user_info view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.user_info);
        UserInfoActivity edit = follow(main, UserInfoActivity.class);
        assertEquals("保存", ((TextView) edit.findViewById(R.id.btn_commit)).getText().toString());
        type(edit, R.id.input_nick_name, "小林林");
        click(edit, R.id.btn_commit);
        waitFor(edit::isFinishing);
        assertEquals("小林林", SPUtils.getInstance().getUserInfo().getUsername());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /**
     * Choosing teacher before certification only opens a dialog whose button leads to the
     * certification form. Choosing student opens the home screen, closes the identity screen and
     * records the identity locally.
     */
    @Test
    public void identityTeacherAsksForCertificationStudentGoesHome() throws Exception {
        ChooiceIdentityActivity identity = completeProfile(registerNewUser("13900090007", "secret1"));
        click(identity, R.id.relative_teacher);
        assertNotNull(find(dialog(), "您还未提交资料开启认证审核哦"));
        // The token is read as a JWT: its middle, dot-separated part is base64url-decoded and
        // parsed as JSON.
        String claims = new String(Base64.getUrlDecoder().decode(SPUtils.getInstance().getString("token").split("\\.")[1]));
        assertEquals(1, JSON.parseObject(claims).getIntValue("role")); // no teacher's token before certification
        tap(dialog(), "开启认证");
        follow(identity, CompleteTeacherInformationActivity.class);
        click(identity, R.id.relative_student);
        assertEquals(StudentMainActivity.class.getName(),
                shadowOf(identity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(identity.isFinishing());
        // The local user database now maps this phone to "student".
        assertEquals("student", UserMsgDao.getInstance(identity).queryPhone("13900090007"));
    }

    /**
     * Opens the mine tab and then its settings entry. Idling first is needed because the tab
     * content must exist before `settings` can be clicked.
     */
    private static SetActivity settings(StudentMainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_mine);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.settings);
        return follow(main, SetActivity.class);
    }

    /**
     * Changes the password through settings, then resets it through the forgotten-password flow.
     * Success is proven by a fresh login with the final password.
     */
    @Test
    public void changePasswordThenResetForgottenOne() {
        SetActivity set = settings(loginAsNewStudent("13900090053"));
        click(set, R.id.changePassword);
        ChangePasswordActivity change = follow(set, ChangePasswordActivity.class);
        assertFalse(change.findViewById(R.id.change_pass_bt).isEnabled()); // until the fields are filled
        // Draws the button's background into a 1×1 bitmap and returns that pixel. This tests the
        // colour actually drawn, whatever kind of drawable or state list the background is.
        ToIntFunction<View> drawnBackground = v -> {
            Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Drawable d = v.getBackground();
            d.setBounds(0, 0, 1, 1);
            d.draw(new Canvas(b));
            return b.getPixel(0, 0);
        };
        int disabled = drawnBackground.applyAsInt(change.findViewById(R.id.change_pass_bt));
        // Grey means the three channels lie within 16 of each other and red lies between 0x40 and
        // 0xE0, which rules out near-black and near-white. For example, 0xFFCCCCCC passes.
        assertTrue("the disabled button draws grey, not " + Integer.toHexString(disabled), Math.abs(Color.red(disabled) - Color.green(disabled)) < 16
                && Math.abs(Color.green(disabled) - Color.blue(disabled)) < 16 && Color.red(disabled) > 0x40 && Color.red(disabled) < 0xE0);
        type(change, R.id.change_old_password, "secret1");
        type(change, R.id.change_new_pass, "secret2");
        type(change, R.id.change_confirm_pass, "secret2");
        int enabled = drawnBackground.applyAsInt(change.findViewById(R.id.change_pass_bt));
        // Red means a red channel above 0x90 and more than twice both green and blue. For example,
        // 0xFFE53935 has 0xE5 red against 0x39 green and blue.
        assertTrue("the enabled button draws red, not " + Integer.toHexString(enabled), Color.red(enabled) > 0x90 && Color.red(enabled) > 2 * Color.green(enabled)
                && Color.red(enabled) > 2 * Color.blue(enabled));
        click(change, R.id.change_pass_bt);
        waitFor(change::isFinishing);
        assertEquals("修改密码成功", latestToast());

        click(set, R.id.changePassword);
        change = follow(set, ChangePasswordActivity.class);
        click(change, R.id.change_forget_password);
        ForgetPasswordActivity forget = follow(change, ForgetPasswordActivity.class);
        click(forget, R.id.change_pas_get_vc);
        waitFor(() -> "发送成功".equals(latestToast()));
        // Empties the queue of started screens so the `await` below finds the reset screen and not
        // an earlier intent.
        while (shadowOf(forget).getNextStartedActivity() != null) {
            // the main screen's permission request, answered by nobody here
        }
        type(forget, R.id.change_pas_verify_code, server.lastCode("13900090053"));
        click(forget, R.id.change_pas_next_step);
        NewForgetPasswordActivity reset = await(forget, NewForgetPasswordActivity.class);
        assertFalse(reset.findViewById(R.id.update_acknowledge_btn).isEnabled());
        type(reset, R.id.input_new_password, "secret3");
        type(reset, R.id.input_confirm_password, "secret3");
        click(reset, R.id.update_acknowledge_btn);
        waitFor(reset::isFinishing);
        assertEquals("新密码设置成功", latestToast());
        restart();
        // The reset password logs in, and because this account already chose student, the login
        // lands on the student home.
        assertTrue(loginExisting("13900090053", "secret3") instanceof StudentMainActivity);
    }

    /**
     * Mismatched and unchanged new passwords are refused on the device. A wrong current password
     * and a wrong SMS code are refused by the server, and neither screen closes.
     */
    @Test
    public void passwordChangeRefusesUnequalUnchangedWrongCurrentAndWrongCode() {
        SetActivity set = settings(loginAsNewStudent("13900090063"));
        click(set, R.id.changePassword);
        ChangePasswordActivity change = follow(set, ChangePasswordActivity.class);
        type(change, R.id.change_old_password, "secret1");
        type(change, R.id.change_new_pass, "secret2");
        type(change, R.id.change_confirm_pass, "secret3");
        click(change, R.id.change_pass_bt);
        assertEquals("新密码和确认密码不一致，请重新输入", latestToast());
        type(change, R.id.change_new_pass, "secret1");
        type(change, R.id.change_confirm_pass, "secret1");
        click(change, R.id.change_pass_bt);
        assertEquals("新密码和当前密码一致，请重新输入", latestToast());
        type(change, R.id.change_old_password, "secret0");
        type(change, R.id.change_new_pass, "secret2");
        type(change, R.id.change_confirm_pass, "secret2");
        click(change, R.id.change_pass_bt);
        waitFor(() -> "原密码错误".equals(latestToast()));
        assertFalse(change.isFinishing());

        click(change, R.id.change_forget_password);
        ForgetPasswordActivity forget = follow(change, ForgetPasswordActivity.class);
        click(forget, R.id.change_pas_get_vc);
        waitFor(() -> "发送成功".equals(latestToast()));
        type(forget, R.id.change_pas_verify_code, "000000".equals(server.lastCode("13900090063")) ? "111111" : "000000");
        click(forget, R.id.change_pas_next_step);
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(forget.isFinishing());
    }

    /** The user leaves the app: every started screen (the fixtures keep no controllers) gets onPause and onStop. */
    private static void toBackground() {
        // Only screens in the RESUMED stage are paused and stopped, so a screen that is already
        // stopped is not stopped twice.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        }
    }

    /**
     * Brings one screen back in Android's order for a stopped activity: restart, then start, then
     * resume.
     */
    private static void toForeground(Activity top) {
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(top);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(top);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(top);
    }

    /**
     * A return right away starts nothing. A return after more than ten seconds away opens the
     * guide with its five-second ad, which then closes itself.
     */
    @Test
    public void returnFromBackgroundAfterTenSecondsShowsGuide() throws Exception {
        StudentMainActivity main = loginAsNewStudent("13901010001");
        // Empties earlier started intents, so the null check after the quick return sees only what
        // resuming started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started on the way that the test did not open
        }
        toBackground();
        toForeground(main); // back at once
        assertNull(shadowOf(main).peekNextStartedActivity());

        toBackground();
        // The sleep waits 200 ms past ten seconds, so the elapsed time lands clearly over the
        // limit.
        Thread.sleep(10200); // MyApplication reads System.currentTimeMillis, which Robolectric leaves alone in app classes
        toForeground(main);
        GuideActivity guide = follow(main, GuideActivity.class);
        assertEquals("跳过5s", ((TextView) guide.findViewById(R.id.m_txt)).getText().toString());
        // Running the five-second countdown must finish the guide, which returns the user to the
        // screen they left.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(guide.isFinishing());
    }
}
