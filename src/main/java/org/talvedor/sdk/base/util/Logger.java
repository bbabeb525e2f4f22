/*
 * Thin wrappers over android.util.Log: debug and error messages under the tag PolySdk, or debug
 * under a tag the caller gives.
 */
package org.talvedor.sdk.base.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "PolySdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Lets a caller log under its own tag in place of PolySdk.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
