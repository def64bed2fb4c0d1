/*
 * Holds the application once GameV2Activity.onCreate sets it; it stays null until then.
 */
package sdk.ads.common;

import android.app.Application;

public class AppContext {
    public static Application application;
}
