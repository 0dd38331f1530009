/*
 * Holds a player's role details as strings set once in the constructor; the class offers no
 * getters or setters, so the values cannot change afterwards.
 */
package com.dalnezo.bean;

/**
 * The player's role, sent with an order.
 */
public class RoleInfoBean {
    private String balance;
    private String vip;
    private String roleLevel;
    private String party;
    private String roleId;
    private String roleName;
    private String serverName;

    /**
     * Arguments are stored as given, nulls included.
     */
    public RoleInfoBean(String balance, String vip, String roleLevel, String party, String roleId,
                        String roleName, String serverName) {
        this.balance = balance;
        this.vip = vip;
        this.roleLevel = roleLevel;
        this.party = party;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverName = serverName;
    }
}
