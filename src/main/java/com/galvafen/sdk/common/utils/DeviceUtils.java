/*
 * Asset helpers under App: check that an asset exists, read it as UTF-8 text, or load it as a
 * properties map. Each helper treats an asset that cannot be opened as absent instead of throwing.
 */
package com.galvafen.sdk.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DeviceUtils {
    public static class App {
        public static boolean assetsExists(Context context, String name) {
            try {
                // Opening and closing right away is enough to test presence. Any IOException, not
                // only a missing file, gives false.
                context.getAssets().open(name).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * The asset's text, "" when it is missing.
         */
        public static String getAssetConfigs(Context context, String name) {
            try (InputStream in = context.getAssets().open(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } catch (IOException e) {
                return "";
            }
        }

        /**
         * The asset's properties, empty when it is missing.
         */
        public static Map<String, String> getAssetPropConfig(Context context, String name) {
            // A new HashMap, so callers can change it without touching the Properties.
            Map<String, String> map = new HashMap<>();
            Properties properties = new Properties();
            try (InputStream in = context.getAssets().open(name)) {
                properties.load(in);
            } catch (IOException e) {
                // After a failure the loop below runs over an empty Properties and returns an
                // empty map.
                LogUtils.e(name, e.getMessage());
            }
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
            return map;
        }
    }
}
