/*
 * Checks HttpUtil's signed POST against VendorServer, and how SDKCallback turns a response body
 * into callback calls. Recorder writes each callback into the shared calls list, and marks
 * onFinish by whether it ran on the main looper. post() sends through HttpUtil and waits for
 * "finish". answer() feeds a built OkHttp Response straight into onResponse and idles the main
 * looper once. Both helpers clear the list first, so each returned string holds one request's
 * calls in order.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.utils.http.HttpUtil;
import com.galvafen.sdk.utils.http.param.XYRequestParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Signed requests and SDKCallback's answers. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /**
     * A copy-on-write list, because callbacks may add to it from other threads while the test
     * thread reads it.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    private class Recorder extends SDKCallback<JSONObject> {
        @Override
        public void onPrepare() {
            calls.add("prepare");
        }

        @Override
        public void onSuccess(JSONObject result) {
            calls.add("ok " + result);
        }

        @Override
        public void onFail(int code, String msg) {
            calls.add("fail " + code);
        }

        @Override
        public void onFinish() {
            // A finish off the main thread records a different string. post()'s wait for "finish"
            // would then time out, and answer()'s expected text would not match.
            calls.add(Looper.myLooper() == Looper.getMainLooper() ? "finish" : "finish off the main thread");
        }
    }

    private String post(Map params) throws Exception {
        calls.clear();
        HttpUtil.getInstance().httpPost(Constant.SDK.URL.CONFIG_INIT, params, new Recorder());
        // This waits only for the main-thread "finish"; onSuccess or onFail must already be in the
        // list before it.
        Host.until(() -> calls.contains("finish"));
        return calls.toString();
    }

    private String answer(String body) throws Exception {
        calls.clear();
        // The Call argument is null, so this path of onResponse must not use the call. The request
        // only satisfies Response.Builder, which requires one.
        new Recorder().onResponse(null, new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(null, body)).build());
        // The expected lists have no "prepare", since only onResponse is called here.
        ShadowLooper.idleMainLooper();
        return calls.toString();
    }

    @Test
    public void signedRequestsAreAcceptedAndAlteredOnesRefused() throws Exception {
        Host.server();
        Host.startGame();
        XYRequestParam params = new XYRequestParam();
        params.put("app_id", Host.config().getString("APP_ID"));
        params.put("package_id", 7);
        // The server answers white_ip 0 because server() was given no white addresses.
        assertEquals("[prepare, ok {\"white_ip\":0}, finish]", post(params));

        // A plain HashMap copy with package_id changed to 8 must be refused with 403. VendorServer
        // gives 403 when app_id differs, or when the sent sign differs from its MD5 over the
        // sorted fields plus APP_KEY.
        Map<String, Object> altered = new HashMap<>(params);
        altered.put("package_id", 8);
        assertEquals("[prepare, fail 403, finish]", post(altered));
    }

    @Test
    public void answersAreParsedByStatus() throws Exception {
        // The data field is itself a JSON string, and onSuccess gets it parsed into an object:
        // {"a":1}.
        assertEquals("[ok {\"a\":1}, finish]", answer("{\"status\":200,\"data\":\"{\\\"a\\\":1}\"}"));
        // A non-200 status is passed through to onFail as the code, here 500.
        assertEquals("[fail 500, finish]", answer("{\"status\":500,\"message\":\"down\"}"));
        // An empty body gives -10001 and a non-JSON body gives 104; SDKCallback picks both codes
        // itself.
        assertEquals("[fail -10001, finish]", answer(""));
        assertEquals("[fail 104, finish]", answer("<html>"));
    }
}
