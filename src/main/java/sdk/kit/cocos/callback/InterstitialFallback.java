/*
 * Tells the script that no interstitial could be shown by sending onLookedCallBack(false,
 * "inters"), the same name and tag that a shown interstitial reports with true.
 */
package sdk.kit.cocos.callback;

import sdk.kit.cocos.CocosActivity;
import sdk.kit.cocos.result.BridgeResult;

public final class InterstitialFallback {
    public final CocosActivity activity;
    public InterstitialFallback(CocosActivity activity) { this.activity = activity; }

    public void onNoAd() {
        activity.sendResult(new BridgeResult<>("onLookedCallBack", false, "inters"));
    }
}
