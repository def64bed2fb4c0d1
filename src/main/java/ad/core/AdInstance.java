/*
 * Holds one placement's id, ad kind and two flags that other code flips: a successful load sets
 * ready, a show clears ready and sets showing, and a close clears showing.
 */
package ad.core;

import sdk.ads.platform.api.base.AdApi;

/**
 * One ad placement. It is ready once loaded, until it shows.
 */
public class AdInstance {
    public final String placementId;
    public final AdType adType;
    /**
     * Built with this instance, so its load and show calls update these same flags.
     */
    public final AdApi adApi = new AdApi(this);
    public boolean ready, showing;

    public AdInstance(String placementId, AdType adType) {
        this.placementId = placementId;
        this.adType = adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdType getAdType() {
        return adType;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isShow() {
        return showing;
    }
}
