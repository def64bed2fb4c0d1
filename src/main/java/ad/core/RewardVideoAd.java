/*
 * A reward video placement that plays full screen through its own AdApi.
 */
package ad.core;

public class RewardVideoAd extends AdInstance {
    public RewardVideoAd(String placementId) {
        super(placementId, AdType.REWARD);
    }

    public void show() {
        adApi.show();
    }
}
