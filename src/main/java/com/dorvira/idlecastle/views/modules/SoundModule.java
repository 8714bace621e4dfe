/*
 * Binds an activity to BackgroundSoundService and switches its music between paused and playing.
 * Each switch keeps the static Setup.musicMuted flag and the saved state provider value in step.
 * soundService is set only after the connection callback fires, and until then toggleMusic does
 * nothing and saves nothing.
 */
package com.dorvira.idlecastle.views.modules;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.ImageButton;

import com.dorvira.idlecastle.application.BackgroundSoundService;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.setup.Setup;

public class SoundModule {
    public BackgroundSoundService soundService;
    IStateProvider stateProvider;
    /**
     * One connection object serves both bindService and unbindService, which is how the platform
     * pairs the two calls.
     */
    private ServiceConnection soundConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder binder) {
            // When the connection is made, music resumes at once.
            soundService = ((BackgroundSoundService.ServiceBinder) binder).getService();
            soundService.resumeMusic();
        }

        public void onServiceDisconnected(ComponentName name) {
            soundService.stopMusic();
            soundService = null;
        }

    };

    public SoundModule(IStateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    public void bindSoundService(Activity activity) {
        activity.bindService(new Intent(activity,
                BackgroundSoundService.class), soundConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindSoundService(Activity activity) {
        activity.unbindService(soundConnection);
    }

    public void toggleMusic(Context context, ImageButton muteButton) {
        if (soundService != null) {

            if (soundService.isPlaying()) {

                // A playing service means this call mutes. The flag is set before saving, so the
                // stored value matches the new state.
                Setup.musicMuted = true;
                soundService.pauseMusic();

            } else {
                Setup.musicMuted = false;
                soundService.resumeMusic();

            }
            stateProvider.saveMusicMuted(Setup.musicMuted);
        }

    }
}
