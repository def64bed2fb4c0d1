/*
 * Hands out one shared EventTracker, created when the class loads.
 */
package sdk.kit.base.analytics;

public class Analytics {
    private static final EventTracker TRACKER = new EventTracker();

    public static EventTracker getInstance() {
        return TRACKER;
    }
}
