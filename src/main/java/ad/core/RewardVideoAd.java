package ad.core;

import sdk.ads.platform.api.base.AdApi;

public class RewardVideoAd extends AdInstance {
    public RewardVideoAd(String placementId) {
        super(placementId, AdType.REWARD);
        adApi.builder = new RewardVideoAdBuilder();
    }

    public void show() {
        adApi.show();
    }

    public static class RewardVideoAdBuilder extends AdApi.Builder {
    }
}
