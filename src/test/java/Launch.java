/*
 * Runs the app under Robolectric as a runnable demo rather than a set of assertions. It starts the
 * backend, grants permissions and, if asked, moves to another channel. It then starts the chosen
 * launcher, follows one started activity, performs the requested clicks and prints a text snapshot
 * after each step. show and views print new toasts, WebView state, clickable text views and open
 * dialogs. toastsPrinted carries over from one snapshot to the next, so each toast is printed only
 * once.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrato.qk.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: `mvn -q test -Dtest=Launch -Dlaunch=demo|web [-Dclicks=id,id,...]` starts the
 * launcher activity as a user would (-Dchannel=N stands for another ChannelId in the manifest),
 * performs the clicks and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Counts the toasts already printed. It is static, so it persists across show calls within the
     * run.
     */
    private static int toastsPrinted;

    @Test
    public void launch() throws Exception {
        // Host.backend starts the backend on port 8089 unless something already answers there, so
        // repeated runs share one server.
        Host.backend();
        Host.grantPermissions();
        ShadowLog.stream = System.out;
        if (System.getProperty("channel") != null) {
            Host.setChannel(Integer.parseInt(System.getProperty("channel")));
            // Running onCreate again makes PolyApplication ask for the adapter once more. The
            // changed ChannelId no longer matches the one PolyGameSdk recorded, so a new adapter
            // is built.
            RuntimeEnvironment.getApplication().onCreate();
        }
        // Any launch value other than "web", including the default "demo", starts the demo
        // launcher.
        boolean web = "web".equals(System.getProperty("launch", "demo"));
        Activity activity = Robolectric.buildActivity(Class.forName(web ? "com.privovo.ddm.SplashActivity"
                : "com.demo.launcher.MainActivity").asSubclass(Activity.class)).setup().get();
        Host.settle();
        // A splash normally starts the real screen and finishes. That one hop is followed by
        // building the started activity with the same intent, so its extras arrive.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            Host.settle();
        }
        show("start", activity);
        String clicks = System.getProperty("clicks", "");
        // With no clicks given, split yields a single empty string. That string, like the empty
        // part of "a,,b", is skipped by the check below.
        for (String id : clicks.split(",")) {
            if (id.isEmpty())
                continue;
            // Ids are names looked up in the app's own package. When a name is unknown,
            // getIdentifier yields no id and findViewById returns null, which reaches the "no
            // view" branch.
            View view = activity.findViewById(activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName()));
            if (view == null) {
                System.out.println("no view " + id);
                continue;
            }
            view.performClick();
            // Host.settle idles the main looper for about a second, so answers started by the
            // click are shown in the snapshot.
            Host.settle();
            show("click " + id, activity);
        }
    }

    private static void show(String step, Activity activity) {
        System.out.println("== " + step + ": " + activity.getClass().getName());
        java.util.List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Prints only the toasts shown since the last snapshot. For example, with 3 toasts shown
        // and 1 already printed, this prints entries 1 and 2 and leaves the counter at 3.
        for (; toastsPrinted < toasts.size(); toastsPrinted++)
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text"));
        views(activity.getWindow().getDecorView());
        // Dialogs that have been dismissed stay in the shown list, so isShowing filters them out.
        // AlertDialogs print their title and message; any other dialog prints its class.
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
        // An invisible view hides its whole subtree, so the walk stops here without visiting any
        // children.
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
