/*
 * Contract for persisting the player's state and small settings. IdleStateProvider implements it
 * over ISharedPreferences, with a local save and restore, cloud and support restores from
 * encrypted strings, and keyed flags such as music muted, display type and season.
 */
package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.SupportModel;
import com.dorvira.idlesystem.domain.core.PlayerState;

public interface IStateProvider {
    <T extends PlayerState> String savePlayerState(T state, boolean milestoneData);

    PlayerState restorePlayerState(PlayerState blankState);

    void savePlayerActive(boolean active);

    boolean readPlayerActive();

    void saveMusicMuted(boolean musicMuted);

    boolean readMusicMuted();

    void saveDisplayType(int displayType);

    int readDisplayType();

    void savePlayerSeason(int season);

    int readPlayerSeason();

    /**
     * In IdleStateProvider this is true when the stored season is behind the current one.
     */
    boolean checkPlayerOutdatedSeason();

    void savePlayerStateInCloud(boolean inCloud);

    boolean readPlayerStateInCloud();

    void saveBlackHoleNotifier(boolean notifier);

    boolean readBlackHoleNotifier();

    <T extends PlayerState> T cloudRestore(T blankState, String gameCode);

    <T extends PlayerState> String getSaveString(T state, boolean milestoneData);

    SupportModel supportRestore(String playerState);
}
