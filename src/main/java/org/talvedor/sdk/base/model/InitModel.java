package org.talvedor.sdk.base.model;

import java.util.HashMap;
import java.util.Map;

public class InitModel {
    /**
     * xy_pid and xy_gid start null; initMaps starts empty, not null.
     */
    public String xy_pid;
    public String xy_gid;
    /** The channel's parameters, from the backend's down_parm. */
    public Map<String, String> initMaps = new HashMap<>();
}
