/*
 * Wraps a possibly null value with a presence check and a map that skips null and always returns a
 * new holder.
 */
package sdk.kit.base.util;

import sdk.ads.common.util.function.Transformer;

/**
 * A value that may be null; map skips the transformer when it is.
 */
public class OptionalHolder<T> {
    public T value;

    public static <T> OptionalHolder<T> of(T value) {
        OptionalHolder<T> holder = new OptionalHolder<>();
        holder.value = value;
        return holder;
    }

    /**
     * If the transformer itself returns null, the new holder is empty and isPresent is false.
     */
    public OptionalHolder<Object> map(Transformer transformer) {
        return of(value == null ? null : transformer.apply(value));
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        return value;
    }
}
