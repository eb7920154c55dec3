/*
 * Feeds result codes into CallbackDispatcher and checks where they land. 1000016 goes to logout,
 * clears the logged-in flag and sends op_type 30200 over the notify web socket. 1000052 goes to
 * the auth callback and 100009 to pay. The screen then holds one line per routed code after the
 * init line.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galvafen.sdk.common.CallbackDispatcher;
import com.galvafen.sdk.demo.galvafen.MainActivity;
import com.galvafen.sdk.stubs.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Result codes reach the matching callback. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    @Test
    public void resultsReachTheirCallbacks() throws Exception {
        final VendorServer server = Host.server();
        MainActivity game = Host.startGame();
        // The flag is set first, so that clearing it on logout can be seen.
        CallbackDispatcher.getInstance().setLoggedIn(true);

        CallbackDispatcher.getInstance().dispatchResult(1000016, "bye");
        // Waits until VendorServer's web socket listener has recorded the message.
        Host.until(() -> server.socketMessages.contains("{\"op_type\":30200}"));
        assertFalse(CallbackDispatcher.getInstance().isLoggedIn());
        CallbackDispatcher.getInstance().dispatchResult(1000052, "");
        CallbackDispatcher.getInstance().dispatchResult(100009, "paid");
        assertEquals("init: 1 init success\nlogout: 1 bye\nauth: 1000052\npay: 100009 paid\n", Host.screen(game));
    }
}
