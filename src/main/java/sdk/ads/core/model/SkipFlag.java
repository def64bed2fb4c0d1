/*
 * A thread-safe skip flag that is false until set.
 */
package sdk.ads.core.model;

import java.util.concurrent.atomic.AtomicBoolean;

public class SkipFlag {
    public final AtomicBoolean skipped = new AtomicBoolean();
}
