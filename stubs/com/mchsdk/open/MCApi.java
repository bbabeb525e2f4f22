/*
 * Stand-in for the MCApi channel SDK (com.mchsdk.open), which can't be had here: only the members
 * SdkImplJiGuang, SdkImplXingYang, SdkImplLingMi and SdkImplYiNiu call. Login succeeds with ids it
 * makes; pay answers unpaid unless a test calls MCApi.setPaid(true). Main-thread callbacks, no network.
 */
package com.mchsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** What MCApiFactory.getMCApi() hands out; init is declared here, as the callers look it up. */
public class MCApi {
    private static final String TAG = "MCApi";

    private IGPUserObsv loginCallback;
    private LogoutCallback logoutCallback;
    private RealNameAuthenticationCallback realNameCallback;
    private boolean paid;
    private int nextUser = 1;
    /** What the game last handed in or turned on, kept for a look. */
    public OrderInfo lastOrder;
    public boolean floating;

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Billing answers unpaid unless a test sets it paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void initApplication(Application application) {
        Log.d(TAG, "initApplication " + application.getPackageName());
    }

    public void init(Context context, IGPSDKInitObsv observer) {
        Log.d(TAG, "init");
    }

    public void init(Context context, boolean flag, IGPSDKInitObsv observer) {
        Log.d(TAG, "init " + flag);
    }

    public void setLoginCallback(IGPUserObsv callback) {
        loginCallback = callback;
    }

    public void initLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
        realNameCallback = callback;
    }

    public void startlogin(Activity activity) {
        startlogin(activity, loginCallback);
    }

    public void startlogin(Context context) {
        startlogin(context, loginCallback);
    }

    /** The sign-in page: succeeds at once with an account it makes. */
    public void startlogin(Context context, IGPUserObsv callback) {
        GPUserResult result = new GPUserResult(1, "mc" + nextUser++, UUID.randomUUID().toString().replace("-", ""));
        Log.d(TAG, "login " + result.getAccountNo());
        post(() -> callback.onFinish(result));
    }

    /** Signs the account out; the logout callback answers "1". */
    public void logout(Context context) {
        Log.d(TAG, "logout");
        post(() -> logoutCallback.logoutResult("1"));
    }

    public void startFloating(Context context) {
        floating = true;
        Log.d(TAG, "floating ball shown");
    }

    public void stopFloating(Context context) {
        floating = false;
        Log.d(TAG, "floating ball hidden");
    }

    public void uploadRole(Context context, String serverId, String serverName, String roleId, String roleName,
                           String roleLevel, UploadRoleCallBack callBack) {
        Log.d(TAG, "uploadRole " + roleId + " " + roleName + " lv" + roleLevel + " on " + serverId + " " + serverName);
        post(() -> callBack.onUploadComplete("1"));
    }

    public void pay(Context context, OrderInfo order, PayCallback callback) {
        lastOrder = order;
        Log.d(TAG, "pay " + order.extra_param + " " + order.productName + " amount=" + order.amount);
        post(() -> callback.callback(paid ? "0" : "1"));
    }

    /** The real-name page: an 18-digit ID number; its digits 7-14 are the birthday that sets the age. */
    public void startRealName(Context context) {
        EditText idCard = new EditText(context);
        new AlertDialog.Builder(context).setTitle("实名认证").setMessage("请输入身份证号").setView(idCard)
                .setPositiveButton("提交", (dialog, which) -> {
                    String id = idCard.getText().toString().trim();
                    boolean valid = id.matches("\\d{17}[\\dXx]");
                    AuthenticationResult.UserBirthday = valid ? id.substring(6, 14) : "";
                    int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
                    AuthenticationResult.AgeStatus = !valid ? 0
                            : Integer.parseInt(AuthenticationResult.UserBirthday) + 180000 <= today ? 2 : 1;
                    post(() -> realNameCallback.authenticationResult(new AuthenticationResult()));
                })
                .setNegativeButton("取消", null).show();
    }

    public void exitDialog(Context context, IGPExitObsv observer) {
        new AlertDialog.Builder(context).setTitle("退出游戏").setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> observer.onExitFinish(new GPExitResult(1)))
                .setNegativeButton("取消", (dialog, which) -> observer.onExitFinish(new GPExitResult(-1)))
                .show();
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
