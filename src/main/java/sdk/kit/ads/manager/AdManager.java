/*
 * Builds every ad pool on the first init for an application and hands them out through static
 * getters, which return null before init. init registers the splash placement, then, for each
 * resource entry, registers its placement with the network and adds a new ad with the entry's
 * weight to the pool for its type. The pools are replaced only when init receives an application
 * other than the banner pool's context.
 */
package sdk.kit.ads.manager;

import android.app.Application;

import com.obvavo.ads.R;

import ad.core.AdType;
import ad.core.InterstitialAd;
import ad.core.NativeAd;
import ad.core.RewardVideoAd;
import ad.core.SelfRenderAd;
import adnetwork.AdNetwork;
import ads.banner.FloatAdPool;
import ads.banner.InterstitialAdPool;
import ads.banner.NativeAdPool;
import ads.banner.RewardAdPool;
import ads.banner.SplashAdPool;

/**
 * The game's ad pools, made once for the application at the game's start and filled from the
 * ad_placements resource, whose items are "AdType code,placement id,weight". Each placement is
 * registered with the ad network.
 */
public class AdManager {
    private static RewardAdPool rewardVideo;
    private static InterstitialAdPool interstitial;
    private static NativeAdPool nativeAds;
    private static FloatAdPool banner;
    private static SplashAdPool splash;

    public static void init(Application application) {
        // A game activity made again, as after a rotation, keeps the application's pools.
        if (banner != null && banner.context == application) {
            return;
        }
        rewardVideo = new RewardAdPool();
        interstitial = new InterstitialAdPool();
        nativeAds = new NativeAdPool();
        banner = new FloatAdPool();
        splash = new SplashAdPool();
        AdNetwork.register(application.getString(R.string.splash_placement));
        for (String item : application.getResources().getStringArray(R.array.ad_placements)) {
            // The entry "4,abc,3" gives type REWARD, placement abc and weight 3; fewer than three
            // fields throws ArrayIndexOutOfBoundsException, and a non-number throws
            // NumberFormatException.
            String[] fields = item.split(",");
            String placementId = fields[1];
            int weight = Integer.parseInt(fields[2]);
            // Every placement is registered, even one with an unknown code.
            AdNetwork.register(placementId);
            AdType type = AdType.fromCode(Integer.parseInt(fields[0]), AdType.FAILED_AD);
            switch (type) {
                case REWARD:
                    rewardVideo.addAd(new RewardVideoAd(placementId), weight);
                    break;
                case NATIVE:
                    nativeAds.addAd(new NativeAd(placementId), weight);
                    break;
                case FLOAT:
                    banner.addAd(new SelfRenderAd(placementId), weight);
                    break;
                // SPLASH, INTERSTITIAL, NATIVE_INTERSTITIAL and any unknown code, which becomes
                // FAILED_AD, all go to the interstitial pool with their type kept.
                default:
                    interstitial.addAd(new InterstitialAd(placementId, type), weight);
            }
        }
    }

    public static RewardAdPool rewardVideo() {
        return rewardVideo;
    }

    public static InterstitialAdPool interstitial() {
        return interstitial;
    }

    public static NativeAdPool nativeAds() {
        return nativeAds;
    }

    public static FloatAdPool banner() {
        return banner;
    }

    public static SplashAdPool splash() {
        return splash;
    }
}
