/*
 * Implemented by the game and registered in init. CoreInnerSDK calls onLoginResult directly for
 * code 100003, and calls onServerResult on the main thread.
 */
package com.galvafen.sdk;

/**
 * The game's callback for every result of the SDK.
 */
public interface IGalvaFenSDKCallBack {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, String msg, String uid, String token, boolean isLoggedIn);

    void onLogoutResult(int code, String msg);

    void onPayResult(int code, String msg);

    void onUserAuthResult(int code);

    void onExitResult(int code);

    void onServerResult(int status, String msg, String servers);
}
