/*
 * Lists the calls each channel adapter answers for PolyGameSdk. init hands over the PolyListener,
 * and in the shown adapters outcomes arrive later through it with a CallbackCode rather than as
 * return values.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;

import org.json.JSONObject;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;

/**
 * What every channel adapter does for PolyGameSdk.
 */
public interface CommonInterface {
    /**
     * The shown adapters store the listener here, and later results go through it.
     */
    void init(Activity activity, InitModel initModel, PolyListener listener);

    void login(Activity activity, LoginModel loginModel);

    void reLogin(Activity activity, LoginModel loginModel);

    /**
     * data carries the channel's order fields; YiNiu reports CallBack_PayFail when a key is
     * missing.
     */
    void charge(Activity activity, PayModel payModel, JSONObject data);

    void showExitView(Activity activity);

    /**
     * Tells whether showExitView opens a channel exit dialog.
     */
    boolean hasExitView();

    void openRealNamePage(Activity activity);

    void setDebug(boolean debug);

    boolean showPersonView(Activity activity);

    void controlFlow(Activity activity, boolean isShow);

    void roleLogin(Activity activity, RoleModel roleModel);

    void roleCreate(Activity activity, RoleModel roleModel);

    void roleUpgrade(Activity activity, RoleModel roleModel);

    String getUserId();

    /**
     * The shown adapters keep the id as given and return it from getUserId.
     */
    void setUserId(String userId);

    String getChannelVersion();

    String getChannelName();
}
