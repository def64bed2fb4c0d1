package analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service, not the real one: it records each event, with its values,
 * in the log.
 */
public final class AnalyticsService {
    public static void send(String event, Map<String, Object> values) {
        Log.i("Analytics", event + " " + values);
    }
}
