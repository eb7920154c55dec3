/*
 * Posts the runnable to the main looper, so it runs later on the UI thread, even when called from
 * there.
 */
package com.galvafen.sdk.common.utils;

import android.os.Handler;
import android.os.Looper;

public class AndroidUiExecutorUtils {
    public static void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
