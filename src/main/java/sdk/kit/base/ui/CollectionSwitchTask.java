/*
 * Runs as a task that only forwards to the given callback's finish, so posting it delays moving
 * on.
 */
package sdk.kit.base.ui;

/**
 * Moves on from the ad screen.
 */
public final class CollectionSwitchTask implements Runnable {
    public final BaseAdActivity.Callback callback;
    public CollectionSwitchTask(BaseAdActivity.Callback callback) { this.callback = callback; }
    @Override
    public final void run() {
        callback.finish();
    }
}
