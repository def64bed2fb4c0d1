/*
 * Loads one reward ad only if it is not ready, building the request with the pool's
 * rewardListener; ready ads are left alone.
 */
package ads.banner;

import sdk.ads.common.util.CollectionUtil;
import ad.core.RewardVideoAd;

public final class RewardReloadCallback implements CollectionUtil.Action {
    public final RewardAdPool owner;
    public RewardReloadCallback(RewardAdPool owner) { this.owner = owner; }
    @Override
    public final void perform(Object arg) {
        RewardVideoAd ad = (RewardVideoAd) arg;
        if (!ad.isReady()) {
            ad.adApi.load(ad.adApi.builder.withAdInstance(owner.rewardListener).build());
        }
    }
}
