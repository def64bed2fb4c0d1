/*
 * Interstitial ad pool that starts periodic loading when it is created and reports through its own
 * InterstitialListener. Closing an interstitial logs an event and stamps
 * AdConfig.lastInterstitialTime. It then optionally reloads the pool and notifies every registered
 * listener with LookedCallback.
 */
package ads.banner;

import sdk.kit.base.analytics.Analytics;
import sdk.ads.common.util.CollectionUtil;
import ad.core.AdInstance;
import ad.core.InterstitialAd;
import sdk.ads.core.config.AdConfig;
import sdk.ads.core.listener.InterstitialListener;
import sdk.ads.core.model.AdError;
import sdk.kit.ads.listener.AdListener;

public class InterstitialAdPool extends AdPool<InterstitialAd, InterstitialAdPool.InterstitialCallback> {

    public InterstitialAdPool() {
        scheduleLoad();
    }

    public interface InterstitialCallback {
    }

    @Override
    public AdListener adListener() {
        // Returns interstitialListener, since the base cast would fail for this class, which is
        // not an AdListener.
        return interstitialListener;
    }

    public final InterstitialListener interstitialListener = new InterstitialListener() {
        @Override
        public void onAdLoaded(AdInstance instance) {
        }

        @Override
        public void onAdShown(AdInstance instance) {
            Analytics.getInstance().onEvent("c_inters");
        }

        @Override
        public void onAdClosed(AdInstance instance) {
            Analytics.getInstance().onEvent("dm_inters");
            // The time is stamped when the ad closes, not when it is shown.
            AdConfig.lastInterstitialTime = System.currentTimeMillis();

            if (isAutoLoad()) {
                // With auto_load on, a close runs AdReloadCallback over every ad in the pool.
                CollectionUtil.forEach(ads.keySet(), new AdReloadCallback(InterstitialAdPool.this));
            }
            // Listeners are notified after any reload has been started, whether or not auto_load
            // is on.
            CollectionUtil.forEach(listeners, LookedCallback.INSTANCE);
        }

        @Override
        public void onAdFailed(AdInstance instance, AdError error) {
            // A failure notifies every listener through InterstitialFailCallback.
            CollectionUtil.forEach(listeners, InterstitialFailCallback.INSTANCE);
        }
    };
}
