/* Stand-in for QuickSDK (com.quicksdk), which can't be had here: only what com.privovo.ddm calls.
 * login succeeds at once with an account it makes; logout succeeds; the role is kept and logged.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    private int nextUser = 1;
    /** What the game last handed in, kept for a look. */
    public GameRoleInfo lastRole;
    public boolean lastRoleCreate;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        final UserInfo user = new UserInfo("qk" + (nextUser++), UUID.randomUUID().toString().replace("-", ""));
        QuickSDK.post(() -> QuickSDK.getInstance().loginNotifier.onSuccess(user));
    }

    public void logout(Activity activity) {
        QuickSDK.post(() -> QuickSDK.getInstance().logoutNotifier.onSuccess());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean create) {
        lastRole = role;
        lastRoleCreate = create;
        Log.d("QuickSDK", "role create=" + create + " " + role.fields);
    }
}
