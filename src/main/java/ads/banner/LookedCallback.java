/*
 * A shared action that sends each listener the script event onLookedCallBack with true and the
 * inters tag, the interstitial counterpart of the reward result.
 */
package ads.banner;

import com.obvavo.cocosplayer.component.GameV2Activity;

import sdk.ads.common.util.CollectionUtil;
import sdk.kit.cocos.result.BridgeResult;

/**
 * Tells each listener that the interstitial was watched. Listeners must be GameV2Activity.
 */
public final class LookedCallback implements CollectionUtil.Action {
    public static final LookedCallback INSTANCE = new LookedCallback();
    @Override
    public final void perform(Object arg) {
        ((GameV2Activity) arg)
                .sendResult(new BridgeResult<>("onLookedCallBack", true, "inters"));
    }
}
