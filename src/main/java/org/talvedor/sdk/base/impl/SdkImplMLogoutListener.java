/*
 * Sends the channel's logout result to the owning SdkImplM's PolyListener; cancel sends nothing.
 */
package org.talvedor.sdk.base.impl;

import com.cy.yyjia.sdk.listener.LogoutListener;

import org.talvedor.sdk.base.util.CallbackCode;

class SdkImplMLogoutListener implements LogoutListener {

    private final SdkImplM outer;

    SdkImplMLogoutListener(SdkImplM outer) {
        this.outer = outer;
    }

    public void onSuccess() {
        SdkImplM.polyListenerOf(this.outer).onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
    }

    public void onError() {
        // A failure still goes through onSuccess; the CallBack_LoginExitFail code is what tells
        // the game it failed.
        SdkImplM.polyListenerOf(this.outer).onSuccess(CallbackCode.CallBack_LoginExitFail, "注销失败");
    }

    public void onCancel() {
    }
}
