package com.galvafen.sdk.mng;

/**
 * Receives results as a code, LOGIN_FAIL or LOGIN_SUCCESS, plus a message.
 */
public interface InnerSDKCallback {

    int LOGIN_FAIL = 1;
    int LOGIN_SUCCESS = 2;


    void onResult(int code, String result);
}
