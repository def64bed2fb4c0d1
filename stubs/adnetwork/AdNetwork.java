package adnetwork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import sdk.ads.common.ActivityWatcher;

/**
 * Stand-in for the ad network, not the real service. It serves the placements that the app
 * registers and fails any other, answering on the main thread; it renders an ad as a plain view
 * with its placement id, and shows a full-screen ad over the resumed activity for two seconds.
 */
public final class AdNetwork {
    private static final String TAG = "AdNetwork";
    private static final Set<String> placements = ConcurrentHashMap.newKeySet();
    private static Activity resumed;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityWatcher() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }
        });
    }

    public static void register(String placementId) {
        placements.add(placementId);
    }

    public static void load(String placementId, Runnable onLoaded, Runnable onFailed) {
        boolean served = placements.contains(placementId);
        Log.i(TAG, (served ? "loaded " : "no fill ") + placementId);
        new Handler(Looper.getMainLooper()).post(served ? onLoaded : onFailed);
    }

    public static Drawable image(String placementId) {
        return new ColorDrawable(Color.HSVToColor(new float[]{Math.abs(placementId.hashCode() % 360), 0.4F, 1F}));
    }

    public static View render(Context context, String placementId) {
        TextView view = new TextView(context);
        view.setText("广告 " + placementId);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setBackground(image(placementId));
        Log.i(TAG, "shown " + placementId);
        return view;
    }

    public static void showFullScreen(String placementId, Runnable onClosed) {
        ViewGroup content = resumed.findViewById(android.R.id.content);
        View view = render(resumed, placementId);
        content.addView(view, new ViewGroup.LayoutParams(-1, -1));
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            content.removeView(view);
            Log.i(TAG, "closed " + placementId);
            onClosed.run();
        }, 2000);
    }
}
