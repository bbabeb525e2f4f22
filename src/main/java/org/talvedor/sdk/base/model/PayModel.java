/*
 * Order data that PolyGameSdk passes to charge alongside the channel JSON. All fields are public
 * and unchecked.
 */
package org.talvedor.sdk.base.model;

public class PayModel {
    public String uid;
    public String uname;
    public String xy_sid;
    public String orderId;
    /** in fen */
    public int amount;
    public int rate;
    public String serverId;
    public String serverName;
    public String productId;
    public String productName;
    public String productDes;
    public String roleId;
    public String roleName;
    /**
     * A string; YiNiu uses it when the JSON RoleLevel is empty.
     */
    public String roleLevel;
    public String roleLastMoney;
    public String callbackURL;
    public String extra;
    public String curCode;
}
