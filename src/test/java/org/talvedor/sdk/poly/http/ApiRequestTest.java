package org.talvedor.sdk.poly.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import com.solrato.qk.Host;

import org.talvedor.sdk.base.Bean;
import org.talvedor.sdk.base.model.ConfigBean;
import org.talvedor.sdk.base.model.LoginBackModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.poly.PolyGameSdk;
import org.talvedor.sdk.poly.http.callback.IApiCallback;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private Activity activity;
    private final List<Object> answers = new ArrayList<>();

    private final IApiCallback callback = new IApiCallback() {
        @Override
        public void onSuccess(int code, Object data) {
            answers.add(code);
            answers.add(data);
        }

        @Override
        public void onFailed(String msg) {
            answers.add("failed: " + msg);
        }
    };

    private static ConfigBean config(String url, String gid, String pid) {
        ConfigBean bean = new ConfigBean();
        bean.url = url;
        bean.gid = gid;
        bean.pid = pid;
        return bean;
    }

    @Before
    public void setUp() throws Exception {
        Host.backend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bean.BeanCode = "false";
        List<ConfigBean> configs = PolyGameSdk.getInstance().getConfigBeans();
        configs.clear();
        configs.add(config(Bean.BeanURL_Base, "10946", "1345"));
        configs.add(config(Bean.BeanURL_Base, "10947", "1346"));
        PolyGameSdk.getInstance().setIndex(0);
        PolyGameSdk.getInstance().initParamConfig();
    }

    @After
    public void tearDown() {
        Bean.BeanCode = "true";
    }

    private String login() throws Exception {
        Map<String, String> channelUser = new HashMap<>();
        channelUser.put("user_id", "api-user");
        ApiRequest.httpLogin(activity, channelUser, callback);
        Host.until(() -> answers.size() == 2);
        return ((LoginBackModel) answers.get(1)).getUid();
    }

    @Test
    public void initLoadVisitsEachConfigThenHandsDownTheParameters() throws Exception {
        ApiRequest.initLoad(activity, callback);
        Host.until(() -> !answers.isEmpty());
        assertEquals(1, answers.get(0));
        assertEquals(1, PolyGameSdk.getInstance().getIndex());
        PolyGameSdk.getInstance().initParamConfig();
        ApiRequest.initLoad(activity, callback);
        Host.until(() -> answers.size() == 4);
        assertEquals(0, answers.get(2));
        assertEquals(0, PolyGameSdk.getInstance().getIndex());
        assertEquals("second-login-key", ((Map<?, ?>) answers.get(3)).get("loginkey"));
    }

    @Test
    public void loginStoresTheUserOnTheCurrentConfig() throws Exception {
        String uid = login();
        LoginBackModel back = (LoginBackModel) answers.get(1);
        assertEquals(1, answers.get(0));
        assertNotNull(back.getToken());
        assertEquals(uid, PolyGameSdk.getInstance().getConfigBeans().get(0).getUid());
        assertEquals(back.getUname(), PolyGameSdk.getInstance().getConfigBeans().get(0).getUname());
    }

    @Test
    public void roleStoresSessionAndPlayerIdThenPayAnswersTheOrder() throws Exception {
        RoleModel role = new RoleModel();
        role.uid = login();
        role.roleId = "r1";
        role.serverId = "7";
        role.roleLevel = "3";
        answers.clear();
        ApiRequest.httpPostRole(activity, role, 1, callback);
        Host.until(() -> answers.size() == 2);
        assertNotNull(PolyGameSdk.getInstance().getConfigBeans().get(0).getSid());
        assertEquals(role.uid, PolyGameSdk.getInstance().p_uid);

        PayModel pay = new PayModel();
        pay.uid = role.uid;
        pay.roleId = "r1";
        pay.serverId = "7";
        pay.amount = 600;
        pay.productName = "gold";
        answers.clear();
        ApiRequest.httpPay(activity, pay, callback);
        Host.until(() -> answers.size() == 2);
        JSONObject order = (JSONObject) answers.get(1);
        assertEquals(6, order.getInt("ProductPrice"));
        assertEquals("3", order.getString("RoleLevel"));
        assertEquals("gold", order.getString("goodsName"));
        assertTrue(order.getString("CpNumber").length() > 0);
    }

    @Test
    public void realNameIsRecordedByTheBackend() throws Exception {
        String uid = login();
        ApiRequest.httpRealName(activity, uid, "110101199001011234", "张三");
        assertTrue(Host.until(() -> ShadowLog.getLogsForTag("PolySdk").stream().anyMatch(l -> l.msg.equals("实名成功"))));
    }

    @Test
    public void failuresReachOnFailed() throws Exception {
        // code 0: toast and onFailed
        ApiRequest.xy_gid = "0";
        ApiRequest.initLoad(activity, callback);
        Host.until(() -> !answers.isEmpty());
        assertEquals("failed: 游戏未注册", answers.get(0));
        assertTrue(ShadowToast.showedToast("游戏未注册"));
        // a network failure
        ApiRequest.URL_Base = "http://127.0.0.1:1";
        ApiRequest.initLoad(activity, callback);
        Host.until(() -> answers.size() == 2);
        assertTrue(answers.get(1).toString().startsWith("failed: "));
        // code 1 without down_parm
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":1,\"msg\":\"no parm\",\"data\":{\"other\":1}}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiRequest.URL_Base = "http://127.0.0.1:" + server.getAddress().getPort();
        ApiRequest.initLoad(activity, callback);
        Host.until(() -> answers.size() == 3);
        server.stop(0);
        assertEquals("failed: no parm", answers.get(2));
    }
}
