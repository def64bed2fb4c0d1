/*
 * A runnable that shows one fixed AdData through its owner pool when run, so the call can be
 * handed to an executor or handler.
 */
package ads.banner;

import sdk.ads.core.AdData;

public final class SpotShower implements Runnable {
    public final FloatAdPool owner;
    public final AdData data;
    public SpotShower(FloatAdPool owner, AdData data) { this.owner = owner; this.data = data; }
    @Override
    public final void run() {
        owner.showFloatAd(data);
    }
}
