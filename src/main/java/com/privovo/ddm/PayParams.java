/*
 * Holds one pay order as plain mutable fields behind setters and getters, with no checks, copying
 * or derived values. Each getter returns exactly what its setter last stored, so a value nobody
 * set reads back as null for text and 0 for numbers.
 */
package com.privovo.ddm;

/** The order the page hands to pay(json). */
public class PayParams {
    /**
     * Every text field starts as null; no setter trims or checks its argument, so an empty or null
     * id is kept as given.
     */
    private String productId, productName, productDesc, serverId, serverName, roleId, roleName, vip, guild, orderID, extension, paytype, payurl;
    /**
     * Numeric fields start at 0, so reading one before its setter runs gives 0 rather than
     * failing.
     */
    private int price, ratio, roleLevel, productType;

    /**
     * The product id is stored as given; a later call replaces it.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVip() {
        return vip;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    /**
     * The order id is kept as a string and handed back unchanged by getOrderID.
     */
    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public int getProductType() {
        return productType;
    }
}
