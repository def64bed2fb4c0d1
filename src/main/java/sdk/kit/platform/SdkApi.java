/*
 * Declares the channel SDK calls: login, user info, token, verified info and exit each answer
 * through a callback whose code is compared with OK, while the leisure jump takes no callback.
 */
package sdk.kit.platform;

import android.app.Activity;

/**
 * The channel's game SDK. Each call answers through its callback, with OK or an error code.
 */
public interface SdkApi {
    int OK = 0;

    interface Callback {
        void onResult(int code, String data);
    }

    void login(Activity activity, Callback callback);

    void userInfo(Activity activity, Callback callback);

    void token(Activity activity, Callback callback);

    void verified(Activity activity, Callback callback);

    void exitGame(Activity activity, Callback callback);

    void jumpLeisureSubject();
}
