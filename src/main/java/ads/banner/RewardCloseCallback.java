/*
 * A shared, stateless action run over reward listeners; sendRewardResult(true) turns into the
 * onLookedCallBack script event with the reward tag.
 */
package ads.banner;

import com.obvavo.cocosplayer.component.GameV2Activity;

import sdk.ads.common.util.CollectionUtil;

/**
 * Every listener is cast to GameV2Activity and gets sendRewardResult(true). A listener of another
 * type throws ClassCastException.
 */
public final class RewardCloseCallback implements CollectionUtil.Action {
    public static final RewardCloseCallback INSTANCE = new RewardCloseCallback();
    @Override
    public final void perform(Object arg) {
        ((GameV2Activity) arg).sendRewardResult(true);
    }
}
