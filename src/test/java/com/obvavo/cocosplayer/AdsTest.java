/*
 * Drives the ad flows of a started game through the script-facing bridge and checks readiness
 * flags, views, analytics events and script replies. Each test begins with Games.start, which
 * clears ad timestamps and config. Games.run(0) lets background loads finish before readiness is
 * read, and longer runs advance the main looper clock to reach timed closes and intervals.
 */
package com.obvavo.cocosplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavo.ads.R;
import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.obvavo.cocosplayer.component.GameV2Activity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.core.NativeAd;
import ads.banner.FloatAdPool;
import ads.banner.NativeAdPool;
import sdk.ads.core.config.AdConfig;
import sdk.kit.ads.manager.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private GameV2Activity game;

    @Before
    public void setUp() {
        game = Games.start();
    }

    @Test
    public void rewardVideoShowsAndIsHeldForTheInterval() {
        // Before the background load runs nothing is ready; after Games.run(0) the reward video is
        // ready.
        assertFalse(BridgeContainer.rewardVideoIsReady());
        Games.run(0);
        assertTrue(BridgeContainer.rewardVideoIsReady());
        BridgeContainer.showRewardVideoAd();
        assertEquals(Arrays.asList("c_reward {}"), Games.events());
        // A second show 2000 ms later reports false, so the script gets true and then false for
        // the "reward" tag.
        Games.run(2000);
        BridgeContainer.showRewardVideoAd();
        assertEquals(Arrays.asList("onLookedCallBack(true, \"reward\")", "onLookedCallBack(false, \"reward\")"),
                Games.script());
    }

    @Test
    public void gameMadeAgainKeepsOneSetOfAds() {
        // Builds a second game and then recreates it; the recreated one must hold exactly one
        // content child, and the replaced instance must be gone from the reward video listeners.
        ActivityController<GameV2Activity> again = Robolectric.buildActivity(GameV2Activity.class).setup();
        GameV2Activity before = again.get();
        FrameLayout content = again.recreate().get().findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertFalse(AdManager.rewardVideo().listeners.contains(before));
    }

    @Test
    public void rewardRequestedBeforeAnyLoadsShowsOnceOneDoes() {
        // A show before any ad is loaded logs nothing but is remembered, so the load that finishes
        // in Games.run(0) shows it.
        BridgeContainer.showRewardVideoAd();
        assertTrue(Games.events().isEmpty());
        Games.run(0);
        assertEquals(Arrays.asList("c_reward {}"), Games.events());
    }

    @Test
    public void rewardIntervalComesFromTheConfig() {
        // An interval of 0 lets two back-to-back shows both log c_reward.
        AdConfig.getInstance().values.put("showRewardIntervalTime", 0L);
        BridgeContainer.rewardVideoIsReady();
        Games.run(0);
        BridgeContainer.showRewardVideoAd();
        BridgeContainer.showRewardVideoAd();
        assertEquals(Arrays.asList("c_reward {}", "c_reward {}"), Games.events());
    }

    @Test
    public void interstitialOfOneTypeShowsAndCloses() {
        // This first request comes before any load and later appears as the first false reply in
        // the script.
        BridgeContainer.showInterstitialAd();
        assertFalse(BridgeContainer.interstitialIsReady(3));
        Games.run(0);
        assertTrue(BridgeContainer.interstitialIsReady(3));
        // Showing type 3 uses up that type's ready ad while another interstitial stays ready, so
        // interstitialIsReady() remains true.
        BridgeContainer.showInterstitialAd(3);
        assertTrue(BridgeContainer.nativeInterstitialAdIsShow());
        assertFalse(BridgeContainer.interstitialIsReady(3));
        assertTrue(BridgeContainer.interstitialIsReady());
        // After 2000 ms the native interstitial is closed, and the events hold c_inters and then
        // dm_inters; the third request reports false again.
        Games.run(2000);
        assertFalse(BridgeContainer.nativeInterstitialAdIsShow());
        assertEquals(Arrays.asList("c_inters {}", "dm_inters {}"), Games.events());
        BridgeContainer.showInterstitialAd();
        assertEquals(Arrays.asList("onLookedCallBack(false, \"inters\")", "onLookedCallBack(true, \"inters\")",
                "onLookedCallBack(false, \"inters\")"), Games.script());
    }

    @Test
    public void nativeAdShowsAtItsPlaceAndCloses() {
        BridgeContainer.loadNativeAd(0, 0, 0, 0);
        Games.run(0);
        // The arguments map to left margin, top margin, width and height in that order, as the
        // layout params assertions check.
        BridgeContainer.showNativeAd(20, 40, 280, 160);
        assertTrue(BridgeContainer.nativeAdIsShow());
        View view = AdManager.nativeAds().ads.keySet().stream().filter(NativeAd::isShow).findFirst().get().view;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(20, 40, 280, 160),
                Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
        assertEquals(game.findViewById(android.R.id.content), view.getParent());
        assertEquals(Arrays.asList("c_native {}"), Games.events());
        // Closing detaches the view from its parent.
        BridgeContainer.closeNativeAd();
        assertFalse(BridgeContainer.nativeAdIsShow());
        assertNull(view.getParent());
    }

    @Test
    public void floatAdShowsInTheFloatViewAndCloses() {
        FloatAdPool pool = AdManager.banner();
        BridgeContainer.showBannerAd(0);
        Games.run(0);
        assertTrue(BridgeContainer.bannerAdIsShow());
        assertEquals(game.findViewById(android.R.id.content), pool.floatView.getParent());
        // The shown container must have an image drawable loaded; clicking its close button hides
        // the banner, and a new show after a load brings it back.
        View container = pool.containers.values().stream().filter(View::isShown).findFirst().get();
        assertNotNull(((ImageView) container.findViewById(R.id.self_render_float_ad_gif_view)).getDrawable());
        container.findViewById(R.id.self_render_float_ad_close).performClick();
        assertFalse(BridgeContainer.bannerAdIsShow());
        BridgeContainer.showBannerAd(0);
        Games.run(0);
        assertTrue(BridgeContainer.bannerAdIsShow());
        // closeBannerAd hides it from the bridge side as well.
        BridgeContainer.closeBannerAd();
        assertFalse(BridgeContainer.bannerAdIsShow());
    }

    @Test
    public void periodicCheckShowsAReadyFloatAdOnlyInFrontAndAfterTheDelay() {
        FloatAdPool pool = AdManager.banner();
        pool.loadAll();
        Games.run(0);
        pool.hideAd();
        // With that config value at 5, a check right after loading does not show the hidden ad.
        AdConfig.getInstance().values.put("d_e_n_f_a_t", 5L);
        pool.scheduleCheck();
        Games.run(0);
        assertFalse(pool.isAdShowing());
        AdConfig.getInstance().values.clear();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                game.getPackageName(), 1, null);
        // After the config is cleared, marking the process as cached still keeps the ad hidden;
        // only foreground importance lets the next check show it.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(game.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        pool.scheduleCheck();
        Games.run(0);
        assertFalse(pool.isAdShowing());
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        pool.scheduleCheck();
        Games.run(0);
        assertTrue(pool.isAdShowing());
    }

    @Test
    public void weightedPickTakesReadyAdsByWeight() {
        NativeAdPool pool = new NativeAdPool();
        NativeAd heavy = new NativeAd("heavy");
        NativeAd light = new NativeAd("light");
        // Weights 3, 1 and 0 sum to 4 in totalWeight; while none of the ads is ready, pick returns
        // null.
        pool.addAd(heavy, 3);
        pool.addAd(light, 1);
        pool.addAd(new NativeAd("none"), 0);
        assertEquals(4, pool.totalWeight.value);
        assertNull(pool.pick());
        // With only light ready, pick returns light.
        light.ready = true;
        assertEquals(light, pool.pick());
        heavy.ready = true;
        int picks = 0;
        // With both ready, heavy should win about 3 of 4 picks, near 300 of 400; the range of 250
        // to 350 allows for random spread, and the count serves as the failure message.
        for (int i = 0; i < 400; i++) {
            picks += pool.pick() == heavy ? 1 : 0;
        }
        assertTrue(String.valueOf(picks), picks > 250 && picks < 350);
    }
}
