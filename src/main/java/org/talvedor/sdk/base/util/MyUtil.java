/*
 * Returns the app's display label, read from its ApplicationInfo through the package manager, as a
 * String.
 */
package org.talvedor.sdk.base.util;

import android.content.Context;

public class MyUtil {
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
