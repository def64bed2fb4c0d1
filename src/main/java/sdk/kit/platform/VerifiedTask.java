/*
 * Wraps an SDK verified info request as a task that calls manager.sdk.verified when it runs; the
 * SDK is read at that moment, so it must be set by then.
 */
package sdk.kit.platform;

import android.app.Activity;

public final class VerifiedTask implements Runnable {
    public final SdkManager manager;
    public final Activity activity;
    public final SdkApi.Callback callback;
    public VerifiedTask(SdkManager manager, Activity activity, SdkApi.Callback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }
    @Override
    public final void run() {
        manager.sdk.verified(activity, callback);
    }
}
