/*
 * Adapts the XTApi channel SDK to the CommonInterface and IActivityCycle contracts. init reads the
 * channel configuration from manifest meta-data, configures XTApi, registers five callback objects
 * held in final fields, and then reports CallBack_Start. The callbacks later turn XTApi result
 * codes into PolyListener.onSuccess calls, each tagged with a CallbackCode, including the
 * failures. login and reLogin start XTApi login, charge builds an OrderInfo from the PayModel plus
 * two JSON fields, and the three role events push the same UpdateRoleInfo. The lifecycle methods
 * forward to XTApi, and mPolyListener is only set in init, so init must run before anything that
 * reports to it.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.xiantu.open.OrderInfo;
import com.xiantu.open.PayCallback;
import com.xiantu.open.UpdateRoleInfo;
import com.xiantu.open.XTApi;
import com.xiantu.open.XTAuthenticationCallback;
import com.xiantu.open.XTExitProgressCallback;
import com.xiantu.open.XTExitResult;
import com.xiantu.open.XTLoginCallback;
import com.xiantu.open.XTLogoutCallback;
import com.xiantu.open.XTOnlineTimeCallback;
import com.xiantu.open.XTOption;
import com.xiantu.open.XTUserResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.MetaDataUtil;
import org.talvedor.sdk.base.util.MyUtil;

public class SdkImpl3011 implements CommonInterface , IActivityCycle {
    private String gid;
    private Activity mActivity;
    /**
     * Set only in init; the login, logout and online-time callbacks and charge's failure path all
     * report through it, so they need init to have run first.
     */
    private PolyListener mPolyListener;
    private String pid;
    /**
     * Only setUserId writes this; the login callback does not, so getUserId returns null until a
     * caller sets it.
     */
    private String sdkUserId;

    @Override
    public void init(final Activity activity, InitModel initModel,
                     PolyListener listener) {
        mPolyListener = listener;
        mActivity = activity;

        //获取appName
        String appName = MyUtil.getAppName(activity);
        //获取配置信息
        String promoteId = MetaDataUtil.getMetaDataIntValue(activity, "PromoteId") + "";
        String promoteAccount = MetaDataUtil.getMetaDataValue(activity, "PromoteAccount");
        String gameId = MetaDataUtil.getMetaDataIntValue(activity, "GameId") + "";
        String accessKey = MetaDataUtil.getMetaDataValue(activity, "AccessKey");
        String ipAddress = MetaDataUtil.getMetaDataValue(activity, "IpAddress");
        //初始化SDK配置信息
        XTApi.getInstance().setOption(activity.getApplication(), XTOption.newBuilder()
                .setPromoteId(promoteId)
                .setPromoteAccount(promoteAccount)
                .setGameId(gameId)
                .setGameName(appName)
                .setAccessKey(accessKey)
                .setIpAddress(ipAddress)
                .setDebug(true)
                .build());
        XTApi.getInstance().onCreate(activity);
        //设置SDK登录回调
        XTApi.getInstance().setLoginCallback(loginCallback);
        //设置SDK注销登录回调
        XTApi.getInstance().setLogoutCallback(logoutCallback);
        //设置SDK防沉迷回调
        XTApi.getInstance().setOnlineTimeCallback(onlineTimeCallback);
        //设置SDK实名认证回调
        XTApi.getInstance().setAuthenticationCallback(authenticationCallback);
        //设置SDK进程结束回调
        XTApi.getInstance().setExitProgressCallback(exitProgressCallback);
        // Start is reported right after the callbacks are registered, without waiting for any
        // XTApi result.
        listener.onSuccess(CallbackCode.CallBack_Start, "");
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // The result is not returned; it arrives asynchronously through loginCallback.
        XTApi.getInstance().login();
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // reLogin does not log out first; it runs exactly the same XTApi login as login.
        login(activity, loginModel);
    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject data) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductName(payModel.productName);
        orderInfo.setProductDesc(payModel.productDes);
        // Both keys share one try block. If ProductPrice is missing or not an int, or CpNumber is
        // missing, the pay fails and no order is sent.
        try {
            orderInfo.setProductPrice(data.getInt("ProductPrice"));
            orderInfo.setCpNumber(data.getString("CpNumber"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Failures also go through onSuccess, so receivers must branch on the CallbackCode;
            // for example, data {"CpNumber":"A1"} makes getInt throw, PayFail is sent with the
            // exception message, and startPay is never reached.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
            return;
        }
        // Server and role fields are copied from the PayModel as they are, with no checks.
        orderInfo.setGameServerId(payModel.serverId);
        orderInfo.setGameServerName(payModel.serverName);
        orderInfo.setGameUserId(payModel.roleId);
        orderInfo.setGameUserName(payModel.roleName);
        // The pay result only reaches payCallback, which just logs it, so this class never sends a
        // pay-success code to the listener.
        XTApi.getInstance().startPay(activity, orderInfo, payCallback);
    }

    @Override
    public void showExitView(Activity activity) {

    }

    @Override
    public boolean hasExitView() {
        // Pairs with the empty showExitView: it reports that no exit view is offered.
        return false;
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    /**
     * roleLogin, roleCreate and roleUpgrade all send this same payload with no event type, so the
     * shown calls give XTApi no way to tell the three events apart. Diamonds are fixed at "0", and
     * the reincarnation level and extend fields are sent as empty strings.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel) {
        UpdateRoleInfo roleInfo = new UpdateRoleInfo();
        roleInfo.setServerid(roleModel.serverId);//服务id
        roleInfo.setServername(roleModel.serverName);//服务名称
        roleInfo.setRoleid(roleModel.roleId);//角色id
        roleInfo.setRolename(roleModel.roleName);//角色名称
        roleInfo.setRolelevel(roleModel.roleLevel);//角色等级
        roleInfo.setRoleviplevel(roleModel.vipLevel);//角色VIP等级
        roleInfo.setRolegold(roleModel.roleLastMoney);//角色剩余金币
        roleInfo.setRolediamond("0");//角色剩余钻石
        roleInfo.setRoleprofession(roleModel.profession);//角色职业
        roleInfo.setReincarnationlevel("");//转生等级
        roleInfo.setCombat(roleModel.fighting);//角色战斗力
        roleInfo.setExtend("");//扩展字段
        XTApi.getInstance().setUserPlayerCharacters(roleInfo);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public void setUserId(String userId) {
        this.sdkUserId = userId;
    }

    @Override
    public String getChannelVersion() {
        return "2.0.5.1.1";
    }

    @Override
    public String getChannelName() {
        return "3011";
    }

    /**
     * Only code 1 (success) and code -1 (failure) are handled; any other code is dropped silently.
     * On success the listener gets a map with keys user_id and token, while the id card and real
     * name are only logged.
     */
    private final XTLoginCallback loginCallback = new XTLoginCallback() {
        @Override
        public void onFinish(XTUserResult userResult) {
            int code = userResult.getCode();
            switch (code) {
                case 1:
                    Logger.d("登录回调：登录成功" + userResult.toString());
                    String uid = userResult.getUid();
                    String token = userResult.getToken();
                    String idCard = userResult.getIdCard();
                    String realName = userResult.getRealName();
                    Logger.d("userid = " + uid
                            + "， idCard = " + idCard
                            + "， realName = " + realName);
                    Map<String, String> maps = new HashMap<String, String>();
                    maps.put("user_id", uid);
                    maps.put("token", token);
                    mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
                    break;
                case -1:
                    Logger.d("登录回调：登录失败");
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "登录失败:code=" + userResult.getCode());
                    break;
            }
        }
    };
    /**
     * Codes -8 through -5 are mapped, and any other code is ignored. A successful switch (-7)
     * reports CallBack_Login with an empty map, unlike loginCallback, so receivers must not expect
     * the user_id or token keys in that case.
     */
    private final XTLogoutCallback logoutCallback = new XTLogoutCallback() {
        @Override
        public void onCallback(XTExitResult xtExitResult) {
            switch (xtExitResult.mResultCode) {
                case -8:
                    Logger.d("小号切换回调：执行SDK小号切换失败");
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "执行SDK小号切换失败");
                    break;
                case -7:
                    Logger.d("小号切换回调：执行SDK小号切换成功");
                    Map<String, String> maps = new HashMap<String, String>();
                    mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
                    break;
                case -6:
                    Logger.d("注销回调：执行SDK注销登录失败");
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, "执行SDK注销登录失败");
                    break;
                case -5:
                    Logger.d("注销回调：执行SDK注销登录成功");
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
                    break;
            }
        }
    };
    private final PayCallback payCallback = new PayCallback() {
        @Override
        public void callback(String paycode) {
            Logger.d("payCallback = " + paycode);
        }
    };
    /**
     * Codes 0 and 1 are only logged. Codes 2 and 3 report CallBack_LoginExit, the same code that a
     * successful logout sends, so the listener treats them like a logout.
     */
    private final XTOnlineTimeCallback onlineTimeCallback = new XTOnlineTimeCallback() {
        @Override
        public void onlineTimeStatus(int code) {
            switch (code) {
                case 0:
                    Logger.d("防沉迷回调：用户满足防沉迷限制不做处理");
                    break;
                case 1:
                    Logger.d("防沉迷回调：限制用户游戏收益");
                    break;
                case 2:
                    Logger.d("防沉迷回调：超过限定防沉迷时间，用户下线");
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "超过限定防沉迷时间，用户下线");
                    break;
                case 3:
                    Logger.d("防沉迷回调：疲劳时间，用户下线！");
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "疲劳时间，用户下线");
                    break;
            }
        }
    };
    /**
     * All three handled codes are only logged, and nothing is forwarded to the listener.
     */
    private final XTAuthenticationCallback authenticationCallback = new XTAuthenticationCallback() {
        @Override
        public void onCallback(XTUserResult userResult) {
            int code = userResult.getCode();
            switch (code) {
                case 2:
                    String uid = userResult.getUid();
                    String idCard = userResult.getIdCard();
                    String realName = userResult.getRealName();
                    Logger.d("实名认证回调：实名成功" + "userid = " + uid
                            + "， idCard = " + idCard
                            + "， realName = " + realName);
                    break;
                case 3:
                    Logger.d("实名认证回调：实名认证中");
                    break;
                case -2:
                    Logger.d("实名认证回调：实名失败");
                    break;
            }
        }
    };
    /**
     * Only logs; the listener is not told that the process is ending.
     */
    private final XTExitProgressCallback exitProgressCallback = new XTExitProgressCallback() {
        @Override
        public void onCallback() {
            Logger.d("进程结束回调：结束游戏");
        }
    };


    @Override
    public void onDestroy(Activity activity) {
        XTApi.getInstance().onDestroy();
    }
    @Override
    public void onStart(Activity activity) {
        XTApi.getInstance().onStart();
    }
    /**
     * onRestart maps to XTApi.onStart, because no separate restart call is made.
     */
    @Override
    public void onRestart(Activity activity) {
        XTApi.getInstance().onStart();
    }
    @Override
    public void onResume(Activity activity) {
        XTApi.getInstance().onResume();
    }
    @Override
    public void onPause(Activity activity) {
        XTApi.getInstance().onPause();
    }
    @Override
    public void onStop(Activity activity) {
        XTApi.getInstance().onStop();
    }
    /**
     * This method and onNewIntent below are not forwarded to XTApi.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

}
