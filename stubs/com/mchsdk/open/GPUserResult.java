/*
 * Stand-in for the MCApi channel SDK (com.mchsdk.open), which can't be had here: only the members
 * SdkImplJiGuang, SdkImplXingYang, SdkImplLingMi and SdkImplYiNiu call. Login succeeds with ids it
 * makes; pay answers unpaid unless a test calls MCApi.setPaid(true). Main-thread callbacks, no network.
 */
package com.mchsdk.open;

public class GPUserResult {
    private final int errCode;
    private final String accountNo;
    private final String token;

    public GPUserResult(int errCode, String accountNo, String token) {
        this.errCode = errCode;
        this.accountNo = accountNo;
        this.token = token;
    }

    public int getmErrCode() {
        return errCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }
}
