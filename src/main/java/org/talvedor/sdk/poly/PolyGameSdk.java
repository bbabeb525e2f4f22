/*
 * Connects the game to two sides: the backend, through ApiRequest, and one channel adapter picked
 * by the ChannelId meta-data. init loads the config list, builds the adapter and needs both of
 * them. It then runs the backend init and passes the returned map, through InitModel, into the
 * adapter's init with channelListener. channelListener sends login and switch-login results
 * through the backend login before the game's listener sees them, and forwards every other code
 * unchanged. Role and pay calls stamp the current config's uname and sid, then go to the adapter
 * and to the backend. Role, pay, logout and lifecycle calls use the activity, listener and config
 * list that init stores, so init must run before them.
 */
package org.talvedor.sdk.poly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.talvedor.sdk.base.SdkChannelID;
import org.talvedor.sdk.base.impl.SdkImpl3011;
import org.talvedor.sdk.base.impl.SdkImplJiaJia;
import org.talvedor.sdk.base.impl.SdkImplLingMi;
import org.talvedor.sdk.base.impl.SdkImplM;
import org.talvedor.sdk.base.impl.SdkImplXingYang;
import org.talvedor.sdk.base.impl.SdkImplYiNiu;
import org.talvedor.sdk.base.impl.SdkImplYunYou;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IActivityOnRequestPermissionsResult;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.ConfigBean;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginBackModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.MetaDataUtil;
import org.talvedor.sdk.poly.http.ApiRequest;
import org.talvedor.sdk.poly.http.callback.IApiCallback;

/**
 * The game's entry point: talks to the backend through ApiRequest, once per config of
 * poly_config.json, and to the channel adapter named by the manifest meta-data ChannelId.
 */
public class PolyGameSdk {

    /**
     * Created lazily in the synchronized getInstance. It is shared with PolyApplication, which
     * asks for the adapter before any activity exists.
     */
    private static PolyGameSdk instance;

    private PolyListener polyListener;
    private Activity activity;
    private CommonInterface adapter;
    /**
     * Records the ChannelId that built the adapter, so that later getAdapter calls can reuse the
     * adapter while the meta-data stays the same.
     */
    private int adapterChannel = -1;
    /**
     * loadConfig replaces the whole list. It is empty until then.
     */
    private List<ConfigBean> configBeans = new ArrayList<>();
    /**
     * Selects the entry of configBeans used by getCurrentConfig. init resets it to 0, and setIndex
     * moves it.
     */
    private int index;
    public String p_uid;

    public static synchronized PolyGameSdk getInstance() {
        if (instance == null)
            instance = new PolyGameSdk();
        return instance;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<ConfigBean> getConfigBeans() {
        return configBeans;
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException when index is outside the list, including
     * when the list is empty. That is why init checks for an empty list before the first call
     * here.
     */
    public ConfigBean getCurrentConfig() {
        return configBeans.get(index);
    }

    /**
     * Points ApiRequest at the current config. init calls it before the first backend request, and
     * the init, login and pay answer handlers call it again.
     */
    public void initParamConfig() {
        ApiRequest.initUrl(getCurrentConfig());
    }

    /** Reads assets/poly_config.json, a JSON array of {"url","gid","pid"}. */
    void loadConfig(Context context) {
        // Entries are added one by one, so a failure keeps the entries parsed before it. For
        // example, if the third object lacks "pid", getString throws, the error is logged, and
        // configBeans ends with the first two entries.
        List<ConfigBean> beans = new ArrayList<>();
        try (InputStream in = context.getAssets().open("poly_config.json")) {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ConfigBean bean = new ConfigBean();
                bean.url = item.getString("url");
                bean.gid = item.getString("gid");
                bean.pid = item.getString("pid");
                beans.add(bean);
            }
        } catch (Exception e) {
            Logger.e("poly_config.json: " + e);
        }
        // The assignment runs after the catch as well, so a missing or unreadable asset leaves an
        // empty list, and init then reports a start failure.
        configBeans = beans;
    }

    /** The adapter for the manifest's ChannelId, made again only when ChannelId changed. */
    CommonInterface getAdapter(Context context) {
        // The meta-data is read on every call. For example, after Launch changes ChannelId and
        // runs the application's onCreate again, the new value differs from adapterChannel and a
        // fresh adapter is built.
        int channel = MetaDataUtil.getMetaDataIntValue(context, "ChannelId");
        if (adapter == null || channel != adapterChannel) {
            adapterChannel = channel;
            switch (channel) {
                case SdkChannelID.s3011:
                    adapter = new SdkImpl3011();
                    break;
                case SdkChannelID.JIAJIA:
                    adapter = new SdkImplJiaJia();
                    break;
                case SdkChannelID.M:
                    adapter = new SdkImplM();
                    break;
                case SdkChannelID.YUNYOU_YOU:
                    adapter = new SdkImplYunYou();
                    break;
                case SdkChannelID.XING_YANG:
                    adapter = new SdkImplXingYang();
                    break;
                case SdkChannelID.LING_MI:
                    adapter = new SdkImplLingMi();
                    break;
                case SdkChannelID.YI_NIU:
                    adapter = new SdkImplYiNiu();
                    break;
                // An unknown ChannelId leaves adapter null while adapterChannel takes the new
                // value. Because the first test sees adapter == null, each later call evaluates
                // the switch again.
                default:
                    adapter = null;
            }
        }
        return adapter;
    }

    public void init(final Activity activity, final InitModel model, PolyListener listener) {
        this.activity = activity;
        this.polyListener = listener;
        // The return value is ignored. The call is made for its side effect of setting the adapter
        // field.
        getAdapter(activity);
        loadConfig(activity);
        // Every init starts from the first config, whatever index a previous run left behind.
        index = 0;
        // Failures reach the game through onSuccess with a fail code, as everywhere in this class.
        // Here there is no adapter or no config, so no backend request is made.
        if (adapter == null || configBeans.isEmpty()) {
            listener.onSuccess(CallbackCode.CallBack_StartFail, "no channel or config");
            return;
        }
        initParamConfig();
        ApiRequest.initLoad(activity, new IApiCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                initParamConfig();
                // Code 1 repeats the same request and passes this same callback, so a later answer
                // is handled here again. Any other code treats data as a map of parameters for the
                // channel init.
                if (code == 1) {
                    ApiRequest.initLoad(activity, this);
                } else {
                    model.initMaps.putAll((Map<String, String>) data);
                    // The adapter receives channelListener rather than the game's listener, so
                    // channel login results pass through the backend login first.
                    adapter.init(activity, model, channelListener);
                }
            }

            @Override
            public void onFailed(String msg) {
                polyListener.onSuccess(CallbackCode.CallBack_StartFail, msg);
            }
        });
    }

    private final PolyListener channelListener = new PolyListener() {
        @Override
        public void onSuccess(final int requestCode, Object result) {
            // Only login and switch-login results need the backend. All other codes go to the
            // game's listener unchanged.
            if (requestCode != CallbackCode.CallBack_Login && requestCode != CallbackCode.CallBack_CutLogin) {
                polyListener.onSuccess(requestCode, result);
                return;
            }
            // The channel's result must be a Map of strings. It is copied into a new HashMap
            // before it is handed to ApiRequest.
            ApiRequest.httpLogin(activity, new HashMap<>((Map<String, String>) result), new IApiCallback() {
                @Override
                public void onSuccess(int code, Object data) {
                    initParamConfig();
                    // Here code 0 means data is a new parameter map, and the request is sent again
                    // with this callback. Any other code carries a LoginBackModel: its uid goes to
                    // the adapter, then the model reaches the game under the original Login or
                    // CutLogin code.
                    if (code == 0) {
                        ApiRequest.httpLogin(activity, new HashMap<>((Map<String, String>) data), this);
                    } else {
                        LoginBackModel model = (LoginBackModel) data;
                        adapter.setUserId(model.getUid());
                        polyListener.onSuccess(requestCode, model);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    // The fail code follows the request code: a failed login reports LoginFail,
                    // and a failed switch login reports CutLoginFail.
                    polyListener.onSuccess(requestCode == CallbackCode.CallBack_Login
                            ? CallbackCode.CallBack_LoginFail : CallbackCode.CallBack_CutLoginFail, msg);
                }
            });
        }
    };

    public void login(Activity activity) {
        adapter.login(activity, new LoginModel());
    }

    public void reLogin(Activity activity) {
        adapter.reLogin(activity, new LoginModel());
    }

    /**
     * Each role call tells the channel first and then posts to the backend. The backend type is 1
     * for create, 2 for role login and 3 for upgrade. Create has its own result codes; role login
     * and upgrade share the Role codes.
     */
    public void roleCreate(RoleModel role) {
        adapter.roleCreate(activity, fillRole(role));
        postRole(role, 1, CallbackCode.CallBack_CreatRole, CallbackCode.CallBack_CreatRoleFail);
    }

    public void roleLogin(RoleModel role) {
        adapter.roleLogin(activity, fillRole(role));
        postRole(role, 2, CallbackCode.CallBack_Role, CallbackCode.CallBack_RoleFail);
    }

    public void roleUpgrade(RoleModel role) {
        adapter.roleUpgrade(activity, fillRole(role));
        postRole(role, 3, CallbackCode.CallBack_Role, CallbackCode.CallBack_RoleFail);
    }

    /**
     * Changes the given role in place and returns the same object. Its uname and sid come from the
     * config at the current index.
     */
    private RoleModel fillRole(RoleModel role) {
        role.uname = getCurrentConfig().getUname();
        role.xy_sid = getCurrentConfig().getSid();
        return role;
    }

    /** Posts the role to each config in turn; reports once the index is back at 0. */
    private void postRole(final RoleModel role, final int type, final int successCode, final int failCode) {
        // The role passed in here is the one the caller already filled. It is filled again only
        // for a repeated post.
        ApiRequest.httpPostRole(activity, role, type, new IApiCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                // The result is reported to the game only while index is 0. Otherwise the role is
                // filled again from the config at index and posted again with this same callback.
                if (index == 0) {
                    polyListener.onSuccess(successCode, data);
                } else {
                    ApiRequest.httpPostRole(activity, fillRole(role), type, this);
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed post reports failCode and sends no further request.
                polyListener.onSuccess(failCode, msg);
            }
        });
    }

    public void pay(final PayModel payModel) {
        // The stamp is taken from the config at the current index when pay is called. A repeated
        // pay stamps the order again.
        payModel.uname = getCurrentConfig().getUname();
        payModel.xy_sid = getCurrentConfig().getSid();
        ApiRequest.httpPay(activity, payModel, new IApiCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                initParamConfig();
                // Code 1 restarts pay, which stamps the order again and sends a new request. Any
                // other code passes the backend's order as a JSONObject to the channel's charge.
                if (code == 1) {
                    pay(payModel);
                } else {
                    adapter.charge(activity, payModel, (JSONObject) data);
                }
            }

            @Override
            public void onFailed(String msg) {
                polyListener.onSuccess(CallbackCode.CallBack_PayFail, msg);
            }
        });
    }

    /** CommonInterface has no logout: the SDK forgets the user and reports the exit. */
    public void loginOut() {
        // Clears uid and uname on every config, not only the current one, so no entry keeps the
        // old user.
        for (ConfigBean bean : configBeans) {
            bean.setUid(null);
            bean.setUname(null);
        }
        adapter.setUserId(null);
        polyListener.onSuccess(CallbackCode.CallBack_LoginExit, "");
    }

    public void openRealNamePage(Activity activity) {
        adapter.openRealNamePage(activity);
    }

    public boolean hasExitView() {
        // Returns false when there is no adapter, while showExitView and the other calls use the
        // adapter directly.
        return adapter != null && adapter.hasExitView();
    }

    public void showExitView(Activity activity) {
        adapter.showExitView(activity);
    }

    public void showFlat() {
        // showFlat passes true and hindFlat passes false to the same controlFlow call.
        adapter.controlFlow(activity, true);
    }

    public void hindFlat() {
        adapter.controlFlow(activity, false);
    }

    private IActivityCycle cycle() {
        // Returns null before init has stored an activity, or when the adapter lacks
        // IActivityCycle. Each hook below calls it twice, and each call checks again.
        return adapter instanceof IActivityCycle && activity != null ? (IActivityCycle) adapter : null;
    }

    public void onStart() {
        if (cycle() != null) cycle().onStart(activity);
    }

    public void onResume() {
        if (cycle() != null) cycle().onResume(activity);
    }

    public void onPause() {
        if (cycle() != null) cycle().onPause(activity);
    }

    public void onStop() {
        if (cycle() != null) cycle().onStop(activity);
    }

    public void onRestart() {
        if (cycle() != null) cycle().onRestart(activity);
    }

    public void onDestroy() {
        if (cycle() != null) cycle().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        if (cycle() != null) cycle().onNewIntent(activity, intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (cycle() != null) cycle().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (adapter instanceof IActivityOnRequestPermissionsResult) {
            // The interface takes boxed values, so each int is copied into an Integer array of the
            // same length.
            Integer[] results = new Integer[grantResults.length];
            for (int i = 0; i < grantResults.length; i++)
                results[i] = grantResults[i];
            ((IActivityOnRequestPermissionsResult) adapter).onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    /**
     * These two hooks are empty and pass nothing to the adapter.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onBackPressed() {
    }
}
