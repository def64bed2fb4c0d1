/*
 * A shared action that wraps each listener in a new InterstitialFallback and calls its onNoAd,
 * creating one fallback per listener on every run.
 */
package ads.banner;

import com.obvavo.cocosplayer.component.GameV2Activity;

import sdk.ads.common.util.CollectionUtil;
import sdk.kit.cocos.callback.InterstitialFallback;

/**
 * Tells each listener that no interstitial was watched. Listeners must be GameV2Activity.
 */
public final class InterstitialFailCallback implements CollectionUtil.Action {
    public static final InterstitialFailCallback INSTANCE = new InterstitialFailCallback();
    @Override
    public final void perform(Object arg) {
        new InterstitialFallback((GameV2Activity) arg).onNoAd();
    }
}
