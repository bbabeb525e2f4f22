/*
 * Demo screen that takes PolyGameSdk through its account, role, payment and exit flows. onCreate
 * finds the buttons by resource name and starts SDK initialization, registering this activity as
 * the PolyListener. Every outcome, success or failure, comes back through onSuccess, keyed by a
 * CallbackCode. A successful init sets isInit and starts login at once; a successful login stores
 * the user id and shows the in-session buttons, and a logout result hides them again. Taps build
 * RoleModel or PayModel objects from the fixed fields plus that user id, and start, resume, pause,
 * stop, restart, destroy, intent, result, focus, back and permission events are forwarded to the
 * SDK after the framework's own handling.
 */
package com.demo.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zncqszc.yx5144.R;

import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.PolyGameSdk;

import sdk.newsdk.com.juhesdk.model.JuheLoginback;

public class MainActivity extends Activity implements View.OnClickListener, PolyListener {

    private final static String TAG = "MainActivity";

    private int roleLevel = 1; //默认角色等级

    /**
     * Holds null until the login callback stores the uid, so any role or pay model built before
     * login carries a null uid.
     */
    private String userId;
    /**
     * Fixed server, role and product values read by both getRoleInfo and getPayInfo, so role
     * reports and payments always name the same server and role.
     */
    private String serverId="52";
    private String serverName="游戏一区-火速谷";
    private String roleId="202005201314";
    private String roleName="角色名123";
    private String productId="product001";
    private String productName="金币";

    //界面控件
    private View btnLogin;
    private View btnRoleCreate;
    private View btnRoleLogin;
    private View btnRoleLevelUp;
    private View btnSwitch;
    private View btnLogout;
    private View btnShowFloat;
    private View btnHideFloat;
    private View btnRealName;
    private View btnPay;
    private TextView btnExit;
    //是否初始化成功
    private boolean isInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name in the app's own package; getIdentifier returns 0 when
        // no such resource exists, and setContentView then fails, so this name must match a real
        // layout.
        setContentView(getResources().getIdentifier("activity_demo_main", "layout", getPackageName()));
        // Must run after setContentView, because findViewById only searches the view tree that
        // call just inflated.
        findViews();
        InitModel model= new InitModel();
        //游戏应用参数
        model.xy_pid= "YOUR_XY_PID";
        model.xy_gid="YOUR_XY_GID";
        // The outcome comes back through onSuccess as CallBack_Start or CallBack_StartFail; isInit
        // stays false until the start code arrives, so before then the login button only shows a
        // toast.
        PolyGameSdk.getInstance().init(MainActivity.this,model, MainActivity.this);
    }

    private void findViews() {
        // Each id is resolved by name at runtime; a missing name gives id 0, findViewById returns
        // null, and the setOnClickListener call below then throws.
        btnLogin = findViewById(getResources().getIdentifier("port_user_login", "id", getPackageName()));
        btnSwitch = findViewById(getResources().getIdentifier("port_user_switch", "id", getPackageName()));
        btnLogout = findViewById(getResources().getIdentifier("port_user_logout", "id", getPackageName()));
        btnRoleCreate =  findViewById(getResources().getIdentifier("port_user_create_role", "id", getPackageName()));
        btnRoleLogin = findViewById(getResources().getIdentifier("port_user_role_login", "id", getPackageName()));
        btnRoleLevelUp= findViewById(getResources().getIdentifier("port_user_role_level_up", "id", getPackageName()));
        btnShowFloat = findViewById(getResources().getIdentifier("port_user_show_float", "id", getPackageName()));
        btnHideFloat = findViewById(getResources().getIdentifier("port_user_hide_float", "id", getPackageName()));
        btnRealName = findViewById(getResources().getIdentifier("port_real_name", "id", getPackageName()));
        btnPay = findViewById(getResources().getIdentifier("port_user_pay", "id", getPackageName()));
        btnExit = findViewById(getResources().getIdentifier("port_exit", "id", getPackageName()));

        // All eleven views share this activity as their click handler, so onClick tells them apart
        // only by view id.
        btnLogin.setOnClickListener(this);
        btnSwitch.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnRoleCreate.setOnClickListener(this);
        btnRoleLogin.setOnClickListener(this);
        btnRoleLevelUp.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnShowFloat.setOnClickListener(this);
        btnHideFloat.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        btnRealName.setOnClickListener(this);

    }

    /**
     * Receives every SDK result, failures included, through one if-else chain on requestCode; a
     * code not listed is silently ignored.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode==CallbackCode.CallBack_Start) {
            //初始化成功回调
            isInit=true;
            // result is dereferenced for the log both here and on login, so these two codes expect
            // a non-null result.
            Log.d(TAG,result.toString());
            // Login starts automatically right after init succeeds, so the login button mainly
            // serves as a retry once isInit is true.
            Toast.makeText(MainActivity.this,"初始化成功",Toast.LENGTH_SHORT).show();
            //登录
            PolyGameSdk.getInstance().login(MainActivity.this);//登录
        } else if (requestCode== CallbackCode.CallBack_Login) {
            //登录成功回调
            Log.d(TAG,result.toString());
            // The login payload must be a JuheLoginback or this cast throws ClassCastException;
            // its uid becomes userId, which every later role and pay model copies.
            JuheLoginback loginBack = (JuheLoginback) result;
            //登录成功后获取用户id
            userId = loginBack.getUid();
            Toast.makeText(MainActivity.this,"登录成功，uid:"+userId,Toast.LENGTH_SHORT).show();
            // Swaps the login button for the in-session set; see triggerBtnStatus.
            triggerBtnStatus(true);
        } else if (requestCode==CallbackCode.CallBack_CutLogin) {
            //切换账号回调
            Toast.makeText(MainActivity.this,"切换账号成功",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_PaySuccess) {
            //支付成功回调
            Toast.makeText(MainActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_CreatRole) {
            //创建角色成功回调
            Toast.makeText(MainActivity.this,"创建角色成功",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_Role) {
            //更新角色成功回调
            Toast.makeText(MainActivity.this,"更新角色成功",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_Renzheng) {
            //实名认证成功回调
            Toast.makeText(MainActivity.this,"实名认证成功",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_LoginExit) {
            //退出账号成功回调
            Toast.makeText(MainActivity.this,"退出账号成功",Toast.LENGTH_SHORT).show();
            // Returns the buttons to the logged-out set. userId is not reset here, so it keeps the
            // previous uid until the next login replaces it.
            triggerBtnStatus(false);
        } else if (requestCode==CallbackCode.CallBack_LoginExitGame) {
            //退出游戏成功回调
            Toast.makeText(MainActivity.this,"退出游戏成功",Toast.LENGTH_SHORT).show();
            // finish alone only closes this activity; System.exit(0) then ends the whole process.
            finish();
            System.exit(0);
        } else if (requestCode==CallbackCode.CallBack_StartFail) {
            //初始化失败回调
            Toast.makeText(MainActivity.this,"初始化失败",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_LoginFail) {
            //登录失败回调
            Toast.makeText(MainActivity.this,"登录失败",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_CutLoginFail) {
            //切换账号失败回调
            Toast.makeText(MainActivity.this,"切换账号失败",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_PayFail) {
            //支付失败回调
            Toast.makeText(MainActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_PayExit) {
            //支付取消回调
            Toast.makeText(MainActivity.this,"支付取消",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_CreatRoleFail) {
            //创建角色失败回调
            Toast.makeText(MainActivity.this,"创建角色失败",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_RoleFail) {
            //更新角色失败回调
            Toast.makeText(MainActivity.this,"升级角色失败",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_RenzhengFail) {
            //实名认证失败回调
            Toast.makeText(MainActivity.this,"实名认证失败",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_LoginExitFail) {
            //退出账号失败回调
            Toast.makeText(MainActivity.this,"退出账号失败",Toast.LENGTH_SHORT).show();
        } else if (requestCode==CallbackCode.CallBack_LoginExitGameFail) {
            //退出游戏失败回调
            Toast.makeText(MainActivity.this,"退出游戏失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override calls the framework first and then the SDK, so the SDK hears
        // about a state change after Android has applied it.
        PolyGameSdk.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PolyGameSdk.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PolyGameSdk.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PolyGameSdk.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PolyGameSdk.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PolyGameSdk.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PolyGameSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded unfiltered; the SDK receives the same request code,
        // result code and data this activity got.
        PolyGameSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        PolyGameSdk.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PolyGameSdk.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the framework handles configuration changes; nothing is passed to the SDK here.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed through unchanged, like activity results.
        PolyGameSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Dispatches on the clicked view's id against the imported R.id constants, so a case fires
     * only when its constant equals the id that findViews resolved by name.
     */
    @Override
    public void onClick(View view) {
        RoleModel roleModel;
        switch (view.getId()) {
            // The exit button and the back key share one choice: the SDK's own exit view if it
            // reports one, otherwise the local confirmation dialog from exit().
            case R.id.port_exit:
                //退出游戏
                if(PolyGameSdk.getInstance().hasExitView()) {
                    PolyGameSdk.getInstance().showExitView(this);
                } else {
                    exit();
                }
                break;
            case R.id.port_user_login: {
                //Login
                if (isInit) {
                    // Reached only as a retry, since a successful init has already started one
                    // login.
                    PolyGameSdk.getInstance().login(MainActivity.this);
                } else {
                    Toast.makeText(MainActivity.this, "初始化未回调", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.port_user_role_login: {
                //角色登录
                roleModel = getRoleInfo();
                // Each role call builds a fresh RoleModel, so roleCreateTime is the current second
                // on every tap rather than a stored creation time.
                PolyGameSdk.getInstance().roleLogin(roleModel);
                // Makes logout visible even if triggerBtnStatus had hidden it.
                btnLogout.setVisibility(View.VISIBLE);
                break;
            }

            // Switching reports back as CallBack_CutLogin or CallBack_CutLoginFail, and both only
            // show a toast, so userId and the buttons stay as they were.
            case R.id.port_user_switch: {
                //切换账号
                PolyGameSdk.getInstance().reLogin(MainActivity.this);//切换账号
                break;
            }
            case R.id.port_user_create_role: {
                //创建角色
                roleModel = getRoleInfo();
                PolyGameSdk.getInstance().roleCreate(roleModel);
                // Shows the pay button once a role has been created.
                btnPay.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.port_user_role_level_up: {
                //角色升级
                roleModel = getRoleInfo();
                PolyGameSdk.getInstance().roleUpgrade(roleModel);
                btnLogout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.port_user_pay: {
                //支付
                PayModel payModel = getPayInfo();
                // The payment outcome returns through onSuccess as pay success, pay failure or pay
                // cancel, and each is only shown as a toast.
                PolyGameSdk.getInstance().pay(payModel);
                break;
            }
            // The logout result arrives as CallBack_LoginExit, which hides the in-session buttons,
            // or as CallBack_LoginExitFail, which only shows a toast.
            case R.id.port_user_logout:
                //退出账号
                PolyGameSdk.getInstance().loginOut();
                break;
            case R.id.port_real_name: {
                //打开实名认证
                PolyGameSdk.getInstance().openRealNamePage(this);
                break;
            }
            case R.id.port_user_show_float:
                //显示悬浮窗
                PolyGameSdk.getInstance().showFlat();
                break;
            case R.id.port_user_hide_float:
                //隐藏悬浮窗
                PolyGameSdk.getInstance().hindFlat();
                break;
            default:
                break;

        }
    }

    /**
     * 此处角色信息是演示逻辑使用假数据
     * 游戏需要替换成实际数据
     * */
    private RoleModel getRoleInfo() {
        // Fills a new RoleModel from the shared fields and fixed values. roleLevel is sent as a
        // string, e.g. 1 becomes "1". roleCreateTime uses integer division of milliseconds by
        // 1000, e.g. 1234567890123 ms gives "1234567890", ten digits.
        RoleModel roleModel = new RoleModel();
        //用户id
        roleModel.uid = userId;
        //服务器id
        roleModel.serverId = serverId;
        //服务器名称
        roleModel.serverName = serverName;
        //vip等级
        roleModel.vipLevel = "5";
        //角色id
        roleModel.roleId = roleId;
        //角色名
        roleModel.roleName = roleName;
        //角色等级
        roleModel.roleLevel = String.valueOf(roleLevel);
        //角色Data等级
        roleModel.roleData = "";
        //角色创建的时间,10位时间戳（秒）
        roleModel.roleCreateTime = String.valueOf(System.currentTimeMillis()/1000);
        //角色余额（元宝,钻石等）
        roleModel.roleLastMoney = "200";
        //工会转换率
        roleModel.conversion = "";
        //战力
        roleModel.fighting = "50";
        //经验
        roleModel.experience = "";
        //性别
        roleModel.gender="";
        //元宝
        roleModel.coins="";
        //职业id
        roleModel.professionId="0";
        //职业名
        roleModel.profession="";
        //仙盟id
        roleModel.partyId="";
        //仙盟名称
        roleModel.partyName="";
        //仙盟等级
        roleModel.partyLevel="";
        //仙盟角色id
        roleModel.partyRoleId="";
        //仙盟角色
        roleModel.partyRoleName="";
        //城堡等级
        roleModel.fortLevel="";
        //领地等级
        roleModel.petLevel="";
        return roleModel;
    }

    /**
     * 此处支付信息是演示逻辑使用假数据
     * 游戏需要替换成实际数据
     * */
    private PayModel getPayInfo() {
        // The order id is the current second, e.g. 1234567890123 ms gives "1234567890"; any two
        // pay models built within the same second therefore share one orderId.
        String orderId = System.currentTimeMillis()/1000 + "";
        int realMoney = 100;
        PayModel payModel = new PayModel();
        //用户id
        payModel.uid = userId;
        //订单号,demo仅用当前时间戳（秒）
        payModel.orderId = orderId;
        //支付金额
        payModel.amount = realMoney;
        //转换比例
        payModel.rate = -1;
        //服务器id
        payModel.serverId = serverId;
        //服务器名称
        payModel.serverName = serverName;
        //商品id
        payModel.productId =productId;
        //商品名称
        payModel.productName = productName;
        //商品描述
        payModel.productDes = "商品描述";
        //角色id
        payModel.roleId = roleId;
        //角色名
        payModel.roleName = roleName;
        //角色级别
        payModel.roleLevel = "20";
        //角色拥有元宝数（钻石)
        payModel.roleLastMoney = "100000";
        //回调地址
        payModel.callbackURL = "http://www.baidu.com";
        //额外参数
        payModel.extra = "拓展参数";
        payModel.curCode = "CNY";

        return payModel;
    }

    /**
     * 退出确认对话框
     */
    private void exit() {
        // Builds a cancelable dialog: confirming finishes the activity and ends the process, and
        // the neutral button or a back press dismisses it without side effects.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否退出游戏?");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
                System.exit(0);
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Catches the back key before the default handling: returning true consumes the event, so the
     * same exit choice as the exit button runs instead. All other keys go to super unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(PolyGameSdk.getInstance().hasExitView()) {
                PolyGameSdk.getInstance().showExitView(this);
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *按登录状态控制按钮显示
     */
    private void triggerBtnStatus(boolean isLogin) {
        // Toggles two disjoint button sets: when logged in, every button except login is shown;
        // when logged out, only login is shown. The exit button is not touched here.
        if (isLogin) {
            btnLogin.setVisibility(View.GONE);
            btnSwitch.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.VISIBLE);
            btnRoleCreate.setVisibility(View.VISIBLE);
            btnRoleLogin.setVisibility(View.VISIBLE);
            btnRoleLevelUp.setVisibility(View.VISIBLE);
            btnShowFloat.setVisibility(View.VISIBLE);
            btnHideFloat.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
            btnRealName.setVisibility(View.VISIBLE);
        } else {
            btnLogin.setVisibility(View.VISIBLE);
            btnSwitch.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
            btnRoleCreate.setVisibility(View.GONE);
            btnRoleLogin.setVisibility(View.GONE);
            btnRoleLevelUp.setVisibility(View.GONE);
            btnShowFloat.setVisibility(View.GONE);
            btnHideFloat.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            btnRealName.setVisibility(View.GONE);
        }
    }
}
