/*
 * Stand-in for the XianTu channel SDK (com.xiantu.open), which can't be had here: only the
 * members SdkImpl3011 calls. Login succeeds with ids it makes; pay answers unpaid unless a
 * test has called XTApi.setPaid(true). It calls back on the main thread and never phones out.
 */
package com.xiantu.open;

public class XTOption {
    public String promoteId, promoteAccount, gameId, gameName, accessKey, ipAddress;
    public boolean debug;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final XTOption option = new XTOption();

        public Builder setPromoteId(String value) {
            option.promoteId = value;
            return this;
        }

        public Builder setPromoteAccount(String value) {
            option.promoteAccount = value;
            return this;
        }

        public Builder setGameId(String value) {
            option.gameId = value;
            return this;
        }

        public Builder setGameName(String value) {
            option.gameName = value;
            return this;
        }

        public Builder setAccessKey(String value) {
            option.accessKey = value;
            return this;
        }

        public Builder setIpAddress(String value) {
            option.ipAddress = value;
            return this;
        }

        public Builder setDebug(boolean value) {
            option.debug = value;
            return this;
        }

        public XTOption build() {
            return option;
        }
    }
}
