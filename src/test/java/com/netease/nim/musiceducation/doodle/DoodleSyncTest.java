package com.netease.nim.musiceducation.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSManager2;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A stroke and a page flip on the teacher's board reach the student's board over RTS; undoing the stroke clears it there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleSyncTest {
    private static final String SESSION = "doodle-sync-test";
    private final Context context = RuntimeEnvironment.getApplication();
    private int flippedTo;

    @Test
    public void strokeAndFlipReachTheOtherBoard() {
        as("teacher");
        RTSManager2.getInstance().createSession(SESSION, null, ignore());
        RTSManager2.getInstance().joinSession(SESSION, false, ignore());
        idle();
        as("student");
        RTSManager2.getInstance().joinSession(SESSION, false, ignore());
        idle();
        // As in the class activities: the data tunnel feeds TransactionCenter.
        RTSManager2.getInstance().observeReceiveData(SESSION, data -> TransactionCenter.getInstance()
                .onReceive(SESSION, data.getAccount(), new String(data.getData(), 0, data.getLength(), StandardCharsets.UTF_8)), true);

        as("teacher");
        DoodleView teacherBoard = board(Color.RED, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        as("student");
        Bitmap studentStrokes = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        board(Color.BLUE, studentStrokes);

        as("teacher");
        touch(teacherBoard, MotionEvent.ACTION_DOWN, 10);
        touch(teacherBoard, MotionEvent.ACTION_MOVE, 50);
        touch(teacherBoard, MotionEvent.ACTION_UP, 90);
        teacherBoard.sendFlipData("0", 1, 3, 1);
        as("student");
        idle();
        assertNotEquals(0, Color.alpha(studentStrokes.getPixel(50, 50)));
        assertEquals(0, Color.alpha(studentStrokes.getPixel(50, 80)));
        assertEquals(1, flippedTo);

        as("teacher");
        teacherBoard.paintBack();
        as("student");
        idle();
        assertEquals(0, Color.alpha(studentStrokes.getPixel(50, 50)));
    }

    private DoodleView board(int color, Bitmap strokes) {
        DoodleView view = new DoodleView(context, null);
        new FrameLayout(context).addView(view);
        view.init(SESSION, null, DoodleView.Mode.BOTH, color, context, t -> flippedTo = t.getCurrentPageNum());
        view.setViewZoom(100, 100);
        view.setBgBitmap(strokes);
        return view;
    }

    private static <T> RTSCallback<T> ignore() {
        return new RTSCallback<T>() {
            public void onSuccess(T t) {
            }

            public void onFailed(int code) {
            }

            public void onException(Throwable e) {
            }
        };
    }

    private static void touch(DoodleView view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50, 0));
    }

    private void as(String account) {
        NIMClient.init(context, new LoginInfo(account, "token"), null);
        AppCache.setAccount(account);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
