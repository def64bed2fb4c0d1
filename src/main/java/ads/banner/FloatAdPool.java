/*
 * Shows one self-rendered ad in a small floating view that follows the app's activities. The
 * single floatView is moved into each started activity's content view and detached when that
 * activity is destroyed. scheduleCheck is scheduled with 0 and 60 000 ms. It reads the remote
 * config and either sends the cached containers through ContainerHider or runs checkTask.
 * checkTask runs only while the app process is in the foreground; it picks an ad kept by
 * BannerStateFilter by weight and posts a SpotShower for it to the view. showFloatAd fills one of
 * four cached layout styles with an AdData and snaps the view to a side.
 */
package ads.banner;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import sdk.ads.common.ActivityWatcher;
import sdk.ads.common.AppContext;
import sdk.ads.common.util.CollectionUtil;
import sdk.ads.common.util.PackageUtil;
import sdk.ads.common.util.Randoms;
import sdk.ads.common.util.TaskScheduler;
import sdk.ads.common.widget.FloatView;
import sdk.ads.core.AdData;
import ad.core.AdInstance;
import ad.core.SelfRenderAd;
import ad.core.StyleVersion;
import sdk.ads.core.config.AdConfig;
import sdk.ads.core.listener.BannerListener;
import sdk.ads.core.model.AdError;
import sdk.kit.base.util.OptionalHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FloatAdPool extends AdPool<SelfRenderAd, BannerListener> implements BannerListener {
    /**
     * Taken from AppContext.application; the float view and every inflated container are built
     * with it rather than with an activity.
     */
    public Application context;
    public FloatView floatView;
    /**
     * Styles that showFloatAd draws from uniformly; an empty list would make nextInt throw.
     */
    public final List<StyleVersion> floatGroups = new ArrayList<>(Arrays.asList(
            StyleVersion.V1, StyleVersion.V2, StyleVersion.V3, StyleVersion.V4
    ));
    /**
     * Holds one inflated container per style, created on first use and reused afterwards;
     * scheduleCheck passes these to ContainerHider.
     */
    public final Map<StyleVersion, SelfRenderAdContainer> containers = new HashMap<>();
    /**
     * Each container fills floatView.
     */
    public final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public FloatAdPool() {
        context = AppContext.application;
        floatView = new FloatView(context);
        context.registerActivityLifecycleCallbacks(new ActivityWatcher() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The float view is a square of one fifth of the shorter display side, so a 1080
                // by 1920 display gives 216 by 216 pixels.
                float floatWH = (Math.min(activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight()) * 0.2F);
                ViewGroup actRootView = activity.findViewById(android.R.id.content);
                if (actRootView != null) {
                    // A view can have only one parent, so it is removed from the previous activity
                    // first; addView would otherwise throw IllegalStateException.
                    ViewGroup curAttachGroup = (ViewGroup) floatView.getParent();
                    if (null != curAttachGroup) {
                        curAttachGroup.removeView(floatView);
                    }
                    ViewGroup.LayoutParams floatParams = new ViewGroup.LayoutParams((int) floatWH, (int) floatWH);
                    actRootView.addView(floatView, floatParams);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // A destroyed activity lets go of floatView, so its views are not kept.
                ViewGroup curAttachGroup = (ViewGroup) floatView.getParent();
                // Only the destroyed activity's own content view is checked, so a view already
                // moved to a newer activity stays where it is.
                if (null != curAttachGroup && curAttachGroup == activity.findViewById(android.R.id.content)) {
                    curAttachGroup.removeView(floatView);
                }
            }
        });
        TaskScheduler.schedule(new TimerTask() {
            @Override
            public void run() {
                scheduleCheck();
            }
        }, 0, 60L * 1000);
    }

    @Override
    public void onAdLoaded(AdInstance instance) {
        // Passes the loaded instance through ChildCountFilter, BannerCast and AdCast in turn;
        // AdShower acts only if the chain ends with a non-null value.
        OptionalHolder holder = OptionalHolder
                .of(instance)
                .map(new ChildCountFilter(this))
                .map(BannerCast.INSTANCE)
                .map(AdCast.INSTANCE);
        AdShower shower = new AdShower(this);
        Object value = holder.value;
        if (value != null) {
            shower.perform(value);
        }
    }

    @Override
    public void onAdShown(AdInstance instance) {
        // Showing or hiding a full ad both hide the floating view; in this code it becomes visible
        // again only in showFloatAd.
        floatView.setVisibility(View.GONE);
    }

    @Override
    public void onAdHidden(AdInstance instance) {
        floatView.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailed(AdInstance instance, AdError error) {
    }

    public boolean isAdShowing() {
        // A visible but empty view counts as not showing.
        return floatView.getVisibility() == View.VISIBLE && floatView.getChildCount() > 0;
    }

    public void hideAd() {
        floatView.setVisibility(View.GONE);
    }

    public final void showFloatAd(AdData ad) {
        // Hides every earlier container, so only the one chosen below is visible.
        ViewGroup viewGroup = floatView;
        int childCount = viewGroup.getChildCount();
        if (childCount > 0) {
            for (int index = 0; index < childCount; index++) {
                View childView = viewGroup.getChildAt(index);
                if (childView != null) {
                    childView.setVisibility(View.GONE);
                }
            }
        }
        // Each call draws a style anew, so successive ads may use different layouts.
        StyleVersion group = floatGroups.get(Randoms.RANDOM.nextInt(floatGroups.size()));
        SelfRenderAdContainer container = containers.get(group);
        // V4 and any other style use the v4 layout; the inflated view is cached in containers, so
        // each style inflates once.
        if (container == null) {
            int layout = R.layout.self_render_float_ad_v4;
            switch (group) {
                case V1:
                    layout = R.layout.self_render_float_ad_v1;
                    break;
                case V2:
                    layout = R.layout.self_render_float_ad_v2;
                    break;
                case V3:
                    layout = R.layout.self_render_float_ad_v3;
                    break;
                case V4:
                default:
                    break;
            }
            container = (SelfRenderAdContainer) LayoutInflater.from(context).inflate(layout, null);
            containers.put(group, container);
        }

        // A cached container stays attached after being hidden, so it is added only when it has no
        // parent yet.
        if (container.getParent() == null) {
            floatView.addView(container, layoutParams);
        }

        MediaView mainView = container.findViewById(R.id.self_render_float_ad_content);
        MediaView iconView = container.findViewById(R.id.self_render_float_hint);
        View closeView = container.findViewById(R.id.self_render_float_ad_close);
        // Binds the ad to the container's content, hint and close views, with the container itself
        // as the only entry of the list argument.
        ad.bindView(context, container, mainView, null, iconView, closeView, Collections.<View>singletonList(container));
        // The gif view is optional; if ImageViewCast yields nothing, ImageDrawer is not run.
        OptionalHolder gifHolder = OptionalHolder.of(container.findViewById(R.id.self_render_float_ad_gif_view))
                .map(ImageViewCast.INSTANCE);
        ImageDrawer drawer = new ImageDrawer(this, container);
        Object gifView = gifHolder.value;
        if (gifView != null) {
            drawer.perform(gifView);
        }

        // Both the container and the float view are made visible, since earlier steps or the ad
        // callbacks may have hidden either.
        container.setVisibility(View.VISIBLE);
        floatView.setVisibility(View.VISIBLE);
        floatView.updateSize();
        // Before snap, the view is placed at 20 percent of its width when stuck to the left and at
        // 80 percent otherwise. With a width of 216, that is x 43.2 or 172.8.
        if (floatView.getAdsorptionPosition() == FloatView.Side.LEFT) {
            floatView.setX(floatView.width * 0.2F);
        } else {
            floatView.setX(floatView.width * 0.8F);
        }
        floatView.snap();
    }

    public final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // Filters a copy with BannerStateFilter, so the live ads map is not changed.
            Map<SelfRenderAd, Range> managers = new ConcurrentHashMap<>(ads);
            CollectionUtil.retainIf(managers, new BannerStateFilter(FloatAdPool.this));
            if (!managers.isEmpty()) {
                boolean isShownFloatAd = false;
                try {
                    // Looks for a running process whose name contains this app's process name. A
                    // null list or any exception leaves isShownFloatAd false, and then nothing is
                    // shown.
                    List<ActivityManager.RunningAppProcessInfo> processInfos = ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
                    if (processInfos != null) {
                        for (ActivityManager.RunningAppProcessInfo process : processInfos) {
                            if (process.processName.contains(PackageUtil.getProcessName(context))) {
                                int importance = process.importance;
                                // only a foreground (100) or foreground service (125) process shows the float ad
                                if (importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                        && importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE) {
                                    continue;
                                }
                                isShownFloatAd = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }
                // Uses the same weighted draw as pickWeighted. With weights 1 and 3, the counted
                // total is 4 and rand is drawn from 0 to 3; WeightedPicker then maps it to an ad.
                if (isShownFloatAd) {
                    AtomicInteger totalWeight = new AtomicInteger();
                    CollectionUtil.forEach(managers.values(), new CounterAssigner(totalWeight));
                    final int rand = Randoms.RANDOM.nextInt(totalWeight.get());
                    Object picked = OptionalHolder.of(managers)
                            .map(new WeightedPicker(rand))
                            .map(AdCast.INSTANCE).value;
                    if (picked != null) {
                        AdData data = (AdData) picked;
                        // View.post queues SpotShower to run on the UI thread.
                        floatView.post(new SpotShower(FloatAdPool.this, data));
                    }
                }
            }
        }
    };

    public void scheduleCheck() {
        // The config value is in minutes, and -1 means there is no server setting, so only the
        // hiding branch runs. With 30, checkTask runs only once more than 1 800 000 ms have passed
        // since PackageUtil.getStartTime(). The default of 0 lets it run once any time has passed.
        long intervalMins = AdConfig.getInstance().getLong("d_e_n_f_a_t", 0L);
        boolean hasServerConfig = (intervalMins != -1);
        boolean needAttached2Window = false;
        if (hasServerConfig) {
            needAttached2Window = (System.currentTimeMillis() - PackageUtil.getStartTime()) > intervalMins * 60 * 1000;
        }
        // When the check is not yet due, each cached container goes through ContainerHider
        // instead.
        if (!needAttached2Window) {
            CollectionUtil.forEach(containers.values(), ContainerHider.INSTANCE);
        } else {
            TaskScheduler.execute(checkTask);
        }
    }
}
