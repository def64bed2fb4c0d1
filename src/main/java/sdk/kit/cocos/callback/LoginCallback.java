/*
 * Relays the SDK login answer to the game script: success sends onResult(true, data) at once,
 * while failure first runs the activity's failure handling, then reports a loginFailed event with
 * the code and data as JSON, then sends onResult(false, data).
 */
package sdk.kit.cocos.callback;

import com.obvavo.cocosplayer.component.GameV2Activity;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.kit.base.analytics.Analytics;
import sdk.kit.cocos.result.BridgeResult;
import sdk.kit.platform.SdkApi;

/**
 * Sends the login result; a failed login is reported as "loginFailed" with its code.
 */
public final class LoginCallback implements SdkApi.Callback {
    public final GameV2Activity activity;
    public LoginCallback(GameV2Activity activity) { this.activity = activity; }
    @Override
    public void onResult(int code, String data) {
        if (code == SdkApi.OK) {
            activity.sendResult(BridgeResult.create(true, data));
            return;
        }
        activity.handleLoginFailure();
        // For code -2 and data "cancelled" the event text is {"data":"cancelled","code":-2}; null
        // data leaves the data key out, because put with null removes the key.
        JSONObject object = new JSONObject();
        try {
            object.put("data", data);
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.getInstance().reportEvent("loginFailed", object.toString());
        activity.sendResult(BridgeResult.create(false, data));
    }
}
