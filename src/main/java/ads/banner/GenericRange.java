/*
 * Holds the Range type that weighted draws use.
 */
package ads.banner;

/**
 * Weighted entries: a Range covers the draws from start up to start + value.
 */
public interface GenericRange<T, L> {
    class Range {
        public int value, start;

        /**
         * Half-open: start 3 with value 5 contains 3 through 7 but not 8; value 0 contains
         * nothing.
         */
        public boolean contains(int i) {
            return start <= i && i < start + value;
        }
    }
}
