/*
 * Static entry points that the script side of a CocosActivity calls for non-ad features: the
 * feedback dialog, policy and agreement pages, toasts, vibration, the platform name, analytics
 * events and the collection-game switch query. init must store the activity before any method that
 * uses it. UI work is posted with runOnUiThread and carried out by the page and Now methods below.
 * None of these calls is gated on a splash flag.
 */
package com.obvavo.cocosplayer.bridge;

import android.annotation.SuppressLint;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.obvavo.core.component.WebViewActivity;

import sdk.kit.base.Platform;
import sdk.kit.base.analytics.Analytics;
import sdk.kit.base.analytics.EventTracker;
import sdk.kit.base.dialog.FeedbackDialog;
import sdk.kit.base.util.ExtraParams;
import sdk.ads.common.util.TaskScheduler;
import ad.channel.AdChannel;
import sdk.kit.cocos.CocosActivity;
import sdk.kit.cocos.CollectionSwitchQuery;

@Keep
public class FunctionBridgeContainer {
    @SuppressLint("StaticFieldLeak")
    private static CocosActivity sCocosActivity;

    public static void init(CocosActivity activity) {
        FunctionBridgeContainer.sCocosActivity = activity;
    }

    public static void showFeedback() {
        sCocosActivity.runOnUiThread(FunctionBridgeContainer::showFeedbackPage);
    }

    public static void showPrivacyPolicy() {
        sCocosActivity.runOnUiThread(FunctionBridgeContainer::showPrivacyPolicyPage);
    }

    public static void showUserAgreement() {
        sCocosActivity.runOnUiThread(FunctionBridgeContainer::showUserAgreementPage);
    }

    public static void showToast(String content) {
        sCocosActivity.runOnUiThread(() -> showToastNow(content));
    }

    public static void shock(int amplitude, int duration) {
        sCocosActivity.runOnUiThread(() -> sCocosActivity.shake(amplitude, duration));
    }

    public static void queryCollectionGameSwitch() {
        // The switch query runs through TaskScheduler, not on the UI thread.
        TaskScheduler.execute(new CollectionSwitchQuery(sCocosActivity));
    }

    public static String queryPlatform() {
        // Needs no init.
        return Platform.current().platformName;
    }

    public static void enterGameEvent(String game) {
        EventTracker tracker = Analytics.getInstance();
        ExtraParams params = new ExtraParams();
        params.values.put("game", game);
        tracker.track("inter_game", params);
    }

    public static void gameOverEvent(String result, long duration) {
        // Runs on the caller's thread rather than being posted to the UI thread.
        sCocosActivity.gameOver(result, duration);
    }

    public static void showFeedbackPage() {
        // 小米渠道不弹出反馈框
        if (Platform.current() != AdChannel.XIAOMI) {
            // The dialog is created once and kept on the activity, so repeated calls reshow the
            // same instance.
            if (sCocosActivity.feedbackDialog == null) {
                sCocosActivity.feedbackDialog = new FeedbackDialog(sCocosActivity);
            }

            sCocosActivity.feedbackDialog.show();
        }
    }

    public static void showPrivacyPolicyPage() {
        // Reached on the UI thread through showPrivacyPolicy, opening the page in WebViewActivity
        // with a fixed title.
        WebViewActivity.start(sCocosActivity,
                "https://oss.studio.example/privacy.html", "隐私政策");
    }

    public static void showUserAgreementPage() {
        WebViewActivity.start(sCocosActivity,
                "http://www.studio.example/agree/agreement.html", "用户协议");
    }

    public static void showToastNow(String content) {
        Toast.makeText(sCocosActivity, content, Toast.LENGTH_LONG).show();
    }
}
