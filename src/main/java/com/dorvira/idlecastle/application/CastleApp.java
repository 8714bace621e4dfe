/*
 * Sets up process-wide game state when the application starts, and remembers the activity most
 * recently created, started or resumed for ICurrentActivityProvider callers. onCreate installs
 * LeakCanary and registers the ActivityTracker. It then builds the Injector component and copies
 * three things into the static Setup fields: that component, a new EncryptionKeysProvider and the
 * saved music-muted flag. In the LeakCanary analyzer process it stops right after super.onCreate,
 * so Setup stays unfilled there.
 */
package com.dorvira.idlecastle.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.providers.EncryptionKeysProvider;
import com.dorvira.idlesystem.setup.Setup;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * Builds the component, fills Setup and keeps track of the activity in front.
 */
public class CastleApp extends Application implements ICurrentActivityProvider {

    /**
     * Keeps the DISABLED watcher when onCreate returns early in the analyzer process.
     */
    private RefWatcher refWatcher = RefWatcher.DISABLED;
    private Activity currentActivity;

    /**
     * Casts the application context, so any Context of this app works, but a ClassCastException
     * follows if the application is not a CastleApp.
     */
    public static RefWatcher getRefWatcher(Context context) {
        CastleApp application = (CastleApp) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The analyzer process only analyses heap dumps; the app is not set up there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        refWatcher = LeakCanary.install(this);

        registerActivityLifecycleCallbacks(new ActivityTracker());

        // Must run before any Injector.get; the three Setup assignments below all read from the
        // component it builds.
        Injector.initialize(this);
        Setup.dependencyComponent = Injector.get();
        Setup.encryptionKeysProvider = new EncryptionKeysProvider();
        Setup.musicMuted = Injector.get().getStateProvider().readMusicMuted();
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Paused and stopped leave currentActivity as it is, so it can name an activity no longer in
     * front until another one is created, started or resumed.
     */
    private final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the tracked activity is forgotten; another one may already be in front.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
