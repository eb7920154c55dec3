/*
 * Android log helpers that file every message under the one tag GalvaFenSDK.
 */
package com.galvafen.sdk.common.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "GalvaFenSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg, Throwable tr) {
        Log.i(TAG, msg, tr);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // The tag argument becomes a prefix of the message, so e("cfg", "missing") logs "cfg:
        // missing".
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    public static void e(Throwable tr) {
        Log.e(TAG, "", tr);
    }
}
