/*
 * Stand-in for the vendor's servers (account, SDK config, server list, data report and the notify
 * web socket), which can't be had here. MockWebServer does the HTTP and web socket work on
 * 127.0.0.1; this class answers from what it is sent.
 */
package com.galvafen.sdk.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.encryption.MD5;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class VendorServer extends Dispatcher {
    /** Accounts given by /third/app, by WeChat code. */
    public final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    /** Forms accepted by /report/extraData. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** Text messages received on /wss/notify. */
    public final List<String> socketMessages = new CopyOnWriteArrayList<>();

    private final String appId;
    private final String appKey;
    private final List<String> whiteIps;
    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger nextUid = new AtomicInteger(100000);
    private final SecureRandom random = new SecureRandom();

    public VendorServer(String appId, String appKey, List<String> whiteIps) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        this.whiteIps = whiteIps;
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** Points the SDK's server addresses at this server. */
    public void pointSdkHere() {
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        Constant.MNG.URL.CHANNEL_LOGIN = base + "third/app";
        Constant.SDK.URL.CONFIG_INIT = base + "config/init";
        Constant.SDK.URL.SEVERS_ENTRY = base + "server/all";
        Constant.DATA.URL.REPORT_TIMELY = base + "report/extraData";
        Constant.DATA.URL.WEB_SOCKET = "ws://127.0.0.1:" + server.getPort() + "/wss/notify";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        Map<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(decode(kv[0]), decode(kv[1]));
            }
        }
        switch (url.encodedPath()) {
            case "/third/app":
                return thirdApp(params);
            case "/config/init":
                if (!signed(params)) {
                    return sdkAnswer(403, "bad sign", null);
                }
                return sdkAnswer(200, "ok", "{\"white_ip\":" + (whiteIps.contains(clientAddress(url)) ? 1 : 0) + "}");
            case "/server/all":
                return serverList(params);
            case "/report/extraData":
                if (!signed(params)) {
                    return sdkAnswer(403, "bad sign", null);
                }
                reports.add(params);
                return sdkAnswer(200, "ok", "");
            case "/wss/notify":
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        socketMessages.add(text);
                    }
                });
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /**
     * MockWebServer 3 keeps no peer address; on loopback the client's address is the one it
     * reached, which the request URL names.
     */
    private static String clientAddress(HttpUrl url) {
        try {
            return InetAddress.getByName(url.host()).getHostAddress();
        } catch (IOException e) {
            return url.host();
        }
    }

    private MockResponse thirdApp(Map<String, String> params) {
        String code = params.get("code");
        if (code == null || code.isEmpty()) {
            return sdkAnswer(400, "code missing", null);
        }
        if (!appId.equals(params.get("app_id"))) {
            return sdkAnswer(401, "unknown app_id", null);
        }
        JSONObject account = new JSONObject();
        account.put("uid", String.valueOf(nextUid.incrementAndGet()));
        account.put("token", new BigInteger(128, random).toString(16));
        // WeChat codes serve once.
        if (accounts.putIfAbsent(code, account) != null) {
            return sdkAnswer(402, "code already used", null);
        }
        return sdkAnswer(200, "ok", account.toJSONString());
    }

    private MockResponse serverList(Map<String, String> params) {
        JSONObject answer = new JSONObject();
        if (params.get("app_id") == null || params.get("package_id") == null) {
            answer.put("code", 400);
            answer.put("msg", "app_id and package_id required");
            return new MockResponse().setBody(answer.toJSONString());
        }
        try {
            answer.put("data", JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/servers.json")),
                    StandardCharsets.UTF_8)));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        answer.put("code", 200);
        answer.put("msg", "success");
        return new MockResponse().setBody(answer.toJSONString());
    }

    /** The rule of XYRequestParam.sign, with this server's app key. */
    private boolean signed(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("sign")) {
                builder.append(builder.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return appId.equals(params.get("app_id")) && MD5.md5(builder + appKey).equals(params.get("sign"));
    }

    private static MockResponse sdkAnswer(int status, String message, String data) {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("data", data);
        return new MockResponse().setResponseCode(status == 200 ? 200 : 400).setBody(answer.toJSONString());
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
