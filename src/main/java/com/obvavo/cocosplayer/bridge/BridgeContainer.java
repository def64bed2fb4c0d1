/*
 * Exposes static entry points that the game's script side calls to reach native ads, platform SDK
 * login and account queries, toasts, vibration and web pages. All of these are routed through the
 * GameV2Activity stored by init, so init must run before any entry point that uses sGameActivity.
 * Methods that only trigger work hop to the UI thread with runOnUiThread and then call the
 * matching Now, page or helper method further down. Query methods instead run on the caller's
 * thread and return at once. Ad entry points do nothing, or return false, until the activity's
 * splashShown flag is set. SDK outcomes go back to the script as BridgeResult objects through
 * sendResult.
 */
package com.obvavo.cocosplayer.bridge;

import android.widget.Toast;

import androidx.annotation.Keep;

import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.component.WebViewActivity;

import ad.core.AdType;
import ad.core.InterstitialAd;
import ad.core.NativeAd;
import sdk.kit.ads.manager.AdManager;
import ads.banner.AdPool;
import ads.banner.ListMatcher;
import sdk.kit.ads.pool.NativeAdHideVisitor;
import ads.banner.ShowingPredicate;
import sdk.kit.base.Platform;
import sdk.kit.base.analytics.Analytics;
import sdk.kit.base.analytics.EventTracker;
import sdk.kit.base.util.ExtraParams;
import sdk.kit.base.util.OptionalHolder;
import sdk.ads.common.util.CollectionUtil;
import sdk.ads.common.util.TaskScheduler;
import sdk.ads.core.config.AdConfig;
import ad.channel.AdChannel;
import sdk.kit.cocos.callback.ExitCallback;
import sdk.kit.cocos.callback.InterstitialFallback;
import sdk.kit.cocos.callback.LoginCallback;
import sdk.kit.cocos.callback.TokenCallback;
import sdk.kit.cocos.callback.UserInfoCallback;
import sdk.kit.cocos.callback.VerifiedCallback;
import sdk.kit.cocos.result.BridgeResult;
import sdk.kit.platform.LoginTask;
import sdk.kit.platform.SdkApi;
import sdk.kit.platform.SdkManager;
import sdk.kit.platform.TokenTask;
import sdk.kit.platform.UserInfoTask;
import sdk.kit.platform.VerifiedTask;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class BridgeContainer {
    /**
     * The single activity that every call acts on. init sets it, and nothing here clears it.
     */
    private static GameV2Activity sGameActivity;

    public static void init(GameV2Activity activity) {
        BridgeContainer.sGameActivity = activity;
    }

    public static void showPrivacyPolicy() {
        sGameActivity.runOnUiThread(BridgeContainer::showPrivacyPolicyPage);
    }

    public static void showUserAgreement() {
        sGameActivity.runOnUiThread(BridgeContainer::showUserAgreementPage);
    }

    public static boolean rewardVideoIsReady() {
        // Readiness is reported as false until the splash has been shown, whatever the pool holds.
        if (!sGameActivity.splashShown) {
            return false;
        }

        return AdManager.rewardVideo().hasLoadedAd();
    }

    public static void showToast(String content) {
        sGameActivity.runOnUiThread(() -> showToastNow(content));
    }

    public static void showBannerAd(int position) {
        if (!sGameActivity.splashShown) {
            return;
        }

        sGameActivity.runOnUiThread(() -> sGameActivity.showBanner());
    }

    public static void shock(int amplitude, int duration) {
        sGameActivity.runOnUiThread(() -> sGameActivity.shake(amplitude, duration));
    }

    public static void doLogin() {
        sGameActivity.runOnUiThread(BridgeContainer::login);
    }

    public static boolean interstitialIsReady() {
        return interstitialIsReady(-1);
    }

    public static void showInterstitialAd() {
        showInterstitialAd(-1);
    }

    public static void showRewardVideoAd() {
        if (!sGameActivity.splashShown) {
            return;
        }

        sGameActivity.runOnUiThread(BridgeContainer::showRewardVideo);
    }

    public static void jumpLeisureSubject() {
        sGameActivity.runOnUiThread(BridgeContainer::jumpLeisureSubjectForOppo);
    }

    public static void showSplashAd() {
        if (!sGameActivity.splashShown) {
            return;
        }

        sGameActivity.runOnUiThread(() -> sGameActivity.showSplashHotStart());
    }

    public static boolean interstitialIsReady(int placementType) {
        if (!sGameActivity.splashShown) {
            return false;
        }

        boolean rst = false;
        // Unknown codes map to FAILED_AD. The no-argument overloads pass -1, which reaches the
        // specific-type branch only if AdType maps -1 to one of INTERSTITIAL_TYPES.
        AdType type = AdType.fromCode(placementType, AdType.FAILED_AD);
        if (GameV2Activity.INTERSTITIAL_TYPES.contains(type)) {
            AdPool pool = AdManager.interstitial();
            List<AdType> singleTypeList = Collections.singletonList(type);
            // The filter narrows the set in place, so it runs on a copy of the pool's keys.
            // Removing from keySet directly would drop ads from the pool.
            HashSet adSet = new HashSet<>(pool.ads.keySet());
            CollectionUtil.filter(adSet, new ListMatcher(singleTypeList));
            if (adSet.size() > 0) {
                rst = true;
            }
        } else {
            rst = AdManager.interstitial().hasLoadedAd();
        }

        // A miss also asks the activity to run initInterstitialAds on the UI thread, so a later
        // check can succeed.
        if (!rst) {
            sGameActivity.runOnUiThread(() -> sGameActivity.initInterstitialAds());
        }

        return rst;
    }

    public static void showInterstitialAd(int placementType) {
        if (!sGameActivity.splashShown) {
            return;
        }

        sGameActivity.runOnUiThread(() -> showInterstitialNow(placementType));
    }

    public static void showNativeAd(int left, int right, int width, int height) {
        if (!sGameActivity.splashShown) {
            return;
        }

        sGameActivity.runOnUiThread(() -> showNativeAdNow(left, right, width, height));
    }

    public static void showNativeAd(int left, int right, int width, int height, int placement) {
        if (!sGameActivity.splashShown) {
            return;
        }

        sGameActivity.runOnUiThread(
                () -> sGameActivity.showNativeAd(left, right, width, height, placement));
    }

    public static void doExit() {
        sGameActivity.runOnUiThread(BridgeContainer::exitGame);
    }

    public static void closeNativeAd() {
        if (!sGameActivity.splashShown) {
            return;
        }

        sGameActivity.runOnUiThread(BridgeContainer::hideNativeAd);
    }

    public static void closeBannerAd() {
        if (!sGameActivity.splashShown) {
            return;
        }

        sGameActivity.runOnUiThread(BridgeContainer::hideBannerAd);
    }

    public static void doGetUserInfo() {
        sGameActivity.runOnUiThread(BridgeContainer::getUserInfo);
    }

    public static void doGetTokenAndSsoid() {
        sGameActivity.runOnUiThread(BridgeContainer::getTokenAndSsoid);
    }

    public static void doGetVerifiedInfo() {
        sGameActivity.runOnUiThread(BridgeContainer::getVerifiedInfo);
    }

    public static boolean nativeAdIsShow() {
        if (!sGameActivity.splashShown) {
            return false;
        }

        AdPool pool = AdManager.nativeAds();
        HashSet<NativeAd> adSet = new HashSet<>(pool.ads.keySet());
        // Keeps only native ads whose isShow is true. Any that remain mean one is on screen.
        CollectionUtil.filter(adSet, NativeAd::isShow);
        return adSet.size() > 0;
    }

    public static boolean nativeInterstitialAdIsShow() {
        if (!sGameActivity.splashShown) {
            return false;
        }

        AdPool pool = AdManager.interstitial();
        HashSet adSet = new HashSet<>(pool.ads.keySet());
        // Same copy-and-filter approach as nativeAdIsShow, using ShowingPredicate over the
        // interstitial pool.
        CollectionUtil.filter(adSet, ShowingPredicate.INSTANCE);
        return adSet.size() > 0;
    }

    public static boolean bannerAdIsShow() {
        if (!sGameActivity.splashShown) {
            return false;
        }

        return AdManager.banner().isAdShowing();
    }

    public static String queryPlatform() {
        // Needs neither the splash gate nor the activity.
        return Platform.current().platformName;
    }

    public static void loadNativeAd(int left, int right, int width, int height) {
        if (!sGameActivity.splashShown) {
            return;
        }

        sGameActivity.runOnUiThread(() -> sGameActivity.reloadAds());
    }

    public static void enterGameEvent(String game) {
        EventTracker tracker = Analytics.getInstance();
        ExtraParams params = new ExtraParams();
        params.values.put("game", game);
        tracker.track("inter_game", params);
    }

    public static void gameOverEvent(String result, long duration) {
        // Called directly on the caller's thread, unlike most entry points.
        sGameActivity.gameOver(result, duration);
    }

    /* 以下是原生提供给 cocos 调用的实现 */

    public static void showPrivacyPolicyPage() {
        // Reached on the UI thread through showPrivacyPolicy. It opens the policy page in
        // WebViewActivity with a fixed title.
        WebViewActivity.start(sGameActivity,
                "https://oss.studio.example/privacy.html", "隐私政策");
    }

    public static void showUserAgreementPage() {
        WebViewActivity.start(sGameActivity,
                "http://www.studio.example/agree/agreement.html", "用户协议");
    }

    public static void showRewardVideo() {
        AdManager.rewardVideo().showReward();
    }

    public static void jumpLeisureSubjectForOppo() {
        SdkManager manager = SdkManager.INSTANCE;
        // The jump happens only when a platform SDK is set and the current platform is that
        // channel constant.
        if (manager.sdk != null && Platform.current() == AdChannel.OPPO) {
            manager.sdk.jumpLeisureSubject();
        }

        // The splash guard's skipped flag is set on every call, even when no jump happened.
        AdManager.splash().showGuard.skipped.set(true);
    }

    public static void hideBannerAd() {
        AdManager.banner().hideAd();
    }

    public static void hideNativeAd() {
        // Applies the hide visitor to every native ad key in the pool.
        CollectionUtil.forEach(AdManager.nativeAds().ads.keySet(), NativeAdHideVisitor.INSTANCE);
    }

    public static void showToastNow(String content) {
        Toast.makeText(sGameActivity, content, Toast.LENGTH_LONG).show();
    }

    public static void login() {
        // Interstitial setup starts before login, whether or not an SDK is available.
        sGameActivity.initInterstitialAds();
        SdkManager manager = SdkManager.INSTANCE;
        ExtraParams params = ExtraParams.EMPTY;
        LoginCallback callback = new LoginCallback(sGameActivity);
        if (manager.sdk != null) {
            // With an SDK, login runs as a LoginTask on TaskScheduler, and LoginCallback reports
            // back to the activity.
            TaskScheduler.execute(new LoginTask(manager, sGameActivity, params, callback));
        } else {
            // Without an SDK the call fails at once. Reward videos are reloaded, the activity's
            // login-failure handler runs, a loginFailed event with code -1000 is reported, and a
            // not-support failure result is sent.
            AdManager.rewardVideo().reloadAll();
            callback.activity.handleLoginFailure();
            EventTracker tracker = Analytics.getInstance();
            JSONObject object = new JSONObject();
            try {
                object.put("data", "not support");
                object.put("code", -1000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tracker.reportEvent("loginFailed", object.toString());
            callback.activity.sendResult(BridgeResult.create(false, "not support"));
        }
    }

    public static void showInterstitialNow(int placementType) {
        // 距上次展示插屏未到间隔时间时直接回调
        long elapsed = System.currentTimeMillis() - AdConfig.lastInterstitialTime;
        AdConfig config = AdConfig.getInstance();
        // Shows are throttled to 3000 ms by default, unless config supplies
        // showIntersIntervalTime. For example, with the default and a show 1200 ms ago, 1200 <
        // 3000, so the script gets onLookedCallBack with false instead of an ad.
        if (elapsed < (config.useDefaults() ? 3000L
                : config.getLong("showIntersIntervalTime", 3000L))) {
            sGameActivity.sendResult(new BridgeResult<>("onLookedCallBack", false, "inters"));
        } else {
            AdType adType = AdType.fromCode(placementType, AdType.FAILED_AD);
            AdPool pool = AdManager.interstitial();
            // A null filter lets pickWeighted choose any interstitial.
            AdType filterType = !GameV2Activity.INTERSTITIAL_TYPES.contains(adType) ? null : adType;
            OptionalHolder holder = OptionalHolder.of(pool.pickWeighted(pool.ads, filterType));
            Object ad = holder.value;
            if (ad != null) {
                ((InterstitialAd) ad).delegate.show();
                // The time is stamped only when an ad was actually shown, so a miss does not start
                // a new interval.
                AdConfig.lastInterstitialTime = System.currentTimeMillis();
            }
            InterstitialFallback fallback = new InterstitialFallback(sGameActivity);
            // When no ad was picked, control passes to InterstitialFallback.onNoAd.
            if (holder.value == null) {
                fallback.onNoAd();
            }
        }
    }

    public static void showNativeAdNow(int left, int right, int width, int height) {
        // The four-argument form always uses placement 1.
        sGameActivity.showNativeAd(left, right, width, height, 1);
    }

    public static void exitGame() {
        SdkManager manager = SdkManager.INSTANCE;
        ExitCallback callback = new ExitCallback(sGameActivity);
        SdkApi sdk = manager.sdk;
        // Without an SDK, exit does nothing and no result is sent.
        if (sdk != null) {
            sdk.exitGame(sGameActivity, callback);
        }
    }

    public static void getUserInfo() {
        SdkManager manager = SdkManager.INSTANCE;
        ExtraParams params = new ExtraParams();
        UserInfoCallback callback = new UserInfoCallback(sGameActivity);
        // Unlike the token and verified queries, a missing SDK sends no result here.
        if (manager.sdk != null) {
            TaskScheduler.execute(new UserInfoTask(manager, sGameActivity, params, callback));
        }
    }

    public static void getTokenAndSsoid() {
        SdkManager manager = SdkManager.INSTANCE;
        ExtraParams params = ExtraParams.EMPTY;
        TokenCallback callback = new TokenCallback(sGameActivity);
        if (manager.sdk != null) {
            TaskScheduler.execute(new TokenTask(manager, sGameActivity, params, callback));
        } else {
            sGameActivity.sendResult(BridgeResult.create(false, "not support"));
        }
    }

    public static void getVerifiedInfo() {
        SdkManager manager = SdkManager.INSTANCE;
        VerifiedCallback callback = new VerifiedCallback(sGameActivity);
        if (manager.sdk != null) {
            TaskScheduler.execute(new VerifiedTask(manager, sGameActivity, callback));
        } else {
            // With no SDK, reports onGetVerifiedInfoCallBack with -1 and an empty string.
            sGameActivity.sendResult(new BridgeResult<>("onGetVerifiedInfoCallBack", -1, ""));
        }
    }
}
