/*
 * A shared filter step: a SelfRenderAd passes through unchanged, while any other input, null
 * included, becomes null.
 */
package ads.banner;

import ad.core.SelfRenderAd;
import sdk.ads.common.util.function.Transformer;

public final class BannerCast implements Transformer {
    public static final BannerCast INSTANCE = new BannerCast();
    @Override
    public final Object apply(Object input) {
        return input instanceof SelfRenderAd ? input : null;
    }
}
