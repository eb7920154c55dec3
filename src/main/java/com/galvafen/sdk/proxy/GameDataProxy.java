/*
 * Singleton that keeps integer tags mapped to flags and holds a single web socket. addTag
 * overwrites any earlier flag for the same tag. wsSend opens the socket on its first call, using a
 * new OkHttpClient and an empty listener, then reuses it for every later send.
 */
package com.galvafen.sdk.proxy;

import com.galvafen.sdk.common.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Game data tags and the notify web socket, opened on first send and kept.
 */
public class GameDataProxy {
    private static GameDataProxy instance;
    /**
     * HashMap keyed by tag, so addTag(3, true) followed by addTag(3, false) leaves false.
     */
    private final Map<Integer, Boolean> tags = new HashMap<>();
    private WebSocket webSocket;

    public static GameDataProxy getInstance() {
        if (instance == null) {
            instance = new GameDataProxy();
        }
        return instance;
    }

    public void addTag(int tag, boolean value) {
        tags.put(tag, value);
    }

    public void wsSend(String text) {
        if (webSocket == null) {
            // The listener overrides nothing, so replies, closes and failures get no handling
            // here.
            webSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(Constant.DATA.URL.WEB_SOCKET).build(),
                    new WebSocketListener() {
                    });
        }
        // send only queues the text and returns false once the socket is closing or closed; this
        // method drops that result.
        webSocket.send(text);
    }
}
