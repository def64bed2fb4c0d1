/*
 * Binds a self-render ad into app views: the network render goes into the main view, the network
 * image becomes the icon background, and a click on the close view reaches the ad's listener.
 */
package sdk.ads.core;

import android.content.Context;
import android.view.View;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.SelfRenderAdContainer;

import java.util.List;

import ad.core.SelfRenderAd;
import adnetwork.AdNetwork;

/**
 * What a self-render ad shows, bound into the app's own views.
 */
public class AdData {
    public final SelfRenderAd ad;

    public AdData(SelfRenderAd ad) {
        this.ad = ad;
    }

    /**
     * Renders the ad into mainView; closeView closes it. The ad is no longer ready.
     */
    public void bindView(Context context, SelfRenderAdContainer container, MediaView mainView, View titleView,
            MediaView iconView, View closeView, List<View> clickViews) {
        ad.ready = false;
        // Lets code that holds only the container, such as ImageDrawer, reach this ad.
        container.adData = this;
        // Clearing first keeps a single render in the view when the same container is bound again.
        mainView.removeAllViews();
        mainView.addView(AdNetwork.render(context, ad.getPlacementId()));
        iconView.setBackground(AdNetwork.image(ad.getPlacementId()));
        // The listener is read at click time, so the close reaches whichever listener the latest
        // load stored.
        closeView.setOnClickListener(v -> ad.adApi.listener.onAdClosed(ad));
    }
}
