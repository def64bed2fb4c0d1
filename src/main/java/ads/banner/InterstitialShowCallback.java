package ads.banner;

import com.obvavo.cocosplayer.component.GameV2Activity;

import sdk.ads.common.util.CollectionUtil;

/**
 * Every listener is cast to GameV2Activity and gets runWhenSdkReady(true). A listener of another
 * type throws ClassCastException.
 */
public final class InterstitialShowCallback implements CollectionUtil.Action {
    public static final InterstitialShowCallback instance = new InterstitialShowCallback();
    @Override
    public final void perform(Object arg) {
        ((GameV2Activity) arg).runWhenSdkReady(true);
    }
}
