package com.dorvira.idlecastle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part of starting the app under Robolectric: the launcher intent, the main looper,
 * and each activity that the app starts, created and stopped as Android does.
 */
public class GameHost {

    private ActivityController<? extends Activity> current;

    /** The app's services, created as Android creates them on a bind (the host's part). */
    public GameHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android calls onServiceDisconnected only when a service dies, not on unbind
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Intent intent = new Intent().setClassName(app, info.name);
            Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, info.name), service.onBind(intent));
        }
    }

    /** Starts the app from its launcher intent; returns the first screen. */
    public Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launcher);
    }

    /** Runs the looper (and the game's background work) until the app starts the next activity; null if none in time. */
    public Activity next(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null)
                return open(started);
            sleep();
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** The current screen goes to the background and stops, as on leaving the app. */
    public void stop() {
        current.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Activity current() {
        return current.get();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> previous = current;
            if (previous != null)
                previous.pause();
            current = Robolectric.buildActivity(type, intent).setup();
            if (previous != null) {
                // An activity started with NO_HISTORY leaves no trace once the user moves on
                if ((previous.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0)
                    previous.get().finish();
                previous.stop();
                if (previous.get().isFinishing())
                    previous.destroy();
            }
            shadowOf(Looper.getMainLooper()).idle();
            return current.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes what the current screen shows (native graphics) to a PNG file. */
    public void screenshot(File file) throws IOException {
        View root = current.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
