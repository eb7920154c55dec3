/*
 * Lazily created singleton whose dismiss has no effect, so callers can call it at any time.
 */
package com.galvafen.sdk.widget;

/**
 * The float widget; this SDK shows none, so dismiss has nothing to remove.
 */
public class FloatWidget {
    private static FloatWidget instance;

    public static FloatWidget getInstance() {
        if (instance == null) {
            instance = new FloatWidget();
        }
        return instance;
    }

    public void dismiss() {
    }
}
