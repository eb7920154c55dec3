/*
 * Sends a pay through GalvaFenGameSDK after init, and checks the debug checks' log lines and the
 * screen. With order id SDK1 and a cipher that fits, no "支付参数异常" line is logged. Changing the
 * order id to sdk1 logs both the SDK-prefix rule and the params mismatch. Either way the pay still
 * goes on and reaches the demo as code 1000011.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvafen.sdk.demo.galvafen.MainActivity;
import com.galvafen.sdk.model.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pay params are checked in debug, then the billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Test
    public void payIsCheckedThenAnsweredUnpaid() throws Exception {
        Host.server();
        MainActivity game = Host.startGame();
        PayParams params = new PayParams();
        params.setProductId("gem60");
        params.setProductName("60 gems");
        params.setProductDesc("60 gems");
        params.setPrice(6);
        params.setRatio(10);
        params.setBuyNum(1);
        params.setCoinName("gem");
        params.setRoleID("1001");
        params.setRoleName("Hero");
        params.setServerID("1");
        params.setServerName("S1");
        params.setOrderID("SDK1");
        // MD5 of gem60|60 gems|6|1001|Hero|1|S1|SDK1
        params.setExtension("{\"cipher\":\"577c492b77e07dbcd5dfc1863a2695df\"}");

        GalvaFenGameSDK.getInstance().pay(params);
        assertFalse(Host.log().contains("支付参数异常"));

        // Only the order id changes, so the cipher, made over SDK1, no longer fits the params.
        params.setOrderID("sdk1");
        GalvaFenGameSDK.getInstance().pay(params);
        assertTrue(Host.log().contains("以“SDK”开头的订单号"));
        assertTrue(Host.log().contains("服务端创建订单用的参数与传入客户端支付的参数不一致"));
        // Code 1000011 with "unpaid" and the order id is what BillingStandIn sends while
        // setPaid(true) has not been called.
        assertEquals("init: 1 init success\npay: 1000011 unpaid SDK1\npay: 1000011 unpaid sdk1\n", Host.screen(game));
    }
}
