/*
 * Stand-in for the channel SDK com.cy.yyjia.sdk (JiaJia, M), which can't be had here: only the
 * members SdkImplJiaJia and SdkImplM call. Login succeeds with ids it makes; pay answers unpaid
 * unless a test has called SdkManager.setPaid(true). It calls back on the main thread and never
 * phones out.
 */
package com.cy.yyjia.sdk.listener;

public interface PayListener {
    void onSuccess(String status, String orderId);

    void onError();

    void onCancel();
}
