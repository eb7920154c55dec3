/*
 * Runs the WeChat authorization round trip. onCreate registers the app id taken from the intent
 * extra and sends an auth request. WeChat's reply reaches onResp through handleIntent, called from
 * onCreate or onNewIntent. onResp hands the code, or the failure, to WxLoginHandler.
 */
package com.galvafen.sdk.mng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a WeChat auth request when it first starts, then finishes after the first response.
 */
public class MNGWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // WxLoginHandler.login sets this extra; if it is missing, wxId is null.
        String wxId = intent.getStringExtra("WX_APP_ID");
        api = WXAPIFactory.createWXAPI(this, wxId, true);
        api.registerApp(wxId);
        // A recreated activity, or one started with WeChat's response, sends no new request.
        if (!api.handleIntent(intent, this) && savedInstanceState == null) {
            sendLoginReq();
        }
    }

    private void sendLoginReq() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xyw_login";
        api.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast relies on this activity sending only SendAuth requests.
            SendAuth.Resp response = (SendAuth.Resp) baseResp;
            WxLoginHandler.getInstance().onWxLoginSuccess(response.code);
        } else {
            WxLoginHandler.getInstance().onWxLoginFail();
        }
        // The activity finishes on both outcomes, including cancellation or denial.
        finish();
    }
}
