/*
 * Tests the demo launcher on channel 3011 by clicking its buttons and waiting for toasts or
 * channel records. Each test first starts the backend and sets ChannelId, so PolyGameSdk builds
 * the 3011 adapter. start builds the activity and waits for the login toast, so every test begins
 * logged in. click clears earlier toasts before waiting, so a match comes from that click. XTApi
 * keeps the last role and order it received, which lets tests check what reached the channel.
 */
package com.demo.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solrato.qk.Host;
import com.xiantu.open.XTApi;
import com.zncqszc.yx5144.R;

import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.Bean;
import org.talvedor.sdk.base.SdkChannelID;

/** The demo launcher's jobs on channel 3011, through its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.setChannel(SdkChannelID.s3011);
    }

    @After
    public void tearDown() {
        // Puts back the gid value, so that a test which changed it, such as initFailureIsToasted,
        // does not affect later tests.
        Bean.BeanGid = "10946";
    }

    private static boolean toasted(String prefix) throws Exception {
        // Host.until idles the main looper for up to fifteen seconds. String.valueOf turns a
        // missing toast into "null", so startsWith never sees null.
        return Host.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
    }

    private ActivityController<MainActivity> start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertTrue(toasted("登录成功，uid:"));
        return controller;
    }

    private void click(int id, String toast) throws Exception {
        // Without this reset, an earlier toast with the same prefix could satisfy the wait before
        // the click's own answer arrives.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        assertTrue(toast, toasted(toast));
    }

    @Test
    public void startInitsAndLogsInThroughTheBackend() throws Exception {
        start();
        assertTrue(ShadowToast.showedToast("初始化成功"));
        // After login the login button is hidden and the pay button is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.port_user_login).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.port_user_pay).getVisibility());
    }

    @Test
    public void roleReportsReachTheChannelAndTheBackend() throws Exception {
        start();
        click(R.id.port_user_create_role, "创建角色成功");
        // The role id the demo fills in must arrive unchanged at the channel's last recorded role.
        assertEquals("202005201314", XTApi.getInstance().lastRole.fields.get("roleid"));
        click(R.id.port_user_role_login, "更新角色成功");
        click(R.id.port_user_role_level_up, "更新角色成功");
    }

    @Test
    public void payTakesTheBackendOrderToTheChannel() throws Exception {
        start();
        // A role is created first, before any order is placed.
        click(R.id.port_user_create_role, "创建角色成功");
        // Clearing the record means the wait below succeeds only on an order produced by this
        // click.
        XTApi.getInstance().lastOrder = null;
        activity.findViewById(R.id.port_user_pay).performClick();
        assertTrue(Host.until(() -> XTApi.getInstance().lastOrder != null));
        assertEquals(1, XTApi.getInstance().lastOrder.productPrice);
        assertTrue(XTApi.getInstance().lastOrder.cpNumber.startsWith("PO"));
        assertEquals("金币", XTApi.getInstance().lastOrder.productName);
    }

    @Test
    public void logoutHidesTheButtonsAndSwitchLogsInAgain() throws Exception {
        start();
        // Switching accounts ends in another login-success toast, and logging out then brings back
        // the logged-out layout.
        click(R.id.port_user_switch, "登录成功，uid:");
        click(R.id.port_user_logout, "退出账号成功");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.port_user_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.port_user_pay).getVisibility());
    }

    @Test
    public void exitShowsTheDemoDialogAsTheChannelHasNone() throws Exception {
        start();
        activity.findViewById(R.id.port_exit).performClick();
        ShadowAlertDialog dialog = Shadow.extract(ShadowAlertDialog.getLatestAlertDialog());
        // The 3011 channel offers no exit view, so the demo shows its own confirmation dialog.
        assertEquals("是否退出游戏?", dialog.getMessage());
    }

    @Test
    public void lifecycleReachesTheChannelsOwnHooks() throws Exception {
        ActivityController<MainActivity> controller = start();
        // The log is cleared first, so only the pause, stop and destroy calls are compared, in
        // that order.
        ShadowLog.clear();
        controller.pause().stop().destroy();
        assertEquals("[onPause, onStop, onDestroy]",
                ShadowLog.getLogsForTag("XTApi").stream().map(l -> l.msg).collect(Collectors.toList()).toString());
    }

    @Test
    public void initFailureIsToasted() throws Exception {
        // Init is expected to fail with the gid set to "0". No setChannel reset is needed, because
        // setUp runs before every test.
        Bean.BeanGid = "0";
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(toasted("初始化失败"));
    }
}
