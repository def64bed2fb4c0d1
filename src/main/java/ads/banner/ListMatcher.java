/*
 * A predicate over pool ads, used with a type list such as GameV2Activity.INTERSTITIAL_TYPES; an
 * empty list matches nothing.
 */
package ads.banner;

import java.util.List;
import java.util.function.Predicate;

import ad.core.AdInstance;

/**
 * Ready ads whose type is one of types.
 */
public final class ListMatcher implements Predicate<Object> {
    public final List<?> types;
    public ListMatcher(List<?> types) { this.types = types; }
    @Override
    public final boolean test(Object arg) {
        AdInstance ad = (AdInstance) arg;
        return ad.isReady() && types.contains(ad.getAdType());
    }
}
