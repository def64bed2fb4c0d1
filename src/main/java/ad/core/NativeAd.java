/*
 * A native placement that adds its network-rendered view to a parent on show and takes it out
 * again on hide, with showing tracking the two steps.
 */
package ad.core;

import android.view.View;
import android.view.ViewGroup;

import adnetwork.AdNetwork;

public class NativeAd extends AdInstance {
    public View view;

    public NativeAd(String placementId) {
        super(placementId, AdType.NATIVE);
    }

    /**
     * Shows the ad's view in parent with params; the ad is no longer ready.
     */
    public void show(ViewGroup parent, ViewGroup.LayoutParams params) {
        ready = false;
        showing = true;
        view = AdNetwork.render(parent.getContext(), placementId);
        parent.addView(view, params);
        // The listener here is the one stored by the latest adApi load, so the ad must be loaded
        // before it is shown.
        adApi.listener.onAdShown(this);
    }

    public void hide() {
        // Calling hide twice, or without show, only clears showing, since view is then null.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
        showing = false;
    }
}
