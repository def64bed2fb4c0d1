/*
 * load stores the request's listener and asks the network for the placement, and show plays it
 * full screen; both update the ad's flags before calling the listener. load must come before show,
 * because only load sets listener.
 */
package sdk.ads.platform.api.base;

import ad.core.AdInstance;
import adnetwork.AdNetwork;
import sdk.ads.core.model.AdError;
import sdk.kit.ads.listener.AdListener;

/**
 * One ad's link to the ad network. Its events go to the listener of the last load request.
 */
public class AdApi {
    public final AdInstance ad;
    public Builder builder = new Builder();
    public AdListener listener;

    public AdApi(AdInstance ad) {
        this.ad = ad;
    }

    public void load(Object request) {
        AdListener listener = ((Builder) request).listener;
        // Replaces the previous listener, so a reload with another listener also redirects later
        // shown and closed events.
        this.listener = listener;
        // The callbacks capture the local listener, so a later load does not change where this
        // load's result goes.
        AdNetwork.load(ad.getPlacementId(), () -> {
            ad.ready = true;
            listener.onAdLoaded(ad);
        }, () -> listener.onAdFailed(ad, AdError.NO_FILL));
    }

    /**
     * Shows the ad full screen until the network closes it; it is no longer ready.
     */
    public void show() {
        ad.ready = false;
        ad.showing = true;
        listener.onAdShown(ad);
        AdNetwork.showFullScreen(ad.getPlacementId(), () -> {
            ad.showing = false;
            listener.onAdClosed(ad);
        });
    }

    public static class Builder {
        public AdListener listener;

        public Builder withAdInstance(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns the same builder; load reads nothing from it but listener.
         */
        public Builder build() {
            return this;
        }
    }
}
