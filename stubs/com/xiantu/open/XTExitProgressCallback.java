/*
 * Stand-in for the XianTu channel SDK (com.xiantu.open), which can't be had here: only the
 * members SdkImpl3011 calls. Login succeeds with ids it makes; pay answers unpaid unless a
 * test has called XTApi.setPaid(true). It calls back on the main thread and never phones out.
 */
package com.xiantu.open;

public interface XTExitProgressCallback {
    void onCallback();
}
