/*
 * Drives the region screen through a GameHost and the start, tap, idle and shown helpers from
 * CastleScreenTest, and checks results on the player from the Injector. Each test sets gold
 * directly and taps a spot on the castle to open an area. Purchases are measured with spent(),
 * which takes lifetime gold minus held gold, so income ticks between reads cancel out. On-screen
 * numbers are parsed with commas stripped, which relies on the long-number display setting chosen
 * in startWithFarm.
 */
package com.dorvira.idlecastle;

import static com.dorvira.idlecastle.CastleScreenTest.idle;
import static com.dorvira.idlecastle.CastleScreenTest.shown;
import static com.dorvira.idlecastle.CastleScreenTest.start;
import static com.dorvira.idlecastle.CastleScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.views.RegionActivity;
import com.dorvira.idlecastle.views.dialogs.UnlockUpgradeDialog;
import com.dorvira.idlecastle.views.fragments.AreaFragment;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplaySetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The area screen opened from the castle: buying by configuration, stepping between areas, upgrades. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaScreenTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own host.
     */
    private final GameHost host;
    /**
     * Null until startWithFarm runs; every screen helper below reads through it.
     */
    private RegionActivity region;

    public AreaScreenTest() throws Exception {
        host = new GameHost();
    }

    /** A new player with the given gold, amounts shown in full, and farm1 built (as the architect leaves it). */
    private void startWithFarm(int gold) {
        region = start(host);
        // Full numbers are needed so number() can parse the shown text as a plain integer.
        Injector.get().getStateProvider().saveDisplayType(AmountDisplaySetting.LONG_NUMBERS.getSettingCode());
        // Overwrites held gold without touching the lifetime total, so spent() does not start at
        // zero; it is only ever used as a difference.
        player().getPlayerAmounts().put("gold", new Amount(gold));
        // Makes farm1 the second built area, after road, for the arrow steps and the upgrade test.
        part("farm1").setConstructed(true);
    }

    private static PlayerState player() {
        return Injector.get().getPlayerLogic().getPlayer();
    }

    private IUniversePart part(String name) {
        return PartTreeHelpers.findDfs(player(), name);
    }

    /** Gold spent since the start: gold earned minus gold held; the timer's ticks move both alike. */
    private static int spent() {
        // Recomputes until two successive reads agree. A tick landing between reading the lifetime
        // and held amounts would otherwise leave one value a tick ahead of the other.
        int spent;
        do {
            spent = gold(player().getLifetimeAmounts()) - gold(player().getPlayerAmounts());
        } while (spent != gold(player().getLifetimeAmounts()) - gold(player().getPlayerAmounts()));
        return spent;
    }

    private static int gold(AmountSet amounts) {
        // A set without a gold entry counts as zero gold.
        return amounts.containsKey("gold") ? amounts.get("gold").toInteger() : 0;
    }

    private int number(int id) {
        View view = region.findViewById(id);
        // The id names either a TextView itself or a compound view whose amount_main child shows
        // the number.
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(R.id.amount_main);
        // Strips grouping commas, e.g. "3,000,000" parses as 3000000; any other non-digit text
        // makes parseInt throw.
        return Integer.parseInt(text.getText().toString().replace(",", ""));
    }

    private String area() {
        Fragment area = shown(region);
        // Null when the shown fragment is not an AreaFragment, so a following assertEquals fails
        // instead of throwing.
        return area instanceof AreaFragment ? area.getArguments().getString("name") : null;
    }

    @Test
    public void buyConfigurationsSpendShownCostAndArrowsStepBetweenBuiltAreas() {
        startWithFarm(3000000);
        tap(region, 0.5f, 0.85f);
        assertEquals("road", area());

        int count = 0;
        // Selecting each configuration in turn changes the offer; button_buy then buys what is
        // shown.
        for (int button : new int[]{R.id.buy_1, R.id.buy_10, R.id.buy_50, R.id.buy_max}) {
            region.findViewById(button).performClick();
            // Offer and cost are read after the configuration is picked and before buying, so they
            // describe exactly this purchase.
            int offered = number(R.id.buy_count), cost = number(R.id.offer_cost), before = spent();
            int income = player().getIncome("gold").toInteger();
            assertTrue(region.findViewById(R.id.button_buy).isEnabled());
            region.findViewById(R.id.button_buy).performClick();
            // Running total of bought roads, e.g. 1 after buy_1 and 11 after buy_10.
            count += offered;
            // The gold actually spent must equal the cost shown, not just be close to it.
            assertEquals(cost, spent() - before);
            assertEquals(count, part("road").getCount());
            assertEquals(count, number(R.id.element_count));
            // Every purchase must strictly raise gold income.
            assertTrue(player().getIncome("gold").toInteger() > income);
        }

        // What is left after buying the most affordable does not pay for one more
        region.findViewById(R.id.buy_1).performClick();
        assertFalse(region.findViewById(R.id.button_buy).isEnabled());
        int before = spent();
        // performClick runs the listener even on a disabled view, so this checks that the purchase
        // itself refuses, not only the button state.
        region.findViewById(R.id.button_buy).performClick();
        assertEquals(before, spent());
        assertEquals(count, part("road").getCount());

        // Built areas in region order: road, farm1
        region.findViewById(R.id.left_construction).performClick();
        // Lets the fragment switch finish before area() reads the shown fragment.
        idle();
        assertEquals("road", area());
        region.findViewById(R.id.right_construction).performClick();
        idle();
        assertEquals("farm1", area());
        // Right from farm1, the last built area, stays on farm1; the first left press above stayed
        // on road the same way.
        region.findViewById(R.id.right_construction).performClick();
        idle();
        assertEquals("farm1", area());
        region.findViewById(R.id.left_construction).performClick();
        idle();
        assertEquals("road", area());
    }

    /**
     * Expects exactly one offered upgrade, opens it and waits for the dialog to show before
     * returning it.
     */
    private UnlockUpgradeDialog openUpgrade() {
        ViewGroup upgrades = region.findViewById(R.id.upgrades_holder);
        assertEquals(1, upgrades.getChildCount());
        upgrades.getChildAt(0).performClick();
        idle();
        return upgradeDialog();
    }

    /**
     * isAdded skips a dialog that has already been dismissed, so null means no upgrade dialog is
     * open.
     */
    private UnlockUpgradeDialog upgradeDialog() {
        for (Fragment fragment : region.getSupportFragmentManager().getFragments())
            if (fragment instanceof UnlockUpgradeDialog && fragment.isAdded())
                return (UnlockUpgradeDialog) fragment;
        return null;
    }

    @Test
    public void upgradeMultipliesAreaIncomeOnlyWithRequirementsAndGold() {
        // 1000 gold is below the later 800 cost only after the 500 reset, so the first refusal
        // here comes from the farm1 count alone.
        startWithFarm(1000);
        tap(region, 0.2f, 0.15f);
        assertEquals("farm1", area());

        // farm1_fence needs 5 farm1: nothing is spent and the dialog stays
        UnlockUpgradeDialog dialog = openUpgrade();
        int before = spent();
        dialog.getDialog().findViewById(R.id.button_upgrade).performClick();
        idle();
        assertEquals(before, spent());
        assertFalse(part("farm1_fence").getConstructed());
        assertNotNull(upgradeDialog());
        // Closes the refused dialog so a fresh one opens later through openUpgrade.
        dialog.getDialog().findViewById(R.id.button_cancel).performClick();
        idle();

        // Enough gold to buy 10 farm1, meeting the requirement of 5.
        player().getPlayerAmounts().put("gold", new Amount(100000));
        region.findViewById(R.id.buy_10).performClick();
        region.findViewById(R.id.button_buy).performClick();
        assertEquals(10, part("farm1").getCount());

        // It costs 800: with 500 gold nothing is spent
        player().getPlayerAmounts().put("gold", new Amount(500));
        dialog = openUpgrade();
        before = spent();
        dialog.getDialog().findViewById(R.id.button_upgrade).performClick();
        idle();
        assertEquals(before, spent());
        assertFalse(part("farm1_fence").getConstructed());

        player().getPlayerAmounts().put("gold", new Amount(5000));
        before = spent();
        // Records the area's shown income and the player's total gold income before the upgrade so
        // both can be checked for doubling.
        int areaIncome = number(R.id.total_income), income = player().getIncome("gold").toInteger();
        dialog.getDialog().findViewById(R.id.button_upgrade).performClick();
        idle();
        assertEquals(800, spent() - before);
        assertTrue(part("farm1_fence").getConstructed());
        // A successful upgrade closes the dialog, unlike the two refusals above.
        assertNull(upgradeDialog());
        // The upgrade multiplies income by two, both on the area screen and in the player's gold
        // income.
        assertEquals(2 * areaIncome, number(R.id.total_income));
        assertEquals(2 * income, player().getIncome("gold").toInteger());
        // The next upgrade, farm1_barn, is offered now
        assertEquals(1, ((ViewGroup) region.findViewById(R.id.upgrades_holder)).getChildCount());
    }
}
