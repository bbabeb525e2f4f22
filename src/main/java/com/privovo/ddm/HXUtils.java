package com.privovo.ddm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HXUtils {
    /** A stable id for this install: made once, then kept in the app's preferences. */
    public static String getDeviceID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.privovo.device", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        // Only the first call, or the first after the app's data is cleared, makes a new id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but later reads in this process see the id
            // at once.
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
