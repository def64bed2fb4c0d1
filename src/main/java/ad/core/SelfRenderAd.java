/*
 * A float placement whose AdData, made with this ad, binds it into app-owned views.
 */
package ad.core;

import sdk.ads.core.AdData;

/**
 * A float ad that the app renders itself from its AdData.
 */
public class SelfRenderAd extends AdInstance {
    public final AdData adData = new AdData(this);

    public SelfRenderAd(String placementId) {
        super(placementId, AdType.FLOAT);
    }
}
