/*
 * An action that passes each item to its owner's showFloatAd; items that are not AdData throw
 * ClassCastException.
 */
package ads.banner;

import sdk.ads.common.util.CollectionUtil;
import sdk.ads.core.AdData;

public final class AdShower implements CollectionUtil.Action {
    public final FloatAdPool owner;
    public AdShower(FloatAdPool owner) { this.owner = owner; }
    @Override
    public final void perform(Object arg) {
        owner.showFloatAd((AdData) arg);
    }
}
