/*
 * Shared and stateless; input that is not a SelfRenderAd throws ClassCastException, and null input
 * throws NullPointerException.
 */
package ads.banner;

import ad.core.SelfRenderAd;
import sdk.ads.common.util.function.Transformer;

/**
 * A self-render ad to its AdData.
 */
public final class AdCast implements Transformer {
    public static final AdCast INSTANCE = new AdCast();
    @Override
    public final Object apply(Object input) {
        return ((SelfRenderAd) input).adData;
    }
}
