/*
 * Shares one mutable SDK slot through INSTANCE, which tasks read when they run.
 */
package sdk.kit.platform;

/**
 * Holds the channel's SDK, or null where the channel has none.
 */
public class SdkManager {
    public static final SdkManager INSTANCE = new SdkManager();
    public SdkApi sdk;
}
