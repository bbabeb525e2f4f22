/*
 * Stand-in for the XianTu channel SDK (com.xiantu.open), which can't be had here: only the
 * members SdkImpl3011 calls. Login succeeds with ids it makes; pay answers unpaid unless a
 * test has called XTApi.setPaid(true). It calls back on the main thread and never phones out.
 */
package com.xiantu.open;

public class XTUserResult {
    private final int code;
    private final String uid;
    private final String token;

    XTUserResult(int code, String uid, String token) {
        this.code = code;
        this.uid = uid;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getIdCard() {
        return "";
    }

    public String getRealName() {
        return "";
    }

    @Override
    public String toString() {
        return "XTUserResult{code=" + code + ", uid=" + uid + "}";
    }
}
