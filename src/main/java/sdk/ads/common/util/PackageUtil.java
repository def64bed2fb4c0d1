/*
 * Reads process details and keeps a start timestamp taken when the class is first initialised.
 */
package sdk.ads.common.util;

import android.content.Context;

public class PackageUtil {
    private static final long START_TIME = System.currentTimeMillis();

    public static String getProcessName(Context context) {
        // Returns the process name declared for the application, not the name of the process that
        // is running.
        return context.getApplicationInfo().processName;
    }

    /**
     * When the app's ad code was first used, in ms.
     */
    public static long getStartTime() {
        return START_TIME;
    }
}
