package com.privovo.ddm;

import org.talvedor.sdk.base.Bean;

/**
 * Url is built once, when the class loads, from Bean's values at that moment. A later change to
 * Bean does not update it.
 */
public class Config {
    /** The H5 game page on the backend host. */
    public static String Url = Bean.BeanURL_Base + "/h5/index.html?gid=" + Bean.BeanGid + "&pid=" + Bean.BeanPid;
}
