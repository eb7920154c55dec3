package com.galvafen.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.CallbackDispatcher;
import com.galvafen.sdk.demo.galvafen.MainActivity;
import com.galvafen.sdk.demo.galvafen.wxapi.WXEntryActivity;
import com.galvafen.sdk.stubs.VendorServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: WeChat login through the entry activity and third/app. */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {
    private MainActivity game;

    /** Logs in and plays WeChat's answer to the entry activity that the login started. */
    private void answer(int errCode, String code) {
        GalvaFenGameSDK.getInstance().login();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(game).getNextStartedActivity()).setup().get().onResp(resp);
    }

    @Test
    public void wechatAnswersEndInLoginResults() throws Exception {
        VendorServer server = Host.server();
        game = Host.startGame();

        answer(BaseResp.ErrCode.ERR_OK, "code-1");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Host.until(() -> Host.screen(game).contains("login: "));
        JSONObject account = server.accounts.get("code-1");
        assertTrue(Host.screen(game).contains("login: 1 uid=" + account.getString("uid") + " token=" + account.getString("token")));
        assertTrue(CallbackDispatcher.getInstance().isLoggedIn());
        assertFalse(loading.isShowing());

        answer(BaseResp.ErrCode.ERR_OK, "code-1");
        Host.until(() -> Host.screen(game).contains("login: 0 uid= token= login final msg:code already used"));

        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        Host.until(() -> Host.screen(game).contains("login: 0 uid= token= login final!"));
    }
}
