/*
 * Four style versions, V1 to V4, carrying no data of their own.
 */
package ad.core;

public enum StyleVersion {
    V1, V2, V3, V4
}
