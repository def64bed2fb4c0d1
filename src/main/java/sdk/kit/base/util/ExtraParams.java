/*
 * Holds a mutable string-keyed map of event values, read back with a default.
 */
package sdk.kit.base.util;

import java.util.HashMap;
import java.util.Map;

public class ExtraParams {
    public static final ExtraParams EMPTY = new ExtraParams();
    public final Map<String, Object> values = new HashMap<>();

    /**
     * A key that is missing or mapped to null yields defaultValue; the cast is unchecked, so a
     * value of the wrong type fails only where the caller uses it.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : (T) value;
    }
}
