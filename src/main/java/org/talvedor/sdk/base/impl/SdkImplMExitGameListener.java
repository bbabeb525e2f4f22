/*
 * Sends the channel's exit-game confirmation to the owning SdkImplM's PolyListener as
 * CallBack_LoginExitGame with an empty message; cancel does nothing.
 */
package org.talvedor.sdk.base.impl;

import com.cy.yyjia.sdk.listener.ExitGameListener;

import org.talvedor.sdk.base.util.CallbackCode;

class SdkImplMExitGameListener implements ExitGameListener {

    private final SdkImplM outer;

    SdkImplMExitGameListener(SdkImplM outer) {
        this.outer = outer;
    }

    public void onCancel() {
    }

    public void onSuccess() {
        SdkImplM.polyListenerOf(outer).onSuccess(CallbackCode.CallBack_LoginExitGame, "");
    }
}
