/*
 * Mutable holder the game fills and passes to submitExtraData. That method sends each field under
 * its own form key, for example roleCTime as role_ctime and roleLevelIMTime as role_level_mtime.
 */
package com.galvafen.sdk.common.bean;

/**
 * Role data that the game reports; times are ten-digit seconds.
 */
public class UserExtraData {
    /**
     * Sent as data_type; the demo sends 2.
     */
    private int dataType;
    private String serverID;
    private String serverName;
    /**
     * Role and server ids are strings and are sent unchanged.
     */
    private String roleID;
    private String roleName;
    /**
     * Level, money and power are kept as text, so they reach the request exactly as the game wrote
     * them, for example "1" or "0".
     */
    private String roleLevel;
    /**
     * Seconds since the epoch, for example System.currentTimeMillis() / 1000, as the demo computes
     * it.
     */
    private long roleCTime;
    /**
     * Level-change time in the same seconds unit; the demo reuses the creation time for it.
     */
    private long roleLevelIMTime;
    private String moneyNum;
    private String power;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public long getRoleLevelIMTime() {
        return roleLevelIMTime;
    }

    public void setRoleLevelIMTime(long roleLevelIMTime) {
        this.roleLevelIMTime = roleLevelIMTime;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }
}
