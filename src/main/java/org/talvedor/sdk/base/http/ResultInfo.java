package org.talvedor.sdk.base.http;

/**
 * The backend's answer {"code":1|0,"msg":"...","data":{...}}; data is a JSONObject or null.
 */
public class ResultInfo {
    /**
     * 0 also for a missing code, an unparsable body or a network failure.
     */
    public int code;
    public Object data;
    public String msg;
}
