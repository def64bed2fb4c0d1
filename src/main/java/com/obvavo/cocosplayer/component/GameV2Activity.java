/*
 * The order in onCreate matters: the application context must be set before the channel check
 * reads it, and the pools must exist before this activity registers as their listener. The script
 * drives the public methods to load pools, show native ads or a hot-start splash, and results
 * return through sendResult. onDestroy removes both listener registrations so the pools stop
 * calling a destroyed activity.
 */
package com.obvavo.cocosplayer.component;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.obvavo.cocosplayer.R;
import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;

import java.util.Arrays;
import java.util.List;

import ad.channel.AdChannel;
import ad.core.AdType;
import ad.core.NativeAd;
import adnetwork.AdNetwork;
import ads.banner.InterstitialAdPool;
import ads.banner.RewardAdPool;
import channel.ChannelGameSdk;
import sdk.ads.common.AppContext;
import sdk.kit.ads.manager.AdManager;
import sdk.kit.base.Platform;
import sdk.kit.cocos.CocosActivity;
import sdk.kit.cocos.result.BridgeResult;
import sdk.kit.platform.SdkManager;

/**
 * The game. It starts the bridges, the channel SDK and the ads, then shows the cold-start splash.
 */
public class GameV2Activity extends CocosActivity
        implements RewardAdPool.RewardCallback, InterstitialAdPool.InterstitialCallback {
    /**
     * Interstitial pools take both plain and native interstitials; the list is fixed-size, so add
     * or remove throws UnsupportedOperationException.
     */
    public static final List<AdType> INTERSTITIAL_TYPES =
            Arrays.asList(AdType.INTERSTITIAL, AdType.NATIVE_INTERSTITIAL);

    /**
     * Set once the cold-start splash has ended and the game is in front again.
     */
    public boolean splashShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BridgeContainer.init(this);
        FunctionBridgeContainer.init(this);
        // Must be set before Platform.current, which reads the channel string through
        // AppContext.application.
        AppContext.application = getApplication();
        AdNetwork.init(getApplication());
        // Only on this channel is the SDK manager's sdk replaced with ChannelGameSdk; other
        // channels keep whatever it already holds.
        if (Platform.current() == AdChannel.OPPO) {
            SdkManager.INSTANCE.sdk = new ChannelGameSdk();
        }
        // Must come before the pool getters below, which return null until init has run.
        AdManager.init(getApplication());
        AdManager.rewardVideo().listeners.add(this);
        AdManager.interstitial().listeners.add(this);
        // true marks the cold start; showSplashHotStart passes false for the same placement.
        AdManager.splash().showSplash(this, getString(R.string.splash_placement), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.rewardVideo().listeners.remove(this);
        AdManager.interstitial().listeners.remove(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the activity returns from stopped, so the first onCreate never
        // sets this flag.
        splashShown = true;
    }

    public void showBanner() {
        AdManager.banner().loadAll();
    }

    public void initInterstitialAds() {
        AdManager.interstitial().loadAll();
    }

    public void reloadAds() {
        AdManager.nativeAds().loadAll();
    }

    public void showSplashHotStart() {
        AdManager.splash().showSplash(this, getString(R.string.splash_placement), false);
    }

    /**
     * Shows a ready native ad over the game, width by height, its left edge at left and its top
     * at right.
     */
    public void showNativeAd(int left, int right, int width, int height, int placement) {
        // When pick returns null, nothing is shown.
        NativeAd ad = AdManager.nativeAds().pick();
        if (ad != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = left;
            params.topMargin = right;
            // The content view is the activity's root FrameLayout, so left 20 and right 40 place
            // the ad 20 px from the left edge and 40 px from the top.
            ad.show(findViewById(android.R.id.content), params);
        }
    }

    public void handleLoginFailure() {
        Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells the script whether the reward video was watched.
     */
    public void sendRewardResult(boolean value) {
        // The same script event as the interstitial result, told apart by the reward tag.
        sendResult(new BridgeResult<>("onLookedCallBack", value, "reward"));
    }
}
