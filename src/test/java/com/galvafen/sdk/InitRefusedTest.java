/*
 * Checks that init with a null callback leaves CoreInnerSDK without a context. It then checks that
 * a VendorServer holding a different app key refuses config/init, so the demo screen shows only
 * "init: 0 init final".
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvafen.sdk.stubs.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A null callback blocks init; a refused config/init ends in "init final". */
@RunWith(RobolectricTestRunner.class)
public class InitRefusedTest {
    @Test
    public void refusedConfigEndsInInitFinal() throws Exception {
        GalvaFenGameSDK.getInstance().init(Robolectric.buildActivity(GalvaFenSplashActivity.class).get(), true, null);
        assertNull(CoreInnerSDK.getInstance().getContext());

        // Any key other than the config's makes signed() fail, so /config/init answers 403.
        new VendorServer(Host.config().getString("APP_ID"), "another-key", Collections.<String>emptyList()).pointSdkHere();
        assertEquals("init: 0 init final\n", Host.screen(Host.startGame()));
    }
}
