/*
 * Sends a successful payment to the owning SdkImplM's PolyListener as CallBack_PaySuccess. The
 * status and orderId are dropped, and error and cancel do nothing.
 */
package org.talvedor.sdk.base.impl;

import com.cy.yyjia.sdk.listener.PayListener;

import org.talvedor.sdk.base.util.CallbackCode;

class SdkImplMPayListener implements PayListener {

    private final SdkImplM outer;

    SdkImplMPayListener(SdkImplM outer) {
        this.outer = outer;
    }

    public void onSuccess(String status, String orderId) {
        SdkImplM.polyListenerOf(outer).onSuccess(CallbackCode.CallBack_PaySuccess, "");
    }

    public void onError() {
    }

    public void onCancel() {
    }
}
