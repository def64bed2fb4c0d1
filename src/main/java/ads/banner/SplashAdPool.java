/*
 * Launches the splash ad screen behind two guards. A set skip flag swallows exactly one call and
 * clears itself, and calls within the configured interval since the last launch are ignored. A
 * launch passes the placement id and the show_company flag as Intent extras, then stamps
 * AdConfig.lastSplashTime.
 */
package ads.banner;

import android.app.Activity;
import android.content.Intent;

import com.obvavo.ads.component.SplashAdActivity;

import ad.core.PlacementAdRequest;
import sdk.ads.core.config.AdConfig;
import sdk.ads.core.listener.SplashListener;
import sdk.ads.core.model.SkipFlag;

public class SplashAdPool extends AdPool<PlacementAdRequest, SplashListener> {
    public final SkipFlag showGuard = new SkipFlag();

    public void showSplash(Activity activity, String placeId, boolean showCompany) {
        if (showGuard.skipped.get()) {
            showGuard.skipped.set(false);
            return;
        }
        long elapsed = System.currentTimeMillis() - AdConfig.lastSplashTime;
        AdConfig config = AdConfig.getInstance();
        // With defaults the gap is 3000 ms; otherwise it is showSplashIntervalTime, with 3000 ms
        // as the fallback. A call 2 000 ms after the last launch returns without doing anything.
        if (elapsed < (config.useDefaults() ? 3000L : config.getLong("showSplashIntervalTime", 1000 * 3))) {
            return;
        }
        Intent intent = new Intent(activity, SplashAdActivity.class);
        intent.putExtra("ad_placement_id", placeId);
        intent.putExtra("show_company", showCompany);
        activity.startActivity(intent);
        AdConfig.lastSplashTime = System.currentTimeMillis();
    }
}
