/*
 * Game-facing singleton whose five SDK methods all go through a dynamic proxy of IGalvaFenSDK. The
 * handler asks ParamValidator.checkCall first and, if it passes, invokes the same method on the
 * CoreInnerSDK singleton; if it fails, the call is skipped silently. getSdkParams bypasses the
 * proxy.
 */
package com.galvafen.sdk;

import android.app.Activity;

import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.model.PayParams;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The game's entry: each call passes ParamValidator.checkCall before it runs on CoreInnerSDK.
 */
public class GalvaFenGameSDK {
    private static GalvaFenGameSDK instance;

    private final IGalvaFenSDK sdkProxy = (IGalvaFenSDK) Proxy.newProxyInstance(IGalvaFenSDK.class.getClassLoader(),
            new Class[]{IGalvaFenSDK.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if (ParamValidator.getInstance().checkCall(method, args)) {
                        // An exception inside CoreInnerSDK comes out as InvocationTargetException,
                        // and no interface method declares it. The proxy therefore hands it to the
                        // caller wrapped in UndeclaredThrowableException.
                        return method.invoke(CoreInnerSDK.getInstance(), args);
                    }
                    // Every proxied method is void, so a refused call looks the same to the game
                    // as a call that ran.
                    return null;
                }
            });

    public static GalvaFenGameSDK getInstance() {
        if (instance == null) {
            instance = new GalvaFenGameSDK();
        }
        return instance;
    }

    public void init(Activity context, boolean isDebug, IGalvaFenSDKCallBack callback) {
        sdkProxy.init(context, isDebug, callback);
    }

    public void login() {
        sdkProxy.login();
    }

    public void exit() {
        sdkProxy.exit();
    }

    public void pay(PayParams payParams) {
        sdkProxy.pay(payParams);
    }

    public void submitExtraData(UserExtraData extraData) {
        sdkProxy.submitExtraData(extraData);
    }

    public GalvaFenSDKParams getSdkParams() {
        return CoreInnerSDK.getInstance().sdkParams;
    }
}
