/*
 * Native ad pool whose listener only logs an analytics event when an ad is shown; unlike the
 * interstitial and reward pools, it does not call scheduleLoad in a constructor.
 */
package ads.banner;

import sdk.kit.base.analytics.Analytics;
import ad.core.AdInstance;
import ad.core.NativeAd;
import sdk.ads.core.listener.NativeListener;
import sdk.ads.core.model.AdError;
import sdk.kit.ads.listener.AdListener;

public class NativeAdPool extends AdPool<NativeAd, NativeAdPool.NativeCallback> {
    public interface NativeCallback {
    }

    @Override
    public AdListener adListener() {
        // Returned instead of the base cast, since this pool does not implement AdListener.
        return nativeListener;
    }

    public final NativeListener nativeListener = new NativeListener() {

        @Override
        public void onAdLoaded(AdInstance instance) {
        }

        @Override
        public void onAdShown(AdInstance instance) {
            Analytics.getInstance().onEvent("c_native");
        }

        @Override
        public void onAdFailed(AdInstance instance, AdError error) {
        }
    };
}
