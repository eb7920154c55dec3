/*
 * Checks LoadingDialogManager's counting per context class. Two showDialog calls for the same
 * activity give one shown dialog, and it stays showing until dismissDialog has been called as
 * often as showDialog.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.galvafen.sdk.mng.LoadingDialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The loading dialog is counted per context class. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void twoShowsNeedTwoDismisses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoadingDialogManager.getInstance().showDialog(activity);
        LoadingDialogManager.getInstance().showDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only one dialog in ShadowDialog's list means the second show reused the first dialog
        // rather than opening another.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        LoadingDialogManager.getInstance().dismissDialog(activity);
        // After one dismiss the count is still one, so the dialog remains.
        assertTrue(dialog.isShowing());
        LoadingDialogManager.getInstance().dismissDialog(activity);
        assertFalse(dialog.isShowing());
    }
}
