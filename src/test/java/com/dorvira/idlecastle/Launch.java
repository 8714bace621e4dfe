package com.dorvira.idlecastle;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the game as Android does (README: "Start the game"): prints each screen that comes up
 * and writes its screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        GameHost host = new GameHost();
        Activity screen = host.launch();
        for (int i = 1; screen != null; i++) {
            System.out.println("Screen " + i + ": " + screen.getClass().getName());
            host.screenshot(new File("target/screens/" + i + "-" + screen.getClass().getSimpleName() + ".png"));
            screen = host.next(5000);
        }
    }
}
