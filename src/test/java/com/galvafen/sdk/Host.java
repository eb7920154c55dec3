/*
 * Gives the tests and the demo start their shared steps. config() reads the SDK params from the
 * Robolectric application through ComponentFactory, and server() builds a VendorServer from that
 * config's APP_ID and APP_KEY and points the SDK's addresses at it. startGame() opens MainActivity
 * and polls with until() until screen() shows an init line; log() gathers what the SDK logged.
 * Call server() before startGame() when init must reach that server.
 */
package com.galvafen.sdk;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.TextView;

import com.galvafen.sdk.demo.galvafen.MainActivity;
import com.galvafen.sdk.stubs.VendorServer;
import com.galvafen.sdk.utils.ComponentFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The host's part for tests and the demo start: the stand-in server, the game activity, waiting.
 */
public final class Host {
    public static GalvaFenSDKParams config() {
        // server() and the tests both read APP_ID and APP_KEY from here, so a VendorServer built
        // from it expects the same id and key.
        return ComponentFactory.getInstance().getSDKConfigData(RuntimeEnvironment.getApplication());
    }

    /** The stand-in server with the demo's app id and key, the SDK pointed at it. */
    public static VendorServer server(String... whiteIps) throws Exception {
        // VendorServer answers white_ip 1 only for these addresses; with none given, every client
        // gets 0.
        VendorServer server = new VendorServer(config().getString("APP_ID"), config().getString("APP_KEY"),
                Arrays.asList(whiteIps));
        server.pointSdkHere();
        return server;
    }

    /** Starts the demo game activity and waits until init has answered. */
    public static MainActivity startGame() throws Exception {
        final MainActivity game = Robolectric.setupActivity(MainActivity.class);
        until(() -> screen(game).contains("init: "));
        return game;
    }

    /** The lines that the demo screen shows. */
    public static String screen(Activity game) {
        // The cast assumes the demo layout has a TextView tagged "log". Without one,
        // findViewWithTag gives null and this throws NullPointerException.
        return ((TextView) game.getWindow().getDecorView().findViewWithTag("log")).getText().toString();
    }

    /** All that the SDK has logged. */
    public static String log() {
        StringBuilder builder = new StringBuilder();
        // Only the GalvaFenSDK tag is read, so other tags, such as the WeChat library's, are left
        // out. Each message gets its own line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GalvaFenSDK")) {
            builder.append(item.msg).append('\n');
        }
        return builder.toString();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        // 500 rounds with a 20 ms sleep each come to about ten seconds, more if idling or the
        // check itself takes time.
        for (int i = 0; i < 500; i++) {
            // Runs what has been posted to the main looper, such as HTTP callbacks, so the
            // condition can see their effect.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
