/*
 * Adapts the MCApiFactory channel SDK by overriding init, the channel name and version, and three
 * lifecycle hooks of SdkImplXingYang. init stores the activity and listener in inherited fields.
 * It calls the SDK's init and setLoginCallback by reflection, registers logout and real-name
 * callbacks directly, and then reports CallBack_Start at once. A logout result of "1" stops the
 * floating view and starts login again by reflection. A real-name result with age status 2 sends
 * the birthday to the game.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mchsdk.open.AuthenticationResult;
import com.mchsdk.open.IGPSDKInitObsv;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.RealNameAuthenticationCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplLingMi extends SdkImplXingYang {
    @Override
    public String getChannelVersion() {
        return "0430";
    }

    @Override
    public String getChannelName() {
        return "lingmi";
    }

    @Override
    public void init(final Activity activity, InitModel initModel, final PolyListener polyListener) {
        mActivity = activity;
        mPolyListener = polyListener;
        // 通过反射调用渠道SDK的初始化
        Class cls = MCApiFactory.getMCApi().getClass();
        try {
            // The method is looked up by its exact signature (Context, boolean, IGPSDKInitObsv)
            // and invoked with true and a null observer. If it is missing or throws, the error is
            // only printed and init goes on.
            Method met = cls.getMethod("init", new Class[]{Context.class, boolean.class, IGPSDKInitObsv.class});
            met.invoke(MCApiFactory.getMCApi(), activity, true, null);
            Logger.d("invoke sdk init method end");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Method met = cls.getMethod("setLoginCallback", IGPUserObsv.class);
            // loginCallback is the inherited observer; reflection lets a missing setLoginCallback
            // fail quietly instead of stopping init.
            met.invoke(MCApiFactory.getMCApi(), loginCallback);
            Logger.d("invoke sdk new login method end");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        MCApiFactory.getMCApi().initLogoutCallback(new LogoutCallback() {
            @Override
            public void logoutResult(String result) {
                // A null or empty result is ignored. "1" means success. Any other value is only
                // logged, and the game gets no callback.
                if (TextUtils.isEmpty(result)) {
                    return;
                } else {
                    if ("1".equals(result)){
                        Logger.d("注销成功");
                        //关闭浮窗退到登录界面
                        MCApiFactory.getMCApi().stopFloating(activity);
                        // This local cls shadows the one in init; startlogin(Context) is looked up
                        // the same reflective way.
                        Class cls = MCApiFactory.getMCApi().getClass();
                        try {
                            Method met = cls.getMethod("startlogin", new Class[]{Context.class});
                            met.invoke(MCApiFactory.getMCApi(), activity);
                            Logger.d("invoke sdk new login method end");
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }else{
                        Log.e("ContentValues","注销失败");
                    }
                }

            }
        });
        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(new RealNameAuthenticationCallback() {

            /**
             * 认证结果回调
             *
             * @param authenticationResult 认证结果
             * AuthenticationResult.AgeStatus 为2时表示已满18周岁
             */
            @Override
            public void authenticationResult(AuthenticationResult authenticationResult) {
                // The values come from AuthenticationResult's static fields, not from the instance
                // passed in.
                int ageStatus = AuthenticationResult.AgeStatus;
                String birthday = AuthenticationResult.UserBirthday;

                // Any other age status produces no callback to the game.
                if(ageStatus == 2) {
                    Logger.d("sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为：" + birthday);
                    Map<String,String> map = new HashMap<>();
                    map.put("birthday", birthday);
                    mPolyListener.onSuccess(CallbackCode.CallBack_Renzheng, map);
                }
            }
        });
        // Sent at the end of init whether or not the reflective calls succeeded; polyListener is
        // the same object just stored in mPolyListener.
        polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
    }

    @Override
    public void onPause(Activity activity) {
    }
    @Override
    public void onResume(Activity activity) {
        MCApiFactory.getMCApi().onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        // Stop is forwarded to the SDK, unlike pause.
        MCApiFactory.getMCApi().onStop(activity);

    }
}
