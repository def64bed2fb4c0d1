/*
 * Passes the SDK verified answer to the script as onGetVerifiedInfoCallBack and keeps the raw
 * integer code instead of a boolean.
 */
package sdk.kit.cocos.callback;

import sdk.kit.cocos.CocosActivity;
import sdk.kit.cocos.result.BridgeResult;
import sdk.kit.platform.SdkApi;

/**
 * Sends the verified info with the SDK's code.
 */
public final class VerifiedCallback implements SdkApi.Callback {
    public final CocosActivity activity;
    public VerifiedCallback(CocosActivity activity) { this.activity = activity; }
    @Override
    public void onResult(int code, String data) {
        // So an OK answer arrives as onGetVerifiedInfoCallBack(0, ...).
        activity.sendResult(new BridgeResult<>("onGetVerifiedInfoCallBack", code, data));
    }
}
