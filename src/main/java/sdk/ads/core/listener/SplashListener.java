/*
 * A marker for splash listeners, adding nothing to AdListener.
 */
package sdk.ads.core.listener;

import sdk.kit.ads.listener.AdListener;

public interface SplashListener extends AdListener {
}
