/*
 * A shared predicate that keeps ads whose showing flag is set; items that are not AdInstance throw
 * ClassCastException.
 */
package ads.banner;

import java.util.function.Predicate;

import ad.core.AdInstance;

public final class ShowingPredicate implements Predicate<Object> {
    public static final ShowingPredicate INSTANCE = new ShowingPredicate();
    @Override
    public final boolean test(Object arg) {
        return ((AdInstance) arg).isShow();
    }
}
