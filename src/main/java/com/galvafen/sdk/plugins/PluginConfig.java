/*
 * Singleton holding the last text passed to load; a later load replaces it and does not merge with
 * it.
 */
package com.galvafen.sdk.plugins;

/**
 * Keeps the plugin config text that ComponentFactory read.
 */
public class PluginConfig {
    private static PluginConfig instance;
    private String config;

    public static PluginConfig getInstance() {
        if (instance == null) {
            instance = new PluginConfig();
        }
        return instance;
    }

    public void load(String config) {
        this.config = config;
    }
}
