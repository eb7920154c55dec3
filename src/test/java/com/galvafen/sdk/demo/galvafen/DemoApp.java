/*
 * Runs the demo like a launch: VendorServer first, then GalvaFenSplashActivity, whose started
 * intent is used to build MainActivity. Once init has answered, the demo screen is printed to
 * standard output. It asserts nothing beyond Host.until's ten-second wait.
 */
package com.galvafen.sdk.demo.galvafen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvafen.sdk.GalvaFenSplashActivity;
import com.galvafen.sdk.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The demo app's start (mvn -q test -Dtest=DemoApp): the stand-in server, then the launcher under
 * Robolectric, followed to the game activity; prints the demo screen once init has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoApp {
    @Test
    public void start() throws Exception {
        Host.server();
        Intent game = shadowOf(Robolectric.setupActivity(GalvaFenSplashActivity.class)).getNextStartedActivity();
        // Building from the intent the splash started passes its extras on to MainActivity.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, game).setup().get();
        Host.until(() -> Host.screen(main).contains("init: "));
        System.out.println("Demo screen:\n" + Host.screen(main));
    }
}
