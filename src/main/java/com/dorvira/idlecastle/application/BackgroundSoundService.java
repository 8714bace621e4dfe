package com.dorvira.idlecastle.application;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.dorvira.idlecastle.R;
import com.dorvira.idlesystem.setup.Setup;

/**
 * Bound service that loops the background music. It stays silent while Setup.musicMuted is set.
 */
public class BackgroundSoundService extends Service {

    private final IBinder binder = new ServiceBinder();
    private MediaPlayer player;

    public class ServiceBinder extends Binder {
        public BackgroundSoundService getService() {
            return BackgroundSoundService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void resumeMusic() {
        if (Setup.musicMuted) {
            return;
        }
        if (player == null) {
            // create returns null when the track cannot be prepared.
            player = MediaPlayer.create(this, R.raw.music);
            if (player == null) {
                return;
            }
            player.setLooping(true);
        }
        if (!player.isPlaying()) {
            player.start();
        }
    }

    public void pauseMusic() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Releases the player; a later resumeMusic starts the track again from the beginning.
     */
    public void stopMusic() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void onDestroy() {
        stopMusic();
        super.onDestroy();
    }
}
