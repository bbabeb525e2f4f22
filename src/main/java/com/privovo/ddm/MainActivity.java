/*
 * Hosts a web game in a full-screen WebView and links it to the QuickSDK channel SDK. onCreate
 * loads the game page, exposes this activity to page scripts as S9SDK, and asks for permissions.
 * SDK setup starts once the permission request reports either outcome. SDK notifiers write shared
 * state (initTag, loginTag, sdk_uname, sdk_token, deviceId) that the script-callable methods read.
 * Login results return to the page through its OnLogin function. Each lifecycle event is passed on
 * to Sdk. Most script-callable methods move their work to the UI thread, while pay and
 * submitGameData call the SDK on the WebView bridge thread that invoked them.
 */
package com.privovo.ddm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.privovo.permiss.uts.PermissUts;
import com.privovo.permiss.uts.PermissionListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private HcWebView webView;


    /**
     * Title, message, cancel label and settings label for the permission explanation dialog,
     * passed to PermissUts.TipInfo in onCreate.
     */
    private String defaultTitle = "帮助";
    private String defaultContent = "当前应用缺少必要权限。\n \n 请点击 \"设置\"-\"权限\"-打开所需权限。";
    private String defaultCancel = "取消";
    private String defaultEnsure = "设置";
    /**
     * Requested at startup; whether they are granted or denied, sdkInit still runs.
     */
    private String[] permissions = new String[]{
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    final String TAG = "ZZZ";
    String deviceId = null;
    /**
     * Set true only by the init notifier's onSuccess and false by its onFailed; the script calls
     * init and login do nothing while it is false.
     */
    private boolean initTag = false;
    /**
     * True after an SDK login that delivered a non-null UserInfo; the logout and switch-account
     * notifiers clear it and reload the page.
     */
    private boolean loginTag = false;
    /**
     * Counts script-triggered init/login calls made after SDK init succeeded; reset to 0 in
     * onDestroy.
     */
    private int mstag = 0;
    /**
     * UID and token from the last SDK login, sent to the page as "uid,token,deviceId"; set to
     * empty strings on logout or account switch.
     */
    private String sdk_uname;
    private String sdk_token;
    private boolean simulator;

    /**
     * Created in onCreate before sdkInit can run, because the init success callback and the role
     * info built for pay and submitGameData read it.
     */
    private MasPreferences mMasPreferences;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        Resources resources = this.getResources();
        // The layout and the WebView id are looked up by name at runtime; getIdentifier returns 0
        // if a name is missing, so the later view lookup would find nothing.
        setContentView(resources.getIdentifier("activity_main", "layout",
                getPackageName()));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Hides the status and navigation bars before the page loads.
        navigationBarStatusBar();

        // From Android 9 on, lets content extend into the display cutout along the short edges, so
        // a landscape game fills the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int webViewId = resources.getIdentifier("gcweb", "id", this.getPackageName());
        webView = findViewById(webViewId);
        // Registered before loadUrl, because a JavaScript interface only becomes visible to pages
        // loaded after it is added.
        this.webView.addJavascriptInterface(this, "S9SDK");
        // The platform parameter is joined with '&', so Config.Url has to contain a query string
        // already.
        this.webView.loadUrl(Config.Url + "&platype=3140");
        mMasPreferences = new MasPreferences(getApplicationContext());
        // Gives the SDK the activity before any init or login call reaches it.
        Sdk.getInstance().onCreate(this);
        //权限申请
        PermissUts.TipInfo tip = new PermissUts.TipInfo(defaultTitle, defaultContent, defaultCancel, defaultEnsure);
        // Both outcomes lead to sdkInit, so a denial only shows a toast and the game still
        // continues.
        PermissUts.requestPermission(MainActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                sdkInit();
            }

            @Override
            public void permissionDenied(String[] permissions) {
                Toast.makeText(MainActivity.this, "请允许游戏必要权限！", Toast.LENGTH_SHORT).show();
                sdkInit();
            }
        }, permissions, true, tip);
    }


    //**全屏
    public void navigationBarStatusBar() {
        // Sticky immersive mode keeps the bars hidden, and a swipe shows them only briefly; the
        // LAYOUT flags lay content out as if the bars were absent, so the page does not resize
        // when they appear.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }


    private void sdkInit() {
        // Notifiers are set before Sdk.init so that a listener is already in place when the init
        // result arrives.
        QuickSDK.getInstance().setIsLandScape(true);
        initQkNotifiers();
        Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
    }

    private void initQkNotifiers(){
        // Registers one listener for each SDK event through chained setters; all of them write
        // this activity's fields or drive its WebView.
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "初始化成功");
                        // isMasFR returns true only the first time for its key on this install, so
                        // only the first successful init stores a creation time and starts login
                        // at once. For example, 1234567890123 ms is stored as "1234567890". On
                        // later launches, login waits for the page to call init or login.
                        initTag = true;
                        if (mMasPreferences.isMasFR("api_startAPP")) {
                            long time = System.currentTimeMillis();
                            long timeS = time / 1000;
                            mMasPreferences.setCreateTime(timeS + "");
                            login();
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        Log.e(TAG, "初始化失败:" + s);
                        initTag = false;
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        Log.e(TAG, "登录成功");
                        // A null UserInfo is ignored, which leaves loginTag and the stored
                        // credentials unchanged.
                        if (userInfo != null) {
                            sdk_uname = userInfo.getUID();
                            sdk_token = userInfo.getToken();
                            loginTag = true;
                            try {
                                // If the device id lookup throws, deviceId keeps its previous
                                // value; on a first login that is null, and string concatenation
                                // then sends the word "null".
                                deviceId = HXUtils.getDeviceID(MainActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String loginMsg = sdk_uname + "," + sdk_token + "," + deviceId;
                            // Passes the credentials to the page's OnLogin function; the returned
                            // value is discarded.
                            webView.evaluateJavascript("javascript:OnLogin('" + loginMsg + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        // Acts only while logged in: it clears the credentials and reloads the
                        // page so the page scripts start over from their initial state.
                        if (loginTag) {

                            loginTag = false;
                            Log.e(TAG, "---- 注销账号");
                            sdk_uname = "";
                            sdk_token = "";
                            webView.reload();
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        Log.e(TAG, "切换账号---------------------");
                        // The UserInfo passed here is not used; this only clears the stored login
                        // and reloads the page, the same as logout.
                        if (loginTag) {
                            loginTag = false;
                            sdk_uname = "";
                            sdk_token = "";
                            webView.reload();
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                        // Only logs the order ids; the page is not told about the payment result.
                        Log.i(TAG, "支付成功，sdkOrderID:" + sdkOrderId + ",cpOrderID:" + cpOrderId);
                    }

                    @Override
                    public void onFailed(String sdkOrderId, String cpOrderId, String msg) {
                    }

                    @Override
                    public void onCancel(String s) {

                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Finishes the activity and then ends the process, so neither the SDK nor
                        // the WebView keeps any state after exit.
                        MainActivity.this.finish();
                        System.exit(0);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                    }
                });
    }



    @Override
    protected void onRestart() {
        super.onRestart();
        // Every lifecycle override calls super first and then passes the same event to Sdk.
        Sdk.getInstance().onRestart(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed in step with the activity.
        webView.onResume();
        Sdk.getInstance().onResume(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        Sdk.getInstance().onPause(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the call counter, then blanks the WebView, clears its history and detaches it
        // from its parent before destroying it. The final null check guards against a second call.
        mstag = 0;
        Sdk.getInstance().onDestroy(this);
        if (this.webView != null) {
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.webView.clearHistory();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Passes new intents to the SDK, which may be how it receives results returned from other
        // apps.
        Sdk.getInstance().onNewIntent(intent);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the SDK, for example results from login or payment screens it
        // opened.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The back key never navigates web history here; it always leads to the exit flow.
        showExitDia();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, the back key is consumed here; otherwise super handles it,
        // which ends in onBackPressed. Both paths reach showExitDia.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
                showExitDia();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void showExitDia() {
        // If the SDK shows its own exit dialog, Sdk.exit is used and its result arrives at the
        // ExitNotifier; otherwise a local dialog asks for confirmation. Only the confirm button
        // finishes the activity and ends the process; cancel and dismiss do nothing.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else {
            new AlertDialog.Builder(this).setMessage("确定退出？")
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.this.finish();
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }


    /******************************************
     * JS接口 +注解即可
     ******************************************/

    @JavascriptInterface
    public void init() {
        // Ignored before SDK init succeeds. After that, each call counts in mstag and opens the
        // SDK login, whether or not a user is already logged in.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (initTag) {
                    mstag = mstag + 1;
                    if (mstag >= 1) {
                        Log.i(TAG, "初始化回调:初始化成功");
                        User.getInstance().login(MainActivity.this);
                    }
                    return;
                }
                return;
            }
        });
    }


    @JavascriptInterface
    public void login() {
        // Ignored before SDK init succeeds. If a login already happened, it sends the cached uid
        // and token with a freshly read device id to OnLogin instead of opening the SDK login
        // again; otherwise it opens the SDK login.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (initTag) {
                    mstag = mstag + 1;
                    if (mstag >= 1) {
                        Log.i(TAG, "初始化回调:初始化成功");
                        if (loginTag) {
                            try {
                                deviceId = HXUtils.getDeviceID(MainActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String loginMsg = sdk_uname + "," + sdk_token + "," + deviceId;
                            webView.evaluateJavascript("javascript:OnLogin('" + loginMsg + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        } else {
                            User.getInstance().login(MainActivity.this);
                        }
                    }
                    return;
                }
                return;
            }
        });
    }

    /**
     * Every listed key must be present. getString and getInt throw on a missing key or a wrong
     * type (getInt still accepts numeric strings such as "6"), and the catch then returns null for
     * the whole object.
     */
    private PayParams parsePayParams(String type) {
        PayParams mPayParams = new PayParams();
        JSONObject obj = null;
        try {
            obj = new JSONObject(type);
            mPayParams.setProductId(obj.getString("productId"));
            mPayParams.setProductName(obj.getString("productName"));
            mPayParams.setProductDesc(obj.getString("productDesc"));
            mPayParams.setPrice(obj.getInt("price"));
            mPayParams.setRatio(obj.getInt("ratio"));
            mPayParams.setServerId(obj.getString("serverId"));
            mPayParams.setServerName(obj.getString("serverName"));
            mPayParams.setRoleId(obj.getString("roleId"));
            mPayParams.setRoleName(obj.getString("roleName"));
            mPayParams.setRoleLevel(obj.getInt("roleLevel"));
            mPayParams.setVip(obj.getString("vip"));
            mPayParams.setGuild(obj.getString("guild"));
            mPayParams.setOrderID(obj.getString("orderID"));
            mPayParams.setExtension(obj.getString("extension"));
            mPayParams.setPaytype(obj.getString("paytype"));
            mPayParams.setPayurl(obj.getString("payurl"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The raw JSON is logged only after a complete parse.
        Log.e(TAG, "payparams === " + type);
        return mPayParams;
    }

    @JavascriptInterface
    public void pay(String type) {
        // A null from the parser means malformed or incomplete JSON, and the call then returns
        // without starting any payment.
        Log.e(TAG, "pay:" + type);
        PayParams mPayParams = parsePayParams(type);
        if (mPayParams == null)
            return;
        String serverId = mPayParams.getServerId();
        String serverName = mPayParams.getServerName();
        String roleId = mPayParams.getRoleId();
        String roleName = mPayParams.getRoleName();
        int productType = mPayParams.getProductType();
        String productId = mPayParams.getProductId();
        String productName = mPayParams.getProductName();
        int price = mPayParams.getPrice();
        String cporderid = mPayParams.getExtension();
        String orderID = mPayParams.getOrderID();
        String vip = mPayParams.getVip();
        int roleLevel = mPayParams.getRoleLevel();
        Log.e("AAA", "propsId====" + productId);
        Log.e("AAA", "productName====" + productName);
        Log.e("AAA", "orderId====" + orderID);
        Log.e("AAA", "money====" + price);
        Log.e("AAA", "callBackInfo====" + cporderid);
        Log.e("AAA", "productType====" + productType);
        // The role is rebuilt from the payment JSON on each call; the creation time comes from
        // preferences and falls back to "0000000000" if no first-launch time was ever stored.
        GameRoleInfo mGameRole = new GameRoleInfo();
        mGameRole.setServerID(serverId + "");
        mGameRole.setServerName(serverName);
        mGameRole.setGameRoleID(roleId + "");
        mGameRole.setGameRoleName(roleName);
        mGameRole.setGameUserLevel(roleLevel + "");
        mGameRole.setVipLevel(vip);
        mGameRole.setPartyName("无");
        mGameRole.setRoleCreateTime(mMasPreferences.getCreateTime());
        // The page's orderID becomes the CP order id, and its extension goes into the extras. For
        // price 6, count is 6000 while amount and price are both 6.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(mPayParams.getOrderID());
        orderInfo.setGoodsID(productId);
        orderInfo.setGoodsName(productName);
        orderInfo.setGoodsDesc(productName);
        orderInfo.setCount(price * 1000);
        orderInfo.setAmount(price);
        orderInfo.setPrice(price);
        orderInfo.setExtrasParams(mPayParams.getExtension());
        Log.e(TAG, "orderinfo extras === " + orderInfo.getExtrasParams());
        //拉起支付
        Payment.getInstance().pay(this, orderInfo, mGameRole);
    }

    @JavascriptInterface
    public void loginCustom(final String customData) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null, empty or "undefined" input does nothing; any other string is treated as a
                // URI.
                if (customData != null && !customData.equals("") && !customData.equals("undefined")) {
                    Log.e(TAG, "test:>>" + customData);
                    String url = customData;
                    URLEncoder.encode(url);
                    URLDecoder.decode(url);
                    String decodeUrl = "";
                    try {
                        decodeUrl = new String(url.getBytes("UTF-8"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // A VIEW intent in the BROWSABLE category with no component or selector lets
                    // the system pick a handler; startActivity throws ActivityNotFoundException if
                    // no app can open the URI.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri content_url = Uri.parse(decodeUrl);
                    intent.setData(content_url);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
    }

    @JavascriptInterface
    public void logout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result arrives at the LogoutNotifier, which clears the login state and
                // reloads the page.
                User.getInstance().logout(MainActivity.this);
            }
        });
    }

    @JavascriptInterface
    public void showUserCenter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void exit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the same exit flow as the back key.
                showExitDia();
            }
        });
    }

    @JavascriptInterface
    public void submitGameData(final String type) {
        // Null, empty or "undefined" input is only logged, and input without the text "type" is
        // ignored silently. Otherwise type, roleID, an integer serverID, serverName and a nested
        // data object with roleLevel and roleName are required; a missing one is caught as
        // JSONException and nothing is sent.
        Log.e(TAG, "<>>>>>>" + type);
        GameRoleInfo mgrinfo = new GameRoleInfo();
        if (type == null || type.equals("") || type.equals("undefined")) {
            Log.e(TAG, "game:>undefined>>" + type);
        } else {
            if (type.contains("type")) {
                try {
                    JSONObject gameJsonObject = new JSONObject(type);
                    String gameType = gameJsonObject.getString("type");
                    String roleID = gameJsonObject.getString("roleID");
                    int serverID = gameJsonObject.getInt("serverID");
                    String serverName = gameJsonObject.getString("serverName");
                    JSONObject dataJsonObject = gameJsonObject.getJSONObject("data");
                    int roleLevel = dataJsonObject.getInt("roleLevel");
                    String roleName = dataJsonObject.getString("roleName");

                    // For example, serverID 3 and roleLevel 10 become the strings "3" and "10";
                    // every other field except the creation time is a fixed value.
                    mgrinfo.setServerID(serverID + "");
                    mgrinfo.setServerName(serverName);
                    mgrinfo.setGameRoleID(roleID + "");
                    mgrinfo.setGameRoleName(roleName);
                    mgrinfo.setGameUserLevel(roleLevel + "");
                    mgrinfo.setVipLevel("0");
                    mgrinfo.setRoleCreateTime(mMasPreferences.getCreateTime());
                    mgrinfo.setGameBalance("0");
                    mgrinfo.setPartyName("无");
                    mgrinfo.setPartyId("1100");
                    mgrinfo.setGameRoleGender("男");
                    mgrinfo.setGameRolePower("38");
                    mgrinfo.setPartyRoleId("11");
                    mgrinfo.setPartyRoleName("无");
                    mgrinfo.setProfessionId("38");
                    mgrinfo.setProfession("无");
                    mgrinfo.setFriendlist("无");

                    // Only creatRoleInfo, spelled as shown, reports the role as newly created; any
                    // type name not listed here builds the info but sends nothing.
                    if (gameType.equals("creatRoleInfo")) {
                        //创建角色上传
                        User.getInstance().setGameRoleInfo(this, mgrinfo, true);
                    } else if (gameType.equals("entryGameView")) {
                        //角色登陆上传
                        User.getInstance().setGameRoleInfo(this, mgrinfo, false);
                    } else if (gameType.equals("postRoleLevel")) {
                        //角色升级上传
                        User.getInstance().setGameRoleInfo(this, mgrinfo, false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always returns an empty string to the page.
     */
    @JavascriptInterface
    public String getResolution() {
        return "";
    }


}
