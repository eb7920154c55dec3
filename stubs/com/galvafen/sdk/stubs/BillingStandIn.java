/*
 * Stand-in for the channel's billing service, which is not rebuilt here. It answers unpaid;
 * only a test's own call to setPaid switches it to paid.
 */
package com.galvafen.sdk.stubs;

import android.app.Activity;

import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.model.GalvaFenPayAdapter;
import com.galvafen.sdk.model.PayParams;

public class BillingStandIn extends GalvaFenPayAdapter {
    private static boolean paid;

    public BillingStandIn(Activity activity) {
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    public void pay(PayParams payParams) {
        if (paid) {
            CoreInnerSDK.getInstance().onResult(1000010, "paid " + payParams.getOrderID());
        } else {
            CoreInnerSDK.getInstance().onResult(1000011, "unpaid " + payParams.getOrderID());
        }
    }
}
