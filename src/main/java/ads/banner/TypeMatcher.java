/*
 * Open for subclasses such as BannerStateFilter, which fix the type through the constructor.
 */
package ads.banner;

import java.util.function.Predicate;

import ad.core.AdInstance;
import ad.core.AdType;

/**
 * Ready ads of one type; a null type takes any ready ad.
 */
public class TypeMatcher implements Predicate<Object> {
    public final AdType type;
    public TypeMatcher(AdType type) { this.type = type; }
    @Override
    public final boolean test(Object arg) {
        AdInstance ad = (AdInstance) arg;
        // A shown ad has ready cleared, so it fails here until a new load sets ready again.
        return ad.isReady() && (type == null || type == ad.getAdType());
    }
}
