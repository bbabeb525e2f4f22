/*
 * Stand-in for the GuoWan channel SDK (com.gw.sdk), which can't be had here: only the members
 * SdkImplYunYou calls. See GuowanInit.
 */
package com.gw.sdk.callback;

public interface BindIDCardCallBack {
    void onMesg(boolean bound);
}
