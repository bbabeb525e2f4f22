package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IApplication;

/**
 * Base of the GuowanInit channel adapters (YunYou): keeps the user id PolyGameSdk sets and
 * answers the lifecycle and application calls that the channel SDK has no use for.
 */
public abstract class SdkImplNanJingHongChu implements CommonInterface, IActivityCycle, IApplication {
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private String userId;

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The lifecycle and application hooks here are all empty. onDestroy and attachBaseContext are
     * not implemented, so each subclass must provide them.
     */
    @Override
    public void onCreateApplication(Application application) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }
}
