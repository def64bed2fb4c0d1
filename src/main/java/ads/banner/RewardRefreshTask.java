/*
 * Runnable that calls its reward pool's reloadAll; onAdClosed schedules it 2 seconds after a
 * reward ad closes.
 */
package ads.banner;

public final class RewardRefreshTask implements Runnable {
    public final RewardAdPool owner;
    public RewardRefreshTask(RewardAdPool owner) { this.owner = owner; }
    @Override
    public final void run() {
        owner.reloadAll();
    }
}
