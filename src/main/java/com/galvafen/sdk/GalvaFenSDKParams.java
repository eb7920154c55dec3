/*
 * Wraps the config map without copying it. getString gives null for any key the config lacks.
 */
package com.galvafen.sdk;

import java.util.Map;

/**
 * The developer config (xy_developer_config.properties).
 */
public class GalvaFenSDKParams {
    private final Map<String, String> params;

    public GalvaFenSDKParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.get(key);
    }
}
