/*
 * Drives the region activity's architect, warehouse, idle income dialog, milestones, back
 * navigation and periodic saving, with each test starting the app through GameHost. Helpers read
 * and change the player held by the injector, find universe parts anywhere in the tree by name,
 * and build areas and farms before recalculating income. startAway writes a save dated some
 * seconds back while the instructions screen is up, so the region activity started after skipping
 * finds offline time to credit. This class runs without native graphics mode and switches
 * animations off in its constructor.
 */
package com.dorvira.idlecastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.views.RegionActivity;
import com.dorvira.idlecastle.views.dialogs.IdleIncomeDialog;
import com.dorvira.idlecastle.views.fragments.ArchitectFragment;
import com.dorvira.idlecastle.views.fragments.EmptyFragment;
import com.dorvira.idlecastle.views.fragments.MilestonesFragment;
import com.dorvira.idlecastle.views.fragments.RegionUnlockFragment;
import com.dorvira.idlecastle.views.fragments.SummaryFragment;
import com.dorvira.idlecastle.views.fragments.TravelFragment;
import com.dorvira.idlesystem.domain.Constants;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.ITimeTaskCallback;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The region screen's architect, warehouse, idle income, milestones, navigation and saving. */
@RunWith(RobolectricTestRunner.class)
public class RegionJobsTest {

    /**
     * The host is made per test instance, so each test binds the app's services afresh before
     * launching.
     */
    private final GameHost host;
    private RegionActivity region;

    public RegionJobsTest() throws Exception {
        host = new GameHost();
        // Animations off, as with the developer setting: the clicker's confetti never ends
        ValueAnimator.setDurationScale(0);
    }

    private void openRegion() {
        host.launch();
        host.next(5000).findViewById(R.id.skip_button).performClick();
        // Launch returns the first screen. The instructions screen follows within five seconds,
        // and skipping it starts the region activity within one second.
        region = (RegionActivity) host.next(1000);
    }

    private static PlayerState player() {
        return Injector.get().getPlayerLogic().getPlayer();
    }

    private static IUniversePart part(String name) {
        // Searches the whole part tree depth first by name, so areas such as farm1 or mill1 are
        // found without naming their region.
        return PartTreeHelpers.findDfs(Injector.get().getPlayerLogic(), name);
    }

    private static double gold() {
        return player().getAmount("gold").toDouble();
    }

    private static double income() {
        return player().getIncome("gold").toDouble();
    }

    /** Gives the player built areas that earn gold. */
    private static void build(int farms, String... areas) {
        for (String area : areas)
            part(area).setConstructed(true);
        part("farm1").setCount(farms);
        // Areas are marked constructed without paying, and farm1's count is set outright. Income
        // is recalculated afterwards so getIncome reflects the new parts.
        player().calculateIncome();
    }

    private void click(int id) {
        assertTrue(region.findViewById(id).performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // Reads the current fragment from the activity's navigator rather than from the fragment
        // container.
        return region.getFlowr().getCurrentFragment();
    }

    /** The first start after a save written some seconds ago (the tutorial leaves no time running). */
    private double startAway(int seconds) {
        host.launch();
        Activity instructions = host.next(5000);
        build(10, "farm1");
        Calendar saved = Calendar.getInstance();
        saved.add(Calendar.SECOND, -seconds);
        // The save has to be written after launch has created the game state and before the skip
        // starts the region activity that reads it. Its date is moved back by the given number of
        // seconds.
        player().setSaveDate(saved);
        Injector.get().getStateProvider().savePlayerState(player(), true);
        instructions.findViewById(R.id.skip_button).performClick();
        region = (RegionActivity) host.next(1000);
        // This is the income of the saved state, read after the region activity has started.
        return income();
    }

    private IdleIncomeDialog idleDialog() {
        // Only a dialog still added counts, so a dismissed idle income dialog reads as null.
        for (Fragment f : region.getSupportFragmentManager().getFragments())
            if (f instanceof IdleIncomeDialog && f.isAdded())
                return (IdleIncomeDialog) f;
        return null;
    }

    private static void assertNear(double expected, double actual, double tolerance) {
        // The tolerance is absolute, and both values appear in the failure message.
        assertTrue(expected + " ~ " + actual, Math.abs(expected - actual) <= tolerance);
    }

    @Test
    public void architectBuildsAreaOnlyWithGoldAndRequirementsThenOpensRegionUnlocks() {
        openRegion();
        click(R.id.construction_button);
        View architect = shown().getView();
        ListView list = architect.findViewById(R.id.constructions_list);
        View construct = architect.findViewById(R.id.construct_button);
        assertEquals(3, list.getAdapter().getCount());

        // 50 gold: farm1 (100) stays out of reach
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The button is disabled, and even a forced click builds nothing and takes no gold.
        assertFalse(construct.isEnabled());
        construct.performClick();
        assertFalse(part("farm1").getConstructed());
        assertEquals(50, gold(), 0);

        // mill1 needs 5 farms, whatever the gold
        player().getPlayerAmounts().put("gold", new Amount(100000));
        list.performItemClick(list.getChildAt(1), 1, 0);
        // Even with 100000 gold, mill1's farm requirement keeps the button disabled and a forced
        // click does nothing.
        assertFalse(construct.isEnabled());
        construct.performClick();
        assertFalse(part("mill1").getConstructed());
        assertEquals(100000, gold(), 0);

        player().getPlayerAmounts().put("gold", new Amount(1000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(construct.isEnabled());
        construct.performClick();
        idle();
        assertTrue(part("farm1").getConstructed());
        assertEquals(0, part("farm1").getCount());
        // With 1000 gold, farm1 is built for 100, leaving 900, with no farms bought yet. The list
        // shrinks from three entries to two.
        assertEquals(900, gold(), 0);
        assertEquals(2, list.getAdapter().getCount());

        // all built: the list gives way to the region unlocks
        build(0, "mill1", "tower1");
        // Going home and back reopens the architect, so it is rebuilt with every area constructed.
        click(R.id.home_button);
        click(R.id.construction_button);
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.unlock_navigation).getVisibility());
        assertTrue(shown().getView().findViewById(R.id.region_unlocks_button).performClick());
        idle();
        assertTrue(shown() instanceof RegionUnlockFragment);
        // The unlock screen hides the upper panel. Closing it returns to the architect and shows
        // the panel again.
        assertEquals(View.GONE, region.findViewById(R.id.upper_panel).getVisibility());
        assertTrue(shown().getView().findViewById(R.id.close_button).performClick());
        idle();
        assertTrue(shown() instanceof ArchitectFragment);
        assertEquals(View.VISIBLE, region.findViewById(R.id.upper_panel).getVisibility());
    }

    @Test
    public void warehouseClickerAddsGoldAndTimeWarpDoublesIncomeForAnHour() {
        openRegion();
        click(R.id.warehouse_button);
        View summary = shown().getView();
        assertTrue(shown() instanceof SummaryFragment);
        assertEquals("50", ((TextView) summary.findViewById(R.id.resource_amount).findViewById(R.id.amount_main)).getText().toString());

        View clicker = summary.findViewById(R.id.resource_animation_view);
        clicker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        clicker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // One tap on the clicker adds one gold: 50 becomes 51.
        assertEquals(51, gold(), 0);

        build(10, "farm1");
        double before = income();
        View speedup = summary.findViewById(R.id.speedup_button);
        assertTrue(speedup.isEnabled());
        speedup.performClick();
        // tapped again while the ad shows: none is loaded
        speedup.performClick();
        // The second tap only shows this toast. Idling afterwards lets the boost from the first
        // tap take effect.
        assertEquals("Bankers are exhausted, more boosts coming later", ShadowToast.getTextOfLatestToast());
        idle();
        // Income doubles, checked with a relative tolerance, and a one-hour warp starts. Remaining
        // seconds lie above 3590 and at most 3600, and the label reads 1:00:00 or 0:59:ss
        // depending on whether a second has passed.
        assertNear(2 * before, income(), 1e-6 * before);
        int remaining = part("region1").getWarpModel().getRemainingWarpSeconds();
        assertTrue(remaining > 3590 && remaining <= 3600);
        assertTrue(((TextView) summary.findViewById(R.id.remaining_boost)).getText().toString().matches("x2 (1:00:00|0:59:\\d\\d)"));
    }

    @Test
    public void idleIncomeDialogShowsCreditAndDoubleAddsItAgain() {
        double income = startAway(600);
        IdleIncomeDialog dialog = idleDialog();
        assertTrue(dialog != null);
        double credited = gold() - 50;
        // The credit is expected to be 0.3 × seconds away × income. The upper bound allows five
        // more seconds and three ticks for start-up time. With income 2, the range is 360 to 369.
        assertTrue(credited >= 0.3 * 600 * income && credited <= 0.3 * 605 * income + 3 * income);
        View dialogView = dialog.getDialog().findViewById(R.id.idle_income_amount);
        assertTrue(dialogView.isShown());

        View doubleButton = dialog.getDialog().findViewById(R.id.button_double);
        assertTrue(doubleButton.isEnabled());
        double before = gold();
        doubleButton.performClick();
        idle();
        // Double adds the same credit again, within three ticks of income, closes the dialog and
        // shows the income-doubled toast.
        assertNear(credited, gold() - before, 3 * income);
        assertNull(idleDialog());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.income_doubled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void milestonesOpenFromUpperPanelAndApplyOnlyMetBonuses() {
        openRegion();
        // Ten farm1 meet that milestone's requirement.
        build(10, "farm1");
        double before = income();
        click(R.id.milestones_button);
        assertTrue(shown() instanceof MilestonesFragment);
        View milestones = shown().getView();
        ListView list = milestones.findViewById(R.id.milestones_list);
        TextView count = milestones.findViewById(R.id.current_milestones);
        assertEquals("0", count.getText().toString());
        // Six milestones exist, and none is applied yet.
        assertEquals("6", ((TextView) milestones.findViewById(R.id.max_milestones)).getText().toString());

        // farm1 x10 is met and listed first
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Applying the met milestone counts one and doubles income.
        assertEquals("1", count.getText().toString());
        assertNear(2 * before, income(), 1e-6 * before);

        // the rest are unmet
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The unmet milestone now at the top neither counts nor changes income.
        assertEquals("1", count.getText().toString());
        assertNear(2 * before, income(), 1e-6 * before);
    }

    @Test
    public void navigationLandsWhereTheCodeSays() {
        openRegion();
        // Back on the home screen neither finishes the activity nor changes the fragment.
        region.onBackPressed();
        idle();
        assertTrue(shown() instanceof EmptyFragment);
        assertFalse(region.isFinishing());

        click(R.id.warehouse_button);
        assertTrue(shown().getView().findViewById(R.id.close_button).performClick());
        idle();
        assertTrue(shown() instanceof EmptyFragment);

        click(R.id.construction_button);
        click(R.id.warehouse_button);
        region.onBackPressed();
        idle();
        // Back from the warehouse opened over the architect returns to the architect. Home then
        // clears the backstack down to its single entry.
        assertTrue(shown() instanceof ArchitectFragment);
        click(R.id.warehouse_button);
        click(R.id.home_button);
        assertTrue(shown() instanceof EmptyFragment);
        assertEquals(1, region.getNavigator().getBackstack().size());

        click(R.id.map_button);
        assertTrue(shown() instanceof TravelFragment);
        assertEquals(View.GONE, region.findViewById(R.id.upper_panel).getVisibility());
        // back from a first-level screen lands home, then leaves the activity
        region.onBackPressed();
        idle();
        assertTrue(shown() instanceof EmptyFragment);
        // The second back press finishes the activity.
        assertTrue(region.isFinishing());
    }

    @Test
    public void savesEveryThreeMinutesOfTicksAndOnStopAndCreditsIdleIncomeOnEachStart() throws Exception {
        double income = startAway(600);
        // Offline credit for ten minutes has arrived before the dialog is closed with OK.
        assertTrue(gold() - 50 >= 0.3 * 600 * income);
        idleDialog().getDialog().findViewById(R.id.button_ok).performClick();
        idle();
        assertNull(idleDialog());

        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CastlePreferences", Context.MODE_PRIVATE);
        String save = prefs.getString("CastlePlayerState2", null);
        player().getPlayerAmounts().put("gold", new Amount(777777));
        host.stop();
        // Arguments are evaluated left to right, so the old save is compared with the one written
        // on stop, which is also kept in save. The changed gold makes sure the two differ.
        assertNotEquals(save, save = prefs.getString("CastlePlayerState2", null));

        ITimeTaskCallback time = (ITimeTaskCallback) Injector.get().getExpansionLogic();
        int ticks = 0;
        // Ticks until the next timed save. If none comes within 180 ticks, ticks ends at 181 and
        // the assertion below fails.
        while (save.equals(prefs.getString("CastlePlayerState2", null)) && ticks++ < 180)
            time.timeElapsed();
        assertTrue(ticks <= 180);
        save = prefs.getString("CastlePlayerState2", null);
        // After a timed save, the stored save must hold through 179 more ticks and change on the
        // 180th, so saves fall every 180 ticks.
        for (ticks = 1; ticks < 180; ticks++) {
            time.timeElapsed();
            assertEquals(save, prefs.getString("CastlePlayerState2", null));
        }
        time.timeElapsed();
        assertNotEquals(save, prefs.getString("CastlePlayerState2", null));

        // a second start, 20 minutes later
        double saved = gold();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.SECOND, -1200);
        player().setSaveDate(date);
        Injector.get().getStateProvider().savePlayerState(player(), true);
        // A new host stands for a new start of the app, with its services bound again. saved was
        // read before the save was backdated, so the difference is the credit for 1200 seconds.
        GameHost secondStart = new GameHost();
        secondStart.launch();
        assertTrue(secondStart.next(5000) instanceof RegionActivity);
        double credited = gold() - saved;
        assertTrue(credited >= 0.3 * 1200 * income && credited <= 0.3 * 1205 * income + 3 * income);

        // a third start, a day past the cap on idle time: the cap's worth is credited
        int cap = Constants.INSTANCE.getUpperIncomeCapInSeconds();
        saved = gold();
        date = Calendar.getInstance();
        date.add(Calendar.SECOND, -cap - 86400);
        player().setSaveDate(date);
        Injector.get().getStateProvider().savePlayerState(player(), true);
        GameHost thirdStart = new GameHost();
        thirdStart.launch();
        assertTrue(thirdStart.next(5000) instanceof RegionActivity);
        // The cap is read from the shared constants, so the expectation follows any change to it.
        assertNear(0.3 * cap * income, gold() - saved, 1e-6 * cap * income + 3 * income);
    }
}
