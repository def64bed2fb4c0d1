package ads.banner;

import com.obvavo.cocosplayer.component.GameV2Activity;

import sdk.ads.common.util.CollectionUtil;

/**
 * Tells each listener the value of owner.rewardShown at call time. Listeners must be
 * GameV2Activity instances.
 */
public final class RewardPoolCallback implements CollectionUtil.Action {

    public final RewardAdPool owner;
    public RewardPoolCallback(RewardAdPool owner) { this.owner = owner; }

    @Override
    public final void perform(Object arg) {
        com.obvavo.cocosplayer.component.GameV2Activity gameV2Activity = (GameV2Activity) (RewardAdPool.RewardCallback) arg;
        gameV2Activity.runWhenSdkReady(owner.rewardShown);
    }
}
