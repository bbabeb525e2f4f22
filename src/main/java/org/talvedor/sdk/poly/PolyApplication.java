/*
 * Hands process start-up to the channel adapter. In attachBaseContext and then onCreate, after the
 * framework call, it asks PolyGameSdk for the adapter of the manifest's ChannelId. It forwards
 * only when that adapter implements IApplication. Both calls get the same adapter instance unless
 * ChannelId changed in between.
 */
package org.talvedor.sdk.poly;

import android.app.Application;
import android.content.Context;

import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IApplication;

/**
 * Forwards the application's start to the channel adapter when it needs it.
 */
public class PolyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // The super call must come first: getAdapter reads the manifest meta-data through this
        // context, and an Application has no base context before it is attached.
        super.attachBaseContext(base);
        CommonInterface adapter = PolyGameSdk.getInstance().getAdapter(this);
        if (adapter instanceof IApplication)
            ((IApplication) adapter).attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonInterface adapter = PolyGameSdk.getInstance().getAdapter(this);
        if (adapter instanceof IApplication)
            ((IApplication) adapter).onCreateApplication(this);
    }
}
