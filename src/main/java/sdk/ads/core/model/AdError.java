/*
 * Ad failure reasons; AdApi reports every failed load as NO_FILL.
 */
package sdk.ads.core.model;

public enum AdError {
    NO_FILL
}
