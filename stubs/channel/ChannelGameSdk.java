package channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

import sdk.kit.platform.SdkApi;

/**
 * Stand-in for the channel's game SDK, not the real service: a guest account with its own ssoid
 * and token, each call answered on the main thread through its callback.
 */
public class ChannelGameSdk implements SdkApi {
    private static final String TAG = "ChannelSdk";
    private final String ssoid = UUID.randomUUID().toString();
    private final String token = UUID.randomUUID().toString();

    private void answer(Callback callback, String data) {
        Log.i(TAG, data);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(OK, data));
    }

    @Override
    public void login(Activity activity, Callback callback) {
        answer(callback, "{\"ssoid\":\"" + ssoid + "\"}");
    }

    @Override
    public void userInfo(Activity activity, Callback callback) {
        answer(callback, "{\"ssoid\":\"" + ssoid + "\",\"nickName\":\"guest\"}");
    }

    @Override
    public void token(Activity activity, Callback callback) {
        answer(callback, "{\"token\":\"" + token + "\",\"ssoid\":\"" + ssoid + "\"}");
    }

    @Override
    public void verified(Activity activity, Callback callback) {
        answer(callback, "{\"realName\":true,\"age\":18}");
    }

    @Override
    public void exitGame(Activity activity, Callback callback) {
        answer(callback, "exit");
    }

    @Override
    public void jumpLeisureSubject() {
        Log.i(TAG, "leisure subject opened");
    }
}
