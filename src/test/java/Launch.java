import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: `mvn -q test -Dtest=Launch -Dlaunch=demo|web [-Dclicks=id,id,...]` starts the
 * launcher activity as a user would (-Dchannel=N stands for another ChannelId in the manifest), performs the clicks and prints what the screen shows.
 * Its static helpers are the tests' host too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    private static int toastsPrinted;

    /** Starts the backend stand-in in-process unless something already listens on 8089. */
    public static void backend() throws Exception {
        try (Socket ignored = new Socket("127.0.0.1", 8089)) {
            return;
        } catch (java.io.IOException notRunning) {
            backend.Backend.start(8089);
        }
    }

    /** Grants every permission the manifest asks for, as a user tapping "allow" would. */
    public static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /** Points the manifest meta-data ChannelId at another channel, as a test or -Dchannel does. */
    public static void setChannel(int channel) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("ChannelId", channel);
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Runs the main looper for a second, so answers on their way arrive. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void launch() throws Exception {
        backend();
        grantPermissions();
        ShadowLog.stream = System.out;
        if (System.getProperty("channel") != null) {
            setChannel(Integer.parseInt(System.getProperty("channel")));
            RuntimeEnvironment.getApplication().onCreate();
        }
        boolean web = "web".equals(System.getProperty("launch", "demo"));
        Activity activity = Robolectric.buildActivity(Class.forName(web ? "com.privovo.ddm.SplashActivity"
                : "com.demo.launcher.MainActivity").asSubclass(Activity.class)).setup().get();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            settle();
        }
        show("start", activity);
        String clicks = System.getProperty("clicks", "");
        for (String id : clicks.split(",")) {
            if (id.isEmpty())
                continue;
            View view = activity.findViewById(activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName()));
            if (view == null) {
                System.out.println("no view " + id);
                continue;
            }
            view.performClick();
            settle();
            show("click " + id, activity);
        }
    }

    private static void show(String step, Activity activity) {
        System.out.println("== " + step + ": " + activity.getClass().getName());
        java.util.List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++)
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text"));
        views(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                ShadowAlertDialog shadow = Shadow.extract(dialog);
                System.out.println("dialog: " + shadow.getTitle() + " " + shadow.getMessage());
            } else if (dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getName());
            }
        }
    }

    private static void views(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof WebView) {
            System.out.println("webview url: " + shadowOf((WebView) view).getLastLoadedUrl());
            System.out.println("webview js: " + shadowOf((WebView) view).getLastEvaluatedJavascript());
        } else if (view instanceof TextView && view.isClickable()) {
            System.out.println("button: " + view.getResources().getResourceEntryName(view.getId()) + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                views(((ViewGroup) view).getChildAt(i));
    }
}
