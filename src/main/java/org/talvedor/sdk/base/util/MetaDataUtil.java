/*
 * Each call reads the manifest meta-data again from PackageManager. Lookups do not throw, because
 * a missing package or missing bundle is replaced by an empty Bundle.
 */
package org.talvedor.sdk.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data; a missing key gives null or 0.
 */
public class MetaDataUtil {

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no entries.
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static String getMetaDataValue(Context context, String key) {
        Object value = metaData(context).get(key);
        // String.valueOf keeps non-string entries readable, so a number entry 123 comes back as
        // "123".
        return value == null ? null : String.valueOf(value);
    }

    public static int getMetaDataIntValue(Context context, String key) {
        // getInt returns 0 when the key is missing or holds a non-int value such as a string.
        return metaData(context).getInt(key);
    }
}
