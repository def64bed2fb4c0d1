/*
 * Calls the bridge entry points that the game script uses and checks what they cause: started
 * activities, toasts, vibration, SDK-backed queries, analytics events, dialogs and the strings
 * sent back to the script. Several tests clear SdkManager.INSTANCE.sdk to reach the paths taken
 * without an SDK.
 */
package com.obvavo.cocosplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;
import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.component.WebViewActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ad.channel.AdChannel;
import sdk.kit.ads.manager.AdManager;
import sdk.kit.base.Platform;
import sdk.kit.base.dialog.FeedbackDialog;
import sdk.kit.cocos.callback.LoginCallback;
import sdk.kit.platform.SdkManager;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private GameV2Activity game;

    @Before
    public void setUp() {
        game = Games.start();
    }

    @Test
    public void pagesOpenWithTheirUrlAndTitle() {
        // The privacy page is built from the started intent so the test can check the URL its web
        // view loads and its title; the agreement is checked only through the intent extras.
        BridgeContainer.showPrivacyPolicy();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, Games.next()).setup().get();
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://oss.studio.example/privacy.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("隐私政策", page.getTitle());
        FunctionBridgeContainer.showUserAgreement();
        Intent intent = Games.next();
        assertEquals("http://www.studio.example/agree/agreement.html", intent.getStringExtra("url"));
        assertEquals("用户协议", intent.getStringExtra("title"));
    }

    @Test
    public void toastShowsTheText() {
        FunctionBridgeContainer.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shockVibratesForTheDuration() {
        // The vibrator must report the second argument, 300 ms, as its duration.
        BridgeContainer.shock(120, 300);
        assertTrue(shadowOf(game.getSystemService(Vibrator.class)).isVibrating());
        assertEquals(300, shadowOf(game.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void loginWithTheSdkLoadsInterstitialsAndSendsTheResult() {
        // After login and the background run, interstitials are loaded, and the first reply is a
        // true onResult whose data is an escaped JSON object that starts with ssoid.
        BridgeContainer.doLogin();
        Games.run(0);
        assertTrue(AdManager.interstitial().hasLoadedAd());
        assertTrue(Games.script().get(0).startsWith("onResult(true, \"{\\\"ssoid\\\""));
    }

    @Test
    public void failedLoginIsReportedAndSent() {
        // Calls the callback directly with code -2 to check the failure path: a false reply, a
        // loginFailed event with both fields, and a failure toast.
        new LoginCallback(game).onResult(-2, "cancelled");
        assertEquals(Arrays.asList("onResult(false, \"cancelled\")"), Games.script());
        assertEquals("loginFailed {data={\"data\":\"cancelled\",\"code\":-2}}", Games.events().get(0));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithoutTheSdkFailsAndLoadsARewardVideo() {
        // With no SDK, login fails with "not support" and code -1000, and a reward video still
        // gets loaded.
        SdkManager.INSTANCE.sdk = null;
        BridgeContainer.doLogin();
        Games.run(0);
        assertEquals(Arrays.asList("onResult(false, \"not support\")"), Games.script());
        assertTrue(Games.events().contains("loginFailed {data={\"data\":\"not support\",\"code\":-1000}}"));
        assertTrue(AdManager.rewardVideo().ads.keySet().stream().anyMatch(ad -> ad.isReady()));
    }

    @Test
    public void userQueriesReachTheScript() {
        // Replies arrive in call order: user info, then token, then verified info with code 0.
        BridgeContainer.doGetUserInfo();
        BridgeContainer.doGetTokenAndSsoid();
        BridgeContainer.doGetVerifiedInfo();
        Games.run(0);
        assertTrue(Games.script().get(0).contains("nickName"));
        assertTrue(Games.script().get(1).startsWith("onResult(true, \"{\\\"token\\\""));
        assertTrue(Games.script().get(2).startsWith("onGetVerifiedInfoCallBack(0, "));
    }

    @Test
    public void userQueriesWithoutTheSdk() {
        SdkManager.INSTANCE.sdk = null;
        // Without the SDK only two replies arrive: one failed onResult, and the verified callback
        // with -1 and empty data.
        BridgeContainer.doGetUserInfo();
        BridgeContainer.doGetTokenAndSsoid();
        BridgeContainer.doGetVerifiedInfo();
        Games.run(0);
        assertEquals(Arrays.asList("onResult(false, \"not support\")", "onGetVerifiedInfoCallBack(-1, \"\")"),
                Games.script());
    }

    @Test
    public void exitEndsTheGameOnlyWithTheSdk() {
        // Exit finishes the game while the SDK is set; a freshly started game without the SDK
        // stays open.
        BridgeContainer.doExit();
        Games.run(0);
        assertTrue(game.isFinishing());
        GameV2Activity other = Games.start();
        SdkManager.INSTANCE.sdk = null;
        BridgeContainer.doExit();
        Games.run(0);
        assertFalse(other.isFinishing());
    }

    @Test
    public void gameEventsReachAnalytics() {
        // Events come back as a name followed by the parameter map, as in inter_game
        // {game=level_1}.
        BridgeContainer.enterGameEvent("level_1");
        FunctionBridgeContainer.gameOverEvent("win", 95);
        assertEquals(Arrays.asList("inter_game {game=level_1}", "game_over {result=win, duration=95}"),
                Games.events());
    }

    @Test
    public void platformIsTheChannelName() {
        // Platform.channel is null here after Games.reset, so this checks the platform reported
        // when no channel is set.
        assertEquals("oppo", BridgeContainer.queryPlatform());
    }

    @Test
    public void feedbackSendsWhatIsWritten() {
        // Sending with an empty field must log nothing.
        FunctionBridgeContainer.showFeedback();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Games.run(0);
        assertTrue(Games.events().isEmpty());
        // The test keeps writing into the first dialog after the second showFeedback and then
        // expects one feedback event with that text.
        FunctionBridgeContainer.showFeedback();
        dialog.input.setText("too hard");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Games.run(0);
        assertEquals(Arrays.asList("feedback {content=too hard}"), Games.events());
    }

    @Test
    public void noFeedbackOnXiaomi() {
        // With this channel set, showFeedback opens no dialog at all.
        Platform.channel = AdChannel.XIAOMI;
        FunctionBridgeContainer.showFeedback();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void collectionSwitchIsOnWithTheSdkOnly() {
        // Two queries, the second one without the SDK, give an on reply and then an off reply.
        FunctionBridgeContainer.queryCollectionGameSwitch();
        Games.run(0);
        SdkManager.INSTANCE.sdk = null;
        FunctionBridgeContainer.queryCollectionGameSwitch();
        Games.run(0);
        assertEquals(Arrays.asList("onCollectionGameSwitch(true, \"\")", "onCollectionGameSwitch(false, \"\")"),
                Games.script());
    }
}
