/*
 * Walks the app from its launcher through login, registration, profile completion and the identity
 * choice to the student main screen, and calls show on each activity reached. show walks the decor
 * view depth-first for visible, non-empty texts and prints them. It then renders the same view to
 * a PNG under target/screens, named from the shared count so the files sort in visit order.
 */
package com.mivorix.ladderplayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivorix.ladderplayer.activity.common.ChooiceIdentityActivity;
import com.mivorix.ladderplayer.activity.common.LoginRegisterActivity;
import com.mivorix.ladderplayer.activity.common.UserInfoActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: the app from its launcher against the backend replacement, as a
 * new student. Prints each screen reached with its visible texts and saves a PNG of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour extends AppTestBase {
    /**
     * Counts the screens shown so far and is incremented before use, so the first file is
     * 01-LoginRegisterActivity.png; %02d keeps the names sorting in order up to 99.
     */
    private int count;

    @Test
    public void tour() throws Exception {
        LoginRegisterActivity login = startToLogin();
        show(login);
        UserInfoActivity info = register(login, "13800000000", "secret1");
        show(info);
        ChooiceIdentityActivity identity = completeProfile(info);
        show(identity);
        click(identity, R.id.relative_student);
        StudentMainActivity main = follow(identity, StudentMainActivity.class);
        waitFor(() -> true);
        show(main);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String name = String.format("%02d-%s", ++count, activity.getClass().getSimpleName());
        System.out.println("SCREEN " + name + ": " + texts);
        // A view that has not been laid out has zero size, and createBitmap rejects a zero width
        // or height, so each side is at least 1 pixel.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Erased to white so that areas the views leave undrawn come out white in the PNG rather
        // than transparent.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped with its whole subtree, so its children's texts are not
        // collected even when they are themselves marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
