/*
 * Checks the splash flow: the cold start that a new game triggers, hot-start splashes limited by
 * lastSplashTime and skipped once after a leisure jump, and the splash screen's own timing and
 * company panel when no ad is served.
 */
package com.obvavo.cocosplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavo.ads.component.SplashAdActivity;
import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sdk.ads.core.config.AdConfig;
import sdk.kit.ads.registry.AdRegistry;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void coldStartShowsTheSplashThenTheGame() {
        Games.reset();
        ActivityController<GameV2Activity> game = Robolectric.buildActivity(GameV2Activity.class).setup();
        Intent intent = Games.next();
        // A cold start asks for placement splash_1 with the company panel allowed.
        assertEquals("splash_1", intent.getStringExtra("ad_placement_id"));
        assertTrue(intent.getBooleanExtra("show_company", false));
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        Games.run(0);
        // During the splash the reward video is not yet ready, and the screen stays open until
        // 2000 ms pass.
        assertEquals(Arrays.asList("c_splash {}"), Games.events());
        assertFalse(BridgeContainer.rewardVideoIsReady());
        assertFalse(splash.isFinishing());
        Games.run(2000);
        assertTrue(splash.isFinishing());
        // Cycling the game back to resumed sets splashShown.
        game.pause().stop().restart().resume();
        assertTrue(game.get().splashShown);
    }

    @Test
    public void hotStartShowsTheSplashAfterTheInterval() {
        Games.start();
        // Right after start the interval blocks a new splash; zeroing lastSplashTime lets one
        // start, and a hot start asks for no company panel.
        BridgeContainer.showSplashAd();
        assertNull(Games.next());
        AdConfig.lastSplashTime = 0;
        BridgeContainer.showSplashAd();
        assertFalse(Games.next().getBooleanExtra("show_company", true));
    }

    @Test
    public void leisureJumpSkipsTheNextHotStartOnce() {
        Games.start();
        AdConfig.lastSplashTime = 0;
        // The leisure jump is logged under ChannelSdk and skips only the next splash request, not
        // the one after it.
        BridgeContainer.jumpLeisureSubject();
        assertEquals("leisure subject opened", ShadowLog.getLogsForTag("ChannelSdk").get(0).msg);
        BridgeContainer.showSplashAd();
        assertNull(Games.next());
        BridgeContainer.showSplashAd();
        assertNotNull(Games.next());
    }

    @Test
    public void failedSplashShowsTheCompanyPanelThenCloses() {
        // An unserved placement falls back to the company panel, which shows two lines of text.
        ActivityController<SplashAdActivity> splash = Robolectric.buildActivity(SplashAdActivity.class,
                new Intent().putExtra("ad_placement_id", "unserved")).setup();
        Games.run(0);
        LinearLayout lines = splash.get().findViewById(R.id.other_text_container);
        assertEquals("Obvavo Studio", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals(2, lines.getChildCount());
        // Back is consumed, and the screen is still open at 2400 ms but finishing by 2500 ms.
        assertTrue(splash.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Games.run(2400);
        assertFalse(splash.get().isFinishing());
        Games.run(100);
        assertTrue(splash.get().isFinishing());
        // The ad request stays registered in AdRegistry until the activity is destroyed.
        Object request = splash.get().adSlot.value;
        assertTrue(AdRegistry.INSTANCE.requests.contains(request));
        splash.pause().stop().destroy();
        assertFalse(AdRegistry.INSTANCE.requests.contains(request));
    }

    @Test
    public void splashWithoutPlacementPostsOneSwitch() {
        // Without a placement the screen finishes by 2500 ms despite a pause and resume, and no
        // main-looper task is left afterwards, so only one switch was posted.
        ActivityController<SplashAdActivity> splash = Robolectric.buildActivity(SplashAdActivity.class, new Intent()).setup();
        Games.run(1000);
        splash.pause().resume();
        Games.run(1500);
        assertTrue(splash.get().isFinishing());
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void splashWithoutCompanyPanelClosesAtOnce() {
        // With the company panel turned off, an unserved placement finishes the screen on the
        // first looper run.
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class,
                new Intent().putExtra("ad_placement_id", "unserved").putExtra("show_company", false)).setup().get();
        Games.run(0);
        assertTrue(splash.isFinishing());
    }
}
