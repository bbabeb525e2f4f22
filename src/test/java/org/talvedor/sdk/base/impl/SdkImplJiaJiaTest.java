package org.talvedor.sdk.base.impl;

import static org.junit.Assert.*;
import static org.talvedor.sdk.base.util.CallbackCode.*;

import android.app.Activity;
import android.app.AlertDialog;

import com.cy.yyjia.sdk.center.SdkManager;

import com.solrato.qk.Host;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginBackModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.poly.PolyGameSdk;

/** Channels JiaJia (38) and M (81) as PolyGameSdk drives them, over the SdkManager stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkImplJiaJiaTest {
    private final Map<Integer, Object> got = new HashMap<>();
    private final SdkManager sdk = SdkManager.getInstance();
    private final PolyGameSdk poly = PolyGameSdk.getInstance();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void await(int code) throws Exception {
        assertTrue("code " + code, Host.until(() -> got.containsKey(code)));
    }

    private void init(int channel) throws Exception {
        Host.setChannel(channel);
        poly.init(activity, new InitModel(), got::put);
        await(CallBack_Start);
    }

    private String login(int channel) throws Exception {
        init(channel);
        poly.login(activity);
        await(CallBack_Login);
        return ((LoginBackModel) got.get(CallBack_Login)).getUid();
    }

    private RoleModel role(String uid, String server) {
        RoleModel role = new RoleModel();
        role.uid = uid;
        role.serverId = server;
        role.roleId = "r1";
        role.roleName = "n1";
        role.roleLevel = "3";
        return role;
    }

    private PayModel pay(String uid) {
        PayModel pay = new PayModel();
        pay.uid = uid;
        pay.serverId = "52";
        pay.roleId = "r1";
        pay.productId = "g1";
        pay.amount = 600;
        return pay;
    }

    private void exit() throws Exception {
        assertTrue(poly.hasExitView());
        poly.showExitView(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(CallBack_LoginExitGame);
    }

    @Test
    public void jiaJiaLoginSwitchAndLogout() throws Exception {
        assertNotNull(login(38));
        assertEquals(SdkImplJiaJia.class, ReflectionHelpers.getField(poly, "adapter").getClass());
        Object first = got.get(CallBack_Login);
        String channelUid = sdk.getUid();
        poly.reLogin(activity);
        assertTrue(Host.until(() -> got.get(CallBack_Login) != first));
        assertNotEquals(channelUid, sdk.getUid());
        poly.loginOut();
        await(CallBack_LoginExit);
    }

    @Test
    public void jiaJiaRolesReachUploadRoleWithServer0AsServer1() throws Exception {
        String uid = login(38);
        int before = sdk.roles.size();
        poly.roleCreate(role(uid, "52"));
        poly.roleLogin(role(uid, "0"));
        poly.roleUpgrade(role(uid, "52"));
        await(CallBack_Role);
        assertEquals(before + 3, sdk.roles.size());
        assertArrayEquals(new String[]{"r1", "n1", "3", "1"}, sdk.roles.get(before + 1));
    }

    @Test
    public void jiaJiaPayHandsTheOrderOnUnpaidAndAMissingKeyStartsNone() throws Exception {
        String uid = login(38);
        sdk.lastPay = null;
        poly.pay(pay(uid));
        assertTrue(Host.until(() -> sdk.lastPay != null));
        assertArrayEquals(new String[]{"52", "r1", "g1", "", "6"}, Arrays.copyOf(sdk.lastPay, 5));
        assertTrue(sdk.lastPay[5].startsWith("PO"));
        Host.settle();
        assertFalse(got.containsKey(CallBack_PaySuccess));
        sdk.lastPay = null;
        ((SdkImplJiaJia) ReflectionHelpers.getField(poly, "adapter")).charge(activity, pay(uid),
                new JSONObject("{\"server\":\"52\",\"role\":\"r1\"}"));
        assertNull(sdk.lastPay);
        await(CallBack_PayFail);
    }

    @Test
    public void jiaJiaFloatShowsAndHides() throws Exception {
        init(38);
        poly.showFlat();
        assertSame(activity.findViewById(android.R.id.content), sdk.floatView.getParent());
        poly.hindFlat();
        assertNull(sdk.floatView);
    }

    @Test
    public void jiaJiaExitsThroughTheChannelDialog() throws Exception {
        init(38);
        exit();
    }

    @Test
    public void jiaJiaPermissionResultsReachSdkManager() throws Exception {
        init(38);
        poly.onRequestPermissionsResult(7, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{-1});
        assertEquals(7, sdk.permissionCode);
        assertArrayEquals(new int[]{-1}, sdk.grantResults);
    }

    @Test
    public void mListenersReportInitLoginPayLogoutAndExit() throws Exception {
        String uid = login(81);
        assertTrue(ReflectionHelpers.getField(poly, "adapter") instanceof SdkImplM);
        sdk.setPaid(true);
        poly.pay(pay(uid));
        await(CallBack_PaySuccess);
        sdk.setPaid(false);
        poly.showFlat();
        sdk.floatView.performClick();
        await(CallBack_LoginExit);
        exit();
    }
}
