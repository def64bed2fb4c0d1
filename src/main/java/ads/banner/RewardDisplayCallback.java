/*
 * Sends the owning reward pool's current rewardShown value to a listener, which must be a
 * GameV2Activity or the cast throws ClassCastException.
 */
package ads.banner;

import com.obvavo.cocosplayer.component.GameV2Activity;

import sdk.ads.common.util.CollectionUtil;

public final class RewardDisplayCallback implements CollectionUtil.Action {
    public final RewardAdPool owner;
    public RewardDisplayCallback(RewardAdPool owner) { this.owner = owner; }
    @Override
    public final void perform(Object arg) {
        ((GameV2Activity) arg).sendRewardResult(owner.rewardShown);
    }
}
