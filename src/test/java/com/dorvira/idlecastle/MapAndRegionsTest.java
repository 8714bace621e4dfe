/*
 * Exercises the world map, the build overview, region unlocking and region reset from a region
 * activity opened before each test. The @Before step launches the app, skips the instructions
 * screen, and keeps the region activity and the injected player. Tests change game state directly
 * through the player's universe parts and amounts, then drive the screens with clicks and touch
 * events. click asserts which fragment the container shows after each click. pixel renders a view
 * to a bitmap to read one colour, and waitFor pumps the looper until an image decoded off the main
 * thread arrives. Here idle moves the looper clock on by 50 ms instead of only running tasks
 * already due.
 */
package com.dorvira.idlecastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionViewHolderType;
import com.dorvira.idlecastle.views.RegionActivity;
import com.dorvira.idlecastle.views.fragments.BuildFragment;
import com.dorvira.idlecastle.views.fragments.EmptyFragment;
import com.dorvira.idlecastle.views.fragments.RegionUnlockFragment;
import com.dorvira.idlecastle.views.fragments.TravelFragment;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.ITimeTaskCallback;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplaySetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Jobs 1-4 of issue 5: world map, build overview, region unlock and region reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapAndRegionsTest {

    /**
     * These fields are set fresh before each test. player is the object the game logic works on,
     * so amounts and parts changed through it show up in the screens.
     */
    private final GameHost host;
    private RegionActivity region;
    private PlayerState player;

    public MapAndRegionsTest() throws Exception {
        host = new GameHost();
    }

    @Before
    public void openRegion() {
        host.launch();
        host.next(5000).findViewById(R.id.skip_button).performClick();
        region = (RegionActivity) host.next(1000);
        player = Injector.get().getPlayerLogic().getPlayer();
    }

    @Test
    public void mapShowsHighestRegionAndTravelsToBuiltOne() {
        // Region2 is marked constructed directly, so the map treats it as built without any
        // purchase.
        part("region2").setConstructed(true);
        View map = click(region.findViewById(R.id.map_button), TravelFragment.class).getView();
        // region2_travel colours region2's zone (lower right) #30A0E0
        waitFor(() -> pixel(map.findViewById(R.id.region_map), 0.75f, 0.75f) == 0xFF30A0E0);

        touch(map, MotionEvent.ACTION_DOWN, 0.75f, 0.75f);
        // The down event must first draw something non-transparent at that point of the touch map.
        // Only then does the up event travel to region2 and bring back the empty fragment.
        waitFor(() -> pixel(map.findViewById(R.id.region_touch_map), 0.75f, 0.75f) != 0);
        touch(map, MotionEvent.ACTION_UP, 0.75f, 0.75f);
        assertTrue(current() instanceof EmptyFragment);
        assertEquals("region2", region.getRegionResourceSet());
    }

    @Test
    public void lockedRegionOnMapDoesNothing() {
        View map = click(region.findViewById(R.id.map_button), TravelFragment.class).getView();
        // The upper centre lies on a region that is still locked. The touch changes neither the
        // screen nor the region, and the touch map stays fully transparent (0) there.
        touch(map, MotionEvent.ACTION_DOWN, 0.5f, 0.25f);
        touch(map, MotionEvent.ACTION_UP, 0.5f, 0.25f);
        assertTrue(current() instanceof TravelFragment);
        assertEquals("region1", region.getRegionResourceSet());
        assertEquals(0, pixel(map.findViewById(R.id.region_touch_map), 0.5f, 0.25f));
    }

    @Test
    public void buildOverviewBuysAndPicksRegions() {
        View build = openBuild().getView();
        ListView regions = build.findViewById(R.id.regions_list);
        ListView buildings = build.findViewById(R.id.buildings_overview);
        View buy = build.findViewById(R.id.buy_button);
        assertEquals(3, regions.getChildCount());
        assertEquals(4, buildings.getAdapter().getCount());

        // With no gold the selected road cannot be bought. The item is clicked again after each
        // change of gold, so the button's enabled state is re-read on selection.
        player.getPlayerAmounts().put("gold", new Amount(0));
        buildings.performItemClick(buildings.getChildAt(0), 0, 0);
        assertFalse(buy.isEnabled());

        player.getPlayerAmounts().put("gold", new Amount(500));
        buildings.performItemClick(buildings.getChildAt(0), 0, 0);
        assertTrue(buy.isEnabled());
        buy.performClick();
        // One road is bought. Its count goes to 1, gold drops below 500, and the first row reads
        // "lvl 1".
        assertEquals(1, part("region1").get("road").getCount());
        assertTrue(player.getAmount("gold").toInteger() < 500);
        assertEquals("lvl 1", ((TextView) buildings.getChildAt(0).findViewById(R.id.building_count)).getText().toString());

        // Picking row 2 leaves the build fragment in place, while row 1 opens the unlock screen.
        // The extra idle lets that transaction finish before the check.
        regions.performItemClick(regions.getChildAt(2), 2, 0);
        assertTrue(current() instanceof BuildFragment);
        regions.performItemClick(regions.getChildAt(1), 1, 0);
        idle();
        assertTrue(current() instanceof RegionUnlockFragment);
        // Each close button steps back one level: from unlock to build, then from build to the
        // map.
        click(current().getView().findViewById(R.id.close_button), BuildFragment.class);
        click(current().getView().findViewById(R.id.close_button), TravelFragment.class);
    }

    @Test
    public void overviewSelectionHoldsWhileTheListScrollsAndIsBought() {
        part("region1").get("mill1").setConstructed(true);
        // Building mill1 gives the overview another row. The test expects Amount(0, 0, 1) of gold
        // to make the mill affordable.
        player.getPlayerAmounts().put("gold", new Amount(0, 0, 1));
        ListView buildings = openBuild().getView().findViewById(R.id.buildings_overview);
        View buy = current().getView().findViewById(R.id.buy_button);
        // After scrolling so that position 1 is first visible, child index 1 holds adapter
        // position 2, the mill. That is why the click passes child 1 with position 2.
        buildings.setSelection(1);
        idle();
        assertEquals(1, buildings.getFirstVisiblePosition());
        buildings.performItemClick(buildings.getChildAt(1), 2, 0);
        assertTrue(buy.isEnabled());

        // the top row scrolls back in while the selected mill stays on screen
        buildings.scrollListBy(-20);
        idle();
        assertEquals(0, buildings.getFirstVisiblePosition());
        // The selection must survive rows being rebound as the list scrolls. The buy button stays
        // enabled, and buying adds one mill rather than whatever row now sits at that child index.
        assertTrue(buildings.getLastVisiblePosition() >= 2);
        assertTrue(buy.isEnabled());
        buy.performClick();
        assertEquals(1, part("region1").get("mill1").getCount());
    }

    @Test
    public void buildOverviewBarFollowsGold() {
        player.getPlayerAmounts().put("gold", new Amount(500));
        View bar = openBuild().getView().findViewById(R.id.gold_resource);
        TextView main = bar.findViewById(R.id.amount_main);
        TextView power = bar.findViewById(R.id.amount_multiplier);
        // 500 is short enough to show without an exponent.
        assertEquals("500", main.getText().toString());

        player.getPlayerAmounts().put("gold", new Amount(43200));
        ((ITimeTaskCallback) Injector.get().getExpansionLogic()).timeElapsed();
        idle();
        // 43200 shows as a mantissa and a power of ten: 4.32 with exponent 4, since 4.32 × 10^4 =
        // 43200.
        assertEquals("4.32", main.getText().toString());
        assertEquals("4", power.getText().toString());
        // the exponent's baseline sits above the main amount's: it reads as a power of ten
        assertTrue(power.getY() + power.getBaseline() < main.getY() + main.getBaseline());

        // with short numbers stored in the settings, the first tap shows the amount in full
        Injector.get().getStateProvider().saveDisplayType(AmountDisplaySetting.SHORT_NUMBERS.getSettingCode());
        ((View) main.getParent()).performClick();
        // With the short form stored, the first tap on the bar switches to the full amount with a
        // thousands separator.
        assertEquals("43,200", main.getText().toString());
    }

    @Test
    public void unlockBuildsNextRegionForGold() {
        IUniversePart tower1 = part("region1").get("tower1");
        tower1.setConstructed(true);
        tower1.buyPart(5);
        // The next test expects Amount(0, 20) to read as 20000 gold, so this is 30000. Unlocking
        // region2 is expected to leave 5000.
        player.getPlayerAmounts().put("gold", new Amount(0, 30));
        RecyclerView list = openUnlock();

        list.getChildAt(1).performClick();
        idle();
        assertTrue(part("region2").getConstructed());
        assertEquals(5000, player.getAmount("gold").toInteger());
        // After the unlock, row 1 becomes a reset row and row 2 becomes the next unlock. Row 1 is
        // checked through the adapter, row 2 through its bound view holder.
        assertEquals(RegionViewHolderType.INSTANCE.getReset(), list.getAdapter().getItemViewType(1));
        assertEquals(RegionViewHolderType.INSTANCE.getUnlock(), list.findViewHolderForAdapterPosition(2).getItemViewType());

        ListView regions = click(current().getView().findViewById(R.id.close_button), BuildFragment.class).getView().findViewById(R.id.regions_list);
        // Picking region2 in the build overview lists its buildings, with farm2 at index 1.
        regions.performItemClick(regions.getChildAt(1), 1, 0);
        ListView buildings = current().getView().findViewById(R.id.buildings_overview);
        assertEquals("farm2", ((IUniversePart) buildings.getAdapter().getItem(1)).getResourceSet());
    }

    @Test
    public void unlockWithoutGoldChangesNothing() {
        IUniversePart tower1 = part("region1").get("tower1");
        tower1.setConstructed(true);
        tower1.buyPart(5);
        player.getPlayerAmounts().put("gold", new Amount(0, 20));
        // Without enough gold the click changes nothing: region2 stays locked and all 20000 gold
        // remain.
        openUnlock().getChildAt(1).performClick();
        assertFalse(part("region2").getConstructed());
        assertEquals(20000, player.getAmount("gold").toInteger());
    }

    @Test
    public void resetZeroesRegionAndRaisesMultiplier() {
        IUniversePart region1 = part("region1");
        region1.get("road").buyPart(100);
        region1.get("farm1").setConstructed(true);
        region1.get("farm1").buyPart(200);
        region1.get("farm1").get("farm1_fence").setConstructed(true);
        // Income is recalculated after 100 roads, 200 farms and a fence are set up, so the reset
        // has something to zero.
        player.calculateIncome();
        RecyclerView list = openUnlock();

        list.getChildAt(0).findViewById(R.id.reset_button).performClick();
        idle();
        // The dialog shows the current multiplier, 1.00, and the one a reset would give, 2.00.
        // Cancel must close it and leave the counts untouched.
        assertEquals("x1.00", text(R.id.current_multiplier));
        assertEquals("x2.00", text(R.id.new_multiplier));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(200, region1.get("farm1").getCount());

        list.getChildAt(0).findViewById(R.id.reset_button).performClick();
        idle();
        // Confirming zeroes every count and unbuilds the fence, but region1 and its road stay
        // constructed. The multiplier becomes 2, and gold income falls to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_reset).performClick();
        idle();
        assertEquals(0, region1.get("road").getCount());
        assertEquals(0, region1.get("farm1").getCount());
        assertFalse(region1.get("farm1").get("farm1_fence").getConstructed());
        assertTrue(region1.getConstructed() && region1.get("road").getConstructed());
        assertEquals(2.0, region1.getAmountModel().getMultiplier(), 1e-9);
        assertEquals(0, player.getIncome("gold").toInteger());
    }

    private Fragment openBuild() {
        View map = click(region.findViewById(R.id.map_button), TravelFragment.class).getView();
        return click(map.findViewById(R.id.build_button), BuildFragment.class);
    }

    private RecyclerView openUnlock() {
        View build = openBuild().getView();
        return click(build.findViewById(R.id.unlock_button), RegionUnlockFragment.class).getView().findViewById(R.id.regions_list);
    }

    private IUniversePart part(String name) {
        return player.getUniverse().get(name);
    }

    /**
     * Asserts that the click was handled and that exactly the expected fragment class is shown
     * afterwards, then returns that fragment for the next step.
     */
    private Fragment click(View button, Class<? extends Fragment> expected) {
        assertTrue(button.performClick());
        idle();
        assertEquals(expected, current().getClass());
        return current();
    }

    private Fragment current() {
        return region.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Positions are fractions of the view's size, as in pixel. The event is recycled into the
        // pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth(), y * view.getHeight(), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** The colour the view shows at a point given as fractions of its size. */
    private static int pixel(View view, float x, float y) {
        // Casting to int truncates the position. For example, 0.75 of a 401-pixel width reads
        // column 300.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (x * view.getWidth()), (int) (y * view.getHeight()));
    }

    /** Picasso decodes on its own thread and hands the picture back through the main looper. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The check runs before each idle, so a condition never met fails after ten seconds
            // with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper a few frames on (layout passes, Picasso's fade-in). */
    private static void idle() {
        // Unlike plain idle, idleFor moves the looper clock ahead, so tasks posted with delays of
        // up to 50 ms also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
