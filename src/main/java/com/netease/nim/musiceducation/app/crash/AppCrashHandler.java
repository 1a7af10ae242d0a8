/*
 * Installs itself as the default uncaught-exception handler. For each crash it writes a new
 * timestamped log in the given folder with the package, the device, the Android release, the
 * thread name and the stack trace. It then passes the same thread and throwable to the handler it
 * replaced.
 */
package com.netease.nim.musiceducation.app.crash;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to a crash-*.log file in the log folder, then hands it on to the
 * handler that was installed before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final File dir;
    private final Thread.UncaughtExceptionHandler previous;

    private AppCrashHandler(Context context, File dir, Thread.UncaughtExceptionHandler previous) {
        // The application context is kept so that an activity passed in is not held for the rest
        // of the process's life.
        this.context = context.getApplicationContext();
        this.dir = dir;
        this.previous = previous;
    }

    public static void init(Context context, String dir) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without unwrapping, a second init would chain the new handler to the old one and every
        // crash would be logged twice. Taking its previous handler keeps one log per crash.
        if (current instanceof AppCrashHandler) {
            current = ((AppCrashHandler) current).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new AppCrashHandler(context, new File(dir), current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        dir.mkdirs();
        // Names have one-second resolution, so two crashes in the same second go to the same file,
        // and the later one overwrites it.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            writer.println("package: " + context.getPackageName());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException ignored) {
            // the crash is still passed on below
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
