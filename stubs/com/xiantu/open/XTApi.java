/*
 * Stand-in for the XianTu channel SDK (com.xiantu.open), which can't be had here: only the
 * members SdkImpl3011 calls. Login succeeds with ids it makes; pay answers unpaid unless a
 * test has called XTApi.setPaid(true). It calls back on the main thread and never phones out;
 * the lifecycle calls are only logged.
 */
package com.xiantu.open;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class XTApi {
    private static final String TAG = "XTApi";
    private static XTApi instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private XTOption option;
    private XTLoginCallback loginCallback;
    private boolean paid;
    private int nextUser = 1;
    /** What the game last handed in, kept for a look. */
    public UpdateRoleInfo lastRole;
    public OrderInfo lastOrder;

    public static synchronized XTApi getInstance() {
        if (instance == null)
            instance = new XTApi();
        return instance;
    }

    /** Billing answers unpaid unless a test sets it paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setOption(Application application, XTOption option) {
        this.option = option;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate game=" + (option == null ? null : option.gameId));
    }

    public void setLoginCallback(XTLoginCallback callback) {
        loginCallback = callback;
    }

    public void setLogoutCallback(XTLogoutCallback callback) {
    }

    public void setOnlineTimeCallback(XTOnlineTimeCallback callback) {
    }

    public void setAuthenticationCallback(XTAuthenticationCallback callback) {
    }

    public void setExitProgressCallback(XTExitProgressCallback callback) {
    }

    /** The sign-in page: succeeds at once with an account it makes. */
    public void login() {
        final XTUserResult result = new XTUserResult(1, "xt" + (nextUser++),
                UUID.randomUUID().toString().replace("-", ""));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (loginCallback != null)
                    loginCallback.onFinish(result);
            }
        });
    }

    public void setUserPlayerCharacters(UpdateRoleInfo roleInfo) {
        lastRole = roleInfo;
        Log.d(TAG, "role " + roleInfo.fields);
    }

    public void startPay(Activity activity, OrderInfo orderInfo, final PayCallback callback) {
        lastOrder = orderInfo;
        Log.d(TAG, "pay " + orderInfo.cpNumber + " price=" + orderInfo.productPrice);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.callback(paid ? "0" : "-1");
            }
        });
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }
}
