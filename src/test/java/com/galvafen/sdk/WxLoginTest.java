/*
 * Drives WeChat login end to end. answer() calls login, builds WXEntryActivity from the intent the
 * game started, recreates it, checks that one auth request was sent, and hands it a SendAuth.Resp.
 * A good code goes through VendorServer's /third/app, shows uid and token, sets the logged-in flag
 * and closes the loading dialog. Reusing the code gives "code already used", and a user cancel
 * ends in "login final!".
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** WeChat login through the entry activity and third/app. */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {
    private MainActivity game;

    /** The WeChat library's log lines for auth requests sent. */
    private static long sentRequests() {
        // Counts only lines starting with sendReq under the WeChat library's tag, so its other log
        // lines don't change the count.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(item -> item.msg.startsWith("sendReq")).count();
    }

    /**
     * Logs in, turns the entry activity that the login started (one auth request in all) and plays
     * WeChat's answer to it.
     */
    private void answer(int errCode, String code) {
        GalvaFenGameSDK.getInstance().login();
        // Read after login() and before setup, so exactly one sendReq must come from setting up
        // and recreating the entry activity together.
        long sent = sentRequests();
        ActivityController<WXEntryActivity> entry =
                Robolectric.buildActivity(WXEntryActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        entry.recreate();
        assertEquals(sent + 1, sentRequests());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.get().onResp(resp);
    }

    @Test
    public void wechatAnswersEndInLoginResults() throws Exception {
        VendorServer server = Host.server();
        game = Host.startGame();

        answer(BaseResp.ErrCode.ERR_OK, "code-1");
        // The latest dialog right after onResp is taken as the loading dialog shown while
        // /third/app is asked.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Host.until(() -> Host.screen(game).contains("login: "));
        // VendorServer keeps each account under its code, so the uid and token on the screen can
        // be compared with what it gave.
        JSONObject account = server.accounts.get("code-1");
        assertTrue(Host.screen(game).contains("login: 1 uid=" + account.getString("uid") + " token=" + account.getString("token")));
        assertTrue(CallbackDispatcher.getInstance().isLoggedIn());
        assertFalse(loading.isShowing());

        // The same code again: VendorServer answers 402 "code already used", and the demo shows
        // login code 0 with that message.
        answer(BaseResp.ErrCode.ERR_OK, "code-1");
        Host.until(() -> Host.screen(game).contains("login: 0 uid= token= login final msg:code already used"));

        // A cancel has no code; the screen shows "login final!" with empty uid and token.
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        Host.until(() -> Host.screen(game).contains("login: 0 uid= token= login final!"));
    }
}
