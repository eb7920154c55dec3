/*
 * Hands itself to CoreInnerSDK when the process starts, before any activity runs.
 */
package com.galvafen.sdk;

import android.app.Application;

public class GalvaFenApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CoreInnerSDK.getInstance().setApplication(this);
    }
}
