/*
 * Sends a successful channel init to the owning SdkImplM's PolyListener as CallBack_Start; error
 * text is dropped.
 */
package org.talvedor.sdk.base.impl;

import com.cy.yyjia.sdk.listener.InitListener;

import org.talvedor.sdk.base.util.CallbackCode;

class SdkImplMInitListener implements InitListener {

    private final SdkImplM outer;

    SdkImplMInitListener(SdkImplM outer) {
        this.outer = outer;
    }

    public void onSuccess() {
        SdkImplM.polyListenerOf(outer).onSuccess(CallbackCode.CallBack_Start, "");
    }

    public void onError(String s) {
    }
}
