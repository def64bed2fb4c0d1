/*
 * Run over the ranges in order, so their spans tile upward from the counter's start value.
 */
package ads.banner;

import java.util.concurrent.atomic.AtomicInteger;

import sdk.ads.common.util.CollectionUtil;

/**
 * Places each Range right after the ones before it, so total ends as the sum of the weights.
 */
public final class CounterAssigner implements CollectionUtil.Action {
    public final AtomicInteger total;
    public CounterAssigner(AtomicInteger total) { this.total = total; }
    @Override
    public final void perform(Object arg) {
        GenericRange.Range range = (GenericRange.Range) arg;
        // getAndAdd returns the old total: weights 3, 5 and 2 give starts 0, 3 and 8, and a total
        // of 10.
        range.start = total.getAndAdd(range.value);
    }
}
