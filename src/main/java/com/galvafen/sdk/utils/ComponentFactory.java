/*
 * Maps integer model types to class names and builds instances of those classes by reflection.
 * init reads a plugin XML asset, using the newer file name when it exists, hands the raw text to
 * PluginConfig, and puts each plugin element into the map; if the asset text is empty, two default
 * classes are registered instead. initComponent then looks up the class for a model and calls its
 * Activity constructor with the core SDK's context, so init must run first. getSDKConfigData loads
 * the developer properties asset separately, with the same choice of the new name over the old
 * one.
 */
package com.galvafen.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.GalvaFenSDKParams;
import com.galvafen.sdk.common.utils.DeviceUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.model.IBaseModel;
import com.galvafen.sdk.plugins.PluginConfig;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ComponentFactory {
    private static ComponentFactory instance;
    private static final String PLUGIN_CONFIG_OLD = "xy_plugin_config.xml";
    private static final String DEVELOPER_CONFIG_OLD = "xy_developer_config.properties";

    private static final String PLUGIN_CONFIG_NEW = "xy_xy_plugin_config.xml";
    private static final String DEVELOPER_CONFIG_NEW = "xy_xy_developer_config.properties";
    /**
     * Keyed by model number; if a model appears twice in the XML, the last class name read is
     * kept.
     */
    private Map<Integer, String> supportComponents = new HashMap<Integer, String>();

    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    private ComponentFactory() {
    }

    public void init(Context context) {
        loadComponentInfo(context);
    }

    private String getComponentName(int model) {
        if (supportComponents.containsKey(model)) {
            return supportComponents.get(model);
        }
        return null;
    }

    private boolean isSupportComponent(int model) {
        return supportComponents.containsKey(model);
    }


    private void loadComponentInfo(Context context) {
        String fileStr = PLUGIN_CONFIG_OLD;
        if(DeviceUtils.App.assetsExists(context, PLUGIN_CONFIG_NEW)) {
            fileStr = PLUGIN_CONFIG_NEW;
        }
        String pluginStr = DeviceUtils.App.getAssetConfigs(context, fileStr);
        Log.i("The plugin Str:", pluginStr);
        // An empty or missing config skips parsing entirely and registers only the defaults for
        // models 1 and 2.
        if(TextUtils.isEmpty(pluginStr)) {
            loadDefaultComponentInfo();
            return;
        }
        PluginConfig.getInstance().load(pluginStr);

        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(pluginStr));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("plugin".equals(parser.getName())) {
                            // Attributes are read by position, not by name: the first is taken as
                            // the class name and the second as the model number, so their order in
                            // each plugin element matters.
                            String className = parser.getAttributeValue(0);
                            int model = Integer.parseInt(parser.getAttributeValue(1));
                            supportComponents.put(model, className);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            LogUtils.e("", e);
        } catch (IOException e) {
            LogUtils.e("", e);
        }
    }

    private void loadDefaultComponentInfo() {
        supportComponents.put(1, "com.galvafen.sdk.p.DefaultUserModel");
        supportComponents.put(2, "com.galvafen.sdk.p.DefaultPayModel");
    }

    public GalvaFenSDKParams getSDKConfigData(Context context) {
        String fileStr = DEVELOPER_CONFIG_OLD;
        if(DeviceUtils.App.assetsExists(context, DEVELOPER_CONFIG_NEW)) {
            fileStr = DEVELOPER_CONFIG_NEW;
        }
        return new GalvaFenSDKParams(DeviceUtils.App.getAssetPropConfig(context, fileStr));
    }
    public IBaseModel initComponent(int model) {
        try {
            // An unknown model is only logged; the lookup below then yields null, Class.forName
            // throws, and the catch returns null.
            if (!isSupportComponent(model)) {
                LogUtils.i("The config of the GalvaFenSDK is not support plugin type:" + model);
            }
            Class<?> componentClass = Class.forName(getComponentName(model));
            // Each component class must declare a constructor that takes exactly one Activity;
            // otherwise this throws and null is returned.
            Constructor<?> constructor = componentClass.getDeclaredConstructor(Activity.class);
            return (IBaseModel) constructor.newInstance(CoreInnerSDK.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("", e);
            return null;
        }
    }
}
