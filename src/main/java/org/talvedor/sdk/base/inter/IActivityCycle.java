/*
 * Activity lifecycle calls passed to an adapter along with the activity. An adapter may leave any
 * of them empty: SdkImplJiGuang forwards only resume, pause and stop.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;
import android.content.Intent;

public interface IActivityCycle {
    void onDestroy(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);
}
