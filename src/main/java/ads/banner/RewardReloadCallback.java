package ads.banner;

import sdk.ads.common.util.CollectionUtil;
import ad.core.RewardVideoAd;
import sdk.ads.platform.api.base.AdApi;

/**
 * Loads only ads that are not ready. The request is built with owner.rewardListener so load events
 * come back to this pool.
 */
public final class RewardReloadCallback implements CollectionUtil.Action {
    public final RewardAdPool owner;
    public RewardReloadCallback(RewardAdPool owner) { this.owner = owner; }
    @Override
    public final void perform(Object arg) {
        RewardAdPool owner = this.owner;
        RewardVideoAd loadedAd = (RewardVideoAd) arg;
        if (!loadedAd.isReady()) {
            ((AdApi) loadedAd.adApi).load(((RewardVideoAd.RewardVideoAdBuilder) ((AdApi) loadedAd.adApi).builder)
                    .withAdInstance(owner.rewardListener).build());
        }
    }
}
