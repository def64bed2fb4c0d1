/*
 * Provides the shared test setup. reset clears static ad, config, script and channel state. start
 * brings a game through its cold-start splash to the resumed state. run, script and events let
 * tests wait for queued work and read what reached the script and analytics.
 */
package com.obvavo.cocosplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.obvavo.ads.component.SplashAdActivity;
import com.obvavo.cocosplayer.component.GameV2Activity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sdk.ads.common.util.TaskScheduler;
import sdk.ads.core.config.AdConfig;
import sdk.kit.base.Platform;

/**
 * Starts the game as the launcher does, runs its cold-start splash through and brings it back.
 */
final class Games {
    static void reset() {
        AdConfig.lastInterstitialTime = AdConfig.lastRewardTime = AdConfig.lastSplashTime = 0;
        AdConfig.getInstance().values.clear();
        CocosJavascriptJavaBridge.evaluated.clear();
        Platform.channel = null;
    }

    static GameV2Activity start() {
        reset();
        ActivityController<GameV2Activity> game = Robolectric.buildActivity(GameV2Activity.class).setup();
        // The game starts the splash itself, and next pops that intent; 2000 ms of looper time
        // lets the splash finish before the game is cycled back to resumed.
        Robolectric.buildActivity(SplashAdActivity.class, next()).setup();
        run(2000);
        game.pause().stop().restart().resume();
        // Clearing the log drops the splash's events, so events() starts empty.
        ShadowLog.clear();
        return game.get();
    }

    static Intent next() {
        // Pops the next started intent, or null if no activity was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the background tasks, then runs the main thread for ms.
     */
    static void run(long ms) {
        // The empty barrier completes only when the scheduler reaches it; a failure becomes an
        // AssertionError so that the test fails.
        FutureTask<Void> barrier = new FutureTask<>(() -> { }, null);
        TaskScheduler.execute(barrier);
        try {
            barrier.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // idleFor advances the paused main looper clock and runs the tasks due by then; with 0,
        // only the tasks due now run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<String> script() {
        return CocosJavascriptJavaBridge.evaluated;
    }

    static List<String> events() {
        // Analytics events are read as the messages of log lines tagged Analytics.
        return ShadowLog.getLogsForTag("Analytics").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
