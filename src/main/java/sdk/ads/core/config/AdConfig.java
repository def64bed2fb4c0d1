/*
 * A single shared config whose values map stays empty until filled; getLong falls back per key,
 * and useDefaults reports whether the map is empty.
 */
package sdk.ads.core.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The ads' remote settings; empty until the config service fills values, when defaults apply.
 * The last*Time fields stamp the last show of each kind, in ms.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    /**
     * These stamps are static, so all readers share them rather than each instance having its own.
     */
    public static long lastInterstitialTime, lastRewardTime, lastSplashTime;
    public final Map<String, Long> values = new HashMap<>();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public boolean useDefaults() {
        return values.isEmpty();
    }

    public long getLong(String key, long defaultValue) {
        Long value = values.get(key);
        // A missing key returns the default: getLong("x", 30) on an empty map gives 30.
        return value == null ? defaultValue : value;
    }
}
