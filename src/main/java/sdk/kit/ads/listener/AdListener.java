/*
 * The event set that every ad listener shares: AdApi calls loaded or failed after a load, and
 * shown and closed around a show.
 */
package sdk.kit.ads.listener;

import ad.core.AdInstance;
import sdk.ads.core.model.AdError;

/**
 * An ad's events; each does nothing unless overridden.
 */
public interface AdListener {
    default void onAdLoaded(AdInstance ad) {
    }

    default void onAdShown(AdInstance ad) {
    }

    default void onAdClosed(AdInstance ad) {
    }

    default void onAdFailed(AdInstance ad, AdError error) {
    }
}
