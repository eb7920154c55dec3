package com.galvafen.sdk.mngadapter;

import android.app.Activity;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.model.GalvaFenUserAdapter;

public class MNGUser extends GalvaFenUserAdapter {
    /**
     * Initialisation reads its parameters from GalvaFenGameSDK, not from the Activity passed in.
     */
    public MNGUser(Activity mActivity) {
        MNGSDK.getInstance().initSDK(GalvaFenGameSDK.getInstance().getSdkParams());
    }

    @Override
    public void login() {
        MNGSDK.getInstance().login();
    }

    @Override
    public void exit() {
        // The base exit runs before the MNG exit.
        super.exit();
        MNGSDK.getInstance().exit();
    }
}
