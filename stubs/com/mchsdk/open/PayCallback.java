/*
 * Stand-in for the MCApi channel SDK (com.mchsdk.open), which can't be had here: only the members
 * SdkImplJiGuang, SdkImplXingYang, SdkImplLingMi and SdkImplYiNiu call. Login succeeds with ids it
 * makes; pay answers unpaid unless a test calls MCApi.setPaid(true). Main-thread callbacks, no network.
 */
package com.mchsdk.open;

public interface PayCallback {
    void callback(String payback);
}
