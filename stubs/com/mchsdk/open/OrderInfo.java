/*
 * Stand-in for the MCApi channel SDK (com.mchsdk.open), which can't be had here: only the members
 * SdkImplJiGuang, SdkImplXingYang, SdkImplLingMi and SdkImplYiNiu call. Login succeeds with ids it
 * makes; pay answers unpaid unless a test calls MCApi.setPaid(true). Main-thread callbacks, no network.
 */
package com.mchsdk.open;

public class OrderInfo {
    public String productName, productDesc, serverName, gameServerId, roleName, roleId, roleLevel, extra_param, extendInfo;
    public int amount;

    public void setProductName(String value) {
        productName = value;
    }

    public void setProductDesc(String value) {
        productDesc = value;
    }

    public void setAmount(int value) {
        amount = value;
    }

    public void setServerName(String value) {
        serverName = value;
    }

    public void setGameServerId(String value) {
        gameServerId = value;
    }

    public void setRoleName(String value) {
        roleName = value;
    }

    public void setRoleId(String value) {
        roleId = value;
    }

    public void setRoleLevel(String value) {
        roleLevel = value;
    }

    public void setExtra_param(String value) {
        extra_param = value;
    }

    public void setExtendInfo(String value) {
        extendInfo = value;
    }
}
