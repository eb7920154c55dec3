/*
 * Looks up resource ids by name and type within the app's own package, for layouts, anims, styles
 * and view ids.
 */
package com.galvafen.sdk.common.utils;

import android.content.Context;

/**
 * Resource ids by name in the app's package.
 */
public class GalvaFenResourceUtils {
    private static int get(Context context, String name, String type) {
        // getIdentifier returns 0 when nothing matches, so callers must check for 0 before
        // inflating a layout or finding a view.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getAnim(Context context, String name) {
        return get(context, name, "anim");
    }

    public static int getStyle(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }
}
