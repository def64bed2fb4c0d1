/*
 * One shared registry; its copy-on-write set can be iterated while requests are added or released,
 * and holds each request only once.
 */
package sdk.kit.ads.registry;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the live ad requests until they are released.
 */
public class AdRegistry {
    public static final AdRegistry INSTANCE = new AdRegistry();
    public final Set<Object> requests = new CopyOnWriteArraySet<>();

    public void release(Object request) {
        requests.remove(request);
    }
}
