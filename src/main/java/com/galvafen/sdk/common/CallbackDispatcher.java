/*
 * Singleton that turns numeric result codes from the rest of the SDK into calls on one registered
 * IGalvaFenSDKCallBack. setCallback must run before dispatchResult, which otherwise throws.
 * Besides forwarding codes, dispatchResult keeps two pieces of state. A login flag is set by code
 * 100003 and cleared by logout code 1000016. An init counter, fed by codes 100001 and 100002,
 * reports init failure at a sum of 3 and success at 4.
 */
package com.galvafen.sdk.common;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.IGalvaFenSDKCallBack;
import com.galvafen.sdk.common.encryption.Base64;
import com.galvafen.sdk.model.SessionStore;
import com.galvafen.sdk.proxy.GameDataProxy;
import com.galvafen.sdk.widget.FloatWidget;

import java.util.concurrent.atomic.AtomicInteger;

public class CallbackDispatcher {
    private IGalvaFenSDKCallBack callback;
    private static CallbackDispatcher callbackDispatcher = null;

    /**
     * 是否已登录过
     */
    private boolean loggedIn = false;

    /**
     * Weighted sum of init steps: 100001 adds 2 and 100002 adds 1. Only the exact totals 3 and 4
     * are reported. For example, 100001 then 100002 reports once, at 3, and any total above 4
     * reports nothing.
     */
    private AtomicInteger initCounter = new AtomicInteger(0);

    private CallbackDispatcher() {
    }

    /**
     * The method itself is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized CallbackDispatcher getInstance() {
        if (callbackDispatcher == null) {
            synchronized (Object.class) {
                if (callbackDispatcher == null) {
                    callbackDispatcher = new CallbackDispatcher();
                }
            }
        }
        return callbackDispatcher;
    }

    private void checkInitStep() {
        if (initCounter.get() == 3) {
            callback.onInitResult(0, "init final");
        } else if (initCounter.get() == 4) {
            // 初始化完成
            GameDataProxy.getInstance().addTag(1200, true);
            callback.onInitResult(1, "init success");
        }
    }

    /**
     * Only the first non-null callback is kept, and later calls are ignored; the singleton is
     * returned so calls can be chained.
     */
    public CallbackDispatcher setCallback(IGalvaFenSDKCallBack iGalvaFenSDKCallBack) {
        if (callback == null) {
            callback = iGalvaFenSDKCallBack;
        }
        return CallbackDispatcher.callbackDispatcher;
    }

    public void dispatchResult(final int resultCode, String resultMsg) {
        if (callback == null) {
            throw new NullPointerException("The callback is null ,please invoke setTargetCallBack");
        }
        switch (resultCode) {
            // Logout hides the float widget and sends op_type 30200 over the game-data socket. It
            // then clears the login flag and user info before notifying, so the callback already
            // sees isLoggedIn() as false.
            case 1000016: {
                FloatWidget.getInstance().dismiss();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("op_type", 30200);
                GameDataProxy.getInstance().wsSend(jsonObject.toJSONString());

                loggedIn = false;
                CoreInnerSDK.getInstance().setUserInfo(null);
                callback.onLogoutResult(1, resultMsg);
                break;
            }
            // Auth codes are passed through as they are, and resultMsg is not forwarded.
            case 1000050: {
                callback.onUserAuthResult(1000050);
                break;
            }
            case 1000051: {
                callback.onUserAuthResult(1000051);
                break;
            }
            case 1000052: {
                callback.onUserAuthResult(1000052);
                break;
            }
            case 1000053: {
                callback.onUserAuthResult(1000053);
                break;
            }
            case 1000054: {
                callback.onUserAuthResult(1000054);
                break;
            }
            case 1000010: {
                callback.onPayResult(1000010, resultMsg);
                break;
            }
            case 1000011: {
                callback.onPayResult(1000011, resultMsg);
                break;
            }
            case 1000012: {
                callback.onPayResult(1000012, resultMsg);
                break;
            }
            case 100009: {
                callback.onPayResult(100009, resultMsg);
                break;
            }
            case 100001: {
                // The counter is bumped before the check, so this call sees its own increment.
                initCounter.addAndGet(2);
                //直接回调
                checkInitStep();
                break;
            }
            case 100002: {
                initCounter.addAndGet(1);
                checkInitStep();
                break;
            }
            case 100003: {
                // Stores the message as Base64 of its default-charset bytes and marks the user
                // logged in; no callback fires here.
                SessionStore.getInstance().setLoginData(Base64.encode(resultMsg.getBytes()));
                loggedIn = true;
                break;
            }
            case -1: {
                callback.onExitResult(1);
                break;
            }
            // No break: 100004 falls through and is reported exactly like 100005.
            case 100004: {
            }
            case 100005: {
                // Always reports code 0 with empty strings; the last argument tells whether a
                // 100003 arrived earlier with no logout since.
                callback.onLoginResult(0, resultMsg, "", "", loggedIn);
                break;
            }
            default:
                break;
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public IGalvaFenSDKCallBack getCallback() {
        return callback;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
