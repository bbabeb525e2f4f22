/*
 * Holds one backend's url, gid and pid as public fields, and the user's uid, uname, gsid and sid
 * behind setters and getters; no value is checked.
 */
package org.talvedor.sdk.base.model;

/**
 * One backend config from poly_config.json, plus what that backend answered for the user.
 */
public class ConfigBean {
    /**
     * Public and assigned directly, with no setter.
     */
    public String url;
    public String gid;
    public String pid;
    /**
     * The user fields stay null until their setters are called.
     */
    private String uid;
    private String uname;
    private String gsid;
    private String sid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getGsid() {
        return gsid;
    }

    public void setGsid(String gsid) {
        this.gsid = gsid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
