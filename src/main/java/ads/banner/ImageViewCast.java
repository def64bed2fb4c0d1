/*
 * A shared filter step that passes ImageView inputs unchanged and turns anything else, null
 * included, into null.
 */
package ads.banner;

import android.widget.ImageView;

import sdk.ads.common.util.function.Transformer;

public final class ImageViewCast implements Transformer {
    public static final ImageViewCast INSTANCE = new ImageViewCast();
    @Override
    public final Object apply(Object input) {
        return input instanceof ImageView ? input : null;
    }
}
