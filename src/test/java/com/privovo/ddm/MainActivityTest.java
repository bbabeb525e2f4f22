/*
 * Tests the web shell: the splash starts MainActivity, whose WebView "gcweb" loads the game page
 * and exposes the activity as the S9SDK bridge. The tests call the bridge methods directly, as the
 * page would. They read the effects from the last JavaScript evaluated in the WebView, from the
 * Payment and User records, from the QuickSDK log tag and from the intents and dialogs that
 * result. start sends the splash's next intent to open and, when permissions were granted, waits
 * for the page's first login call.
 */
package com.privovo.ddm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.quicksdk.Payment;
import com.quicksdk.User;

import com.solrato.qk.Host;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The web shell: the splash, MainActivity and its S9SDK bridge, called as the page does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView view;

    @Before
    public void up() throws Exception {
        Host.backend();
    }

    /** The splash, then the activity it starts, with the page's first login awaited. */
    private void start(boolean granted) throws Exception {
        if (granted)
            Host.grantPermissions();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes and starts the next activity from the main looper, so the looper is
        // idled before those are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        activity = open(shadowOf(splash).getNextStartedActivity());
        // Without granted permissions, the first login is not awaited. The denied-permission test
        // drives the permission answer itself.
        if (granted)
            assertTrue(Host.until(() -> js() != null));
    }

    private MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The WebView is looked up by its resource name, so these tests need no R class from the
        // app.
        view = main.findViewById(main.getResources().getIdentifier("gcweb", "id", main.getPackageName()));
        return main;
    }

    private static String fields(Map<String, Object> fields, String... names) {
        // Looks up the named keys in order and prints them as a list, for example "[r1, Ann, 12]",
        // so one assertion checks several fields.
        return Arrays.toString(Arrays.stream(names).map(fields::get).toArray());
    }

    private String js() {
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Test
    public void startLogsInOnceAndTheBridgeLogsInAgain() throws Exception {
        start(true);
        // The page URL is the configured one with the platform parameter appended.
        assertEquals(Config.Url + "&platype=3140", shadowOf(view).getLastLoadedUrl());
        assertSame(activity, shadowOf(view).getJavascriptInterface("S9SDK"));
        String first = js();
        // The first login hands the page a single quoted argument: a "qk"-prefixed numeric uid, a
        // word token and the device id, separated by commas.
        assertTrue(first.matches("javascript:OnLogin\\('qk\\d+,\\w+," + HXUtils.getDeviceID(activity) + "'\\)"));
        // A marker replaces the last script, so the next equality proves that login evaluated the
        // same OnLogin call again, rather than that nothing ran.
        view.evaluateJavascript("mark", null);
        activity.login();
        ShadowLooper.idleMainLooper();
        assertEquals(first, js());
        activity.init();
        // A new init produces a login call that differs from the first one.
        assertTrue(Host.until(() -> js().startsWith("javascript:OnLogin") && !js().equals(first)));
        MainActivity again = open(null); // second run: init, but no login of its own
        Host.settle();
        // The new activity's fresh WebView has evaluated nothing, so this second run does not log
        // in during start-up.
        assertNull(js());
        again.login();
        assertTrue(Host.until(() -> js() != null));
    }

    @Test
    public void payHandsOrderAndRoleToPaymentAndHearsUnpaid() throws Exception {
        start(true);
        // The argument is lenient JSON with unquoted keys. All fields are present, including
        // productDesc.
        activity.pay("{productId:p6,productName:'60 gems',productDesc:d,price:6,ratio:10,serverId:s1,serverName:S1,roleId:r1,"
                + "roleName:Ann,roleLevel:12,vip:2,guild:g,orderID:o1,extension:ext,paytype:1,payurl:u}");
        ShadowLooper.idleMainLooper();
        Payment payment = Payment.getInstance();
        // Shows how the order fields map: goodsDesc repeats productName, not productDesc, and
        // cpOrderID, goodsID and extrasParams come from orderID, productId and extension.
        assertEquals("{cpOrderID=o1, goodsID=p6, goodsName=60 gems, goodsDesc=60 gems, count=6000, amount=6, price=6, extrasParams=ext}",
                payment.lastOrder.fields.toString());
        assertEquals("[r1, Ann, 12, s1, S1, 2]", fields(payment.lastRole.fields, "gameRoleID", "gameRoleName", "gameUserLevel",
                "serverID", "serverName", "vipLevel"));
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("QuickSDK");
        // The most recent QuickSDK log entry records the payment ending as unpaid.
        assertTrue(log.get(log.size() - 1).msg.endsWith("-> unpaid"));
        Object paid = payment.lastOrder;
        activity.pay("{productId:p1,productName:gem,price:1}"); // the missing productDesc stops the pay
        // The same object is still recorded, which proves that no new order reached Payment.
        assertSame(paid, payment.lastOrder);
    }

    @Test
    public void stopReachesTheSdkStopHook() {
        // Runs without the backend login. Only the lifecycle is driven, and the newest QuickSDK
        // entry must be the stop hook.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("QuickSDK");
        assertEquals("onStop", log.get(log.size() - 1).msg);
    }

    @Test
    public void submitGameDataUploadsEachRoleType() throws Exception {
        start(true);
        // The type selects the upload, and roleLevel is written into the text through %d.
        String json = "{type:%s,roleID:r1,serverID:3,serverName:S3,data:{roleLevel:%d,roleName:Ann}}";
        User user = User.getInstance();
        activity.submitGameData(String.format(json, "creatRoleInfo", 1));
        assertTrue(user.lastRoleCreate);
        assertEquals("[3, r1, Ann, 1]", fields(user.lastRole.fields, "serverID", "gameRoleID", "gameRoleName", "gameUserLevel"));
        activity.submitGameData(String.format(json, "entryGameView", 1));
        // An entry-game upload clears the create flag that the create-role upload set.
        assertFalse(user.lastRoleCreate);
        activity.submitGameData(String.format(json, "postRoleLevel", 2));
        // The level is stored as the string "2".
        assertEquals("2", user.lastRole.fields.get("gameUserLevel"));
        Object last = user.lastRole;
        activity.submitGameData("");
        activity.submitGameData("undefined");
        // Empty and "undefined" inputs change nothing, so the recorded role is still the same
        // object.
        assertSame(last, user.lastRole);
    }

    @Test
    public void logoutReloadsLoginCustomOpensAndExitAsks() throws Exception {
        start(true);
        activity.logout();
        ShadowLooper.idleMainLooper();
        // Logout reloads the page exactly once.
        assertEquals(1, shadowOf(view).getReloadInvocations());
        activity.loginCustom("http://fenfa.example/bind?x=1");
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // loginCustom opens the given link with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW + " http://fenfa.example/bind?x=1", open.getAction() + " " + open.getDataString());
        activity.exit();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出？", shadowOf(dialog).getMessage());
        dialog.dismiss();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // Pressing back after the first dialog is dismissed shows a different dialog, and that
        // dialog is showing.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void deniedPermissionTipsOpensSettingsAndStillInits() throws Exception {
        start(false);
        // With no permissions granted, the activity asks the system for them, and that request is
        // the next started intent.
        Intent ask = shadowOf(activity).getNextStartedActivity(); // the system's permission page
        String[] asked = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED); // the user taps "deny"
        // Every permission asked for is answered as denied, in the same order as the request.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent(ask)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("帮助", shadowOf(tip).getTitle());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The tip's positive button opens this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + activity.getPackageName(),
                settings.getAction() + " " + settings.getDataString());
        assertEquals("请允许游戏必要权限！", ShadowToast.getTextOfLatestToast());
        // Init still runs after the denial and reaches the page's login call.
        assertTrue(Host.until(() -> js() != null)); // init ran and logged in
    }
}
