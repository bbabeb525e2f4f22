/*
 * Adapts the M channel onto the SdkManager singleton. init stores the game's listener, then sets
 * the init listener, debug mode, init and onCreate in that order, and registers login, logout, pay
 * and exit listeners last. Each listener object gets this adapter and reaches the game through
 * polyListenerOf.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.cy.yyjia.sdk.center.SdkManager;

import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;

/**
 * The M channel: the same SdkManager as JiaJia, with its callbacks in the SdkImplM*Listener
 * classes, which reach the game through polyListenerOf.
 */
public class SdkImplM extends SdkImplJiaJia {
    /**
     * Null until init runs; every listener class reads it through polyListenerOf.
     */
    private PolyListener mPolyListener;

    /**
     * Package-visible, so the separate listener classes can read the private field without a
     * public getter.
     */
    static PolyListener polyListenerOf(SdkImplM sdkImplM) {
        return sdkImplM.mPolyListener;
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        mPolyListener = polyListener;
        // The init listener is set before init is called.
        SdkManager.getInstance().setInitListener(new SdkImplMInitListener(this));
        SdkManager.getInstance().setDebug(true);
        SdkManager.getInstance().init(activity);
        SdkManager.getInstance().onCreate(activity);
        SdkManager.getInstance().setLoginListener(new SdkImplMLoginListener(this));
        SdkManager.getInstance().setLogoutListener(new SdkImplMLogoutListener(this));
        SdkManager.getInstance().setPayListener(new SdkImplMPayListener(this));
        SdkManager.getInstance().setExitGameListener(new SdkImplMExitGameListener(this));
    }
}
