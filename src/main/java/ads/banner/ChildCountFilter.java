/*
 * Returning null stops the chain; isAdShowing is asked on every call, so the answer follows the
 * pool's current state.
 */
package ads.banner;

import sdk.ads.common.util.function.Transformer;

/**
 * Lets an ad through only while the pool shows none in its FloatView.
 */
public final class ChildCountFilter implements Transformer {
    public final FloatAdPool owner;
    public ChildCountFilter(FloatAdPool owner) { this.owner = owner; }
    @Override
    public final Object apply(Object input) {
        return owner.isAdShowing() ? null : input;
    }
}
