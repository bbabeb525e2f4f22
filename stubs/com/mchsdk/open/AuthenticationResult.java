/*
 * Stand-in for the MCApi channel SDK (com.mchsdk.open), which can't be had here: only the members
 * SdkImplJiGuang, SdkImplXingYang, SdkImplLingMi and SdkImplYiNiu call. Login succeeds with ids it
 * makes; pay answers unpaid unless a test calls MCApi.setPaid(true). Main-thread callbacks, no network.
 */
package com.mchsdk.open;

public class AuthenticationResult {
    /** Set by the real-name page before its callback: yyyyMMdd, and 2 for 18 or older. */
    public static String UserBirthday;
    public static int AgeStatus;
}
