/*
 * Wraps an SDK login request as a task; run reads manager.sdk at that moment and calls login, so
 * the SDK must be set by then, and the answer comes back through the callback.
 */
package sdk.kit.platform;

import android.app.Activity;

import sdk.kit.base.util.ExtraParams;

public final class LoginTask implements Runnable {
    public final SdkManager manager;
    public final Activity activity;
    public final SdkApi.Callback callback;
    public LoginTask(SdkManager manager, Activity activity, ExtraParams params, SdkApi.Callback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }
    @Override
    public final void run() {
        manager.sdk.login(activity, callback);
    }
}
