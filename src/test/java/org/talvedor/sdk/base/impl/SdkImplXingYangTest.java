package org.talvedor.sdk.base.impl;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.MCApi;
import com.mchsdk.open.MCApiFactory;
import com.solrato.qk.Host;
import com.zncqszc.yx5144.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginBackModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.PolyGameSdk;

/** The MCApi channels XingYang (82), LingMi (46) and YiNiu (56) as PolyGameSdk joins them. */
@RunWith(RobolectricTestRunner.class)
public class SdkImplXingYangTest {
    private final Map<Integer, Object> got = new HashMap<>();
    private final PolyGameSdk sdk = PolyGameSdk.getInstance();
    private final MCApi api = MCApiFactory.getMCApi();
    private Activity activity;
    private String uid;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        api.setPaid(false);
    }

    /** Inits the channel and logs in through PolyGameSdk. */
    private void start(int channel) throws Exception {
        Host.setChannel(channel);
        got.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, new InitModel(), got::put);
        assertTrue(arrives(CallbackCode.CallBack_Start));
        sdk.login(activity);
        assertTrue(arrives(CallbackCode.CallBack_Login));
        uid = ((LoginBackModel) got.remove(CallbackCode.CallBack_Login)).getUid();
        assertNotNull(uid);
    }

    private boolean arrives(int code) throws InterruptedException {
        return Host.until(() -> got.containsKey(code));
    }

    private CommonInterface adapter() {
        return ReflectionHelpers.getField(sdk, "adapter");
    }

    @Test
    public void loginAndSwitch() throws Exception {
        for (int channel : new int[]{82, 46, 56}) {
            start(channel);
            assertEquals(uid, adapter().getUserId());
            sdk.reLogin(activity);
            assertTrue(arrives(CallbackCode.CallBack_Login));
            assertNotEquals(uid, ((LoginBackModel) got.get(CallbackCode.CallBack_Login)).getUid());
        }
    }

    @Test
    public void roleReports() throws Exception {
        for (int channel : new int[]{82, 56}) {
            start(channel);
            RoleModel role = new RoleModel();
            role.uid = uid;
            role.serverId = "s1";
            role.roleId = "r1";
            role.roleLevel = "7";
            sdk.roleCreate(role);
            assertTrue(arrives(CallbackCode.CallBack_CreatRole));
            sdk.roleLogin(role);
            assertTrue(arrives(CallbackCode.CallBack_Role));
            got.remove(CallbackCode.CallBack_Role);
            sdk.roleUpgrade(role);
            assertTrue(arrives(CallbackCode.CallBack_Role));
        }
        // XingYang's upload callback is SdkImplJiGuang's, YiNiu's is SdkImplYiNiu.UploadRoleCallBackImpl.
        assertTrue(ShadowLog.getLogsForTag("PolySdk").stream().anyMatch(l -> l.msg.equals("uploadRole: 1")));
        assertTrue(ShadowLog.getLogsForTag("PolySdk").stream().anyMatch(l -> l.msg.equals("uploadRole onUploadComplete")));
    }

    /** The role paid for was never reported, so the backend's RoleLevel is empty. */
    @Test
    public void payFillsOrderFromBackend() throws Exception {
        for (int channel : new int[]{82, 56}) {
            start(channel);
            api.setPaid(channel == 56);
            PayModel pay = new PayModel();
            pay.uid = uid;
            pay.amount = 600;
            pay.serverId = "s1";
            pay.productName = "金币";
            pay.roleId = "new" + System.nanoTime();
            pay.roleLevel = "20";
            sdk.pay(pay);
            int code = channel == 56 ? CallbackCode.CallBack_PaySuccess : CallbackCode.CallBack_PayFail;
            assertTrue(arrives(code));
            assertEquals(channel == 56 ? "支付成功" : "支付失败", got.get(code));
            assertEquals("20", api.lastOrder.roleLevel);
            assertEquals(6, api.lastOrder.amount);
            assertEquals("金币", api.lastOrder.productName);
            assertTrue(api.lastOrder.extra_param.startsWith("PO"));
            api.lastOrder = null;
            got.clear();
            adapter().charge(activity, pay, new JSONObject()); // an order without its fields
            assertTrue(arrives(CallbackCode.CallBack_PayFail));
            assertNull(api.lastOrder);
        }
    }

    @Test
    public void logoutHidesButtons() throws Exception {
        Host.setChannel(82);
        Activity demo = Robolectric.buildActivity(com.demo.launcher.MainActivity.class).setup().get();
        View pay = demo.findViewById(R.id.port_user_pay);
        assertTrue(Host.until(() -> pay.getVisibility() == View.VISIBLE));
        demo.findViewById(R.id.port_user_logout).performClick();
        assertEquals(View.GONE, pay.getVisibility());
        assertEquals(View.VISIBLE, demo.findViewById(R.id.port_user_login).getVisibility());
    }

    @Test
    public void floatShowHide() throws Exception {
        start(82);
        sdk.showFlat();
        assertTrue(api.floating);
        sdk.hindFlat();
        assertFalse(api.floating);
    }

    private Object realName(String idCard) throws InterruptedException {
        sdk.openRealNamePage(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText(idCard);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        return got.remove(CallbackCode.CallBack_Renzheng);
    }

    @Test
    public void realNameReportsAdultsOnly() throws Exception {
        for (int channel : new int[]{82, 46, 56}) {
            start(channel);
            assertNull(realName("110101201501010011"));
            assertEquals(Collections.singletonMap("birthday", "19900101"), realName("11010119900101001X"));
        }
    }

    @Test
    public void exitThroughMcApiDialog() throws Exception {
        for (int channel : new int[]{82, 56}) {
            start(channel);
            assertTrue(sdk.hasExitView());
            sdk.showExitView(activity);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(arrives(CallbackCode.CallBack_LoginExitGame));
        }
    }

    @Test
    public void loginResultMinusOneReportsNothing() throws Exception {
        for (int channel : new int[]{82, 56}) {
            start(channel);
            sdk.showFlat();
            got.clear();
            IGPUserObsv login = ReflectionHelpers.getField(adapter(), "loginCallback");
            login.onFinish(new GPUserResult(-1, null, null));
            assertTrue(got.isEmpty());
            assertFalse(api.floating);
        }
    }
}
