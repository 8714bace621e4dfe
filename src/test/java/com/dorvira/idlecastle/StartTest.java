/*
 * Checks the app's launch paths under Robolectric: a first run that goes through the tutorial to
 * the region screen, a second run that restores the saved player and skips the tutorial, and a
 * corrupt stored save that leads to a new player. Each test drives a fresh GameHost and checks
 * state through the injector's player logic and state provider.
 */
package com.dorvira.idlecastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.views.InstructionsActivity;
import com.dorvira.idlecastle.views.LoadingActivity;
import com.dorvira.idlecastle.views.RegionActivity;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: launcher, tutorial, region screen, save and restore. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final GameHost host;

    public StartTest() throws Exception {
        host = new GameHost();
    }

    @Test
    public void firstRunGoesThroughTutorialToRegion() {
        assertTrue(host.launch() instanceof LoadingActivity);
        Activity instructions = host.next(5000);
        assertTrue(instructions instanceof InstructionsActivity);
        assertFalse(Injector.get().getStateProvider().readPlayerActive());

        // The tutorial has four pages; after each of the first three clicks next(0) must report no
        // new screen, and only the fourth leads on, after 1000 ms.
        for (int page = 1; page <= 4; page++) {
            assertTrue(instructions.findViewById(R.id.next_button).performClick());
            if (page < 4)
                assertEquals(null, host.next(0));
        }
        Activity region = host.next(1000);
        assertTrue(region instanceof RegionActivity);
        // Finishing the tutorial sends the region screen "region1" as its travel destination and
        // marks the player active.
        assertEquals("region1", region.getIntent().getStringExtra("travelDestination"));
        assertTrue(Injector.get().getStateProvider().readPlayerActive());
    }

    @Test
    public void secondStartGoesStraightToRegionWithSavedPlayer() throws Exception {
        host.launch();
        host.next(5000).findViewById(R.id.skip_button).performClick();
        host.next(1000);
        // The 777 gold set before stop is what the next start must load, and the 1 set after stop
        // must not be, so the save has to be written when the host stops.
        Injector.get().getPlayerLogic().getPlayer().getPlayerAmounts().put("gold", new Amount(777));
        host.stop();
        Injector.get().getPlayerLogic().getPlayer().getPlayerAmounts().put("gold", new Amount(1));

        GameHost secondStart = new GameHost();
        assertTrue(secondStart.launch() instanceof LoadingActivity);
        assertTrue(secondStart.next(5000) instanceof RegionActivity);
        assertEquals(777, Injector.get().getPlayerLogic().getPlayer().getAmount("gold").toInteger());
    }

    @Test
    public void corruptSaveFallsBackToNewPlayer() {
        // Writes an unreadable value under the key the player is stored in; loading must fall back
        // to a new player with 50 gold.
        RuntimeEnvironment.getApplication().getSharedPreferences("CastlePreferences", Context.MODE_PRIVATE)
                .edit().putString("PlayerState", "not a save").commit();
        host.launch();
        host.next(5000);
        PlayerState player = Injector.get().getPlayerLogic().getPlayer();
        assertEquals(50, player.getAmount("gold").toInteger());
    }
}
