/*
 * Stand-in for the XianTu channel SDK (com.xiantu.open), which can't be had here: only the
 * members SdkImpl3011 calls. Login succeeds with ids it makes; pay answers unpaid unless a
 * test has called XTApi.setPaid(true). It calls back on the main thread and never phones out.
 */
package com.xiantu.open;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateRoleInfo {
    /** What the game set, by field name. */
    public final Map<String, String> fields = new LinkedHashMap<>();

    public void setServerid(String value) {
        fields.put("serverid", value);
    }

    public void setServername(String value) {
        fields.put("servername", value);
    }

    public void setRoleid(String value) {
        fields.put("roleid", value);
    }

    public void setRolename(String value) {
        fields.put("rolename", value);
    }

    public void setRolelevel(String value) {
        fields.put("rolelevel", value);
    }

    public void setRoleviplevel(String value) {
        fields.put("roleviplevel", value);
    }

    public void setRolegold(String value) {
        fields.put("rolegold", value);
    }

    public void setRolediamond(String value) {
        fields.put("rolediamond", value);
    }

    public void setRoleprofession(String value) {
        fields.put("roleprofession", value);
    }

    public void setReincarnationlevel(String value) {
        fields.put("reincarnationlevel", value);
    }

    public void setCombat(String value) {
        fields.put("combat", value);
    }

    public void setExtend(String value) {
        fields.put("extend", value);
    }
}
