/* Stand-in for QuickSDK (com.quicksdk), which can't be had here: only what com.privovo.ddm calls.
 * pay answers unpaid (PayNotifier.onFailed) unless a test has called Payment.setPaid(true).
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;
    private int nextOrder = 1;
    /** What the game last handed in, kept for a look. */
    public OrderInfo lastOrder;
    public GameRoleInfo lastRole;

    public static Payment getInstance() {
        return instance;
    }

    /** Billing answers unpaid unless a test sets it paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        lastOrder = order;
        lastRole = role;
        final String sdkOrderId = "qk-order-" + (nextOrder++), cpOrderId = (String) order.fields.get("cpOrderID");
        QuickSDK.post(() -> {
            Log.d("QuickSDK", "pay " + sdkOrderId + " " + order.fields + (paid ? " -> paid" : " -> unpaid"));
            if (paid)
                QuickSDK.getInstance().payNotifier.onSuccess(sdkOrderId, cpOrderId, order.getExtrasParams());
            else
                QuickSDK.getInstance().payNotifier.onFailed(sdkOrderId, cpOrderId, "unpaid");
        });
    }
}
