/*
 * Application-level hooks: creation and the base-context attach; SdkImplNanJingHongChu leaves
 * onCreateApplication empty.
 */
package org.talvedor.sdk.base.inter;

import android.app.Application;
import android.content.Context;

public interface IApplication {
    void onCreateApplication(Application application);

    void attachBaseContext(Application application, Context base);
}
