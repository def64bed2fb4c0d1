/*
 * An action run on each pool member that starts a network load for every ad not yet ready, leaving
 * ready ads alone.
 */
package ads.banner;

import ad.core.AdInstance;
import sdk.ads.common.util.CollectionUtil;
import sdk.ads.platform.api.base.AdApi;

/**
 * Loads each ad that is not ready, with the pool's listener, so load events come back to the pool.
 */
public final class AdReloadCallback implements CollectionUtil.Action {
    public final AdPool owner;
    public AdReloadCallback(AdPool owner) { this.owner = owner; }
    @Override
    public final void perform(Object arg) {
        AdInstance ad = (AdInstance) arg;
        if (!ad.isReady()) {
            AdApi api = ad.adApi;
            // Reuses the ad's shared builder, overwriting its listener; AdApi.load then stores
            // that listener, so later show and close events reach the pool too.
            api.load(api.builder.withAdInstance(owner.adListener()).build());
        }
    }
}
