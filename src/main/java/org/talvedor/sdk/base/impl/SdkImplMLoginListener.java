/*
 * Sends a successful channel login to the owning SdkImplM's PolyListener as CallBack_Login,
 * carrying a map with the uid and sessionId. Error and cancel do nothing.
 */
package org.talvedor.sdk.base.impl;

import com.cy.yyjia.sdk.center.SdkManager;
import com.cy.yyjia.sdk.listener.LoginListener;

import java.util.HashMap;
import java.util.Map;

import org.talvedor.sdk.base.util.CallbackCode;

class SdkImplMLoginListener implements LoginListener {

    private final SdkImplM outer;

    SdkImplMLoginListener(SdkImplM outer) {
        this.outer = outer;
    }

    public void onSuccess() {
        // Both values are read from the SdkManager singleton at callback time, because the
        // callback itself carries no data.
        String uid = SdkManager.getInstance().getUid();
        String sessionId = SdkManager.getInstance().getSessionId();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sessionId", sessionId);
        SdkImplM.polyListenerOf(outer).onSuccess(CallbackCode.CallBack_Login, map);
    }

    public void onError(String s) {
    }

    public void onCancel() {
    }
}
