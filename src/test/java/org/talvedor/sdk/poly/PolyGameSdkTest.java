package org.talvedor.sdk.poly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrato.qk.Host;
import com.xiantu.open.XTApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.talvedor.sdk.base.SdkChannelID;
import org.talvedor.sdk.base.model.ConfigBean;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.http.ApiRequest;

@RunWith(RobolectricTestRunner.class)
public class PolyGameSdkTest {

    private final List<Integer> codes = new ArrayList<>();
    private final PolyGameSdk sdk = PolyGameSdk.getInstance();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void init(int channel, int awaited) throws Exception {
        Host.setChannel(channel);
        sdk.init(activity, new InitModel(), (code, result) -> codes.add(code));
        assertTrue(Host.until(() -> codes.contains(awaited)));
    }

    @Test
    public void unknownChannelFailsTheStart() throws Exception {
        init(SdkChannelID.XXY, CallbackCode.CallBack_StartFail);
    }

    @Test
    public void backendLoginFailureIsReported() throws Exception {
        init(SdkChannelID.s3011, CallbackCode.CallBack_Start);
        ApiRequest.URL_Base = "http://127.0.0.1:1";
        sdk.login(activity);
        assertTrue(Host.until(() -> codes.contains(CallbackCode.CallBack_LoginFail)));
    }

    @Test
    public void roleAndPayVisitEveryConfigThenReportOnce() throws Exception {
        init(SdkChannelID.s3011, CallbackCode.CallBack_Start);
        sdk.login(activity);
        assertTrue(Host.until(() -> codes.contains(CallbackCode.CallBack_Login)));
        ConfigBean second = new ConfigBean();
        second.url = sdk.getCurrentConfig().url;
        second.gid = "10947";
        second.pid = "1346";
        sdk.getConfigBeans().add(second);

        RoleModel role = new RoleModel();
        role.uid = sdk.getCurrentConfig().getUid();
        role.roleId = "r9";
        role.serverId = "3";
        sdk.roleCreate(role);
        assertTrue(Host.until(() -> codes.contains(CallbackCode.CallBack_CreatRole)));
        assertNotNull(second.getSid());
        assertEquals(0, sdk.getIndex());

        PayModel pay = new PayModel();
        pay.uid = role.uid;
        pay.roleId = "r9";
        pay.serverId = "3";
        pay.amount = 300;
        XTApi.getInstance().lastOrder = null;
        ShadowLog.clear();
        sdk.pay(pay);
        assertTrue(Host.until(() -> XTApi.getInstance().lastOrder != null));
        assertEquals(2, ShadowLog.getLogsForTag("PolySdk").stream().filter(l -> l.msg.startsWith("pay : ")).count());
        assertEquals(1, Collections.frequency(codes, CallbackCode.CallBack_CreatRole));
    }
}
