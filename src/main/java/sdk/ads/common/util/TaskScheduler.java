/*
 * Creates one shared single-thread scheduled executor on first use; execute and schedule both pass
 * through ensureExecutor first.
 */
package sdk.ads.common.util;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs background work, one task at a time, on one thread.
 */
public class TaskScheduler {
    public static ScheduledExecutorService executor;

    /**
     * Synchronized so that two threads arriving first at the same time create only one executor.
     */
    public static synchronized void ensureExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    public static void execute(Runnable task) {
        ensureExecutor();
        executor.execute(task);
    }

    /**
     * Runs task after delay ms, then every period ms.
     */
    public static void schedule(TimerTask task, long delay, long period) {
        ensureExecutor();
        // At a fixed rate, delay 1000 and period 5000 run the task at 1 s, 6 s and 11 s; an
        // exception thrown by the task cancels all later runs.
        executor.scheduleAtFixedRate(task, delay, period, TimeUnit.MILLISECONDS);
    }
}
