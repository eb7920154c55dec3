/*
 * Reads and writes strings and ints in one private SharedPreferences file, galvafen_sdk, which
 * every caller shares.
 */
package com.galvafen.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class GalvaFenSharedPUtils {
    private static final String FILE_NAME = "galvafen_sdk";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply returns at once and writes to disk in the background. A read straight afterwards
        // still sees the new value from memory.
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        // Reading with getInt a key that was stored with putString throws ClassCastException.
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
