/*
 * Checks the launch path: GalvaFenSplashActivity starts MainActivity and finishes itself. With
 * VendorServer in place, the game's init reports code 1 and "init success".
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galvafen.sdk.demo.galvafen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the game, whose init succeeds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheGameActivity() {
        // No server is started here, so this test covers only the splash's intent and its
        // finishing, not init.
        Activity splash = Robolectric.setupActivity(GalvaFenSplashActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void initAnswersSuccess() throws Exception {
        Host.server();
        assertEquals("init: 1 init success\n", Host.screen(Host.startGame()));
    }
}
