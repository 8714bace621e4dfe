/*
 * Drives the game under Robolectric from launch to its region screen, then checks the settings
 * screen, the background music service, the cloud save and score screens reached through the game
 * manager's Google service, and support codes. Each test builds a fresh GameHost and reads stored
 * settings back through the injected state provider. Most tests reach the region screen by
 * skipping the tutorial, click through the fragment container, and idle the main looper so that
 * posted work, such as fragment transactions and sign-in tasks, runs before the asserts.
 */
package com.dorvira.idlecastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvira.idlecastle.application.BackgroundSoundService;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.views.InstructionsActivity;
import com.dorvira.idlecastle.views.RegionActivity;
import com.dorvira.idlecastle.views.fragments.CreditsFragment;
import com.dorvira.idlecastle.views.fragments.SettingsFragment;
import com.dorvira.idlecastle.views.fragments.TravelFragment;
import com.dorvira.idlecastle.views.modules.SoundModule;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.IdleGameManager;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplaySetting;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import se.simbio.encryption.Encryption;

/** Jobs 5-9 of issue 5: settings, credits, music, the Google services and support codes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndServicesTest {

    private final GameHost host;
    /**
     * Taken from Injector.get() when the test object is built; the settings and support-code tests
     * read stored values back through it rather than through the views.
     */
    private final IStateProvider state = Injector.get().getStateProvider();

    /**
     * Without the registered media info the shadow MediaPlayer has no duration for the raw music
     * resource; MediaInfo(5000, 0) gives a 5000 ms track with no preparation delay, the length the
     * looping test idles past.
     */
    public SettingsAndServicesTest() throws Exception {
        host = new GameHost();
        // The host's media: MediaPlayer under Robolectric plays what it is told the track holds
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.music), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /**
     * Launches, lets 5000 ms pass to the tutorial, skips it, and returns the screen reached after
     * another 1000 ms; the cast fails the test if that is not the region screen.
     */
    private RegionActivity region() {
        host.launch();
        host.next(5000).findViewById(R.id.skip_button).performClick();
        return (RegionActivity) host.next(1000);
    }

    @Test
    public void settingsSwitchMusicAndNumbersAndOpenCreditsAndLink() {
        RegionActivity region = region();
        BackgroundSoundService music = region.getSoundModule().soundService;
        assertTrue(music.isPlaying());
        // Reaches settings in two hops: the map button on the region view opens the travel
        // fragment, whose settings button opens the settings fragment, and each hop asserts which
        // fragment the container holds.
        View settings = open(region, R.id.map_button, TravelFragment.class).getView();
        settings = open(region, settings, R.id.settings_button, SettingsFragment.class).getView();

        // The music switch toggles both the service's playback and the stored muted flag, so two
        // clicks must bring both back to their starting values.
        settings.findViewById(R.id.music_switch).performClick();
        assertFalse(music.isPlaying());
        assertTrue(state.readMusicMuted());
        settings.findViewById(R.id.music_switch).performClick();
        assertTrue(music.isPlaying());
        assertFalse(state.readMusicMuted());

        // The first click stores the short-number code and the second the long-number code; the
        // preview read after each must differ, so the two formats must render the same amount
        // differently.
        settings.findViewById(R.id.display_switch).performClick();
        assertEquals(AmountDisplaySetting.SHORT_NUMBERS.getSettingCode(), state.readDisplayType());
        String shortText = preview(settings);
        settings.findViewById(R.id.display_switch).performClick();
        assertEquals(AmountDisplaySetting.LONG_NUMBERS.getSettingCode(), state.readDisplayType());
        assertNotEquals(shortText, preview(settings));

        // The link button must start an ACTION_VIEW activity whose data is the URI from the link
        // string resource; the application shadow records the started intent.
        settings.findViewById(R.id.facebook_url).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(region.getString(R.string.facebook_link)), link.getData());

        View credits = open(region, settings, R.id.credits_button, CreditsFragment.class).getView();
        // The credits text is a Spanned, so the URL is read from its first URLSpan rather than
        // from the visible text.
        Spanned text = (Spanned) ((TextView) credits.findViewById(R.id.inmobile_link)).getText();
        assertEquals("Image : Unsplash", text.toString());
        assertEquals("https://unsplash.com/", text.getSpans(0, text.length(), URLSpan.class)[0].getURL());
        // Each close button must show the fragment it was opened from: credits back to settings,
        // then settings back to travel.
        settings = open(region, credits, R.id.close_button, SettingsFragment.class).getView();
        open(region, settings, R.id.close_button, TravelFragment.class);
    }

    @Test
    public void musicBindsOnScreenStartLoopsAndStaysSilentWhileMuted() {
        host.launch();
        // Stops on the tutorial screen, whose sound module has already bound the service and
        // started playback.
        InstructionsActivity instructions = (InstructionsActivity) host.next(5000);
        SoundModule sound = instructions.getSoundModule();
        BackgroundSoundService music = sound.soundService;
        assertTrue(music.isPlaying());
        music.stopMusic();
        assertFalse(music.isPlaying());
        music.resumeMusic();
        // the 5 s track loops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(music.isPlaying());
        music.pauseMusic();
        assertFalse(music.isPlaying());

        // With the static muted flag set, resumeMusic must leave the player silent, and the next
        // screen must not start it either.
        Setup.musicMuted = true;
        music.resumeMusic();
        assertFalse(music.isPlaying());
        instructions.findViewById(R.id.skip_button).performClick();
        host.next(1000);
        // Leaving the tutorial is expected to unbind one service connection, and stopping the host
        // a second, so the count goes from 1 to 2.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        assertFalse(music.isPlaying());
        host.stop();
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void cloudSaveLoadsBackAndScoresAreSubmitted() throws Exception {
        RegionActivity region = region();
        PlayerState player = Injector.get().getPlayerLogic().getPlayer();
        IGoogleService google = google(region);
        // Sign-in completes through posted tasks, so the looper is idled before isConnected is
        // checked.
        google.login(false);
        idle();
        assertTrue(google.isConnected());

        // The state before saveGame (50 road parts, 777 gold) is what login(true) must load back
        // after the test wipes both to 0 parts and 5 gold.
        player.getUniverse().get("region1").get("road").buyPart(50);
        player.getPlayerAmounts().put("gold", new Amount(777));
        google.saveGame();
        idle();
        player.getUniverse().get("region1").get("road").setCount(0);
        player.getPlayerAmounts().put("gold", new Amount(5));
        google.login(true);
        idle();
        assertEquals(50, player.getUniverse().get("region1").get("road").getCount());
        // the road earns on the game's timer
        assertTrue(player.getAmount("gold").toInteger() >= 777);

        ShadowActivity screen = shadowOf(region);
        // showSavedGames must start the snapshot selection activity for a result; ShadowActivity
        // records that intent.
        google.showSavedGames();
        idle();
        assertEquals("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT", screen.getNextStartedActivityForResult().intent.getAction());

        // The road count is set to 123456 and the host stopped before showHighscores, and the
        // intent's score extra is compared with getScore() read afterwards, so the submitted score
        // must be the player's current one.
        player.getUniverse().get("region1").get("road").setCount(123456);
        host.stop();
        google.showHighscores();
        idle();
        assertEquals((long) player.getScore(), screen.getNextStartedActivityForResult().intent.getLongExtra("com.google.android.gms.games.SCORE", 0));
    }

    @Test
    public void emptyCloudSaveChangesNothing() throws Exception {
        RegionActivity region = region();
        PlayerState player = Injector.get().getPlayerLogic().getPlayer();
        // The cloud holds an empty primary save
        SnapshotsClient cloud = Games.getSnapshotsClient(region, null);
        // Opening the save name with create set to true and committing it unchanged leaves an
        // empty snapshot for login(true) to find.
        Snapshot save = cloud.open("IdleWorldSave", true, 0).getResult().getData();
        cloud.commitAndClose(save, new SnapshotMetadataChange.Builder().build());
        player.getPlayerAmounts().put("gold", new Amount(42));

        google(region).login(true);
        idle();
        assertEquals(42, player.getAmount("gold").toInteger());
        // The injector's player must still equal this one, so loading the empty save neither
        // replaces the player nor resets its 42 gold.
        assertEquals(player, Injector.get().getPlayerLogic().getPlayer());
    }

    @Test
    public void supportCodeGivesMultiplierAndBadCodeNull() {
        // Builds a valid code by encrypting a JSON object with the key, salt and IV the game
        // itself uses, so supportRestore can decrypt it and read the multiplier 3.5.
        String code = Encryption.getDefault(Setup.encryptionKeysProvider.getKey(), Setup.encryptionKeysProvider.getSalt(),
                Setup.encryptionKeysProvider.getIv()).encryptOrNull("{\"multiplier\":3.5}");
        assertEquals(3.5, state.supportRestore(code).multiplier, 1e-9);
        // A string that does not decrypt must yield null rather than a result or an exception.
        assertNull(state.supportRestore("not a code"));
    }

    /** The GoogleService the component handed to the region screen's game manager. */
    private static IGoogleService google(RegionActivity region) throws Exception {
        // Reads IdleGameManager's private googleService field by reflection; renaming that field
        // makes this throw NoSuchFieldException.
        Field field = IdleGameManager.class.getDeclaredField("googleService");
        field.setAccessible(true);
        return (IGoogleService) field.get(region.getGameManager());
    }

    private static Fragment open(RegionActivity region, int buttonId, Class<? extends Fragment> expected) {
        // Searching from the decor view finds the button anywhere in the window.
        return open(region, region.getWindow().getDecorView(), buttonId, expected);
    }

    private static Fragment open(RegionActivity region, View screen, int buttonId, Class<? extends Fragment> expected) {
        // performClick returns true only when a click listener ran; idling afterwards lets the
        // committed fragment transaction execute before the container is read.
        assertTrue(screen.findViewById(buttonId).performClick());
        idle();
        Fragment current = region.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(expected, current.getClass());
        return current;
    }

    private static String preview(View settings) {
        // The preview is a nested amount view, and its main text is the part the display setting
        // formats.
        return ((TextView) settings.findViewById(R.id.amount_preview).findViewById(R.id.amount_main)).getText().toString();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
