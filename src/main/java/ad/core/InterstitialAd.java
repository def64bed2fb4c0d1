/*
 * An interstitial placement whose delegate field is the very AdApi it inherits as adApi, not a
 * second instance.
 */
package ad.core;

import sdk.ads.platform.api.base.AdApi;

public class InterstitialAd extends AdInstance {
    public final AdApi delegate = adApi;

    public InterstitialAd(String placementId, AdType adType) {
        super(placementId, adType);
    }
}
