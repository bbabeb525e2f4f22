/*
 * One role's state, held entirely as strings. It is passed to role login, creation and upgrade,
 * and the MCApiFactory adapters upload only serverId, serverName, roleId, roleName and roleLevel.
 */
package org.talvedor.sdk.base.model;

public class RoleModel {
    public String uid;
    public String uname;
    public String xy_sid;
    public String serverId;
    public String serverName;
    public String vipLevel;
    public String roleId;
    public String roleName;
    /**
     * A string handed on unchanged to uploadRole.
     */
    public String roleLevel;
    public String roleData;
    public String roleCreateTime;
    public String roleLastMoney;
    public String conversion;
    public String fighting;
    public String experience;
    public String gender;
    public String coins;
    public String professionId;
    public String profession;
    public String partyId;
    public String partyName;
    public String partyLevel;
    public String partyRoleId;
    public String partyRoleName;
    public String fortLevel;
    public String petLevel;
}
