/*
 * Param map whose sign method adds an MD5 signature made from its other entries and the configured
 * APP_KEY.
 */
package com.galvafen.sdk.utils.http.param;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.encryption.MD5;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters that HttpUtil signs before sending.
 */
public class XYRequestParam extends BLRequestParam<Object> {
    /**
     * sign = MD5 of the other entries sorted by key as key=value joined by &amp;, followed by APP_KEY.
     */
    public void sign() {
        // Removing the old sign first keeps it out of the text, so signing twice gives the same
        // value.
        remove("sign");
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts the keys as strings, so {package_id=3, app_id=a} gives
        // "app_id=a&package_id=3" followed by APP_KEY. A null value appends as "null".
        for (Map.Entry<String, Object> entry : new TreeMap<>(this).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // Needs init to have loaded the config, because getSdkParams reads CoreInnerSDK's field.
        builder.append(GalvaFenGameSDK.getInstance().getSdkParams().getString("APP_KEY"));
        put("sign", MD5.md5(builder.toString()));
    }
}
