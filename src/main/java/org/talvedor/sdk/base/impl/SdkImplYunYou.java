/*
 * Adapts the GuowanInit channel SDK to the game's PolyListener interface. init stores the Activity
 * and listener and hands appid, loginkey and paykey from initModel.initMaps to the SDK. charge
 * later reuses appId together with the userToken saved by login or reLogin, so init and a
 * successful login must come before paying. Login is started by reflection, while pay, exit and
 * role uploads use direct SDK calls; each reports its outcome asynchronously through onSuccess
 * with a CallbackCode, failures included. Role login, creation and upgrade all go through one
 * upload helper.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.gw.sdk.app.GuowanInit;
import com.gw.sdk.callback.BindIDCardCallBack;
import com.gw.sdk.callback.CancelCallback;
import com.gw.sdk.callback.LoginCallback;
import com.gw.sdk.callback.PayResultCallBack;
import com.gw.sdk.callback.UploadRoleCallback;
import com.gw.sdk.callback.UserCenterCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

/**
 * 云游
 */
public class SdkImplYunYou extends SdkImplNanJingHongChu {

    /**
     * Set in init; the SDK callbacks created here read it when they fire.
     */
    private PolyListener mPolyListener;
    /**
     * Token from the latest login or account switch; null until one succeeds, and passed to
     * openPayActivity in charge.
     */
    String userToken;
    private Activity mActivity;
    /**
     * Filled from initModel.initMaps in init; only appId is used again, by charge.
     */
    String payKey, loginKey, appId;

    @Override
    public String getChannelVersion() {
        return "1.0.0";
    }

    @Override
    public String getChannelName() {
        return "yunyou";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void init(final Activity activity, InitModel initModel, final PolyListener polyListener) {
        mPolyListener = polyListener;
        mActivity = activity;
        // The switch-back callback has an empty body, so that SDK event never reaches the
        // listener.
        GuowanInit.getInstance().switchBack(new UserCenterCallback() {
            @Override
            public void userCallback() {
            }
        });

        //初始化
        GuowanInit.getInstance().init(activity);

        appId = initModel.initMaps.get("appid"); //混编平台的appid
        loginKey = initModel.initMaps.get("loginkey");
        payKey = initModel.initMaps.get("paykey");
        // Keys go to the SDK before CallBack_Start is sent; the start callback does not check that
        // any key was present.
        GuowanInit.getInstance().setValues(activity, appId, loginKey, payKey);
        polyListener.onSuccess(CallbackCode.CallBack_Start, "");
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {

        // Required by the login signature; its result is only logged and never reaches the
        // listener.
        BindIDCardCallBack callBack = new BindIDCardCallBack() {
            @Override
            public void onMesg(boolean b) {
                Log.e("", "");
            }
        };

        LoginCallback loginCallback = new LoginCallback() {
            //认证登录成功回调
            @Override
            public void setLoginSuccess(String usertoken, int workType) {
                // Saved so charge can pass it to the pay page; the listener receives only the
                // token, not workType.
                userToken = usertoken;
                Logger.d("userToken received");
                Logger.d("dbg");
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", usertoken);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
            }
        };


        GuowanInit sdkInstance = GuowanInit.getInstance();
        Class sdkClass = sdkInstance.getClass();
        try {
            // Called by reflection, so an SDK without login(LoginCallback, BindIDCardCallBack)
            // reports CallBack_LoginFail.
            Method loginMethod = sdkClass.getMethod("login",new Class[]{LoginCallback.class,BindIDCardCallBack.class});
            loginMethod.invoke(sdkInstance,loginCallback,callBack);
            Logger.d("invoke sdk new login method end");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, e.toString());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // getCause gives the exception thrown inside the SDK's login rather than the
            // reflection wrapper.
            mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, String.valueOf(e.getCause()));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, e.toString());
        }
    }

    /**
     * Uses the SDK's account switch instead of login. On success it replaces userToken and reports
     * CallBack_CutLogin rather than CallBack_Login, so the game can tell a switch from a first
     * login.
     */
    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // 调用切换
        GuowanInit.getInstance().switchAccount(new LoginCallback() {
            @Override
            public void setLoginSuccess(String usertoken, int i) {
                userToken = usertoken;
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", usertoken);
                mPolyListener.onSuccess(CallbackCode.CallBack_CutLogin, map);
            }
        });
    }

    @Override
    public void charge(final Activity activity, PayModel payModel, JSONObject json) {

        // All four keys must be present. A missing key fails the pay and the pay page is never
        // opened. userToken is null if no login has succeeded yet.
        try {
            String orderId = json.getString("cpOrderId");//游戏自定义的订单号
            String serverId = json.getString("serverid");//游戏服务ID
            String roleId = json.getString("roleId");//游戏角色ID
            // amount is passed on as the string read from the json, with no numeric check here.
            String amount = json.getString("amount");//游戏自定义的价格
            // appId comes from init; the outcome arrives later in paySuccess or payError.
            GuowanInit.getInstance().openPayActivity(appId, userToken, orderId, serverId, roleId, amount, new PayResultCallBack() {
                @Override
                public void paySuccess(String success) {
                    mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, success);

                }

                @Override
                public void payError(String mesg) {
                    // 获取支付中途的错误信息
                    mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, mesg);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }
    }

    @Override
    public void showExitView(Activity activity) {
        // Only registers the exit callback with the SDK; nothing here reports to the listener
        // directly.
        GuowanInit.getInstance().setCancelout(new CancelCallback() {
            @Override
            public void cancelSuccess() {
				// Reporting is skipped when init never ran, since mPolyListener is set only there.
				if (mPolyListener != null) {
					Logger.d("dbg", "mPolyListener"+mPolyListener.toString());
					mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame,
							"");
				}

            }// 退出游戏
            //setCancelout的回调只是用来退出游戏的
        });

    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        // true shows the SDK's floating window and false hides it.
        if (isShow) {
            GuowanInit.getInstance().showFloatWindow();// 悬浮窗口
        } else {
            GuowanInit.getInstance().hideFloatWindow();// 悬浮窗口
        }
    }

    @Override
    public boolean showPersonView(Activity activity) {
        // Always false; nothing is opened.
        return false;
    }

    /**
     * Left empty, so the isTest flag has no effect for this channel.
     */
    @Override
    public void setDebug(boolean isTest) {}

    /**
     * Empty; no real-name page is opened.
     */
    @Override
    public void openRealNamePage(Activity activity) {
    }

    /**
     * 上报用户角色(当用户账号登录成功或用户修改角色等级或者切换角色时, 请调用该接口接口将用户数据上报SDK后台)
     */
    private void sendRoleInfo(final Activity activity, RoleModel roleModel) {

        // 提交角色信息到SDK服务器
        GuowanInit.getInstance().uploadRoleInfo(activity, roleModel.roleName, roleModel.roleLevel,
                roleModel.roleId, roleModel.serverId, roleModel.serverName,
                new UploadRoleCallback() {
                    // Both outcomes use the create-role codes, whatever event triggered the
                    // upload.
                    @Override
                    public void postSuccess(String str) {
                        /*
                         * [解释]：提交SDK服务器成功的提示事件通知
                         */
                        mPolyListener.onSuccess(CallbackCode.CallBack_CreatRole, str);
                    }

                    // The failure text from the SDK is passed on unchanged.
                    @Override
                    public void postFailed(String str) {
                        /*
                         * [解释]：提交SDK服务器失败的提示事件通知
                         */
                        mPolyListener.onSuccess(CallbackCode.CallBack_CreatRoleFail, str);
                    }
                });
    }

    /**
     * Login, creation and upgrade all upload the same fields and all report CallBack_CreatRole or
     * CallBack_CreatRoleFail, so the listener cannot tell the three apart by code.
     */
    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {

        sendRoleInfo(activity, roleModel);
    }

    @Override
    public void roleUpgrade(final Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Hands teardown to the SDK when the Activity is destroyed.
        GuowanInit.getInstance().destroy();

    }
    /**
     * Nothing is needed at attach time for this channel.
     */
    @Override
    public void attachBaseContext(Application application, Context context) {

    }
}
