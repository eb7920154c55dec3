/*
 * Robolectric test of the exit dialog. A cancelled exit must close the dialog and report nothing;
 * a confirmed one must produce exactly one exit callback.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galvafen.sdk.demo.galvafen.MainActivity;
import com.galvafen.sdk.demo.galvafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Test
    public void cancelClosesAndConfirmExits() throws Exception {
        Host.server();
        MainActivity game = Host.startGame();

        GalvaFenGameSDK.getInstance().exit();
        // getLatestDialog returns the dialog shown most recently, here the one that exit opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.xy_btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        // A second exit must show a dialog again after the earlier cancel.
        GalvaFenGameSDK.getInstance().exit();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.xy_btn_confirm).performClick();
        // Cancel adds no line, so the screen holds only the init result and the single "exit: 1"
        // from confirm.
        assertEquals("init: 1 init success\nexit: 1\n", Host.screen(game));
    }
}
