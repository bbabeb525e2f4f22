/*
 * Holds four public, mutable static strings: a base URL, the project pid and gid, and BeanCode.
 */
package org.talvedor.sdk.base;

public class Bean {
    /** 基础URL */
    public static String BeanURL_Base = "http://fenfa.example";
    /** 项目pid */
    public static String BeanPid = "1345";
    /** 项目gid */
    public static String BeanGid = "10946";
    public static String BeanCode = "true";
}
