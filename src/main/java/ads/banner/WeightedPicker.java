/*
 * Transformer that maps a drawn number to the ad whose Range contains it; checkTask uses it to
 * choose a float ad by weight. If no range contains the number, the map's first key is returned,
 * and an empty map is left to CollectionUtil.first.
 */
package ads.banner;

import java.util.Map;
import java.util.Set;

import sdk.ads.common.util.CollectionUtil;
import sdk.ads.common.util.function.Transformer;
import ad.core.SelfRenderAd;

public final class WeightedPicker implements Transformer {
    public final int rand;

    public WeightedPicker(int rand) { this.rand = rand; }

    @Override
    public final Object apply(Object input) {
        Map<SelfRenderAd, GenericRange.Range> managers = (Map<SelfRenderAd, GenericRange.Range>) input;
        Set<Map.Entry<SelfRenderAd, GenericRange.Range>> entrySet = managers.entrySet();
        for (Map.Entry<SelfRenderAd, GenericRange.Range> entry : entrySet) {
            if (entry.getValue().contains(rand)) {
                return entry.getKey();
            }
        }
        return CollectionUtil.first(managers.keySet());
    }
}
