/*
 * A shared action that sets each view to GONE, which also frees its layout space; non-view items
 * throw ClassCastException.
 */
package ads.banner;

import android.view.View;

import sdk.ads.common.util.CollectionUtil;

public final class ContainerHider implements CollectionUtil.Action {
    public static final ContainerHider INSTANCE = new ContainerHider();
    @Override
    public final void perform(Object arg) {
        ((View) arg).setVisibility(View.GONE);
    }
}
