package com.mivorix.ladderplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivorix.ladderplayer.activity.common.AgreementActivity;
import com.mivorix.ladderplayer.activity.common.ChooiceIdentityActivity;
import com.mivorix.ladderplayer.activity.common.GuideActivity;
import com.mivorix.ladderplayer.activity.common.LoginRegisterActivity;
import com.mivorix.ladderplayer.activity.common.SplashActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Starts the backend replacement once per test class and drives the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;

    /** One server per sandbox class loader: Constant keeps the base URL it first read. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new BackendServer(0);
            server.start();
            System.setProperty("ladderplayer.server", server.getBaseUrl());
        }
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the given activity has started another one, then starts that one. */
    protected static <T extends Activity> T await(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next.getComponent());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }

    protected static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** First start from the launcher: guide pages, agreement, then the login screen. */
    protected static LoginRegisterActivity startToLogin() {
        GuideActivity guide = follow(launch(), GuideActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.m_banner)).getChildAt(0);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick(); // only the last page leaves the guide
        }
        AgreementActivity agreement = follow(guide, AgreementActivity.class);
        click(agreement, R.id.agreement_agree);
        return follow(agreement, LoginRegisterActivity.class);
    }

    /** Registers a new account through the register page (SMS code from the server's log). */
    protected static UserInfoActivity registerNewUser(String phone, String password) {
        return register(startToLogin(), phone, password);
    }

    protected static UserInfoActivity register(LoginRegisterActivity login, String phone, String password) {
        click(login, R.id.register);
        type(login, R.id.et_username, phone);
        click(login, R.id.tv_code);
        waitFor(() -> server.lastCode(phone) != null);
        type(login, R.id.edt_code, server.lastCode(phone));
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_log_in);
        return await(login, UserInfoActivity.class);
    }

    /** A new student from the launcher to the student main screen (profile skipped). */
    protected static StudentMainActivity loginAsNewStudent(String phone) {
        UserInfoActivity info = registerNewUser(phone, "secret1");
        click(info, R.id.skip);
        ChooiceIdentityActivity identity = follow(info, ChooiceIdentityActivity.class);
        click(identity, R.id.relative_student);
        return follow(identity, StudentMainActivity.class);
    }
}
