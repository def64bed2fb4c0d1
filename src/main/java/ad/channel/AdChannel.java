/*
 * Lists the ad distribution channels, each with a lowercase platform name, which Platform.current
 * looks up by constant name.
 */
package ad.channel;

public enum AdChannel {
    OPPO("oppo"), XIAOMI("xiaomi");

    public final String platformName;

    AdChannel(String platformName) {
        this.platformName = platformName;
    }
}
