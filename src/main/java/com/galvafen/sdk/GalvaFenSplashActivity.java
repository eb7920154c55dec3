/*
 * Launcher that reads GAME_ACTIVITY from the developer config, starts that class in this package
 * and finishes itself, so back does not return here.
 */
package com.galvafen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvafen.sdk.utils.ComponentFactory;

/**
 * The launcher: opens the game activity named by GAME_ACTIVITY in the developer config.
 */
public class GalvaFenSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String gameActivity = ComponentFactory.getInstance().getSDKConfigData(this).getString("GAME_ACTIVITY");
        // setClassName needs the fully qualified class name.
        startActivity(new Intent().setClassName(this, gameActivity));
        finish();
    }
}
