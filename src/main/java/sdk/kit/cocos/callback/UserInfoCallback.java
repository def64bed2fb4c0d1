/*
 * Sends the SDK user info answer to the script as onResult with true or false and the data, where
 * only SdkApi.OK counts as true and the numeric code is dropped.
 */
package sdk.kit.cocos.callback;

import sdk.kit.cocos.CocosActivity;
import sdk.kit.cocos.result.BridgeResult;
import sdk.kit.platform.SdkApi;

public final class UserInfoCallback implements SdkApi.Callback {
    public final CocosActivity activity;
    public UserInfoCallback(CocosActivity activity) { this.activity = activity; }
    @Override
    public void onResult(int code, String data) {
        activity.sendResult(BridgeResult.create(code == SdkApi.OK, data));
    }
}
