/*
 * Hosts the game script and gives it device vibration, a game_over analytics event with result and
 * duration, and a way to call back into the script, where every reply passes through sendResult as
 * one evaluated call string.
 */
package sdk.kit.cocos;

import android.app.Activity;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.cocos.lib.CocosJavascriptJavaBridge;

import sdk.kit.base.analytics.Analytics;
import sdk.kit.base.dialog.FeedbackDialog;
import sdk.kit.base.util.ExtraParams;
import sdk.kit.cocos.result.BridgeResult;

/**
 * The activity that hosts the game script.
 */
public class CocosActivity extends Activity {
    public FeedbackDialog feedbackDialog;

    /**
     * createOneShot takes the duration in milliseconds first, so the arguments swap order here;
     * the platform rejects a duration of 0 or less and an amplitude outside 1 to 255 other than
     * the default.
     */
    public void shake(int amplitude, int duration) {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE))
                .vibrate(VibrationEffect.createOneShot(duration, amplitude));
    }

    public void gameOver(String result, long duration) {
        ExtraParams params = new ExtraParams();
        params.values.put("result", result);
        params.values.put("duration", duration);
        Analytics.getInstance().track("game_over", params);
    }

    /**
     * For example, BridgeResult.create(true, "x") is evaluated as onResult(true, "x").
     */
    public void sendResult(BridgeResult<?> result) {
        CocosJavascriptJavaBridge.evalString(result.toString());
    }
}
