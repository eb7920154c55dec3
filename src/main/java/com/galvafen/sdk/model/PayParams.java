/*
 * Mutable order description that the game fills and hands to pay, which passes it unchanged to the
 * type 2 plugin. Nothing here checks the values.
 */
package com.galvafen.sdk.model;

public class PayParams {
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Whole units as an int. The demo pairs price 6 and ratio 10 with a product named "60 gems".
     */
    private int price;
    private int ratio;
    /**
     * Quantity bought; the demo sends 1.
     */
    private int buyNum;
    private String coinName;
    /**
     * Role and server fields carry the same ids and names the game reports through UserExtraData.
     */
    private String roleID;
    private String roleName;
    private String serverID;
    private String serverName;
    /**
     * The game's own order id; the demo builds it as "SDK" plus the millisecond clock.
     */
    private String orderID;
    /**
     * Free text passed through to the plugin; the demo sends "{}".
     */
    private String extension;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
