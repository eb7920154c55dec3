package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;

import com.galvafen.sdk.demo.galvafen.MainActivity;
import com.galvafen.sdk.utils.GalvaFenServerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A white client also gets the beta servers. */
@RunWith(RobolectricTestRunner.class)
public class ServerListWhiteTest {
    @Test
    public void whiteClientKeepsBetaServers() throws Exception {
        Host.server("127.0.0.1");
        final MainActivity game = Host.startGame();
        GalvaFenServerManager.getInstance().requestServers();
        // Waiting for exactly one answer makes get(0) below read that answer.
        Host.until(() -> ServerListTest.answers(game).size() == 1);
        assertEquals(Arrays.asList(1, 3, 5), ServerListTest.answers(game).get(0));
    }
}
