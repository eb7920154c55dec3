/*
 * OkHttp wrapper. getRequest and postRequest turn a params map into a query string or a form body.
 * The async methods enqueue the call with the caller's OkHttp Callback, and the sync methods block
 * and return the body text. All requests share one client.
 */
package com.galvafen.sdk.common.http;

import com.galvafen.sdk.common.utils.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET sends the params as the query, POST as a form; one OkHttpClient for all.
 */
public class BaseHttpUtil {
    /**
     * Shared so that every request reuses one connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    private Request getRequest(String url, Map params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Object key : params.keySet()) {
                // Keys and values go through String.valueOf, so a null value is sent as the text
                // "null"; addQueryParameter does the percent-encoding.
                builder.addQueryParameter(String.valueOf(key), String.valueOf(params.get(key)));
            }
        }
        return new Request.Builder().url(builder.build()).build();
    }

    private Request postRequest(String url, Map params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Object key : params.keySet()) {
                // FormBody.Builder url-encodes each pair, so values with & or = arrive intact.
                builder.add(String.valueOf(key), String.valueOf(params.get(key)));
            }
        }
        return new Request.Builder().url(url).post(builder.build()).build();
    }

    /**
     * Blocks the calling thread, so the sync methods belong off the main thread. An IOException is
     * logged and turned into null, and try-with-resources closes the response.
     */
    private String execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            // The body comes back whatever the HTTP status, so an error page arrives as ordinary
            // text.
            return response.body().string();
        } catch (IOException e) {
            LogUtils.e(request.url().toString(), e);
            return null;
        }
    }

    public void httpGet(String url, Map params, Callback callback) {
        client.newCall(getRequest(url, params)).enqueue(callback);
    }

    public void httpPost(String url, Map params, Callback callback) {
        client.newCall(postRequest(url, params)).enqueue(callback);
    }

    public String httpSynGet(String url, Map<String, Object> params) {
        return execute(getRequest(url, params));
    }

    public String httpSynPost(String url, Map params) {
        return execute(postRequest(url, params));
    }
}
