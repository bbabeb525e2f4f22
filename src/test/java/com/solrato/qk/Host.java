package com.solrato.qk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part shared by Launch and the tests: the backend stand-in, permissions, the channel,
 * and idling the main looper while answers arrive.
 */
public class Host {

    /** Starts the backend stand-in in-process unless something already listens on 8089. */
    public static void backend() throws Exception {
        // A connection that succeeds means a backend already listens, for instance one started by
        // an earlier test in this JVM; it is reused.
        try (Socket ignored = new Socket("127.0.0.1", 8089)) {
            return;
        } catch (java.io.IOException notRunning) {
            // Started in this process; later calls find it listening and return at once.
            backend.Backend.start(8089);
        }
    }

    /** Grants every permission the manifest asks for, as a user tapping "allow" would. */
    public static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /** Points the manifest meta-data ChannelId at another channel, as a test or -Dchannel does. */
    public static void setChannel(int channel) {
        Application app = RuntimeEnvironment.getApplication();
        // Writes into the package info the app reads its meta-data from; it takes effect at the
        // next getAdapter call.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("ChannelId", channel);
    }

    /** Runs the main looper until the condition holds, for fifteen seconds at most. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // 300 rounds with a 50 ms sleep: about fifteen seconds plus the idling time.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            // Checked right after idling, so a condition that already holds returns without
            // sleeping.
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Runs the main looper for a second, so answers on their way arrive. */
    public static void settle() throws InterruptedException {
        // Always the full 20 rounds of 50 ms, with no early exit.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
