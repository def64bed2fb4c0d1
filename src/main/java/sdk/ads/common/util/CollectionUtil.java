/*
 * Small helpers that apply actions or predicates to collections in place; forEach drives the
 * banner package's action classes.
 */
package sdk.ads.common.util;

import java.util.Collection;
import java.util.Map;
import java.util.function.Predicate;

public class CollectionUtil {
    public interface Action {
        void perform(Object arg);
    }

    public static void forEach(Collection<?> items, Action action) {
        for (Object item : items) {
            action.perform(item);
        }
    }

    /**
     * Keeps the items that match.
     */
    public static <T> void filter(Collection<T> items, Predicate<? super T> predicate) {
        // Removes the items the predicate rejects, so items must be mutable; a ready-ads predicate
        // leaves only ready ones.
        items.removeIf(predicate.negate());
    }

    /**
     * Keeps the entries whose key matches.
     */
    public static <K> void retainIf(Map<K, ?> map, Predicate<? super K> predicate) {
        map.keySet().removeIf(predicate.negate());
    }

    public static <T> T first(Collection<T> items) {
        // An empty collection throws NoSuchElementException rather than returning null.
        return items.iterator().next();
    }
}
