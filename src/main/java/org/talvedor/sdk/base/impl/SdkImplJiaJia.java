/*
 * Connects the channel SDK's SdkManager singleton to the shared CommonInterface. init stores the
 * activity and PolyListener, registers init, login, logout, pay and exit listeners, then starts
 * the SDK. The success paths and the logout failure reach the game through PolyListener.onSuccess
 * with a CallbackCode. Later calls go straight to the same singleton: login, charge, exit dialog,
 * float view, role upload and lifecycle hooks. init must run before any other call, because the
 * listeners and charge's error path read mPolyListener.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.cy.yyjia.sdk.center.SdkManager;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IActivityOnRequestPermissionsResult;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplJiaJia implements CommonInterface, IActivityCycle, IActivityOnRequestPermissionsResult {
    /**
     * Set in init; none of the methods shown read it after that.
     */
    private Activity mActivity;
    /**
     * Set in init; every forwarded event and charge's failure path dereferences it.
     */
    private PolyListener mPolyListener;
    /**
     * Filled only through setUserId; the login uid is sent to the game but not stored here.
     */
    private String sdkUserId;

    @Override
    public void init(final Activity activity, InitModel initModel, PolyListener polyListener) {
        mPolyListener = polyListener;
        mActivity = activity;
        // Registered before SdkManager.init is called, so an init result reported during that call
        // already has a listener.
        SdkManager.getInstance().setInitListener(new InitListener() {
            @Override
            public void onSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "");
            }

            @Override
            public void onError(String s) {

            }
        });
        // Debug mode is always on here, whatever the caller passes to this class's setDebug, whose
        // body is empty.
        SdkManager.getInstance().setDebug(true);
        SdkManager.getInstance().init(activity);
        // init is followed at once by the SDK's onCreate, standing in for the activity's create
        // callback.
        SdkManager.getInstance().onCreate(activity);

        SdkManager.getInstance().setLoginListener(new LoginListener() {
            @Override
            public void onSuccess() {
                // The uid and sessionId are read back from the singleton when the callback fires,
                // not passed in. They reach the game as map keys "uid" and "sessionId".
                String uid=SdkManager.getInstance().getUid();
                String sessionId=SdkManager.getInstance().getSessionId();
                Map<String,String> map = new HashMap<>();
                map.put("uid",uid);
                map.put("sessionId",sessionId);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onCancel() {

            }
        });

        SdkManager.getInstance().setLogoutListener(new LogoutListener() {
            @Override
            public void onSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
            }

            @Override
            public void onError() {
                // The failure also goes through onSuccess; only the CallBack_LoginExitFail code
                // marks it as a failure.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, "注销失败");
            }

            @Override
            public void onCancel() {

            }
        });
        SdkManager.getInstance().setPayListener(new PayListener() {
            @Override
            public void onSuccess(String status, String orderId) {
                // The status and orderId from the channel are not forwarded; the game gets only
                // the CallBack_PaySuccess code.
                mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "");
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });

        SdkManager.getInstance().setExitGameListener(new ExitGameListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess() {
                // Fires when the player confirms leaving in the dialog opened by showExitView.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "");
            }
        });
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // The result comes back through the LoginListener registered in init, not from this call.
        SdkManager.getInstance().login();
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Re-login is identical to login; no logout happens first.
        login(activity, loginModel);
    }

    /**
     * Every field is read from jsonObject with getString, which throws if a key is missing; then
     * no payment starts and the game gets CallBack_PayFail. payModel is not used.
     */
    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject jsonObject) {
        try {
            String server = jsonObject.getString("server"); //渠道服ID
            String role = jsonObject.getString("role"); //角色ID
            String goodsId = jsonObject.getString("goodsId");//商品ID
            String goodsName = jsonObject.getString("goodsName"); //商品名称
            String money = jsonObject.getString("money"); //充值金额
            String cpOrderId = jsonObject.getString("cpOrderId");
            String ext = jsonObject.getString("ext");//游戏自定义参数
            // The values go to the SDK as strings without conversion, so money keeps whatever
            // format the game put in the JSON.
            SdkManager.getInstance().pay(server, role, goodsId, goodsName, money, cpOrderId, ext);
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key is reported through onSuccess with the CallBack_PayFail code and the
            // JSON exception's message.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }

    }

    @Override
    public void showExitView(Activity activity) {
        SdkManager.getInstance().exitDialog();
    }

    @Override
    public boolean hasExitView() {
        // True means the caller should use showExitView, the channel's own dialog, instead of its
        // own exit prompt.
        return true;
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean flag) {
        // True shows the channel's floating view and false hides it.
        if (flag) {
            SdkManager.getInstance().showFloatView(activity);
        } else {
            SdkManager.getInstance().hideFloatView(activity);
        }
    }

    /**
     * A serverId of "0" is sent as "1"; for example "0" uploads "1" and "5" uploads "5". A null
     * serverId throws NullPointerException at equals.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel) {
        String serverId = roleModel.serverId;
        if (serverId.equals("0")) {
            serverId = "1";
            Logger.d("serverId = " + serverId);
        }
        SdkManager.getInstance().uploadRole(roleModel.roleId, roleModel.roleName, roleModel.roleLevel, serverId);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        // Login, creation and upgrade all upload the same four fields through sendRoleInfo; the
        // SDK gets no event type.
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
        // Returns null until setUserId is called.
        return sdkUserId;
    }

    @Override
    public void setUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    @Override
    public String getChannelVersion() {
        // A fixed channel version string.
        return "1.1.1";
    }

    @Override
    public String getChannelName() {
        // A fixed channel name.
        return "jiajia";
    }

    @Override
    public void onDestroy(Activity activity) {
        SdkManager.getInstance().onDestroy(activity);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        SdkManager.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SdkManager.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        // 渠道SDK需要基本类型的int数组
        int[] temp = new int[grantResults.length];
        for (int i = 0 ; i < grantResults.length; i++){
            // Auto-unboxing: a null element in grantResults throws NullPointerException before the
            // SDK is called.
            temp[i] = grantResults[i];
        }
        SdkManager.getInstance().requestPermission(requestCode, permissions, temp);
    }
}
