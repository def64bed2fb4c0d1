/*
 * Answers the script's collection switch query with onCollectionGameSwitch, which is on only when
 * the current platform is one fixed channel and an SDK instance is held; the data is always empty.
 */
package sdk.kit.cocos;

import ad.channel.AdChannel;
import sdk.kit.base.Platform;
import sdk.kit.cocos.result.BridgeResult;
import sdk.kit.platform.SdkManager;

/**
 * Sends the collection switch: on for OPPO with its SDK.
 */
public final class CollectionSwitchQuery implements Runnable {
    public final CocosActivity activity;
    public CollectionSwitchQuery(CocosActivity activity) { this.activity = activity; }
    @Override
    public final void run() {
        // Without an SDK the reply is onCollectionGameSwitch(false, "") on any channel.
        boolean on = Platform.current() == AdChannel.OPPO && SdkManager.INSTANCE.sdk != null;
        activity.sendResult(new BridgeResult<>("onCollectionGameSwitch", on, ""));
    }
}
