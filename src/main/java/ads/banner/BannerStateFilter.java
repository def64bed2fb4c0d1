/*
 * Fixed to FLOAT, so ready ads of every other type fail.
 */
package ads.banner;

import ad.core.AdType;

/**
 * Ready float ads.
 */
public final class BannerStateFilter extends TypeMatcher {
    public BannerStateFilter(FloatAdPool owner) { super(AdType.FLOAT); }
}
