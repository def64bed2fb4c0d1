/*
 * Three entry points that all end in AnalyticsService.send with an event name and a values map.
 */
package sdk.kit.base.analytics;

import analytics.AnalyticsService;
import sdk.kit.base.util.ExtraParams;

/**
 * Hands each event, with its values, to the analytics service.
 */
public class EventTracker {
    public void onEvent(String event) {
        AnalyticsService.send(event, ExtraParams.EMPTY.values);
    }

    public void track(String event, ExtraParams params) {
        AnalyticsService.send(event, params.values);
    }

    public void reportEvent(String event, String json) {
        // Wraps the JSON text under the single key data, so reportEvent("x", json) sends a map
        // holding only data.
        ExtraParams params = new ExtraParams();
        params.values.put("data", json);
        track(event, params);
    }
}
