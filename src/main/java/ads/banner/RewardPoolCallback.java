/*
 * Action run over the reward pool's listeners. It casts each one to GameV2Activity and passes it
 * the pool's rewardShown; any other listener type throws ClassCastException.
 */
package ads.banner;

import com.obvavo.cocosplayer.component.GameV2Activity;

import sdk.ads.common.util.CollectionUtil;

public final class RewardPoolCallback implements CollectionUtil.Action {

    public final RewardAdPool owner;
    public RewardPoolCallback(RewardAdPool owner) { this.owner = owner; }

    @Override
    public final void perform(Object arg) {
        ((GameV2Activity) arg).sendRewardResult(owner.rewardShown);
    }
}
