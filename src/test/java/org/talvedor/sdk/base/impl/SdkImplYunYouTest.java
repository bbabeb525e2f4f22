package org.talvedor.sdk.base.impl;

import static org.junit.Assert.*;
import static org.talvedor.sdk.base.util.CallbackCode.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gw.sdk.app.GuowanInit;
import com.solrato.qk.Host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.talvedor.sdk.base.SdkChannelID;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginBackModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.poly.PolyGameSdk;

@RunWith(RobolectricTestRunner.class)
public class SdkImplYunYouTest {
    private final PolyGameSdk sdk = PolyGameSdk.getInstance();
    private final List<Integer> codes = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    private Activity activity;
    private GuowanInit gw;

    @Before
    public void init() throws Exception {
        Host.backend();
        Host.setChannel(SdkChannelID.YUNYOU_YOU);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, new InitModel(), (code, result) -> {
            codes.add(code);
            results.add(result);
        });
        await(CallBack_Start);
        gw = GuowanInit.getInstance();
    }

    private Object await(int code) throws Exception {
        assertTrue("code " + code + " in " + codes, Host.until(() -> codes.contains(code)));
        return results.get(codes.lastIndexOf(code));
    }

    private String login() throws Exception {
        sdk.login(activity);
        return ((LoginBackModel) await(CallBack_Login)).getUid();
    }

    private RoleModel role(String uid, String roleId) {
        RoleModel role = new RoleModel();
        role.uid = uid;
        role.serverId = "52";
        role.roleId = roleId;
        role.roleName = "r";
        role.roleLevel = "1";
        return role;
    }

    @Test
    public void initHandsTheBackendKeysToTheChannel() {
        assertEquals("100946", gw.appId);
        assertEquals("demo-login-key", gw.loginKey);
        assertEquals("demo-pay-key", gw.payKey);
    }

    @Test
    public void loginAndSwitchGoThroughTheBackend() throws Exception {
        assertNotNull(login());
        sdk.reLogin(activity);
        assertNotNull(((LoginBackModel) await(CallBack_CutLogin)).getUid());
    }

    @Test
    public void roleReportsComeFromChannelAndBackend() throws Exception {
        String uid = login();
        sdk.roleCreate(role(uid, "7"));
        sdk.roleLogin(role(uid, "7"));
        sdk.roleUpgrade(role(uid, "7"));
        assertTrue(Host.until(() -> Collections.frequency(codes, CallBack_CreatRole) == 4
                && Collections.frequency(codes, CallBack_Role) == 2));
    }

    @Test
    public void failedRoleUploadReportsCreatRoleFail() throws Exception {
        sdk.roleCreate(role(login(), ""));
        assertTrue(Host.until(() -> results.contains("角色id或区服id为空")));
        assertEquals(CallBack_CreatRoleFail, (int) codes.get(results.indexOf("角色id或区服id为空")));
    }

    @Test
    public void unpaidOrderReportsPayFail() throws Exception {
        PayModel pay = new PayModel();
        pay.uid = login();
        pay.amount = 600;
        pay.serverId = "52";
        pay.roleId = "7";
        sdk.pay(pay);
        await(CallBack_PayFail);
        assertEquals("100946", gw.lastPay.get(0));
        assertTrue(gw.lastPay.get(2).startsWith("PO"));
        assertEquals(List.of("52", "7", "6"), gw.lastPay.subList(3, 6));
    }

    @Test
    public void payAnswerMissingAKeyOpensNoPayPage() throws Exception {
        gw.lastPay = null;
        ((SdkImplYunYou) ReflectionHelpers.getField(sdk, "adapter")).charge(activity, new PayModel(),
                new JSONObject("{\"cpOrderId\":\"1\",\"serverid\":\"52\",\"roleId\":\"7\"}"));
        assertNull(gw.lastPay);
        await(CallBack_PayFail);
    }

    @Test
    public void floatShowsAndHides() {
        sdk.showFlat();
        assertTrue(gw.floatShown);
        sdk.hindFlat();
        assertFalse(gw.floatShown);
    }

    @Test
    public void exitGoesThroughTheChannelDialog() throws Exception {
        assertTrue(sdk.hasExitView());
        sdk.showExitView(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(CallBack_LoginExitGame);
    }
}
