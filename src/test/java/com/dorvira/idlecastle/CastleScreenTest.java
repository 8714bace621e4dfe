/*
 * Drives the castle screen of a freshly started game under Robolectric with native graphics. Each
 * test launches the app through GameHost, skips the instructions screen and lands on the region
 * activity. Static helpers tap the hit map at fractions of its size, read the fragment in the
 * container, read gold from the injected player and pump the main looper, and await polls
 * background work for up to twenty seconds. The tests check the layers handed to the OpenGL view,
 * which castle taps open an area screen, and that the upper panel's gold grows in whole steps of
 * income.
 */
package com.dorvira.idlecastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.logic.CastleCloudsLogic;
import com.dorvira.idlecastle.ui.controls.OpenGLView;
import com.dorvira.idlecastle.views.RegionActivity;
import com.dorvira.idlecastle.views.fragments.AreaFragment;
import com.dorvira.idlecastle.views.fragments.EmptyFragment;
import com.dorvira.idlesystem.domain.core.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The castle screen: its drawn layers, the income tick in the upper panel and taps on the castle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CastleScreenTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own host, with the app's
     * services set up for binding before anything is launched.
     */
    private final GameHost host;

    public CastleScreenTest() throws Exception {
        host = new GameHost();
    }

    /** A new player on the castle of region1 (road constructed, nothing bought). */
    static RegionActivity start(GameHost host) {
        host.launch();
        // Launch returns the first screen. Within five seconds the app starts the instructions
        // screen, and its skip button leads within one second to the region activity.
        host.next(5000).findViewById(R.id.skip_button).performClick();
        return (RegionActivity) host.next(1000);
    }

    /** A tap at a fraction of the hit map's size; true if the castle took it. */
    static boolean tap(RegionActivity region, float fx, float fy) {
        View map = region.findViewById(R.id.clickable_areas);
        // Coordinates are fractions of the hit map's laid-out size. For example, 0.5, 0.85 on a
        // 400 by 800 map gives 200, 680.
        float x = map.getWidth() * fx, y = map.getHeight() * fy;
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Only the result of the up event is returned. Idling afterwards lets any fragment
        // transaction the tap posted run before callers look at the container.
        boolean taken = map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return taken;
    }

    static Fragment shown(RegionActivity region) {
        return region.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static int gold() {
        return Injector.get().getPlayerLogic().getPlayer().getAmount("gold").toInteger();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the looper until the game's background work (texture task, timer ticks) meets the condition. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms until a 20 s deadline, then asserts once more, so a timeout fails with
        // the condition still false instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones. setAccessible lets the test read private state.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void resumeHandsRegionLayersToOpenGLView() throws Exception {
        RegionActivity region = start(host);
        // The texture task is read by reflection and awaited, and only then are the models and
        // textures inspected.
        AsyncTask<?, ?, ?> task = (AsyncTask<?, ?, ?>) field(region, "generateTexturesTask");
        await(() -> task.getStatus() == AsyncTask.Status.FINISHED);

        OpenGLView castle = region.findViewById(R.id.castle_draw_container);
        // The constructed road is not bought yet: it is drawn as its _available layer
        assertEquals(Arrays.asList("sky", "cloud", "forest", "region1", "road_available"), field(castle, "models"));
        for (String layer : Arrays.asList("sky", "cloud", "forest", "road", "road_available", "farm1", "farm1_available", "farm1_fence", "tower3_flag"))
            assertTrue(layer, castle.hasTexture(layer));
        assertEquals(5, ((List<?>) field(castle, "clouds")).size());

        // a new cloud is shifted one way or the other, as a coin falls: the shifts span both signs
        CastleCloudsLogic clouds = (CastleCloudsLogic) field(castle, "cloudsLogic");
        // The running maximum starts at minus Float.MAX_VALUE. Float.MIN_VALUE is the smallest
        // positive float, so a negative shift would never replace it. Across 64 samples, a span of
        // at least 2 in the third coordinate shows shifts on both sides.
        float lowest = Float.MAX_VALUE, highest = -Float.MAX_VALUE;
        for (int i = 0; i < 64; i++) {
            float right = clouds.getRandomCloudPosition()[2];
            lowest = Math.min(lowest, right);
            highest = Math.max(highest, right);
        }
        assertTrue(highest - lowest >= 2);
    }

    @Test
    public void tapsOpenBuiltAreasOnlyAndNotOverAnOpenFragment() {
        RegionActivity region = start(host);
        assertTrue(shown(region) instanceof EmptyFragment);

        // farm1 is not constructed yet
        tap(region, 0.2f, 0.15f);
        assertTrue(shown(region) instanceof EmptyFragment);

        // The lower centre of the hit map is the road, which is constructed at start.
        assertTrue(tap(region, 0.5f, 0.85f));
        Fragment area = shown(region);
        assertTrue(area instanceof AreaFragment);
        assertEquals("road", area.getArguments().getString("name"));

        // With the area screen open, the castle takes no taps
        assertFalse(tap(region, 0.5f, 0.85f));
        // This is an identity check: the same fragment instance stays shown, not a new area screen
        // for the road.
        assertTrue(shown(region) == area);
    }

    @Test
    public void upperPanelShowsGoldRisingByIncomeEachTick() throws Exception {
        RegionActivity region = start(host);
        // Opens the road's area screen, selects buy_1, buys, then closes the screen, so income is
        // positive and the empty fragment is back.
        tap(region, 0.5f, 0.85f);
        region.findViewById(R.id.buy_1).performClick();
        region.findViewById(R.id.button_buy).performClick();
        region.findViewById(R.id.close_button).performClick();
        idle();
        assertTrue(shown(region) instanceof EmptyFragment);

        PlayerState player = Injector.get().getPlayerLogic().getPlayer();
        int income = player.getIncome("gold").toInteger();
        int before = gold();
        assertTrue(income > 0);
        await(() -> gold() != before);
        int after = gold();
        // Several ticks may pass before the check, so the rise must be a whole multiple of income.
        // With income 3, a rise of 6 passes and a rise of 4 fails.
        assertTrue(after > before && (after - before) % income == 0);

        TextView shownGold = region.findViewById(R.id.top_panel_fragment).findViewById(R.id.amount_main);
        // Thousands separators are stripped before parsing. The shown value must lie between gold
        // at the check and gold now, since another tick may land in between.
        int shown = Integer.parseInt(shownGold.getText().toString().replace(",", ""));
        assertTrue(shown >= after && shown <= gold());
    }
}
