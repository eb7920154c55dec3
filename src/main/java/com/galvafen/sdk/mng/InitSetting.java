/*
 * Holds the values the SDK is initialized with: the activity, the result callback and three app
 * identifiers. The nested Builder writes each value straight into a single InitSetting, and create
 * returns that same object. Calling create twice therefore returns the same object, and setters
 * called after create still change it.
 */
package com.galvafen.sdk.mng;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class InitSetting {

    /**
     * Held weakly, so a finished activity can be collected; get() then returns null.
     */
    protected WeakReference<Activity> wrActivity;

    protected InnerSDKCallback sdkCallback;

    protected String xyAppId;
    protected String packageId;

    protected String wxAppId;

    public static class Builder {
        private InitSetting initSetting = new InitSetting();

        public Builder wxAppId(String appId) {
            initSetting.wxAppId = appId;
            return this;
        }

        public Builder setContext(Activity mContext) {
            this.initSetting.wrActivity = new WeakReference<>(mContext);
            return this;
        }

        public Builder setCallBack(InnerSDKCallback callback) {
            this.initSetting.sdkCallback = callback;
            return this;
        }

        public Builder xyAppId(String xyAppId) {
            this.initSetting.xyAppId = xyAppId;
            return this;
        }

        public Builder packageId(String packageId) {
            this.initSetting.packageId = packageId;
            return this;
        }

        public InitSetting create() {
            return initSetting;
        }
    }
}
