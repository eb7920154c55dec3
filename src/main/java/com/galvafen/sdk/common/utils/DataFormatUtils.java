/*
 * Lenient parsing that turns a failure into a fallback or false instead of throwing.
 */
package com.galvafen.sdk.common.utils;

import com.alibaba.fastjson.JSON;

public class DataFormatUtils {
    /**
     * The int that the value's text parses to, else the fallback.
     */
    public static int obj2Basis(Object value, int fallback) {
        try {
            // null becomes "null" and so the fallback. parseInt does not trim, so " 42" also gives
            // the fallback.
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static boolean isParesJSON(String text) {
        try {
            return JSON.parseObject(text) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
