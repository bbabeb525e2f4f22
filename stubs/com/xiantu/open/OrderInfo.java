/*
 * Stand-in for the XianTu channel SDK (com.xiantu.open), which can't be had here: only the
 * members SdkImpl3011 calls. Login succeeds with ids it makes; pay answers unpaid unless a
 * test has called XTApi.setPaid(true). It calls back on the main thread and never phones out.
 */
package com.xiantu.open;

public class OrderInfo {
    public String productName, productDesc, cpNumber, gameServerId, gameServerName, gameUserId, gameUserName;
    public int productPrice;

    public void setProductName(String value) {
        productName = value;
    }

    public void setProductDesc(String value) {
        productDesc = value;
    }

    public void setProductPrice(int value) {
        productPrice = value;
    }

    public void setCpNumber(String value) {
        cpNumber = value;
    }

    public void setGameServerId(String value) {
        gameServerId = value;
    }

    public void setGameServerName(String value) {
        gameServerName = value;
    }

    public void setGameUserId(String value) {
        gameUserId = value;
    }

    public void setGameUserName(String value) {
        gameUserName = value;
    }
}
