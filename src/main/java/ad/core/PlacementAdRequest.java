/*
 * A splash request bound to an activity; its SplashAdDelegate loads and shows the ad, while
 * ConfigBuilder carries the caller's listener that the delegate forwards events to.
 */
package ad.core;

import android.app.Activity;

import sdk.ads.platform.api.base.AdApi;
import sdk.kit.ads.delegate.SplashAdDelegate;
import sdk.kit.ads.listener.AdListener;
import sdk.kit.ads.registry.AdRegistry;
import sdk.kit.base.util.ExtraParams;

/**
 * A splash request for the "ad_placement_id" of params, shown over activity. AdRegistry holds it
 * until it is released.
 */
public class PlacementAdRequest extends AdInstance {
    public final Activity activity;
    /**
     * Made with this during construction; the delegate reads activity and adApi only later, when
     * events arrive.
     */
    public final SplashAdDelegate impl = new SplashAdDelegate(this);

    public PlacementAdRequest(Activity activity, ExtraParams params) {
        // A missing key gives an empty placement id.
        super(params.get("ad_placement_id", ""), AdType.SPLASH);
        this.activity = activity;
        // Every new request enters the shared registry here and stays there until release is
        // called with it.
        AdRegistry.INSTANCE.requests.add(this);
    }

    public static class ConfigBuilder extends AdApi.Builder {
        /**
         * Returns this builder so calls chain; the delegate reads this listener for every
         * forwarded event.
         */
        public ConfigBuilder setListener(AdListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
