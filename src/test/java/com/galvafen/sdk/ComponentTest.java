/*
 * Robolectric test that starts the server and the demo game through Host. It then checks that the
 * factory builds MNGUser for type 1, BillingStandIn for type 2 and nothing for type 3.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvafen.sdk.mngadapter.MNGUser;
import com.galvafen.sdk.stubs.BillingStandIn;
import com.galvafen.sdk.utils.ComponentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plugins are built from the demo's plugin config. */
@RunWith(RobolectricTestRunner.class)
public class ComponentTest {
    @Test
    public void pluginConfigNamesThePlugins() throws Exception {
        Host.server();
        Host.startGame();
        assertTrue(ComponentFactory.getInstance().initComponent(1) instanceof MNGUser);
        assertTrue(ComponentFactory.getInstance().initComponent(2) instanceof BillingStandIn);
        // Type 3 has no plugin, so the factory gives null rather than throwing.
        assertNull(ComponentFactory.getInstance().initComponent(3));
    }
}
