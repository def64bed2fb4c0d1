/*
 * Reward video pool that limits how often a reward ad can be shown and loads ads on demand when
 * none is ready. showReward does one of three things: it reports to listeners at once, shows a
 * picked ad, or sets pendingShow and reloads. The next onAdLoaded then retries the show. Listener
 * callbacks hand rewardShown to each registered listener.
 */
package ads.banner;

import java.util.concurrent.TimeUnit;

import sdk.kit.base.analytics.Analytics;
import sdk.ads.common.util.CollectionUtil;
import sdk.ads.common.util.TaskScheduler;
import ad.core.AdInstance;
import ad.core.RewardVideoAd;
import sdk.ads.core.config.AdConfig;
import sdk.ads.core.listener.RewardListener;
import sdk.ads.core.model.AdError;
import sdk.kit.ads.listener.AdListener;

public class RewardAdPool extends AdPool<RewardVideoAd, RewardAdPool.RewardCallback> {

    public RewardAdPool() {
        scheduleLoad();
    }

    public interface RewardCallback {
    }

    @Override
    public AdListener adListener() {
        return rewardListener;
    }

    /**
     * The reward callbacks hand rewardShown to each listener; pendingShow marks a show request
     * that is waiting for a load.
     */
    public boolean rewardShown = false, pendingShow = false;

    @Override
    public boolean hasLoadedAd() {
        // Asking when nothing is ready also starts loading every ad, so a later call may return
        // true.
        boolean hasAd = super.hasLoadedAd();
        if (!hasAd) {
            reloadAll();
        }
        return hasAd;
    }

    public void reloadAll() {
        // RewardReloadCallback loads only ads that are not ready and builds each request with
        // rewardListener.
        CollectionUtil.forEach(ads.keySet(), new RewardReloadCallback(this));
    }

    public void showReward() {
        long elapsed = System.currentTimeMillis() - AdConfig.lastRewardTime;
        AdConfig config = AdConfig.getInstance();
        // With defaults in use the gap is 3000 ms; otherwise it is showRewardIntervalTime, which
        // is also 3000 ms if missing. A call 1 000 ms after the last show returns at once, and
        // listeners get rewardShown false.
        if (elapsed < (config.useDefaults() ? 3000L : config.getLong("showRewardIntervalTime", 1000 * 3))) {
            rewardShown = false;
            CollectionUtil.forEach(listeners, new RewardPoolCallback(this));
            return;
        }

        RewardVideoAd loadedAd = pick();
        if (loadedAd != null) {
            rewardShown = false;
            loadedAd.show();
            // The time is stamped only after show() is called, so a failed pick leaves the
            // previous stamp in place.
            AdConfig.lastRewardTime = System.currentTimeMillis();
        } else {
            pendingShow = true;
            reloadAll();
        }
    }

    public final RewardListener rewardListener = new RewardListener() {

        @Override
        public void onAdLoaded(AdInstance instance) {
            // A waiting request is retried on the first load that follows it, whichever ad loaded.
            if (pendingShow) {
                showReward();
                pendingShow = false;
            }
        }

        @Override
        public void onAdShown(AdInstance instance) {
            Analytics.getInstance().onEvent("c_reward");
        }

        @Override
        public void onAdClosed(AdInstance instance) {
            if (isAutoLoad()) {
                RewardRefreshTask refreshTask = new RewardRefreshTask(RewardAdPool.this);
                // ensureExecutor must run before executor is read; the reload runs 2 seconds after
                // the close.
                TaskScheduler.ensureExecutor();
                TaskScheduler.executor.schedule(refreshTask, 2L, TimeUnit.SECONDS);
            }

            // RewardCloseCallback runs only when rewardShown is false at close.
            if (!rewardShown) {
                CollectionUtil.forEach(listeners, RewardCloseCallback.INSTANCE);
            }
        }

        @Override
        public void onAdFailed(AdInstance instance, AdError error) {
            CollectionUtil.forEach(listeners, new RewardPoolCallback(RewardAdPool.this));
        }
    };
}
