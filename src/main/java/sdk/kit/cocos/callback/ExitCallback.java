/*
 * Finishes the given activity when the SDK's exit flow answers, whatever code or data it brings.
 */
package sdk.kit.cocos.callback;

import android.app.Activity;

import sdk.kit.platform.SdkApi;

/**
 * Ends the game once the SDK's exit flow is done.
 */
public final class ExitCallback implements SdkApi.Callback {
    public final Activity activity;
    public ExitCallback(Activity activity) { this.activity = activity; }
    @Override
    public void onResult(int code, String data) {
        activity.finish();
    }
}
