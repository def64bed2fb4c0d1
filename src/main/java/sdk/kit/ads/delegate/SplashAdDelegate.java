/*
 * Loader.load requests the ad with this delegate as listener, onAdLoaded shows it at once, and
 * each event is forwarded to the listener in the request's ConfigBuilder.
 */
package sdk.kit.ads.delegate;

import ad.core.AdInstance;
import ad.core.PlacementAdRequest;
import sdk.ads.core.model.AdError;
import sdk.ads.platform.api.base.AdApi;
import sdk.kit.ads.listener.AdListener;

/**
 * Loads a splash request and shows it as soon as it loads; the configured listener hears its
 * events, and the request's activity finishes when the ad closes.
 */
public class SplashAdDelegate implements AdListener {
    public final PlacementAdRequest request;
    public final PlacementAdRequest.ConfigBuilder configBuilder = new PlacementAdRequest.ConfigBuilder();
    public final Loader loader = new Loader();

    public SplashAdDelegate(PlacementAdRequest request) {
        this.request = request;
    }

    public class Loader {
        public void load() {
            request.adApi.load(new AdApi.Builder().withAdInstance(SplashAdDelegate.this).build());
        }
    }

    @Override
    public void onAdLoaded(AdInstance ad) {
        // show keeps this delegate as AdApi's listener, so the shown and closed events come back
        // here.
        request.adApi.show();
    }

    @Override
    public void onAdShown(AdInstance ad) {
        // configBuilder.listener must be set before loading, or this forward throws
        // NullPointerException.
        configBuilder.listener.onAdShown(ad);
    }

    @Override
    public void onAdClosed(AdInstance ad) {
        configBuilder.listener.onAdClosed(ad);
        // Finishing runs after the forward, so the listener still sees a live activity.
        request.activity.finish();
    }

    @Override
    public void onAdFailed(AdInstance ad, AdError error) {
        configBuilder.listener.onAdFailed(ad, error);
    }
}
