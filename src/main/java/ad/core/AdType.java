/*
 * Maps the integer codes read from the placements resource to ad kinds.
 */
package ad.core;

/**
 * Ad kinds by the codes that the game script and the placements resource use.
 */
public enum AdType {
    FAILED_AD(0), SPLASH(1), INTERSTITIAL(2), NATIVE_INTERSTITIAL(3), REWARD(4), NATIVE(5), FLOAT(6);

    public final int code;

    AdType(int code) {
        this.code = code;
    }

    /**
     * Searches the constants in order; an unknown code such as 9 returns fallback, which AdManager
     * passes as FAILED_AD.
     */
    public static AdType fromCode(int code, AdType fallback) {
        for (AdType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return fallback;
    }
}
