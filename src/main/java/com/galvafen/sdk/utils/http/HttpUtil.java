/*
 * Shared HTTP helper that prepares requests before handing them to BaseHttpUtil. XYRequestParam
 * parameters are signed first, and on the two asynchronous calls an SDKCallback gets onPrepare
 * before the request is sent. The synchronous calls only sign.
 */
package com.galvafen.sdk.utils.http;

import com.galvafen.sdk.common.http.BaseHttpUtil;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.utils.http.param.XYRequestParam;
import okhttp3.Callback;

import java.util.Map;

public class HttpUtil extends BaseHttpUtil {
    private static HttpUtil mHttpUtil;
    public static HttpUtil getInstance(){
        if(mHttpUtil==null){
            mHttpUtil=new HttpUtil();
        }
        return mHttpUtil;
    }

    @Override
    public void httpGet(String url, Map params, Callback callback) {
        // Signing happens here, before delegating, so the base class receives the parameters after
        // sign has run on them.
        if (params != null && params instanceof XYRequestParam) {
            ((XYRequestParam) params).sign();
        }
        
        // onPrepare runs on the calling thread before the request is issued, ahead of any response
        // callback.
        if(callback instanceof SDKCallback){
        	((SDKCallback)callback).onPrepare();
        }
        super.httpGet(url, params, callback);
    }

    @Override
    public void httpPost(String url, Map params, Callback callback) {
        if (params != null && params instanceof XYRequestParam) {
            ((XYRequestParam) params).sign();
        }
        
        if(callback instanceof SDKCallback){
        	((SDKCallback)callback).onPrepare();
        }
        super.httpPost(url, params, callback);
    }

    @Override
    public String httpSynGet(String url, Map<String, Object> params) {
        if (params != null && params instanceof XYRequestParam) {
            ((XYRequestParam) params).sign();
        }
        return super.httpSynGet(url, params);
    }

    @Override
    public String httpSynPost(String url, Map params) {
        if (params != null && params instanceof XYRequestParam) {
            ((XYRequestParam) params).sign();
        }
        return super.httpSynPost(url, params);
    }
}
