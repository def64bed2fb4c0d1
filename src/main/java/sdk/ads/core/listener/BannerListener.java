/*
 * Float ad listeners implement only onAdHidden; the default onAdClosed routes to it, so a close
 * click in AdData hides the ad.
 */
package sdk.ads.core.listener;

import ad.core.AdInstance;
import sdk.kit.ads.listener.AdListener;

/**
 * A closed float ad is hidden.
 */
public interface BannerListener extends AdListener {
    void onAdHidden(AdInstance ad);

    @Override
    default void onAdClosed(AdInstance ad) {
        onAdHidden(ad);
    }
}
