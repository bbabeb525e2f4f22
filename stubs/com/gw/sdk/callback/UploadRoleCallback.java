/*
 * Stand-in for the GuoWan channel SDK (com.gw.sdk), which can't be had here: only the members
 * SdkImplYunYou calls. See GuowanInit.
 */
package com.gw.sdk.callback;

public interface UploadRoleCallback {
    void postSuccess(String str);

    void postFailed(String str);
}
