/*
 * Keeps a weighted pool of ad instances and picks one at random in proportion to its weight. addAd
 * stores each ad with a Range holding its weight, and pickWeighted works on a copy filtered by
 * TypeMatcher. scheduleLoad and loadAll run AdReloadCallback over every pooled ad. The settings
 * bag holds the auto_load flag that the interstitial and reward pools read when an ad closes.
 */
package ads.banner;

import android.text.TextUtils;

import sdk.ads.common.util.CollectionUtil;
import sdk.ads.common.util.TaskScheduler;
import ad.core.AdInstance;
import ad.core.AdType;
import sdk.kit.ads.listener.AdListener;
import sdk.kit.base.util.ExtraParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AdPool<T extends AdInstance, Listener>
        implements GenericRange<T, Listener> {
    public static final Random random = new Random();

    public Map<T, Range> ads = new ConcurrentHashMap<>();
    public ExtraParams settings = new ExtraParams();
    public final List<Listener> listeners = new ArrayList<>();

    public Range totalWeight = new Range();

    /**
     * An ad is dropped without notice if its weight is zero or less or its placement id is empty;
     * otherwise its weight is also added to totalWeight.
     */
    public void addAd(T position, int weight) {
        if (weight <= 0) {
            return;
        }
        if (TextUtils.isEmpty(position.getPlacementId())) {
            return;
        }
        Range range = new Range();
        range.value = weight;
        ads.put(position, range);
        totalWeight.value += weight;
    }

    public void scheduleLoad() {
        // The first timing argument is 15 000 ms. The second is drawn once per call, from 15 000
        // up to 30 000 ms, so it can differ from one call to the next.
        TaskScheduler.schedule(new TimerTask() {
            @Override
            public void run() {
                CollectionUtil.forEach(ads.keySet(), new AdReloadCallback(AdPool.this));
            }
        }, 15 * 1000, 15 * 1000 + (long) (Math.random() * 15 * 1000));
    }

    public T pick() {
        return pickWeighted(ads, null);
    }

    /**
     * Works on a copy, so concurrent changes to pool cannot disturb the walk. With weights 2 and
     * 3, the total read after CounterAssigner runs is 5, so index falls in 0 to 4 and the entry
     * whose range holds it is returned. If no range holds it, the first key is used.
     */
    public T pickWeighted(Map<T, Range> pool, AdType adType) {
        Map<T, Range> copied = new ConcurrentHashMap<>(pool);
        CollectionUtil.retainIf(copied, new TypeMatcher(adType));

        if (copied.size() <= 0) {
            return null;
        }
        AtomicInteger total = new AtomicInteger();
        CollectionUtil.forEach(copied.values(), new CounterAssigner(total));
        // nextInt throws IllegalArgumentException if the counted total is not positive.
        int index = random.nextInt(total.get());
        Set<Map.Entry<T, Range>> entrySet = copied.entrySet();
        for (Map.Entry<T, Range> entry : entrySet) {
            if (entry.getValue().contains(index)) {
                return entry.getKey();
            }
        }
        return CollectionUtil.first(copied.keySet());
    }

    public boolean isAutoLoad() {
        return settings.get("auto_load", false);
    }

    public void setAutoLoad(boolean b) {
        settings.values.put("auto_load", b);
    }

    public boolean hasLoadedAd() {
        // Filters a copy, so the live ads map is left untouched; it returns true when at least one
        // ad passes isReady.
        Set<T> set = new HashSet<>(ads.keySet());
        CollectionUtil.filter(set, AdInstance::isReady);
        return set.size() > 0;
    }

    /**
     * The listener that this pool's ads load with; the float pool is its own.
     */
    public AdListener adListener() {
        // A subclass that does not implement AdListener must override this, or the cast throws
        // ClassCastException.
        return (AdListener) this;
    }

    public void loadAll() {
        CollectionUtil.forEach(ads.keySet(), new AdReloadCallback(this));
    }
}
