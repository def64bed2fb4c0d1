/*
 * Caches the channel on the first call; AppContext.application must already be set, and a string
 * naming no AdChannel constant exactly throws IllegalArgumentException.
 */
package sdk.kit.base;

import com.obvavo.core.R;

import ad.channel.AdChannel;
import sdk.ads.common.AppContext;

/**
 * The app's channel, read once from its "channel" string.
 */
public class Platform {
    public static AdChannel channel;

    public static AdChannel current() {
        if (channel == null) {
            channel = AdChannel.valueOf(AppContext.application.getString(R.string.channel));
        }
        return channel;
    }
}
