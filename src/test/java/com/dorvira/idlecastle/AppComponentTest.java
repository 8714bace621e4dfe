/*
 * Runs under Robolectric with the real CastleApp, so its onCreate has already built the Injector
 * component and filled Setup before the test body runs. The test restores the player through the
 * component's player logic. It then checks the universe that results: three top-level parts,
 * region1 and its road already constructed, and some gold on hand.
 */
package com.dorvira.idlecastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvira.idlecastle.application.CastleApp;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.setup.Setup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void componentHandsOutPlayerBuiltFromRawData() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CastleApp);
        assertEquals(Injector.get(), Setup.dependencyComponent);

        Injector.get().getPlayerLogic().restorePlayer();
        PlayerState player = Injector.get().getPlayerLogic().getPlayer();

        IUniversePart region1 = player.getUniverse().get("region1");
        assertEquals(3, player.getUniverse().getSubParts().size());
        assertTrue(region1.getConstructed());
        assertTrue(region1.get("road").getConstructed());
        // Asking only for more than zero keeps the test independent of the exact starting gold.
        assertTrue(player.getAmount("gold").isBiggerThan(new com.dorvira.idlesystem.domain.amount.Amount(0)));
    }
}
