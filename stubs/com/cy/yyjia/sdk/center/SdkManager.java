/*
 * Stand-in for the channel SDK com.cy.yyjia.sdk (JiaJia, M), which can't be had here: only the
 * members SdkImplJiaJia and SdkImplM call. Login succeeds with ids it makes; pay answers unpaid
 * unless a test has called SdkManager.setPaid(true). The exit dialog asks, the float view (a small
 * view whose tap logs the user out) is added to and removed from the activity's content. It calls
 * back on the main thread and never phones out.
 */
package com.cy.yyjia.sdk.center;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class SdkManager {
    private static final String TAG = "SdkManager";
    private static SdkManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Activity activity;
    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private PayListener payListener;
    private ExitGameListener exitGameListener;
    private String uid, sessionId;
    private boolean paid;
    private int nextUser = 1;
    /** What the game handed in, kept for a look. */
    public View floatView;
    public String[] lastPay;
    public final List<String[]> roles = new ArrayList<>();
    public int permissionCode;
    public String[] permissions;
    public int[] grantResults;

    public static synchronized SdkManager getInstance() {
        if (instance == null)
            instance = new SdkManager();
        return instance;
    }

    /** Billing answers unpaid unless a test sets it paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public void setExitGameListener(ExitGameListener listener) {
        exitGameListener = listener;
    }

    public void setDebug(boolean debug) {
        Log.d(TAG, "debug " + debug);
    }

    public void init(Activity activity) {
        this.activity = activity;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (initListener != null)
                    initListener.onSuccess();
            }
        });
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /** The sign-in page: succeeds at once with an account it makes. */
    public void login() {
        uid = "jj" + (nextUser++);
        sessionId = UUID.randomUUID().toString().replace("-", "");
        main.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null)
                    loginListener.onSuccess();
            }
        });
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void uploadRole(String roleId, String roleName, String roleLevel, String serverId) {
        roles.add(new String[]{roleId, roleName, roleLevel, serverId});
        Log.d(TAG, "uploadRole " + roleId + " " + roleName + " level=" + roleLevel + " server=" + serverId);
    }

    public void pay(String server, String role, String goodsId, String goodsName, String money,
                    final String cpOrderId, String ext) {
        lastPay = new String[]{server, role, goodsId, goodsName, money, cpOrderId, ext};
        Log.d(TAG, "pay " + Arrays.toString(lastPay) + (paid ? " paid" : " unpaid"));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (paid)
                    payListener.onSuccess("1", cpOrderId);
                else
                    payListener.onError();
            }
        });
    }

    /** Asks whether to leave the game, on the activity init was given. */
    public void exitDialog() {
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitGameListener.onSuccess();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitGameListener.onCancel();
                    }
                }).show();
    }

    /** A small square in the corner of the content; a tap logs the user out. */
    public void showFloatView(Activity activity) {
        hideFloatView(activity);
        floatView = new View(activity);
        floatView.setBackgroundColor(Color.GRAY);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uid = null;
                sessionId = null;
                if (logoutListener != null)
                    logoutListener.onSuccess();
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatView, new FrameLayout.LayoutParams(96, 96));
        Log.d(TAG, "float view shown");
    }

    public void hideFloatView(Activity activity) {
        if (floatView == null)
            return;
        ((ViewGroup) floatView.getParent()).removeView(floatView);
        floatView = null;
        Log.d(TAG, "float view hidden");
    }

    public void requestPermission(int requestCode, String[] permissions, int[] grantResults) {
        permissionCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
        Log.d(TAG, "requestPermission " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
