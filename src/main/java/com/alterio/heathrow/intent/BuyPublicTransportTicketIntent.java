/*
 * Builds the Intent that opens BuyPublicTransportTicketActivity with a transport mode string, and
 * reads that mode back after wrapping a received Intent.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.alterio.heathrow.BuyPublicTransportTicketActivity;

public class BuyPublicTransportTicketIntent extends Intent {
    public BuyPublicTransportTicketIntent(Context context, String mode) {
        super(context, BuyPublicTransportTicketActivity.class);
        putExtra("mode", mode);
    }

    public BuyPublicTransportTicketIntent(Intent intent) {
        super(intent);
    }

    /**
     * Throws when there are no extras or no "mode" key. A key stored with a null value passes the
     * check, and null is returned.
     */
    public String getMode() {
        BaseBundle extras = getExtras();
        if (extras == null || !extras.containsKey("mode")) {
            throw new RuntimeException("Invalid intent object");
        }
        return extras.getString("mode");
    }
}
