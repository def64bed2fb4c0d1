/*
 * One mapping step; the steps here return null to drop an item.
 */
package sdk.ads.common.util.function;

public interface Transformer {
    Object apply(Object input);
}
