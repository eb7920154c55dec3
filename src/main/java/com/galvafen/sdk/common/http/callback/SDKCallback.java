/*
 * Base OkHttp callback that unwraps the server's status, message and data envelope and passes the
 * outcome to overridable hooks on the UI executor rather than the network thread. At status 200
 * the data text is converted to the subclass's type argument, found by reflection, and sent to
 * onSuccess. Any other status, an empty body, a parse error or a network failure goes to both
 * onFail overloads. Each path ends with onFinish, after success or failure alike.
 */
package com.galvafen.sdk.common.http.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.galvafen.sdk.common.utils.AndroidUiExecutorUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.ReflexUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * 将回调方法执行在主线程
 * 错误码：
 * http服务器无响应 -10001
 */
public abstract class SDKCallback<T> implements Callback {

    public abstract void onSuccess(T result);

    public void onFail(final int code, final String msg, final String content) {
    }

    public void onFail(final int code, final String msg) {
    }

    public void onPrepare() {
    }

    /**
     * 在请求结束时做些什么，比如隐藏进度条
     */
    public void onFinish() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // An unresolvable host maps to code 0; every other IOException maps to 104 with the
        // exception message.
        if (e instanceof UnknownHostException) {
            resultFail(0, "请检查手机网络设置", "");
            return;
        }
        resultFail(104, e.getMessage(), "");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() consumes the whole body, so it can be read only once here.
        String body = response.body().string();

        LogUtils.d("http result:" + body);
        if (TextUtils.isEmpty(body)) {
            resultFail(-10001, "无响应", "");
            return;
        }
        try {
            SDKResponse sdkResponse = JSON.parseObject(body,
                    SDKResponse.class);
            if (sdkResponse.getStatus() == 200) {
                // Reads T from the subclass declaration, so subclasses must extend this class with
                // a concrete type argument.
                Class clz = ReflexUtils.getSuperClassGenericType(getClass(), 0);
                // True for String and also for its supertypes such as Object or CharSequence,
                // which then receive the raw data text unparsed.
                if (clz.isAssignableFrom(String.class)) {
                    resultSuccess((T) sdkResponse.getData());
                    return;
                }
                T t = (T) JSON.parseObject(sdkResponse.getData(), clz);
                resultSuccess(t);
                return;
            }
            // On a server error, its status and message become code and msg, and the raw data is
            // passed as content.
            resultFail(sdkResponse.getStatus(), sdkResponse.getMessage(), sdkResponse.getData());
        } catch (JSONException e) {
            resultFail(104, "数据解析异常", "");
            LogUtils.e(e);
        } catch (Exception e) {
            resultFail(104, "数据解析异常", "");
            LogUtils.e(e);
        }
    }

    /**
     * 在主线程回调
     */
    public final void resultFail(final int code, final String msg, final String content) {
        AndroidUiExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Both overloads run, so a subclass may override either; onFinish always comes
                // last.
                onFail(code, msg);
                onFail(code, msg, content);
                onFinish();
            }
        });
    }

    public final void resultSuccess(final T t) {
        AndroidUiExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                onSuccess(t);
                onFinish();
            }
        });
    }

    /**
     * Needs the public no-arg constructor and setters so fastjson can fill it; data stays as text
     * and is parsed a second time above.
     */
    private static class SDKResponse {
        private int status;
        private String message;
        private String data;

        public SDKResponse() {
        }

        public String getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public int getStatus() {
            return status;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
