/*
 * A shared action that hides each native ad in a pool; for an ad never shown, hide only clears
 * showing.
 */
package sdk.kit.ads.pool;

import ad.core.NativeAd;
import sdk.ads.common.util.CollectionUtil;

public final class NativeAdHideVisitor implements CollectionUtil.Action {
    public static final NativeAdHideVisitor INSTANCE = new NativeAdHideVisitor();
    @Override
    public final void perform(Object arg) {
        ((NativeAd) arg).hide();
    }
}
