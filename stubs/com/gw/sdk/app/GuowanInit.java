/*
 * Stand-in for the GuoWan channel SDK (com.gw.sdk), which can't be had here: only the members
 * SdkImplYunYou calls. Login and account switch succeed with tokens it makes; role upload fails
 * when the role id or server id is empty; pay answers unpaid unless a test has called
 * setPaid(true); setCancelout shows an exit dialog whose confirm calls cancelSuccess. It calls
 * back on the main thread and never phones out.
 */
package com.gw.sdk.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.gw.sdk.callback.BindIDCardCallBack;
import com.gw.sdk.callback.CancelCallback;
import com.gw.sdk.callback.LoginCallback;
import com.gw.sdk.callback.PayResultCallBack;
import com.gw.sdk.callback.UploadRoleCallback;
import com.gw.sdk.callback.UserCenterCallback;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class GuowanInit {
    private static final String TAG = "GuowanInit";
    private static GuowanInit instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Activity activity;
    private boolean paid;
    /** What the game last handed in, kept for a look. */
    public String appId, loginKey, payKey;
    /** appId, token, orderId, serverId, roleId, amount of the last pay page. */
    public List<String> lastPay;
    public boolean floatShown;

    public static synchronized GuowanInit getInstance() {
        if (instance == null)
            instance = new GuowanInit();
        return instance;
    }

    /** Billing answers unpaid unless a test sets it paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void switchBack(UserCenterCallback callback) {
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setValues(Activity activity, String appId, String loginKey, String payKey) {
        this.appId = appId;
        this.loginKey = loginKey;
        this.payKey = payKey;
        Log.d(TAG, "setValues appid=" + appId + " loginkey=" + loginKey + " paykey=" + payKey);
    }

    /** The sign-in page: succeeds at once with a token it makes. */
    public void login(LoginCallback callback, BindIDCardCallBack bindCallback) {
        signIn(callback);
    }

    public void switchAccount(LoginCallback callback) {
        signIn(callback);
    }

    private void signIn(final LoginCallback callback) {
        final String token = "gw" + UUID.randomUUID().toString().replace("-", "");
        main.post(() -> callback.setLoginSuccess(token, 1));
    }

    public void uploadRoleInfo(Activity activity, String roleName, String roleLevel, String roleId,
                               String serverId, String serverName, final UploadRoleCallback callback) {
        final boolean ok = !TextUtils.isEmpty(roleId) && !TextUtils.isEmpty(serverId);
        Log.d(TAG, "role " + roleId + " " + roleName + " lv" + roleLevel + " @" + serverId + " " + serverName);
        main.post(() -> {
            if (ok)
                callback.postSuccess("上传成功");
            else
                callback.postFailed("角色id或区服id为空");
        });
    }

    public void openPayActivity(String appId, String token, final String orderId, String serverId,
                                String roleId, String amount, final PayResultCallBack callback) {
        lastPay = Arrays.asList(appId, token, orderId, serverId, roleId, amount);
        Log.d(TAG, "pay " + lastPay);
        main.post(() -> {
            if (paid)
                callback.paySuccess(orderId);
            else
                callback.payError("未支付");
        });
    }

    /** The exit dialog: confirm calls cancelSuccess, cancel only closes it. */
    public void setCancelout(final CancelCallback callback) {
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗?")
                .setPositiveButton("确定", (dialog, which) -> callback.cancelSuccess())
                .setNegativeButton("取消", null)
                .show();
    }

    public void showFloatWindow() {
        floatShown = true;
        Log.d(TAG, "float window shown");
    }

    public void hideFloatWindow() {
        floatShown = false;
        Log.d(TAG, "float window hidden");
    }

    /** Forgets everything: the next getInstance starts afresh. */
    public void destroy() {
        synchronized (GuowanInit.class) {
            if (instance == this)
                instance = null;
        }
    }
}
