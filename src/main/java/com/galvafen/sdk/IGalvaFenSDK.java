/*
 * The five game calls. GalvaFenGameSDK builds its proxy on this interface and CoreInnerSDK
 * implements it, so a new call needs all three.
 */
package com.galvafen.sdk;

import android.app.Activity;

import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.model.PayParams;

/**
 * The calls that GalvaFenGameSDK sends through its proxy to CoreInnerSDK.
 */
public interface IGalvaFenSDK {
    void init(Activity context, boolean isDebug, IGalvaFenSDKCallBack callback);

    void login();

    void exit();

    void pay(PayParams payParams);

    void submitExtraData(UserExtraData extraData);
}
