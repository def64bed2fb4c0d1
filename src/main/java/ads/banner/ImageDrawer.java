/*
 * An action that fills each image view with the network image for the placement of the ad bound to
 * the container; AdData.bindView must have set container.adData first, or the lookup throws
 * NullPointerException.
 */
package ads.banner;

import android.widget.ImageView;

import com.obvavo.ads.SelfRenderAdContainer;

import adnetwork.AdNetwork;
import sdk.ads.common.util.CollectionUtil;

/**
 * Draws the image of the ad bound to container into the gif view.
 */
public final class ImageDrawer implements CollectionUtil.Action {
    public final FloatAdPool owner;
    public final SelfRenderAdContainer container;
    public ImageDrawer(FloatAdPool owner, SelfRenderAdContainer container) { this.owner = owner; this.container = container; }
    @Override
    public final void perform(Object arg) {
        ((ImageView) arg).setImageDrawable(AdNetwork.image(container.adData.ad.getPlacementId()));
    }
}
