/*
 * Drives WeChat login. login starts the host package's wxapi.WXEntryActivity with the WeChat app
 * id, and that activity calls back onWxLoginSuccess or onWxLoginFail. On success, the WeChat code
 * is posted with the app ids and package id to the channel login URL while a loading dialog shows.
 * The server's JSON, or the failure message, goes to the InitSetting callback, and onFinish
 * dismisses the dialog. All state is read from MNGameSDK, so it must be initialized first.
 */
package com.galvafen.sdk.mng;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.utils.http.HttpUtil;
import com.galvafen.sdk.common.http.callback.SDKCallback;

import java.util.HashMap;
import java.util.Map;

public class WxLoginHandler {
    private static WxLoginHandler mWxLoginHandler = null;

    public static WxLoginHandler getInstance() {
        if (mWxLoginHandler == null) {
            synchronized (WxLoginHandler.class) {
                if (mWxLoginHandler == null) {
                    mWxLoginHandler = new WxLoginHandler();
                }
            }
        }
        return mWxLoginHandler;
    }


    /**
     * 微信登陆
     */
    public void login() {
        try {
            // The entry activity must exist under the host app's package, otherwise LOGIN_FAIL is
            // reported.
            String wxEntryClassName = String.format("%s.wxapi.WXEntryActivity", MNGameSDK.getInstance().getContext().getPackageName());
            Intent intent = new Intent(MNGameSDK.getInstance().getContext(), Class.forName(wxEntryClassName));
            // The entry activity reads this extra as the app id it registers with WeChat.
            intent.putExtra("WX_APP_ID", MNGameSDK.getInstance().getInitSetting().wxAppId);
            MNGameSDK.getInstance().getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            MNGameSDK.getInstance().sdkCallBack().onResult(InnerSDKCallback.LOGIN_FAIL, "login final");
        }
    }

    public void onWxLoginSuccess(String wxCode) {
        // Shown on the stored activity; onFinish dismisses with the same activity, so the class
        // match in LoadingDialogManager finds this entry.
        LoadingDialogManager.getInstance().showDialog(MNGameSDK.getInstance().getContext());
        Map params = new HashMap<>();
        params.put("code", wxCode);
        // Sent as "appid" for the WeChat id and "app_id" for the SDK's own id, both taken from
        // InitSetting.
        params.put("type", "weixin_app");
        params.put("appid", MNGameSDK.getInstance().getInitSetting().wxAppId);
        params.put("app_id", MNGameSDK.getInstance().getInitSetting().xyAppId);
        params.put("package_id", MNGameSDK.getInstance().getInitSetting().packageId);

        HttpUtil.getInstance().httpPost(Constant.MNG.URL.CHANNEL_LOGIN, params,
                new SDKCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        MNGameSDK.getInstance().sdkCallBack().onResult(InnerSDKCallback.LOGIN_SUCCESS, result.toString());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        // The server's message is appended to the failure text passed to the host
                        // callback.
                        MNGameSDK.getInstance().sdkCallBack().onResult(InnerSDKCallback.LOGIN_FAIL, "login final msg:" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Lowers the count for the dialog shown at the start of onWxLoginSuccess.
                        LoadingDialogManager.getInstance().dismissDialog(MNGameSDK.getInstance().getContext());
                    }
                });
    }


    /**
     * No dialog is shown on this path, so dismissDialog only affects an entry already open for the
     * same activity class.
     */
    public void onWxLoginFail() {
        MNGameSDK.getInstance().sdkCallBack().onResult(InnerSDKCallback.LOGIN_FAIL, "login final!");
        LoadingDialogManager.getInstance().dismissDialog(MNGameSDK.getInstance().getContext());
    }
}
